/*
 * Fills six view fields of JobComDetailActivity from a root view and clears them again in unbind.
 * No click listeners are attached, so unbind only nulls the fields. Each lookup throws if its id
 * is missing or the view found there is not of the requested type.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class JobComDetailActivity_ViewBinding implements Unbinder {
  private JobComDetailActivity target;

  /**
   * Searches the activity's decor view, so the layout must already be set when this runs.
   */
  @UiThread
  public JobComDetailActivity_ViewBinding(JobComDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobComDetailActivity_ViewBinding(JobComDetailActivity target, View source) {
    this.target = target;

    target.recyclerViewCompanyBenefit = Utils.findRequiredViewAsType(source, R.id.recyclerView_companyBenifit_comDetailActivity, "field 'recyclerViewCompanyBenefit'", RecyclerView.class);
    target.llayoutComNet = Utils.findRequiredViewAsType(source, R.id.llayout_comNet_comDetailActivity, "field 'llayoutComNet'", LinearLayout.class);
    target.tvComNet = Utils.findRequiredViewAsType(source, R.id.tv_comNet_comDetailActivity, "field 'tvComNet'", TextView.class);
    target.tvCopyForComNet = Utils.findRequiredViewAsType(source, R.id.tv_copyForComNet_comDetailActivity, "field 'tvCopyForComNet'", TextView.class);
    target.ivShowIcon = Utils.findRequiredViewAsType(source, R.id.iv_showIcon_comDetailActivity, "field 'ivShowIcon'", ImageView.class);
    target.tvShowText = Utils.findRequiredViewAsType(source, R.id.tv_showText_comDetailActivity, "field 'tvShowText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first, so a second unbind finds null and throws instead of nulling the fields
    // again.
    JobComDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCompanyBenefit = null;
    target.llayoutComNet = null;
    target.tvComNet = null;
    target.tvCopyForComNet = null;
    target.ivShowIcon = null;
    target.tvShowText = null;
  }
}
