/*
 * Binds PostJobDemandFragment's two tag layouts and its next button, and forwards clicks on the
 * next button and the description row to onViewClicked. The clickable views are kept in private
 * fields so unbind can clear their listeners; unbind also nulls the fragment fields and throws if
 * called a second time.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

public class PostJobDemandFragment_ViewBinding<T extends PostJobDemandFragment> implements Unbinder {
  protected T target;

  /**
   * Both view fields exist only so unbind can detach their click listeners.
   */
  private View view2131296354;

  private View view2131297056;

  @UiThread
  public PostJobDemandFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes binding throw with the quoted field name.
    target.mFlowLayoutWorkExperience = Utils.findRequiredViewAsType(source, R.id.flowLayout_work_experience, "field 'mFlowLayoutWorkExperience'", TagFlowLayoutCompact.class);
    target.mFlowLayoutDegreeRequired = Utils.findRequiredViewAsType(source, R.id.flowLayout_degree_required, "field 'mFlowLayoutDegreeRequired'", TagFlowLayoutCompact.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description row is bound only for its click and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.ll_description, "method 'onViewClicked'");
    view2131297056 = view;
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
    T target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlowLayoutWorkExperience = null;
    target.mFlowLayoutDegreeRequired = null;
    target.mBtnNextStep = null;

    // Clearing the listeners releases the fragment reference that each listener holds.
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;

    this.target = null;
  }
}
