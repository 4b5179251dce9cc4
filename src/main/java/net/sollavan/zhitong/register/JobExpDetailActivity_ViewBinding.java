/*
 * Connects JobExpDetailActivity to its views. The constructor fills the description field and
 * background layout, and gives the back and confirm views click listeners that forward to
 * target.onClick. unbind clears these again.
 */
package net.sollavan.zhitong.register;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class JobExpDetailActivity_ViewBinding implements Unbinder {
  private JobExpDetailActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131297053;

  private View view2131298721;

  @UiThread
  public JobExpDetailActivity_ViewBinding(JobExpDetailActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobExpDetailActivity_ViewBinding(final JobExpDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent or the view has another type, and names the
    // field in its message.
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description_jobExpDetailActivity, "field 'etDescription'", EditText.class);
    target.clayoutBg = Utils.findRequiredViewAsType(source, R.id.clayout_bg_jobExpDetailActivity, "field 'clayoutBg'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_jobExpDetailActivity, "method 'onClick'");
    view2131297053 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_jobExpDetailActivity, "method 'onClick'");
    view2131298721 = view;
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
    JobExpDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDescription = null;
    target.clayoutBg = null;

    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131298721.setOnClickListener(null);
    view2131298721 = null;
  }
}
