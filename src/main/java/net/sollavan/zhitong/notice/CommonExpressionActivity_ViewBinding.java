/*
 * Connects CommonExpressionActivity's annotated fields and click handler to its views. The
 * constructor looks up the list and the add label, then wires the add label and the back icon to
 * the activity's onClick through DebouncingOnClickListener. unbind reverses this and may run once;
 * a second call throws IllegalStateException.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class CommonExpressionActivity_ViewBinding implements Unbinder {
  private CommonExpressionActivity target;

  private View tvAddView;

  private View ivBackView;

  @UiThread
  public CommonExpressionActivity_ViewBinding(CommonExpressionActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonExpressionActivity_ViewBinding(final CommonExpressionActivity target,
      View source) {
    this.target = target;

    View view;
    // The description strings name the field or method in the error raised when a required view is
    // absent.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_commonExpressionActivity, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_commonExpressionActivity, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add_commonExpressionActivity, "field 'tvAdd'", TextView.class);
    // Kept so unbind can detach its click listener.
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_commonExpressionActivity, "method 'onClick'");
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
    CommonExpressionActivity target = this.target;
    // target is cleared below, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvAdd = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
