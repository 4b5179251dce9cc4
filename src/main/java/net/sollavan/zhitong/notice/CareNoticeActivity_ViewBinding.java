/*
 * Fills a CareNoticeActivity's tip bar and tip text fields from its view tree and sends tip-button
 * clicks to the activity's onClick. unbind sets the fields to null and removes the click listener.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class CareNoticeActivity_ViewBinding implements Unbinder {
  private CareNoticeActivity target;

  private View tipBtnView;

  @UiThread
  public CareNoticeActivity_ViewBinding(CareNoticeActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CareNoticeActivity_ViewBinding(final CareNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mNoticeTipLayout = Utils.findRequiredViewAsType(source, R.id.notice_tip_layout, "field 'mNoticeTipLayout'", LinearLayout.class);
    target.mNoticeTipTextView = Utils.findRequiredViewAsType(source, R.id.notice_tip_text, "field 'mNoticeTipTextView'", TextView.class);
    // The button is kept in tipBtnView only so that unbind can remove its listener; the activity
    // gets no field for it.
    view = Utils.findRequiredView(source, R.id.notice_tip_btn, "method 'onClick'");
    tipBtnView = view;
    // The debouncing listener drops a click that comes right after an earlier one, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CareNoticeActivity target = this.target;
    // A second unbind call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeTipLayout = null;
    target.mNoticeTipTextView = null;

    tipBtnView.setOnClickListener(null);
    tipBtnView = null;
  }
}
