/*
 * Binds WeiRecruitmentActivity's header text and RecyclerView fields and wires the back button to
 * onViewClicked through a debouncing listener. The fields are filled in the constructor, so they
 * are usable once binding returns. unbind nulls them and the stored back view, and a second unbind
 * throws.
 */
package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class WeiRecruitmentActivity_ViewBinding<T extends WeiRecruitmentActivity> implements Unbinder {
  protected T target;

  private View view2131296726;

  @UiThread
  public WeiRecruitmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws with its description if the id is missing or the view is not of the given
    // type.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadTitleContent = null;
    target.mRecyclerView = null;

    // Detaching the listener breaks the link from the view back to the activity before the
    // reference is dropped.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;

    this.target = null;
  }
}
