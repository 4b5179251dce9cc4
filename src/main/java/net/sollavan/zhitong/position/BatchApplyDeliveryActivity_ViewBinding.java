/*
 * Connects BatchApplyDeliveryActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and routes clicks on the select-all icon, back button and
 * apply button to onViewClicked through debouncing listeners. unbind reverses this by clearing
 * those fields and listeners, and it can succeed only once per instance.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class BatchApplyDeliveryActivity_ViewBinding implements Unbinder {
  private BatchApplyDeliveryActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View viewChecked;

  private View viewBack;

  private View viewApply;

  @UiThread
  public BatchApplyDeliveryActivity_ViewBinding(BatchApplyDeliveryActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchApplyDeliveryActivity_ViewBinding(final BatchApplyDeliveryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name in its message if the id is missing or the view has
    // the wrong type, so a layout lacking any of these ids cannot be bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTextViewPoint'", TextView.class);
    target.mTextViewChecked = Utils.findRequiredViewAsType(source, R.id.tv_checked, "field 'mTextViewChecked'", TextView.class);
    // The icon is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_checked, "field 'mImageViewChecked' and method 'onViewClicked'");
    target.mImageViewChecked = Utils.castView(view, R.id.iv_checked, "field 'mImageViewChecked'", ImageView.class);
    viewChecked = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_btn_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_top_tip, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchApplyDeliveryActivity target = this.target;
    // A second call throws because the first one cleared target, and clearing it before the field
    // resets marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewPoint = null;
    target.mTextViewChecked = null;
    target.mImageViewChecked = null;
    target.mRelativeLayout = null;
    target.mLinearLayout = null;

    // Removing the listeners stops these views from calling back into an activity whose bindings
    // are gone.
    viewChecked.setOnClickListener(null);
    viewChecked = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
  }
}
