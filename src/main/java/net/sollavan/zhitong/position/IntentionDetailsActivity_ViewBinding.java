/*
 * Connects an IntentionDetailsActivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. Clickable views get debounced listeners, and every
 * one of those listeners forwards to the single target.onViewClicked, which tells the views apart
 * by id. The View fields here hold the clickable views so that unbind can detach their listeners
 * later. Each lookup throws on a missing id, and unbind may run only once, after which the
 * activity's view fields are null.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class IntentionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private IntentionDetailsActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the other View fields below serve
   * the same purpose.
   */
  private View jobType1View;

  private View jobType2View;

  private View jobType3View;

  private View delIntentView;

  private View llCheckindateLayoutView;

  /**
   * Holds the iv_bock view, which has a click handler but no matching field in the activity.
   */
  private View blockView;

  private View llJobTypeView;

  private View llAddressLayoutView;

  private View llSalaryLayoutView;

  private View saveIntentionView;

  /**
   * Uses the window's decor view as the search root, so every id below must already exist in the
   * activity's content when this runs.
   */
  @UiThread
  public IntentionDetailsActivity_ViewBinding(IntentionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Lookups happen in a fixed order, and the first id that is missing
   * or has the wrong type throws and stops the rest of the binding.
   */
  @UiThread
  public IntentionDetailsActivity_ViewBinding(final IntentionDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not a
    // TextView. The description string appears in those error messages.
    view = Utils.findRequiredView(source, R.id.jobType_1, "field 'mTextViewJobType1' and method 'onViewClicked'");
    target.mTextViewJobType1 = Utils.castView(view, R.id.jobType_1, "field 'mTextViewJobType1'", TextView.class);
    jobType1View = view;
    // DebouncingOnClickListener suppresses clicks that come in quick succession, so a burst of
    // taps reaches onViewClicked once. The same listener shape repeats for every clickable view
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jobType_2, "field 'mTextViewJobType2' and method 'onViewClicked'");
    target.mTextViewJobType2 = Utils.castView(view, R.id.jobType_2, "field 'mTextViewJobType2'", TextView.class);
    jobType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jobType_3, "field 'mTextViewJobType3' and method 'onViewClicked'");
    target.mTextViewJobType3 = Utils.castView(view, R.id.jobType_3, "field 'mTextViewJobType3'", TextView.class);
    jobType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound here have no click handler and are only filled into fields. mViewPop stays a
    // plain View because no type is requested.
    target.mViewPop = Utils.findRequiredView(source, R.id.pop, "field 'mViewPop'");
    target.mTvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvJobType = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'mTvJobType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'mTvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.del_intent, "field 'mTvDelIntent' and method 'onViewClicked'");
    target.mTvDelIntent = Utils.castView(view, R.id.del_intent, "field 'mTvDelIntent'", TextView.class);
    delIntentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCheckindate = Utils.findRequiredViewAsType(source, R.id.tv_checkindate, "field 'mTvCheckindate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_checkindate_layout, "field 'mLlCheckindate' and method 'onViewClicked'");
    target.mLlCheckindate = Utils.castView(view, R.id.ll_checkindate_layout, "field 'mLlCheckindate'", LinearLayout.class);
    llCheckindateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLineCheckindate = Utils.findRequiredView(source, R.id.ll_checkindate_line_layout, "field 'mLineCheckindate'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_intentionDetailsActivity, "field 'tvTips'", TextView.class);
    target.tvEmptyTipsForLocations = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForLocation_intentionDetailsActivity, "field 'tvEmptyTipsForLocations'", TextView.class);
    target.tvEmptyTipsForPosName = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForPosName_intentionDetailsActivity, "field 'tvEmptyTipsForPosName'", TextView.class);
    target.tvEmptyTipsForSalary = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForSalary_intentionDetailsActivity, "field 'tvEmptyTipsForSalary'", TextView.class);
    // From here on, views get only a click handler and no activity field, so the activity can
    // react to them but cannot reach them through a field.
    view = Utils.findRequiredView(source, R.id.iv_bock, "method 'onViewClicked'");
    blockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_type, "method 'onViewClicked'");
    llJobTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_layout, "method 'onViewClicked'");
    llAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_salary_layout, "method 'onViewClicked'");
    llSalaryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_intention, "method 'onViewClicked'");
    saveIntentionView = view;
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
    // Copies target into a local before clearing the field, so the rest of unbind still has the
    // activity while any later call sees null and throws.
    IntentionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor filled, so the activity keeps no view references
    // after unbinding.
    target.mTextViewJobType1 = null;
    target.mTextViewJobType2 = null;
    target.mTextViewJobType3 = null;
    target.mViewPop = null;
    target.mTvSalary = null;
    target.mTvAddress = null;
    target.mTvJobType = null;
    target.mTvTitle = null;
    target.mTvTitle2 = null;
    target.mTvDelIntent = null;
    target.mTvCheckindate = null;
    target.mLlCheckindate = null;
    target.mLineCheckindate = null;
    target.tvTips = null;
    target.tvEmptyTipsForLocations = null;
    target.tvEmptyTipsForPosName = null;
    target.tvEmptyTipsForSalary = null;

    // Each clickable view has its listener removed before the reference is dropped, which stops
    // later clicks from calling back into the activity.
    jobType1View.setOnClickListener(null);
    jobType1View = null;
    jobType2View.setOnClickListener(null);
    jobType2View = null;
    jobType3View.setOnClickListener(null);
    jobType3View = null;
    delIntentView.setOnClickListener(null);
    delIntentView = null;
    llCheckindateLayoutView.setOnClickListener(null);
    llCheckindateLayoutView = null;
    blockView.setOnClickListener(null);
    blockView = null;
    llJobTypeView.setOnClickListener(null);
    llJobTypeView = null;
    llAddressLayoutView.setOnClickListener(null);
    llAddressLayoutView = null;
    llSalaryLayoutView.setOnClickListener(null);
    llSalaryLayoutView = null;
    saveIntentionView.setOnClickListener(null);
    saveIntentionView = null;
  }
}
