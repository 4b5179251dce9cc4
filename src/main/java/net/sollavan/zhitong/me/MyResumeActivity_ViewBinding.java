/*
 * Looks up the resume screen's views and assigns them to fields of MyResumeActivity, then clears
 * those fields in unbind. No listeners are attached, so the binding keeps only the target, and
 * unbind just nulls fields. Every lookup throws if its id is absent under source or has the wrong
 * type, so the layout must contain all of them. Some views are stored as plain View and others
 * cast to a concrete widget type.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class MyResumeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to reject a second call.
   */
  private MyResumeActivity target;

  @UiThread
  public MyResumeActivity_ViewBinding(MyResumeActivity target) {
    // The lookup root is the window's decor view, so the activity's content must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeActivity_ViewBinding(MyResumeActivity target, View source) {
    this.target = target;

    // Stored as a plain View with no cast, so any widget type in the layout satisfies it.
    target.mHeadView = Utils.findRequiredView(source, R.id.head_common_layout, "field 'mHeadView'");
    // findRequiredViewAsType also checks the type and reports the field name if the cast fails.
    target.mResumeScroll = Utils.findRequiredViewAsType(source, R.id.my_resume_scroll, "field 'mResumeScroll'", NestedScrollView.class);
    target.mResumeEduLayout = Utils.findRequiredViewAsType(source, R.id.my_resume_edu_layout, "field 'mResumeEduLayout'", LinearLayout.class);
    target.mResumeIntentInfoLayout = Utils.findRequiredViewAsType(source, R.id.my_resume_intentInfo_layout, "field 'mResumeIntentInfoLayout'", LinearLayout.class);
    // The intention list and its empty-state text are bound as a pair; which one shows is left to
    // the activity.
    target.mResumeIntentInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_intention, "field 'mResumeIntentInfoRecyclerView'", RecyclerView.class);
    target.mResumeIntentInfoLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.my_resume_intentInfo_layout_empty, "field 'mResumeIntentInfoLayoutEmpty'", TextView.class);
    target.mResumeWorkLayout = Utils.findRequiredViewAsType(source, R.id.my_resume_work_layout, "field 'mResumeWorkLayout'", LinearLayout.class);
    target.mResumeProLayout = Utils.findRequiredViewAsType(source, R.id.my_resume_pro_layout, "field 'mResumeProLayout'", LinearLayout.class);
    // The train, certificate and accessory sections are RecyclerViews, while the work, education
    // and project sections are LinearLayouts.
    target.trainRecylerView = Utils.findRequiredViewAsType(source, R.id.my_resume_train, "field 'trainRecylerView'", RecyclerView.class);
    target.certRecylerView = Utils.findRequiredViewAsType(source, R.id.my_resume_certificate, "field 'certRecylerView'", RecyclerView.class);
    target.accessoryRecylerView = Utils.findRequiredViewAsType(source, R.id.my_resume_accessory, "field 'accessoryRecylerView'", RecyclerView.class);
    target.mResumeMore = Utils.findRequiredView(source, R.id.head_resume_more, "field 'mResumeMore'");
    target.mResumeAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mResumeAvatar'", ImageView.class);
    target.mLlTipLayout = Utils.findRequiredViewAsType(source, R.id.ll_tip_layout, "field 'mLlTipLayout'", LinearLayout.class);
    target.mButtonEditIntent = Utils.findRequiredViewAsType(source, R.id.my_resume_edit_intentInfo, "field 'mButtonEditIntent'", ImageView.class);
    // The per-section empty placeholders are plain Views, so only View methods are available on
    // them without a cast.
    target.mWorkEmpty = Utils.findRequiredView(source, R.id.my_resume_work_empty, "field 'mWorkEmpty'");
    target.mEduEmpty = Utils.findRequiredView(source, R.id.my_resume_edu_empty, "field 'mEduEmpty'");
    target.mProEmpty = Utils.findRequiredView(source, R.id.my_resume_project_empty, "field 'mProEmpty'");
    target.mSkillsEmpty = Utils.findRequiredView(source, R.id.my_resume_skills_empty, "field 'mSkillsEmpty'");
    target.mTrainEmpty = Utils.findRequiredView(source, R.id.my_resume_train_empty, "field 'mTrainEmpty'");
    target.mCertEmpty = Utils.findRequiredView(source, R.id.my_resume_certificate_empty, "field 'mCertEmpty'");
    target.mAcceEmpty = Utils.findRequiredView(source, R.id.my_resume_accessory_empty, "field 'mAcceEmpty'");
    // The add buttons at the bottom of each section are also plain Views; note that the work one
    // uses a tv_ id unlike the others.
    target.mAddWorkBottom = Utils.findRequiredView(source, R.id.tv_resume_add_work_bottom, "field 'mAddWorkBottom'");
    target.mAddEduBottom = Utils.findRequiredView(source, R.id.resume_add_edu_bottom, "field 'mAddEduBottom'");
    target.mAddProBottom = Utils.findRequiredView(source, R.id.resume_add_project_bottom, "field 'mAddProBottom'");
    target.mAddSkillsBottom = Utils.findRequiredView(source, R.id.resume_add_skills_bottom, "field 'mAddSkillsBottom'");
    target.mAddTrainBottom = Utils.findRequiredView(source, R.id.resume_add_train_bottom, "field 'mAddTrainBottom'");
    target.mAddCertBottom = Utils.findRequiredView(source, R.id.resume_add_certificate_bottom, "field 'mAddCertBottom'");
    target.mAddAcceBottom = Utils.findRequiredView(source, R.id.resume_add_accessory_bottom, "field 'mAddAcceBottom'");
    // The contact rows bind a title and a value TextView each for telephone, email and other.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_myResumeActivity, "field 'tvLocation'", TextView.class);
    target.tvTelTitle = Utils.findRequiredViewAsType(source, R.id.tv_telTitle_myResumeActivity, "field 'tvTelTitle'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel_myResumeActivity, "field 'tvTel'", TextView.class);
    target.tvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_emailTitle_myResumeActivity, "field 'tvEmailTitle'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_myResumeActivity, "field 'tvEmail'", TextView.class);
    target.tvOtherTitle = Utils.findRequiredViewAsType(source, R.id.tv_otherTitle_myResumeActivity, "field 'tvOtherTitle'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other_myResumeActivity, "field 'tvOther'", TextView.class);
    // The last lookup; if any earlier one throws, the fields after it stay unset.
    target.tvPreviewResume = Utils.findRequiredViewAsType(source, R.id.tv_previewResume_myResumeActivity, "field 'tvPreviewResume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeActivity target = this.target;
    // Fails fast if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity release its view references; the list mirrors the
    // constructor's assignments one for one.
    target.mHeadView = null;
    target.mResumeScroll = null;
    target.mResumeEduLayout = null;
    target.mResumeIntentInfoLayout = null;
    target.mResumeIntentInfoRecyclerView = null;
    target.mResumeIntentInfoLayoutEmpty = null;
    target.mResumeWorkLayout = null;
    target.mResumeProLayout = null;
    target.trainRecylerView = null;
    target.certRecylerView = null;
    target.accessoryRecylerView = null;
    target.mResumeMore = null;
    target.mResumeAvatar = null;
    target.mLlTipLayout = null;
    target.mButtonEditIntent = null;
    target.mWorkEmpty = null;
    target.mEduEmpty = null;
    target.mProEmpty = null;
    target.mSkillsEmpty = null;
    target.mTrainEmpty = null;
    target.mCertEmpty = null;
    target.mAcceEmpty = null;
    target.mAddWorkBottom = null;
    target.mAddEduBottom = null;
    target.mAddProBottom = null;
    target.mAddSkillsBottom = null;
    target.mAddTrainBottom = null;
    target.mAddCertBottom = null;
    target.mAddAcceBottom = null;
    target.tvLocation = null;
    target.tvTelTitle = null;
    target.tvTel = null;
    target.tvEmailTitle = null;
    target.tvEmail = null;
    target.tvOtherTitle = null;
    target.tvOther = null;
    target.tvPreviewResume = null;
  }
}
