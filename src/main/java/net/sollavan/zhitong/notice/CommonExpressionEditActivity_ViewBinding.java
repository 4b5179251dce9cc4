/*
 * Binds CommonExpressionEditActivity's title, text box, counter and save button fields to their
 * views, and routes clicks on the save button and back icon to the activity's onClick through
 * DebouncingOnClickListener. The two-argument constructor does the lookups against a given root
 * view, while the one-argument form uses the activity window's decor view. unbind nulls the four
 * fields, detaches both click listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class CommonExpressionEditActivity_ViewBinding implements Unbinder {
  private CommonExpressionEditActivity target;

  private View tvSaveView;

  private View ivBackView;

  @UiThread
  public CommonExpressionEditActivity_ViewBinding(CommonExpressionEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonExpressionEditActivity_ViewBinding(final CommonExpressionEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_commonExpressionEditActivity, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content_commonExpressionEditActivity, "field 'etContent'", EditText.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_currentNum_commonExpressionEditActivity, "field 'tvCurrentNum'", TextView.class);
    // The save button is both a field and a click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_save_commonExpressionEditActivity, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save_commonExpressionEditActivity, "field 'tvSave'", TextView.class);
    // Kept so unbind can remove the click listener.
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.iv_back_commonExpressionEditActivity, "method 'onClick'");
    ivBackView = view;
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
    // Copied to a local before the field is cleared, so the view fields can still be nulled below.
    CommonExpressionEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.tvCurrentNum = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
