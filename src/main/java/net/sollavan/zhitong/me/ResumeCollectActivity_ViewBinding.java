/*
 * Binds a ResumeCollectActivity's title, list and refresh layout to its fields, and sends clicks
 * on the header back view to onViewClicked() through a debouncing listener. Each lookup fails with
 * the given description if the view is missing or has the wrong type. unbind nulls the three
 * fields and detaches the back listener, and it throws if called twice.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.sollavan.zhitong.R;

public class ResumeCollectActivity_ViewBinding implements Unbinder {
  private ResumeCollectActivity target;

  private View view2131296922;

  @UiThread
  public ResumeCollectActivity_ViewBinding(ResumeCollectActivity target) {
    // Lookups start from the decor view, so the activity's layout must be inflated before this
    // binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeCollectActivity_ViewBinding(final ResumeCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's onViewClicked takes no
        // arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeCollectActivity target = this.target;
    // target is cleared before the fields so a repeated unbind fails fast rather than acting on
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mRecycleview = null;
    target.mRefreshLayout = null;

    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}
