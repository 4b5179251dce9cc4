/*
 * Connects the job detail screen's views to fields of a JobItemDetailActivity, and later releases
 * them. The constructor looks up each view by resource id inside the given source view and stores
 * it on the target. unbind then nulls those same fields and drops the target, so any second unbind
 * call throws. The constructor is annotated to run on the UI thread, and it must run before the
 * activity reads any of these fields.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

public class JobItemDetailActivity_ViewBinding<T extends JobItemDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public JobItemDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field given in the quoted description, if the id is missing
    // from source or the view is not of the stated class. So a layout change that drops or retypes
    // one of these ids fails at bind time.
    target.mLinearLayoutTianYanCha = Utils.findRequiredViewAsType(source, R.id.job_com_detail_tianyancha, "field 'mLinearLayoutTianYanCha'", LinearLayout.class);
    target.mTextViewComName = Utils.findRequiredViewAsType(source, R.id.job_detail_com_name, "field 'mTextViewComName'", TextView.class);
    target.mViewToggleLayout = Utils.findRequiredViewAsType(source, R.id.toggle_Layout, "field 'mViewToggleLayout'", LinearLayout.class);
    target.mViewToggleText = Utils.findRequiredViewAsType(source, R.id.toggle_text, "field 'mViewToggleText'", TextView.class);
    target.mViewToggleImg = Utils.findRequiredViewAsType(source, R.id.toggle_img, "field 'mViewToggleImg'", ImageView.class);
    target.mViewBusinessLayout = Utils.findRequiredViewAsType(source, R.id.job_com_detail_business, "field 'mViewBusinessLayout'", LinearLayout.class);
    target.mTextViewComProperty = Utils.findRequiredViewAsType(source, R.id.job_detail_com_property, "field 'mTextViewComProperty'", TextView.class);
    target.mTextViewRegisteredAddress = Utils.findRequiredViewAsType(source, R.id.job_detail_com_registeredAddress, "field 'mTextViewRegisteredAddress'", TextView.class);
    target.mTextViewRegistrationDate = Utils.findRequiredViewAsType(source, R.id.job_detail_com_registrationDate, "field 'mTextViewRegistrationDate'", TextView.class);
    target.mTextViewScopeOfManagement = Utils.findRequiredViewAsType(source, R.id.job_detail_com_scopeOfManagement, "field 'mTextViewScopeOfManagement'", TextView.class);
    target.mTextViewRegNumber = Utils.findRequiredViewAsType(source, R.id.job_detail_com_regNumber, "field 'mTextViewRegNumber'", TextView.class);
    target.mTextViewOrgNumber = Utils.findRequiredViewAsType(source, R.id.job_detail_com_orgNumber, "field 'mTextViewOrgNumber'", TextView.class);
    // These three are stored as plain View, so only the id's presence is checked, not the widget
    // type.
    target.mViewCha = Utils.findRequiredView(source, R.id.job_com_cha, "field 'mViewCha'");
    target.mViewJobShare = Utils.findRequiredView(source, R.id.tv_job_share, "field 'mViewJobShare'");
    target.mRlHeadCommon = Utils.findRequiredView(source, R.id.job_out_pop, "field 'mRlHeadCommon'");
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.head_common_layout, "field 'mRlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind usable only once, because the target reference is cleared at the end
    // of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field leaves the activity holding no references to the bound views after
    // unbinding.
    target.mLinearLayoutTianYanCha = null;
    target.mTextViewComName = null;
    target.mViewToggleLayout = null;
    target.mViewToggleText = null;
    target.mViewToggleImg = null;
    target.mViewBusinessLayout = null;
    target.mTextViewComProperty = null;
    target.mTextViewRegisteredAddress = null;
    target.mTextViewRegistrationDate = null;
    target.mTextViewScopeOfManagement = null;
    target.mTextViewRegNumber = null;
    target.mTextViewOrgNumber = null;
    target.mViewCha = null;
    target.mViewJobShare = null;
    target.mRlHeadCommon = null;
    target.mRlTitle = null;

    // Cleared after the fields, so the guard above trips on any later call.
    this.target = null;
  }
}
