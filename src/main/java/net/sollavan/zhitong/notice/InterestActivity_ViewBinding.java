/*
 * Binds InterestActivity's list, empty-state group and back button after the layout exists, and
 * undoes that binding on unbind. The constructor finds each view by id and writes the list and
 * group straight into the activity's fields. It keeps the back view in a field so that unbind can
 * detach its click listener. Unbind then nulls every reference and rejects a second call.
 */
package net.sollavan.zhitong.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  private View ivBack;

  @UiThread
  public InterestActivity_ViewBinding(InterestActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestActivity_ViewBinding(final InterestActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_interestActivity, "field 'rvList'", RecyclerView.class);
    target.groupEmpty = Utils.findRequiredViewAsType(source, R.id.group_empty_interestActivity, "field 'groupEmpty'", Group.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_interestActivity, "method 'onClick'");
    ivBack = view;
    // The debouncing listener drops rapid repeat taps before it forwards the click to the
    // activity's onClick.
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
    InterestActivity target = this.target;
    // Clearing target first means a second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.groupEmpty = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
