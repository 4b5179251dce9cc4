/*
 * Connects a ResumeDetailActivity to the views of its layout. The constructor looks up each
 * required view by resource id and stores it in an activity field. For seventeen clickable views
 * it also installs a debouncing click listener that forwards to the activity's single
 * onViewClicked handler. The binding keeps its own reference to every clicked view, and seven of
 * them are held only here, so unbind can later detach each listener. unbind reverses all of this:
 * it nulls every activity view field, clears each listener and drops the binding's references, and
 * it works only once per binding.
 */
package net.sollavan.zhitong.talents;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.ComAvatarView;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class ResumeDetailActivity_ViewBinding implements Unbinder {

  /**
   * Holds the activity only while bound; unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private ResumeDetailActivity target;

  /**
   * These views carry a click listener installed by the constructor and are kept so unbind can
   * reset each listener to null. Seven of them, from headTitleBackView on, have no activity field,
   * so these fields are the only handle on them.
   */
  private View headTitleShareView;
  private View tvMobileView;
  private View tvEmailView;
  private View tvAlreadyInappropriateView;
  private View tvAlreadyInvitedView;
  private View tvOneInappropriateView;
  private View ivCollectView;
  private View tvContaceView;
  private View tvThreeInappropriateView;
  private View tvThreeMarkView;
  private View headTitleBackView;
  private View tvViewContactInfoView;
  private View tvTwoInappropriateView;
  private View tvInviteInterviewView;
  private View tvEaseChatView;
  private View tvEaseChat1View;
  private View tvEaseApplyView;

  /**
   * Searches the activity's whole window decor view, so it must run after the activity has set its
   * content view. Otherwise the required-view lookups find nothing and throw.
   */
  @UiThread
  public ResumeDetailActivity_ViewBinding(ResumeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root to search explicitly, so a caller can bind against any view tree that contains
   * the layout's ids. Each lookup throws IllegalStateException naming the field when an id is
   * absent or the view has the wrong type, so the layout and the activity's fields must stay in
   * step.
   */
  @UiThread
  public ResumeDetailActivity_ViewBinding(final ResumeDetailActivity target, View source) {
    this.target = target;

    // Scratch slot reused for each view that needs a listener; it is reassigned before every such
    // bind, so no binding relies on its earlier value.
    View view;
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ComAvatarView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    target.mTvJobStatus = Utils.findRequiredViewAsType(source, R.id.tv_job_status, "field 'mTvJobStatus'", TextView.class);
    // A clickable view is first found as a plain View, then cast separately for the activity
    // field, then remembered in a binding field for unbind. The description string only feeds the
    // error message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.head_title_share, "field 'mIbShare' and method 'onViewClicked'");
    target.mIbShare = Utils.castView(view, R.id.head_title_share, "field 'mIbShare'", ImageButton.class);
    headTitleShareView = view;
    // Each listener is a new anonymous DebouncingOnClickListener that captures the final target.
    // That captured reference is why unbind must clear the listener, or the view would keep the
    // activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked and passes itself in, so the activity
        // must tell the buttons apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_marital_status, "field 'mTvMaritalStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile' and method 'onViewClicked'");
    target.mTvMobile = Utils.castView(view, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    tvMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'mLlMobile'", LinearLayout.class);
    target.mTvMobileTips = Utils.findRequiredViewAsType(source, R.id.tv_mobileTips, "field 'mTvMobileTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail' and method 'onViewClicked'");
    target.mTvEmail = Utils.castView(view, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The email container field is looked up under ll_mail, not an ll_email id; the field and id
    // names differ and must be matched by hand when either changes.
    target.mLlEmail = Utils.findRequiredViewAsType(source, R.id.ll_mail, "field 'mLlEmail'", LinearLayout.class);
    target.mTvCheckindateStr = Utils.findRequiredViewAsType(source, R.id.tv_checkindate_str, "field 'mTvCheckindateStr'", TextView.class);
    // The resume sections below are each bound as a RecyclerView, most with an enclosing
    // LinearLayout. This class sets up neither adapters nor visibility; it only fills the fields.
    target.mRecycleviewIntent = Utils.findRequiredViewAsType(source, R.id.recycleview_intent, "field 'mRecycleviewIntent'", RecyclerView.class);
    target.mRecycleviewWork = Utils.findRequiredViewAsType(source, R.id.recycleview_work, "field 'mRecycleviewWork'", RecyclerView.class);
    target.mLlWorkExperience = Utils.findRequiredViewAsType(source, R.id.ll_work_experience, "field 'mLlWorkExperience'", LinearLayout.class);
    target.mRecycleviewProject = Utils.findRequiredViewAsType(source, R.id.recycleview_project, "field 'mRecycleviewProject'", RecyclerView.class);
    target.mLlProjectExperience = Utils.findRequiredViewAsType(source, R.id.ll_project_experience, "field 'mLlProjectExperience'", LinearLayout.class);
    target.mRecycleviewEdu = Utils.findRequiredViewAsType(source, R.id.recycleview_edu, "field 'mRecycleviewEdu'", RecyclerView.class);
    target.mLlEdu = Utils.findRequiredViewAsType(source, R.id.ll_edu, "field 'mLlEdu'", LinearLayout.class);
    target.mRecycleviewTrain = Utils.findRequiredViewAsType(source, R.id.recycleview_train, "field 'mRecycleviewTrain'", RecyclerView.class);
    target.mLlTrain = Utils.findRequiredViewAsType(source, R.id.ll_train, "field 'mLlTrain'", LinearLayout.class);
    target.mRecycleviewCert = Utils.findRequiredViewAsType(source, R.id.recycleview_cert, "field 'mRecycleviewCert'", RecyclerView.class);
    target.mLlCert = Utils.findRequiredViewAsType(source, R.id.ll_cert, "field 'mLlCert'", LinearLayout.class);
    target.mRecycleviewAcc = Utils.findRequiredViewAsType(source, R.id.recycleview_acc, "field 'mRecycleviewAcc'", RecyclerView.class);
    target.mLlAcc = Utils.findRequiredViewAsType(source, R.id.ll_acc, "field 'mLlAcc'", LinearLayout.class);
    target.mLlPersonalAssessment = Utils.findRequiredViewAsType(source, R.id.ll_personal_assessment, "field 'mLlPersonalAssessment'", LinearLayout.class);
    // Bound as the project's own TagFlowLayoutCompact type, so the view declared under
    // flowlayout_advantage must be that class or a subclass, or the cast check throws.
    target.mFlowlayoutAdvantage = Utils.findRequiredViewAsType(source, R.id.flowlayout_advantage, "field 'mFlowlayoutAdvantage'", TagFlowLayoutCompact.class);
    target.tvAdvantageTitle = Utils.findRequiredViewAsType(source, R.id.tv_advantage_title, "field 'tvAdvantageTitle'", TextView.class);
    target.mTvPersonalIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_personal_introduce, "field 'mTvPersonalIntroduce'", TextView.class);
    target.mTvIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title, "field 'mTvIntroduceTitle'", TextView.class);
    target.mRecyclerviewSkills = Utils.findRequiredViewAsType(source, R.id.recyclerview_skills, "field 'mRecyclerviewSkills'", RecyclerView.class);
    target.llSkills = Utils.findRequiredViewAsType(source, R.id.ll_skills, "field 'llSkills'", LinearLayout.class);
    // The button containers only get fields. The clickable TextViews inside them are bound
    // separately, each with its own listener.
    target.mLlButtonParents = Utils.findRequiredViewAsType(source, R.id.ll_button_parents, "field 'mLlButtonParents'", LinearLayout.class);
    target.mLlBtnOne = Utils.findRequiredViewAsType(source, R.id.ll_btn_one, "field 'mLlBtnOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_already_inappropriate, "field 'mTvAlreadyInappropriate' and method 'onViewClicked'");
    target.mTvAlreadyInappropriate = Utils.castView(view, R.id.tv_already_inappropriate, "field 'mTvAlreadyInappropriate'", TextView.class);
    tvAlreadyInappropriateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_already_invited, "field 'mTvAlreadyInvited' and method 'onViewClicked'");
    target.mTvAlreadyInvited = Utils.castView(view, R.id.tv_already_invited, "field 'mTvAlreadyInvited'", TextView.class);
    tvAlreadyInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_inappropriate, "field 'mTvOneInappropriate' and method 'onViewClicked'");
    target.mTvOneInappropriate = Utils.castView(view, R.id.tv_one_inappropriate, "field 'mTvOneInappropriate'", TextView.class);
    tvOneInappropriateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBtnTwoWeigth3 = Utils.findRequiredViewAsType(source, R.id.ll_btn_two_weigth3, "field 'mLlBtnTwoWeigth3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contace, "field 'mTvContace' and method 'onViewClicked'");
    target.mTvContace = Utils.castView(view, R.id.tv_contace, "field 'mTvContace'", TextView.class);
    tvContaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBtnTwoWeigth2 = Utils.findRequiredViewAsType(source, R.id.ll_btn_two_weigth2, "field 'mLlBtnTwoWeigth2'", LinearLayout.class);
    target.mLlBtnThree = Utils.findRequiredViewAsType(source, R.id.ll_btn_three, "field 'mLlBtnThree'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_three_inappropriate, "field 'mTvThreeInappropriate' and method 'onViewClicked'");
    target.mTvThreeInappropriate = Utils.castView(view, R.id.tv_three_inappropriate, "field 'mTvThreeInappropriate'", TextView.class);
    tvThreeInappropriateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_mark, "field 'mTvThreeMark' and method 'onViewClicked'");
    target.mTvThreeMark = Utils.castView(view, R.id.tv_three_mark, "field 'mTvThreeMark'", TextView.class);
    tvThreeMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four are bound as plain View with no type check, so any view class under those ids is
    // accepted.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_status_layout, "field 'mLoadingView'");
    target.mRlHeadCommon = Utils.findRequiredView(source, R.id.resume_out_pop, "field 'mRlHeadCommon'");
    target.mTvResumeState = Utils.findRequiredViewAsType(source, R.id.tv_resume_state, "field 'mTvResumeState'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mWatermark = Utils.findRequiredView(source, R.id.watermark, "field 'mWatermark'");
    target.mPandaResume = Utils.findRequiredView(source, R.id.panda_resume, "field 'mPandaResume'");
    // From here on the views get a listener but no activity field. Their description strings
    // mention only the method, and the binding field is the sole reference unbind has to reach
    // them.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    headTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_contact_info, "method 'onViewClicked'");
    tvViewContactInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_inappropriate, "method 'onViewClicked'");
    tvTwoInappropriateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_interview, "method 'onViewClicked'");
    tvInviteInterviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ease_chat, "method 'onViewClicked'");
    tvEaseChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ease_chat1, "method 'onViewClicked'");
    tvEaseChat1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ease_apply, "method 'onViewClicked'");
    tvEaseApplyView = view;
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
    // Copies target to a local and clears the field before any other step. The later steps still
    // need the activity, and a repeated call fails the null check right away.
    ResumeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, so the activity no longer points at
    // views from the old layout.
    target.mLlContent = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvGender = null;
    target.mTvUserInfo = null;
    target.mTvJobStatus = null;
    target.mIbShare = null;
    target.mTvAge = null;
    target.mTvMaritalStatus = null;
    target.mTvMobile = null;
    target.mLlMobile = null;
    target.mTvMobileTips = null;
    target.mTvEmail = null;
    target.mLlEmail = null;
    target.mTvCheckindateStr = null;
    target.mRecycleviewIntent = null;
    target.mRecycleviewWork = null;
    target.mLlWorkExperience = null;
    target.mRecycleviewProject = null;
    target.mLlProjectExperience = null;
    target.mRecycleviewEdu = null;
    target.mLlEdu = null;
    target.mRecycleviewTrain = null;
    target.mLlTrain = null;
    target.mRecycleviewCert = null;
    target.mLlCert = null;
    target.mRecycleviewAcc = null;
    target.mLlAcc = null;
    target.mLlPersonalAssessment = null;
    target.mFlowlayoutAdvantage = null;
    target.tvAdvantageTitle = null;
    target.mTvPersonalIntroduce = null;
    target.mTvIntroduceTitle = null;
    target.mRecyclerviewSkills = null;
    target.llSkills = null;
    target.mLlButtonParents = null;
    target.mLlBtnOne = null;
    target.mTvAlreadyInappropriate = null;
    target.mTvAlreadyInvited = null;
    target.mTvOneInappropriate = null;
    target.mIvCollect = null;
    target.mLlBtnTwoWeigth3 = null;
    target.mTvContace = null;
    target.mLlBtnTwoWeigth2 = null;
    target.mLlBtnThree = null;
    target.mTvThreeInappropriate = null;
    target.mTvThreeMark = null;
    target.mLoadingView = null;
    target.mRlHeadCommon = null;
    target.mTvResumeState = null;
    target.mRlTitle = null;
    target.mWatermark = null;
    target.mPandaResume = null;

    // Detaches each listener before dropping the reference. The listeners capture the activity, so
    // leaving them set would keep it reachable through the views.
    headTitleShareView.setOnClickListener(null);
    headTitleShareView = null;
    tvMobileView.setOnClickListener(null);
    tvMobileView = null;
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
    tvAlreadyInappropriateView.setOnClickListener(null);
    tvAlreadyInappropriateView = null;
    tvAlreadyInvitedView.setOnClickListener(null);
    tvAlreadyInvitedView = null;
    tvOneInappropriateView.setOnClickListener(null);
    tvOneInappropriateView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    tvContaceView.setOnClickListener(null);
    tvContaceView = null;
    tvThreeInappropriateView.setOnClickListener(null);
    tvThreeInappropriateView = null;
    tvThreeMarkView.setOnClickListener(null);
    tvThreeMarkView = null;
    headTitleBackView.setOnClickListener(null);
    headTitleBackView = null;
    tvViewContactInfoView.setOnClickListener(null);
    tvViewContactInfoView = null;
    tvTwoInappropriateView.setOnClickListener(null);
    tvTwoInappropriateView = null;
    tvInviteInterviewView.setOnClickListener(null);
    tvInviteInterviewView = null;
    tvEaseChatView.setOnClickListener(null);
    tvEaseChatView = null;
    tvEaseChat1View.setOnClickListener(null);
    tvEaseChat1View = null;
    tvEaseApplyView.setOnClickListener(null);
    tvEaseApplyView = null;
  }
}
