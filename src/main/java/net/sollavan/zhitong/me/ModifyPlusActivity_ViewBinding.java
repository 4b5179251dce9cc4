/*
 * Looks up the activity's four view fields by ID and routes clicks on the back and save views to
 * its onClick; unbind undoes all of it. Each lookup throws if the view is absent or of another
 * type. The click wrappers debounce rapid repeated taps before calling onClick.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class ModifyPlusActivity_ViewBinding implements Unbinder {
  private ModifyPlusActivity target;

  /**
   * The two click views are kept so that unbind can detach their listeners.
   */
  private View view7f090320;

  private View view7f090b39;

  @UiThread
  public ModifyPlusActivity_ViewBinding(ModifyPlusActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPlusActivity_ViewBinding(final ModifyPlusActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_modifyPlusActivity, "field 'tvTitle'", FakeBoldTextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content_modifyPlusActivity, "field 'etContent'", EditText.class);
    target.tvNowTextNum = Utils.findRequiredViewAsType(source, R.id.tv_nowTextNum_modifyPlusActivity, "field 'tvNowTextNum'", TextView.class);
    target.tvTotalTextNum = Utils.findRequiredViewAsType(source, R.id.tv_totalTextNum_modifyPlusActivity, "field 'tvTotalTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_modifyPlusActivity, "method 'onClick'");
    view7f090320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_modifyPlusActivity, "method 'onClick'");
    view7f090b39 = view;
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
    ModifyPlusActivity target = this.target;
    // A second unbind call throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields and both listeners, so neither the activity nor the views
    // are referenced from this binding afterwards.
    target.tvTitle = null;
    target.etContent = null;
    target.tvNowTextNum = null;
    target.tvTotalTextNum = null;

    view7f090320.setOnClickListener(null);
    view7f090320 = null;
    view7f090b39.setOnClickListener(null);
    view7f090b39 = null;
  }
}
