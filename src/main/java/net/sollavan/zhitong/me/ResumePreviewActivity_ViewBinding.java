/*
 * Connects ResumePreviewActivity's view fields to the views in its layout through ButterKnife, and
 * disconnects them again. The one-argument constructor searches the activity window's decor view,
 * while the two-argument one searches any given root. Each lookup throws an exception naming the
 * field if the id is absent, and the typed lookups also throw if the view has the wrong class.
 * unbind nulls the same fields so the activity stops holding its views, and it may run only once
 * per binding.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ResumePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private ResumePreviewActivity target;

  @UiThread
  public ResumePreviewActivity_ViewBinding(ResumePreviewActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set,
    // or the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumePreviewActivity_ViewBinding(ResumePreviewActivity target, View source) {
    this.target = target;

    // findRequiredView returns a plain View without a cast. findRequiredViewAsType, used below,
    // also checks the class. The quoted description is the text of the exception thrown when the
    // id is missing.
    target.mRlHeadCommon = Utils.findRequiredView(source, R.id.resume_out_pop, "field 'mRlHeadCommon'");
    target.tvFindJobTime = Utils.findRequiredViewAsType(source, R.id.tv_findJobTime_resumePreviewActivity, "field 'tvFindJobTime'", TextView.class);
    // Most resume sections come as a RecyclerView for their entries plus a ConstraintLayout Group.
    // A Group sets the visibility of all the views it references at once, so one call can show or
    // hide a whole section.
    target.rvFindJobList = Utils.findRequiredViewAsType(source, R.id.rv_findJobList_resumePreviewActivity, "field 'rvFindJobList'", RecyclerView.class);
    target.rvJobExpList = Utils.findRequiredViewAsType(source, R.id.rv_jobExpList_resumePreviewActivity, "field 'rvJobExpList'", RecyclerView.class);
    target.groupJobExp = Utils.findRequiredViewAsType(source, R.id.group_jobExp_resumePreviewActivity, "field 'groupJobExp'", Group.class);
    target.rvEducationExpList = Utils.findRequiredViewAsType(source, R.id.rv_educationExpList_resumePreviewActivity, "field 'rvEducationExpList'", RecyclerView.class);
    target.groupEducationExp = Utils.findRequiredViewAsType(source, R.id.group_educationExp_resumePreviewActivity, "field 'groupEducationExp'", Group.class);
    target.rvProjectExpList = Utils.findRequiredViewAsType(source, R.id.rv_projectExpList_resumePreviewActivity, "field 'rvProjectExpList'", RecyclerView.class);
    target.groupProjectExp = Utils.findRequiredViewAsType(source, R.id.group_projectExp_resumePreviewActivity, "field 'groupProjectExp'", Group.class);
    target.rvSpecialSkillList = Utils.findRequiredViewAsType(source, R.id.rv_specialSkillList_resumePreviewActivity, "field 'rvSpecialSkillList'", RecyclerView.class);
    target.groupSpecialSkill = Utils.findRequiredViewAsType(source, R.id.group_specialSkill_resumePreviewActivity, "field 'groupSpecialSkill'", Group.class);
    target.rvTrainList = Utils.findRequiredViewAsType(source, R.id.rv_trainList_resumePreviewActivity, "field 'rvTrainList'", RecyclerView.class);
    target.groupTrain = Utils.findRequiredViewAsType(source, R.id.group_train_resumePreviewActivity, "field 'groupTrain'", Group.class);
    target.rvCertList = Utils.findRequiredViewAsType(source, R.id.rv_certList_resumePreviewActivity, "field 'rvCertList'", RecyclerView.class);
    target.groupCert = Utils.findRequiredViewAsType(source, R.id.group_cert_resumePreviewActivity, "field 'groupCert'", Group.class);
    target.rvAcceList = Utils.findRequiredViewAsType(source, R.id.rv_acceList_resumePreviewActivity, "field 'rvAcceList'", RecyclerView.class);
    target.groupAcce = Utils.findRequiredViewAsType(source, R.id.group_acce_resumePreviewActivity, "field 'groupAcce'", Group.class);
    // The personal advantage section has a Group here but no list field.
    target.groupPersonalAdavantage = Utils.findRequiredViewAsType(source, R.id.group_personalAdavantage_resumePreviewActivity, "field 'groupPersonalAdavantage'", Group.class);
    target.viewLineForBaseMore = Utils.findRequiredView(source, R.id.view_lineForBaseMore_resumePreviewActivity, "field 'viewLineForBaseMore'");
    // Each contact row pairs a title TextView with a value TextView, so a row can be hidden or
    // filled as a pair.
    target.tvTelTitle = Utils.findRequiredViewAsType(source, R.id.tv_telTitle_resumePreviewActivity, "field 'tvTelTitle'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel_resumePreviewActivity, "field 'tvTel'", TextView.class);
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_emailTitle_resumePreviewActivity, "field 'tvEmailTitle'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_resumePreviewActivity, "field 'tvEmail'", TextView.class);
    target.tvOtherTitle = Utils.findRequiredViewAsType(source, R.id.tv_otherTitle_resumePreviewActivity, "field 'tvOtherTitle'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other_resumePreviewActivity, "field 'tvOther'", TextView.class);
    target.tvShareResume= Utils.findRequiredViewAsType(source,R.id.tv_shareResume_previewResumeActivity,"field 'tvShareResume'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still has an
    // activity to work on.
    ResumePreviewActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set. A field left out here would keep its view reachable
    // from the activity after unbind.
    target.mRlHeadCommon = null;
    target.tvFindJobTime = null;
    target.rvFindJobList = null;
    target.rvJobExpList = null;
    target.groupJobExp = null;
    target.rvEducationExpList = null;
    target.groupEducationExp = null;
    target.rvProjectExpList = null;
    target.groupProjectExp = null;
    target.rvSpecialSkillList = null;
    target.groupSpecialSkill = null;
    target.rvTrainList = null;
    target.groupTrain = null;
    target.rvCertList = null;
    target.groupCert = null;
    target.rvAcceList = null;
    target.groupAcce = null;
    target.groupPersonalAdavantage = null;
    target.viewLineForBaseMore = null;
    target.tvTelTitle = null;
    target.tvTel = null;
    target.tvEmailTitle = null;
    target.tvEmail = null;
    target.tvOtherTitle = null;
    target.tvOther = null;
    target.tvShareResume = null;
  }
}
