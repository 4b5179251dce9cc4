/*
 * Connects ComHomeFragment's annotated fields to views inside a given root: the constructor looks
 * up each view by id and assigns it, and unbind sets every one of those fields back to null. The
 * constructor has to run on the view tree before the fragment touches these fields, and unbind may
 * be called only once per instance.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ComHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private ComHomeFragment target;

  @UiThread
  public ComHomeFragment_ViewBinding(ComHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view has another type, so
    // a layout mismatch shows up at bind time instead of as a later null.
    target.mLinearLayoutTianYanCha = Utils.findRequiredViewAsType(source, R.id.job_com_detail_tianyancha, "field 'mLinearLayoutTianYanCha'", LinearLayout.class);
    target.mLinearLayoutContract = Utils.findRequiredViewAsType(source, R.id.job_detail_contract, "field 'mLinearLayoutContract'", LinearLayout.class);
    target.mTextViewComProperty = Utils.findRequiredViewAsType(source, R.id.job_detail_com_property, "field 'mTextViewComProperty'", TextView.class);
    target.mTextViewRegisteredAddress = Utils.findRequiredViewAsType(source, R.id.job_detail_com_registeredAddress, "field 'mTextViewRegisteredAddress'", TextView.class);
    target.mTextViewRegistrationDate = Utils.findRequiredViewAsType(source, R.id.job_detail_com_registrationDate, "field 'mTextViewRegistrationDate'", TextView.class);
    target.mTextViewScopeOfManagement = Utils.findRequiredViewAsType(source, R.id.job_detail_com_scopeOfManagement, "field 'mTextViewScopeOfManagement'", TextView.class);
    target.mTextViewRegNumber = Utils.findRequiredViewAsType(source, R.id.job_detail_com_regNumber, "field 'mTextViewRegNumber'", TextView.class);
    target.mTextViewOrgNumber = Utils.findRequiredViewAsType(source, R.id.job_detail_com_orgNumber, "field 'mTextViewOrgNumber'", TextView.class);
    target.mTextViewComName = Utils.findRequiredViewAsType(source, R.id.job_detail_com_name, "field 'mTextViewComName'", TextView.class);
    target.mViewToggleLayout = Utils.findRequiredViewAsType(source, R.id.toggle_Layout, "field 'mViewToggleLayout'", LinearLayout.class);
    target.mViewToggleText = Utils.findRequiredViewAsType(source, R.id.toggle_text, "field 'mViewToggleText'", TextView.class);
    target.mViewToggleImg = Utils.findRequiredViewAsType(source, R.id.toggle_img, "field 'mViewToggleImg'", ImageView.class);
    target.mViewBusinessLayout = Utils.findRequiredViewAsType(source, R.id.job_com_detail_business, "field 'mViewBusinessLayout'", LinearLayout.class);
    // mViewCha is a plain View, so it is fetched without a type check.
    target.mViewCha = Utils.findRequiredView(source, R.id.job_com_cha, "field 'mViewCha'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ComHomeFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be released while the fragment object
    // lives on.
    target.mLinearLayoutTianYanCha = null;
    target.mLinearLayoutContract = null;
    target.mTextViewComProperty = null;
    target.mTextViewRegisteredAddress = null;
    target.mTextViewRegistrationDate = null;
    target.mTextViewScopeOfManagement = null;
    target.mTextViewRegNumber = null;
    target.mTextViewOrgNumber = null;
    target.mTextViewComName = null;
    target.mViewToggleLayout = null;
    target.mViewToggleText = null;
    target.mViewToggleImg = null;
    target.mViewBusinessLayout = null;
    target.mViewCha = null;
  }
}
