/*
 * Binds the view fields of SawNoticePerActivity through ButterKnife. The constructor fills in the
 * banner layout and its text, and sends taps on the close button to onViewClicked. unbind clears
 * all of these and may run only once.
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

public class SawNoticePerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SawNoticePerActivity target;

  /**
   * Keeps the close button so unbind can remove its click listener.
   */
  private View view2131297855;

  @UiThread
  public SawNoticePerActivity_ViewBinding(SawNoticePerActivity target) {
    // Uses the window's decor view as the root, so all of the activity's views can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SawNoticePerActivity_ViewBinding(final SawNoticePerActivity target, View source) {
    this.target = target;

    View view;
    target.mLLNoticeTip = Utils.findRequiredViewAsType(source, R.id.notice_tip_layout, "field 'mLLNoticeTip'", LinearLayout.class);
    target.mTvNoticeTip = Utils.findRequiredViewAsType(source, R.id.notice_tip_text, "field 'mTvNoticeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notice_tip_btn, "method 'onViewClicked'");
    view2131297855 = view;
    // The debouncing listener drops quick repeated taps, so the banner close handler runs once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SawNoticePerActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLNoticeTip = null;
    target.mTvNoticeTip = null;

    view2131297855.setOnClickListener(null);
    view2131297855 = null;
  }
}
