/*
 * Binds WeiRecruitmentWebActivity's share header text view and popup anchor view, and routes taps
 * on the share view to onViewClicked. unbind clears both fields and the listener, and may be
 * called only once.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class WeiRecruitmentWebActivity_ViewBinding implements Unbinder {
  private WeiRecruitmentWebActivity target;

  private View view2131296925;

  @UiThread
  public WeiRecruitmentWebActivity_ViewBinding(WeiRecruitmentWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiRecruitmentWebActivity_ViewBinding(final WeiRecruitmentWebActivity target, View source
      ) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. Its id is head_title_other, which satisfies the id check in
        // onViewClicked.
        target.onViewClicked(p0);
      }
    });
    // The anchor is bound as a plain View, so any view type with this id is accepted.
    target.mRlHeadCommon = Utils.findRequiredView(source, R.id.resume_out_pop, "field 'mRlHeadCommon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiRecruitmentWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleOther = null;
    target.mRlHeadCommon = null;

    view2131296925.setOnClickListener(null);
    view2131296925 = null;
  }
}
