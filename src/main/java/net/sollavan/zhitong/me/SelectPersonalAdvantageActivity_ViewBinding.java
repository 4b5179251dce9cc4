/*
 * Connects SelectPersonalAdvantageActivity's four view fields and routes clicks on the back,
 * change and save views to the activity's single onClick, which switches on the view id. The click
 * views are kept in fields so unbind can detach their listeners. unbind also nulls the view
 * fields, and it may run only once.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FakeBoldTextView;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class SelectPersonalAdvantageActivity_ViewBinding implements Unbinder {
  private SelectPersonalAdvantageActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View ivBackView;
  private View tvChangeView;
  private View tvSaveView;

  @UiThread
  public SelectPersonalAdvantageActivity_ViewBinding(SelectPersonalAdvantageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPersonalAdvantageActivity_ViewBinding(final SelectPersonalAdvantageActivity target, View source) {
    this.target = target;

    target.tfLayoutSelected = Utils.findRequiredViewAsType(source, R.id.tagFLayout_selected_selectPersonalAdvantageActivity, "field 'tfLayoutSelected'", TagFlowLayoutCompact.class);
    target.tfLayoutNoSelected = Utils.findRequiredViewAsType(source, R.id.tagFLayout_noSelected_selectPersonalAdvantageActivity, "field 'tfLayoutNoSelected'", TagFlowLayoutCompact.class);
    target.fbtvNoSelectTitle = Utils.findRequiredViewAsType(source, R.id.fbtv_noSelectTitle_selectPersonalAdvantageActivity, "field 'fbtvNoSelectTitle'", FakeBoldTextView.class);
    target.tvCurrentSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_currentSelectNum_selectPersonalAdvantageActivity, "field 'tvCurrentSelectNum'", TextView.class);
    View view;
    // The description names the method because this view has no field; a missing id throws with
    // that text.
    view = Utils.findRequiredView(source, R.id.iv_back_selectPersonalAdvantageActivity, "method 'onClick'");
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a repeated click that arrives while the previous
    // one is still pending, then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_selectPersonalAdvantageActivity, "method 'onClick'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_selectPersonalAdvantageActivity, "method 'onClick'");
    tvSaveView = view;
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
    SelectPersonalAdvantageActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tfLayoutSelected = null;
    target.tfLayoutNoSelected = null;
    target.fbtvNoSelectTitle = null;
    target.tvCurrentSelectNum = null;

    // Detaching the listeners drops the anonymous listeners' reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
