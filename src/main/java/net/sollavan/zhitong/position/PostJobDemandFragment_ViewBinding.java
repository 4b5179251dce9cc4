/*
 * Connects PostJobDemandFragment to its layout using ButterKnife helpers. The constructor assigns
 * both tag layouts and the next button, and routes clicks on the button and the description row to
 * onViewClicked. unbind clears those fields and both listeners and may run only once per binding.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class PostJobDemandFragment_ViewBinding implements Unbinder {
  private PostJobDemandFragment target;

  private View btnNextStepView;
  private View llDescriptionView;

  @UiThread
  public PostJobDemandFragment_ViewBinding(final PostJobDemandFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a
    // TagFlowLayoutCompact.
    target.mFlowLayoutWorkExperience = Utils.findRequiredViewAsType(source, R.id.flowLayout_work_experience, "field 'mFlowLayoutWorkExperience'", TagFlowLayoutCompact.class);
    target.mFlowLayoutDegreeRequired = Utils.findRequiredViewAsType(source, R.id.flowLayout_degree_required, "field 'mFlowLayoutDegreeRequired'", TagFlowLayoutCompact.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    btnNextStepView = view;
    // Debounced so a quick double tap on next triggers one page change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description row has no field in the fragment; its view is kept only to detach the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.ll_description, "method 'onViewClicked'");
    llDescriptionView = view;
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
    PostJobDemandFragment target = this.target;
    // A repeated unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayoutWorkExperience = null;
    target.mFlowLayoutDegreeRequired = null;
    target.mBtnNextStep = null;

    // Listeners are removed so the views stop referencing the fragment through their click
    // handlers.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    llDescriptionView.setOnClickListener(null);
    llDescriptionView = null;
  }
}
