/*
 * Looks up the views of the resume detail screen in a source view tree and stores each one in a
 * field of the target ResumeDetailActivity. It also routes clicks on sixteen views to the target's
 * single onViewClicked method. The constructor does every lookup and listener hookup at once, so
 * the target's fields are usable as soon as it returns. unbind reverses this: it nulls those
 * fields, detaches each listener and drops the target. Each binding can be unbound only once; a
 * second call throws.
 */
package com.talvoto.zhitong.talents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.ComAvatarView;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;

/**
 * T lets a subclass of ResumeDetailActivity reuse these bindings. Every bound member is written as
 * target.x from this class, so those fields and onViewClicked have to stay reachable from this
 * package.
 */
public class ResumeDetailActivity_ViewBinding<T extends ResumeDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind reads null here as the sign that the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Each private View field holds exactly one view that received a click listener in the
   * constructor. Its only use is to let unbind detach that listener later.
   */
  private View view2131298118;

  private View view2131298051;

  private View view2131297995;

  private View view2131297996;

  private View view2131296829;

  private View view2131298022;

  private View view2131298199;

  private View view2131298200;

  private View view2131296726;

  private View view2131298215;

  private View view2131298207;

  private View view2131298091;

  private View view2131296731;

  private View view2131298044;

  private View view2131298045;

  private View view2131298043;

  /**
   * Must run on the main thread because it reads views and sets listeners. Each findRequired call
   * throws IllegalStateException naming the field or method when the id is missing from source.
   * The cast calls throw when the view has another type. Either way, a layout mismatch fails here
   * rather than as a later NullPointerException.
   */
  @UiThread
  public ResumeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup. It holds the raw view just long enough to cast it into the
    // target field, remember it for unbind and attach the listener.
    View view;
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ComAvatarView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    target.mTvJobStatus = Utils.findRequiredViewAsType(source, R.id.tv_job_status, "field 'mTvJobStatus'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_marital_status, "field 'mTvMaritalStatus'", TextView.class);
    // When a view is both a field and a click source, it is looked up once with findRequiredView
    // and then cast. This gives both roles to the same instance. The description names both uses,
    // so an error for a missing view reports the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile' and method 'onViewClicked'");
    target.mTvMobile = Utils.castView(view, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    view2131298118 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one is handled. A quick double tap on the mobile number therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same onViewClicked and passes the clicked view.
        // The target has to tell the sources apart from that argument, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.mLlMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'mLlMobile'", LinearLayout.class);
    target.mTvMobileTips = Utils.findRequiredViewAsType(source, R.id.tv_mobileTips, "field 'mTvMobileTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail' and method 'onViewClicked'");
    target.mTvEmail = Utils.castView(view, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    view2131298051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is ll_mail while the field is mLlEmail. Renaming either side means updating
    // this lookup to match.
    target.mLlEmail = Utils.findRequiredViewAsType(source, R.id.ll_mail, "field 'mLlEmail'", LinearLayout.class);
    target.mTvWorkPos = Utils.findRequiredViewAsType(source, R.id.tv_work_pos, "field 'mTvWorkPos'", TextView.class);
    target.mTvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'mTvWorkAddress'", TextView.class);
    target.mTvWorkSalary = Utils.findRequiredViewAsType(source, R.id.tv_work_salary, "field 'mTvWorkSalary'", TextView.class);
    target.mTvWorkNature = Utils.findRequiredViewAsType(source, R.id.tv_work_nature, "field 'mTvWorkNature'", TextView.class);
    // From here down, each RecyclerView is followed by the LinearLayout bound for the same
    // section. This class only fetches them; it sets no adapter, data or visibility.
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
    target.mFlowlayoutAdvantage = Utils.findRequiredViewAsType(source, R.id.flowlayout_advantage, "field 'mFlowlayoutAdvantage'", TagFlowLayoutCompact.class);
    target.tvAdvantageTitle = Utils.findRequiredViewAsType(source, R.id.tv_advantage_title, "field 'tvAdvantageTitle'", TextView.class);
    target.mTvPersonalIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_personal_introduce, "field 'mTvPersonalIntroduce'", TextView.class);
    target.mTvIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title, "field 'mTvIntroduceTitle'", TextView.class);
    target.mRecyclerviewSkills = Utils.findRequiredViewAsType(source, R.id.recyclerview_skills, "field 'mRecyclerviewSkills'", RecyclerView.class);
    target.llSkills = Utils.findRequiredViewAsType(source, R.id.ll_skills, "field 'llSkills'", LinearLayout.class);
    // These containers hold no listener here and are bound only so the target can reach them.
    // Clickable buttons are wired one by one with their own lookups.
    target.mLlButtonParents = Utils.findRequiredViewAsType(source, R.id.ll_button_parents, "field 'mLlButtonParents'", LinearLayout.class);
    target.mLlBtnOne = Utils.findRequiredViewAsType(source, R.id.ll_btn_one, "field 'mLlBtnOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_already_inappropriate, "field 'mTvAlreadyInappropriate' and method 'onViewClicked'");
    target.mTvAlreadyInappropriate = Utils.castView(view, R.id.tv_already_inappropriate, "field 'mTvAlreadyInappropriate'", TextView.class);
    view2131297995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both already-state text views get the shared onViewClicked handler, so the target must
    // branch on the passed view to know which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.tv_already_invited, "field 'mTvAlreadyInvited' and method 'onViewClicked'");
    target.mTvAlreadyInvited = Utils.castView(view, R.id.tv_already_invited, "field 'mTvAlreadyInvited'", TextView.class);
    view2131297996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to ImageView rather than TextView. Changing this view's type in the layout makes
    // castView throw when the screen binds.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBtnTwoWeigth3 = Utils.findRequiredViewAsType(source, R.id.ll_btn_two_weigth3, "field 'mLlBtnTwoWeigth3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contace, "field 'mTvContace' and method 'onViewClicked'");
    target.mTvContace = Utils.castView(view, R.id.tv_contace, "field 'mTvContace'", TextView.class);
    view2131298022 = view;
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
    view2131298199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_mark, "field 'mTvThreeMark' and method 'onViewClicked'");
    target.mTvThreeMark = Utils.castView(view, R.id.tv_three_mark, "field 'mTvThreeMark'", TextView.class);
    view2131298200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as plain View without any type check, as are mRlHeadCommon and mWatermark, so any view
    // class in the layout satisfies them.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_status_layout, "field 'mLoadingView'");
    // The field name and the layout id resume_out_pop differ. The id is what the lookup uses.
    target.mRlHeadCommon = Utils.findRequiredView(source, R.id.resume_out_pop, "field 'mRlHeadCommon'");
    target.mTvResumeState = Utils.findRequiredViewAsType(source, R.id.tv_resume_state, "field 'mTvResumeState'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mWatermark = Utils.findRequiredView(source, R.id.watermark, "field 'mWatermark'");
    // From here on, views get a listener but no target field. The private field is the only
    // reference this binding keeps to them, and unbind needs it to detach the listener.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_contact_info, "method 'onViewClicked'");
    view2131298215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_inappropriate, "method 'onViewClicked'");
    view2131298207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_interview, "method 'onViewClicked'");
    view2131298091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_title_share, "method 'onViewClicked'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ease_chat, "method 'onViewClicked'");
    view2131298044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_ease_chat and tv_ease_chat1 are separate views that both call onViewClicked. Only the
    // passed view distinguishes them.
    view = Utils.findRequiredView(source, R.id.tv_ease_chat1, "method 'onViewClicked'");
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ease_apply, "method 'onViewClicked'");
    view2131298043 = view;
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
    T target = this.target;
    // A null target means unbind already ran. A second call throws here instead of hitting null
    // listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the old view tree be collected even if the target lives on. The
    // target must not use any of these fields after unbind.
    target.mLlContent = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvGender = null;
    target.mTvUserInfo = null;
    target.mTvJobStatus = null;
    target.mTvAge = null;
    target.mTvMaritalStatus = null;
    target.mTvMobile = null;
    target.mLlMobile = null;
    target.mTvMobileTips = null;
    target.mTvEmail = null;
    target.mLlEmail = null;
    target.mTvWorkPos = null;
    target.mTvWorkAddress = null;
    target.mTvWorkSalary = null;
    target.mTvWorkNature = null;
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

    // Each anonymous listener captured the target. Setting the listener to null breaks the path
    // from the view back to the target, and nulling the field then drops this binding's own
    // reference.
    view2131298118.setOnClickListener(null);
    view2131298118 = null;
    view2131298051.setOnClickListener(null);
    view2131298051 = null;
    view2131297995.setOnClickListener(null);
    view2131297995 = null;
    view2131297996.setOnClickListener(null);
    view2131297996 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131298022.setOnClickListener(null);
    view2131298022 = null;
    view2131298199.setOnClickListener(null);
    view2131298199 = null;
    view2131298200.setOnClickListener(null);
    view2131298200 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131298215.setOnClickListener(null);
    view2131298215 = null;
    view2131298207.setOnClickListener(null);
    view2131298207 = null;
    view2131298091.setOnClickListener(null);
    view2131298091 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131298044.setOnClickListener(null);
    view2131298044 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131298043.setOnClickListener(null);
    view2131298043 = null;

    // Cleared last. This is the value the null check above reads on any later call.
    this.target = null;
  }
}
