/*
 * Fills a CareNoticeFragment's tip bar and tip text fields from the given root view and sets them
 * back to null on unbind. No click handler is bound here.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class CareNoticeFragment_ViewBinding implements Unbinder {
  private CareNoticeFragment target;

  @UiThread
  public CareNoticeFragment_ViewBinding(CareNoticeFragment target, View source) {
    this.target = target;

    // Each lookup throws at binding time if the id is missing or the view has another type.
    target.mNoticeTipLayout = Utils.findRequiredViewAsType(source, R.id.notice_tip_layout, "field 'mNoticeTipLayout'", LinearLayout.class);
    target.mNoticeTipTextView = Utils.findRequiredViewAsType(source, R.id.notice_tip_text, "field 'mNoticeTipTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareNoticeFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeTipLayout = null;
    target.mNoticeTipTextView = null;
  }
}
