/*
 * Binds the views of a RecommendResumeFragment layout to the fragment's fields and sends clicks on
 * ten of them to the fragment's single onClick(View) method. On unbind it clears all of these
 * bindings again. The constructor finds each view under the given source root and casts it to the
 * field's type. For each clickable view it keeps the view in a private field, so unbind can later
 * remove its listener. unbind is meant to run once after the constructor; a second call throws
 * because target has already been cleared.
 */
package com.talvoto.zhitong.talents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.CardSlidePanel;
import com.talvoto.zhitong.widget.ComLoadImageView;

public class RecommendResumeFragment_ViewBinding<T extends RecommendResumeFragment> implements Unbinder {
  /**
   * The fragment whose fields get filled; it is held until unbind, where setting it to null marks
   * the bindings as cleared.
   */
  protected T target;

  /**
   * These ten view fields keep each view that received a click listener, so unbind can remove the
   * listener after the fragment's own field is nulled; three of them (add position, load more,
   * input) have no fragment field at all.
   */
  private View view2131297094;

  private View view2131297126;

  private View view2131297098;

  private View view2131297112;

  private View view2131298159;

  private View view2131298102;

  private View view2131298208;

  private View view2131296368;

  private View view2131296369;

  private View view2131297079;

  /**
   * Must run on the UI thread; every lookup is required, so a missing id under source makes
   * Butterknife's Utils throw, and the quoted description names the field or method in that error
   * message.
   */
  @UiThread
  public RecommendResumeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The card panel only needs a field and no listener, so the one-step find-and-cast helper is
    // enough.
    target.mCsResumeCard = Utils.findRequiredViewAsType(source, R.id.cs_resume_card, "field 'mCsResumeCard'", CardSlidePanel.class);
    // A view that needs both a field and a listener is first found as a plain View and then cast,
    // so the same object can be stored in the fragment, kept here, and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_new_resume, "field 'mLlNewResume' and method 'onClick'");
    target.mLlNewResume = Utils.castView(view, R.id.ll_new_resume, "field 'mLlNewResume'", LinearLayout.class);
    view2131297094 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once; every listener passes the clicked view,
    // so onClick must tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNewResume = Utils.findRequiredViewAsType(source, R.id.tv_res_wait_option, "field 'mTvNewResume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_see_me, "field 'mLlSeeMe' and method 'onClick'");
    target.mLlSeeMe = Utils.castView(view, R.id.ll_see_me, "field 'mLlSeeMe'", LinearLayout.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSeeMe = Utils.findRequiredViewAsType(source, R.id.tv_new_seeme, "field 'mTvSeeMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ongoing_pos, "field 'mLlOngoingPos' and method 'onClick'");
    target.mLlOngoingPos = Utils.castView(view, R.id.ll_ongoing_pos, "field 'mLlOngoingPos'", LinearLayout.class);
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOngoingPos = Utils.findRequiredViewAsType(source, R.id.tv_ongoing_pos, "field 'mTvOngoingPos'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pos_refresh, "field 'mLlPosRefresh' and method 'onClick'");
    target.mLlPosRefresh = Utils.castView(view, R.id.ll_pos_refresh, "field 'mLlPosRefresh'", LinearLayout.class);
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPosRefreshNum = Utils.findRequiredViewAsType(source, R.id.tv_pos_refresh_today, "field 'mTvPosRefreshNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pos_name, "field 'mPosName' and method 'onClick'");
    target.mPosName = Utils.castView(view, R.id.tv_pos_name, "field 'mPosName'", TextView.class);
    view2131298159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onClick'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", TextView.class);
    view2131298102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unlike, "field 'mTvUnlike' and method 'onClick'");
    target.mTvUnlike = Utils.castView(view, R.id.tv_unlike, "field 'mTvUnlike'", TextView.class);
    view2131298208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These state containers and the loading image are bound only to fields; showing or hiding
    // them is left to the fragment.
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mFlResumeState = Utils.findRequiredViewAsType(source, R.id.fl_recommend_resume_state, "field 'mFlResumeState'", FrameLayout.class);
    target.mLlNoPos = Utils.findRequiredViewAsType(source, R.id.ll_no_pos, "field 'mLlNoPos'", LinearLayout.class);
    target.mLlNoMore = Utils.findRequiredViewAsType(source, R.id.ll_no_more, "field 'mLlNoMore'", LinearLayout.class);
    target.mLlLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'mLlLoadMore'", LinearLayout.class);
    target.mSdLoading = Utils.findRequiredViewAsType(source, R.id.ic_loading, "field 'mSdLoading'", ComLoadImageView.class);
    // The add-position button, load-more button and input area have no field on the fragment, so
    // the description names only the method and the view is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.button_add_pos, "method 'onClick'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_load_more, "method 'onClick'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input, "method 'onClick'");
    view2131297079 = view;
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
    T target = this.target;
    // A null target means unbind already ran; throwing here stops the listener removal below from
    // reaching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable.
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131298159.setOnClickListener(null);
    view2131298159 = null;
    view2131298102.setOnClickListener(null);
    view2131298102 = null;
    view2131298208.setOnClickListener(null);
    view2131298208 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;

    // Nulling target last makes the guard above reject any later call.
    this.target = null;
  }
}
