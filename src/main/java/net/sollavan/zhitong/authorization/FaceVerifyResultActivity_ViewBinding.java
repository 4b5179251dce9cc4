/*
 * Binds the face verification result screen's views into the fields of a FaceVerifyResultActivity.
 * Clicks on its submit button and its header back button go to the activity's onClick. The
 * constructor looks up each view by id under a source view and throws if one is missing. unbind
 * reverses this: it nulls every field, removes both listeners and makes a second call throw. The
 * binding holds the target and the two clicked views, so unbind should run once, when the
 * activity's views are no longer used.
 */
package net.sollavan.zhitong.authorization;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class FaceVerifyResultActivity_ViewBinding implements Unbinder {
  private FaceVerifyResultActivity target;

  /**
   * The two clicked views are kept only so that unbind can remove their listeners.
   */
  private View view_btn_submit_FaceVerifyResultActivity;
  private View view_head_title_back;

  @UiThread
  public FaceVerifyResultActivity_ViewBinding(FaceVerifyResultActivity target) {
    // With no source given, the lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceVerifyResultActivity_ViewBinding(final FaceVerifyResultActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_FaceVerifyResultActivity, "field 'mTvName'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_FaceVerifyResultActivity, "field 'mTvTips'", TextView.class);
    target.mVerifyStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_verifyStatus_FaceVerifyResultActivity, "field 'mVerifyStatusIcon'", ImageView.class);
    target.mVerifyStatusText = Utils.findRequiredViewAsType(source, R.id.tv_verifyStatus_FaceVerifyResultActivity, "field 'mVerifyStatusText'", TextView.class);
    target.mVerifyMsgText = Utils.findRequiredViewAsType(source, R.id.tv_verifyMsg_FaceVerifyResultActivity, "field 'mVerifyMsgText'", TextView.class);
    target.mIdentityBindingLayout = Utils.findRequiredViewAsType(source, R.id.ll_identityBindingLayout_FaceVerifyResultActivity, "field 'mIdentityBindingLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_identityBinding_FaceVerifyResultActivity, "field 'mRecyclerView'", RecyclerView.class);
    target.mPCTips = Utils.findRequiredViewAsType(source, R.id.tv_PCTips_FaceVerifyResultActivity, "field 'mPCTips'", TextView.class);
    // The submit view is looked up once and serves both the mBtnSubmit field and the click
    // listener; castView throws if it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit_FaceVerifyResultActivity, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit_FaceVerifyResultActivity, "field 'mBtnSubmit'", Button.class);
    view_btn_submit_FaceVerifyResultActivity = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onClick'");
    view_head_title_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceVerifyResultActivity target = this.target;
    // Clearing the target first makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mTvName = null;
    target.mTvTips = null;
    target.mVerifyStatusIcon = null;
    target.mVerifyStatusText = null;
    target.mVerifyMsgText = null;
    target.mIdentityBindingLayout = null;
    target.mRecyclerView = null;
    target.mPCTips = null;
    target.mBtnSubmit = null;

    view_btn_submit_FaceVerifyResultActivity.setOnClickListener(null);
    view_btn_submit_FaceVerifyResultActivity = null;
    view_head_title_back.setOnClickListener(null);
    view_head_title_back = null;
  }
}
