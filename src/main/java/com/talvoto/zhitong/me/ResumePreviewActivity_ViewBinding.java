/*
 * Connects ResumePreviewActivity's two @BindView fields to views found under a source view, and
 * clears them on unbind. The constructor uses findRequiredView, so it fails when either id is
 * absent from the source.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class ResumePreviewActivity_ViewBinding<T extends ResumePreviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResumePreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvResumeOut = Utils.findRequiredViewAsType(source, R.id.head_title_other, "field 'mTvResumeOut'", TextView.class);
    target.mRlHeadCommon = Utils.findRequiredView(source, R.id.resume_out_pop, "field 'mRlHeadCommon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvResumeOut = null;
    target.mRlHeadCommon = null;

    this.target = null;
  }
}
