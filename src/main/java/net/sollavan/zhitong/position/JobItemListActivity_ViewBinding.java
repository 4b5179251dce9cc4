/*
 * A ButterKnife binder that finds the ViewPager2 by id and puts it into the activity's field;
 * unbind sets the field back to null.
 */
package net.sollavan.zhitong.position;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class JobItemListActivity_ViewBinding implements Unbinder {
  private JobItemListActivity target;

  @UiThread
  public JobItemListActivity_ViewBinding(JobItemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobItemListActivity_ViewBinding(JobItemListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or is not a ViewPager2, so onCreate can
    // use the field without a null check.
    target.viewPager2JobList = Utils.findRequiredViewAsType(source, R.id.viewpager2_jobList_jobItemListActivity, "field 'viewPager2JobList'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobItemListActivity target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2JobList = null;
  }
}
