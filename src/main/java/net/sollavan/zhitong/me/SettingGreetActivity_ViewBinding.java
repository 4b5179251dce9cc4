/*
 * Wires SettingGreetActivity's title text, greeting list and back button to views in a layout, and
 * undoes that wiring on unbind.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class SettingGreetActivity_ViewBinding implements Unbinder {
  private SettingGreetActivity target;

  private View view7f09029a;

  @UiThread
  public SettingGreetActivity_ViewBinding(SettingGreetActivity target) {
    // Given only an activity, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingGreetActivity_ViewBinding(final SettingGreetActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_greet_list, "field 'mRecyclerView'", RecyclerView.class);
    // The back button has no field. It is kept only in view7f09029a so unbind can detach its
    // debounced listener, which forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view7f09029a = view;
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
    SettingGreetActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
  }
}
