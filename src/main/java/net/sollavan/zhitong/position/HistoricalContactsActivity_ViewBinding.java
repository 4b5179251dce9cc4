/*
 * Binds the title TextView and contacts RecyclerView of HistoricalContactsActivity by id. It also
 * routes back-button clicks to onViewClicked through a debouncing listener. unbind releases the
 * same fields and the click listener, and may run only once.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class HistoricalContactsActivity_ViewBinding implements Unbinder {
  private HistoricalContactsActivity target;

  private View headTitleBackView;

  @UiThread
  public HistoricalContactsActivity_ViewBinding(HistoricalContactsActivity target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricalContactsActivity_ViewBinding(final HistoricalContactsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mRvHostoricalContacts = Utils.findRequiredViewAsType(source, R.id.rv_hostorical_contacts, "field 'mRvHostoricalContacts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    headTitleBackView = view;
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
    HistoricalContactsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mRvHostoricalContacts = null;

    headTitleBackView.setOnClickListener(null);
    headTitleBackView = null;
  }
}
