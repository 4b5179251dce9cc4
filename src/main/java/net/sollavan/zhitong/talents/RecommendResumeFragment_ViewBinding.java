/*
 * Binds the views of a RecommendResumeFragment layout to the fragment's fields and sends clicks on
 * ten of those views to the fragment's single onClick method. The constructor looks up each view
 * by id under the source view and casts it where a typed field needs it. It also keeps every
 * clickable view in its own field so that its listener can be removed later. unbind reverses the
 * work: it clears the fragment's view fields, detaches each listener and drops the stored views.
 * It may run only once per binding.
 */
package net.sollavan.zhitong.talents;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.CardSlidePanel;
import net.sollavan.zhitong.widget.ComLoadImageView;

public class RecommendResumeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; set to null by unbind and then used as the marker
   * that the bindings are already cleared.
   */
  private RecommendResumeFragment target;

  /**
   * Each view... field holds one view that got a click listener, kept only so unbind can detach
   * that listener; fields without a listener are not stored here.
   */
  private View view7f0904f1;

  private View view7f090511;

  private View view7f0904f5;

  private View view7f090501;

  private View view7f090aff;

  private View view7f090a81;

  private View view7f090bfd;

  private View view7f0900a9;

  private View view7f0900aa;

  private View view7f0904e0;

  /**
   * Must run on the UI thread because it touches views. source is the root to search, and each
   * required lookup fails with an exception naming the quoted field or method if the id is not
   * found under source.
   */
  @UiThread
  public RecommendResumeFragment_ViewBinding(final RecommendResumeFragment target, View source) {
    this.target = target;

    View view;
    // Views that only fill a field are found and cast in one call.
    target.mCsResumeCard = Utils.findRequiredViewAsType(source, R.id.cs_resume_card, "field 'mCsResumeCard'", CardSlidePanel.class);
    // This view serves both a field and a click handler, so it is looked up once untyped, cast for
    // the field, and kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.ll_new_resume, "field 'mLlNewResume' and method 'onClick'");
    target.mLlNewResume = Utils.castView(view, R.id.ll_new_resume, "field 'mLlNewResume'", LinearLayout.class);
    view7f0904f1 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not reach
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards the clicked view to the same target.onClick, which must tell the
        // sources apart by that view, for example by its id.
        target.onClick(p0);
      }
    });
    target.mTvNewResume = Utils.findRequiredViewAsType(source, R.id.tv_res_wait_option, "field 'mTvNewResume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_see_me, "field 'mLlSeeMe' and method 'onClick'");
    target.mLlSeeMe = Utils.castView(view, R.id.ll_see_me, "field 'mLlSeeMe'", LinearLayout.class);
    view7f090511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSeeMe = Utils.findRequiredViewAsType(source, R.id.tv_new_seeme, "field 'mTvSeeMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ongoing_pos, "field 'mLlOngoingPos' and method 'onClick'");
    target.mLlOngoingPos = Utils.castView(view, R.id.ll_ongoing_pos, "field 'mLlOngoingPos'", LinearLayout.class);
    view7f0904f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOngoingPos = Utils.findRequiredViewAsType(source, R.id.tv_ongoing_pos, "field 'mTvOngoingPos'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pos_refresh, "field 'mLlPosRefresh' and method 'onClick'");
    target.mLlPosRefresh = Utils.castView(view, R.id.ll_pos_refresh, "field 'mLlPosRefresh'", LinearLayout.class);
    view7f090501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPosRefreshNum = Utils.findRequiredViewAsType(source, R.id.tv_pos_refresh_today, "field 'mTvPosRefreshNum'", TextView.class);
    // Unlike the other TextView fields, this one is also clickable.
    view = Utils.findRequiredView(source, R.id.tv_pos_name, "field 'mPosName' and method 'onClick'");
    target.mPosName = Utils.castView(view, R.id.tv_pos_name, "field 'mPosName'", TextView.class);
    view7f090aff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onClick'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    view7f090a81 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unlike, "field 'mTvUnlike' and method 'onClick'");
    target.mTvUnlike = Utils.castView(view, R.id.tv_unlike, "field 'mTvUnlike'", TextView.class);
    view7f090bfd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These six views only fill fields and get no listener, so unbind just nulls them.
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mFlResumeState = Utils.findRequiredViewAsType(source, R.id.fl_recommend_resume_state, "field 'mFlResumeState'", FrameLayout.class);
    target.mLlNoPos = Utils.findRequiredViewAsType(source, R.id.ll_no_pos, "field 'mLlNoPos'", LinearLayout.class);
    target.mLlNoMore = Utils.findRequiredViewAsType(source, R.id.ll_no_more, "field 'mLlNoMore'", LinearLayout.class);
    target.mLlLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'mLlLoadMore'", LinearLayout.class);
    target.mSdLoading = Utils.findRequiredViewAsType(source, R.id.ic_loading, "field 'mSdLoading'", ComLoadImageView.class);
    // This view and the two after it have a click handler but no field, so the lookup description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.button_add_pos, "method 'onClick'");
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_load_more, "method 'onClick'");
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input, "method 'onClick'");
    view7f0904e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Subclasses that
   * override this must call super so the listeners below are still removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommendResumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other work makes a repeated unbind fail at once, before it can
    // touch the already-nulled view fields.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is released.
    target.mCsResumeCard = null;
    target.mLlNewResume = null;
    target.mTvNewResume = null;
    target.mLlSeeMe = null;
    target.mTvSeeMe = null;
    target.mLlOngoingPos = null;
    target.mTvOngoingPos = null;
    target.mLlPosRefresh = null;
    target.mTvPosRefreshNum = null;
    target.mPosName = null;
    target.mTvLike = null;
    target.mTvUnlike = null;
    target.mLlLike = null;
    target.mFlResumeState = null;
    target.mLlNoPos = null;
    target.mLlNoMore = null;
    target.mLlLoadMore = null;
    target.mSdLoading = null;

    // Removing each listener cuts the link from the view to the anonymous handler, which captures
    // target.
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f090511.setOnClickListener(null);
    view7f090511 = null;
    view7f0904f5.setOnClickListener(null);
    view7f0904f5 = null;
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f090aff.setOnClickListener(null);
    view7f090aff = null;
    view7f090a81.setOnClickListener(null);
    view7f090a81 = null;
    view7f090bfd.setOnClickListener(null);
    view7f090bfd = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
  }
}
