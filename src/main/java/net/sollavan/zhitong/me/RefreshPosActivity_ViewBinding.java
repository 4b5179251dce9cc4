/*
 * Connects RefreshPosActivity to its layout. The constructor finds each view by id and stores it
 * in the activity's fields. It also attaches a debouncing click listener to eight views, and each
 * one forwards every click to the activity's onViewClicked. It keeps its own reference to each
 * clickable view so that unbind can detach the listeners and null both those references and the
 * activity's fields. unbind may run once; a second call throws.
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

public class RefreshPosActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RefreshPosActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in mTvStart.
   */
  private View tvStartView;

  private View headTitleBackView;

  private View llPosLayoutView;

  private View llBeginLayoutView;

  private View llEndLayoutView;

  private View llMorningLayoutView;

  private View llAfternoonLayoutView;

  private View llEveningLayoutView;

  @UiThread
  public RefreshPosActivity_ViewBinding(RefreshPosActivity target) {
    // Uses the window's decor view as the search root, so each id may sit anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshPosActivity_ViewBinding(final RefreshPosActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the string
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTvTitle'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.head_title_other, "field 'mTvOther'", TextView.class);
    target.mTvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvBegin = Utils.findRequiredViewAsType(source, R.id.tv_begin, "field 'mTvBegin'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mTvMorning = Utils.findRequiredViewAsType(source, R.id.tv_morning, "field 'mTvMorning'", TextView.class);
    target.mTvAfternoon = Utils.findRequiredViewAsType(source, R.id.tv_afternoon, "field 'mTvAfternoon'", TextView.class);
    target.mTvEventing = Utils.findRequiredViewAsType(source, R.id.tv_evening, "field 'mTvEventing'", TextView.class);
    target.mTvPointNum = Utils.findRequiredViewAsType(source, R.id.tv_point_num, "field 'mTvPointNum'", TextView.class);
    // tv_start is both a field and a click target, so it is looked up once, cast for the field,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    tvStartView = view;
    // The debouncing listener ignores a click that arrives in quick succession after another, so
    // rapid taps don't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining seven views are click targets only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    headTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pos_layout, "method 'onViewClicked'");
    llPosLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_begin_layout, "method 'onViewClicked'");
    llBeginLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_layout, "method 'onViewClicked'");
    llEndLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_morning_layout, "method 'onViewClicked'");
    llMorningLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_afternoon_layout, "method 'onViewClicked'");
    llAfternoonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evening_layout, "method 'onViewClicked'");
    llEveningLayoutView = view;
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
    RefreshPosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above throws on any later call.
    this.target = null;

    target.mTvTitle = null;
    target.mTvOther = null;
    target.mTvPos = null;
    target.mTvPoint = null;
    target.mTvBegin = null;
    target.mTvEnd = null;
    target.mTvMorning = null;
    target.mTvAfternoon = null;
    target.mTvEventing = null;
    target.mTvPointNum = null;
    target.mTvStart = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    headTitleBackView.setOnClickListener(null);
    headTitleBackView = null;
    llPosLayoutView.setOnClickListener(null);
    llPosLayoutView = null;
    llBeginLayoutView.setOnClickListener(null);
    llBeginLayoutView = null;
    llEndLayoutView.setOnClickListener(null);
    llEndLayoutView = null;
    llMorningLayoutView.setOnClickListener(null);
    llMorningLayoutView = null;
    llAfternoonLayoutView.setOnClickListener(null);
    llAfternoonLayoutView = null;
    llEveningLayoutView.setOnClickListener(null);
    llEveningLayoutView = null;
  }
}
