/*
 * Fills fourteen view fields of a ModifyBaseResumeActivity from a root view, then later clears
 * them. The constructor stores the activity and assigns each field by view id and expected class.
 * unbind undoes those assignments one by one. Because the target is held between the two calls,
 * unbind must come after construction and can succeed only once.
 */
package net.sollavan.zhitong.me;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

/**
 * Binds fields only. No listeners are attached, so unbind just nulls each field.
 */
public class ModifyBaseResumeActivity_ViewBinding<T extends ModifyBaseResumeActivity> implements Unbinder {
  /**
   * Set by the constructor and set back to null at the end of unbind, so null marks a spent
   * binding.
   */
  protected T target;

  /**
   * The fields are assigned directly, so the target class must expose them to this package rather
   * than keep them private.
   */
  @UiThread
  public ModifyBaseResumeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type. The string
    // names the field in that error.
    target.mTextViewShowBtn = Utils.findRequiredViewAsType(source, R.id.resume_base_show_more, "field 'mTextViewShowBtn'", TextView.class);
    // These seven LinearLayout fields are the content rows, and the TextView fields after them
    // hold the values shown inside those rows.
    target.mLinearLayoutMore = Utils.findRequiredViewAsType(source, R.id.resume_base_more, "field 'mLinearLayoutMore'", LinearLayout.class);
    target.mLinearLayoutNativePlaceContent = Utils.findRequiredViewAsType(source, R.id.resume_base_nativePlaceContent, "field 'mLinearLayoutNativePlaceContent'", LinearLayout.class);
    target.mLinearLayoutEmailContent = Utils.findRequiredViewAsType(source, R.id.resume_base_emailContent, "field 'mLinearLayoutEmailContent'", LinearLayout.class);
    target.mLinearLayoutMaritalContent = Utils.findRequiredViewAsType(source, R.id.resume_base_maritalContent, "field 'mLinearLayoutMaritalContent'", LinearLayout.class);
    target.mLinearLayoutSalaryContent = Utils.findRequiredViewAsType(source, R.id.resume_base_salaryContent, "field 'mLinearLayoutSalaryContent'", LinearLayout.class);
    target.mLinearLayoutPoliticContent = Utils.findRequiredViewAsType(source, R.id.resume_base_politicContent, "field 'mLinearLayoutPoliticContent'", LinearLayout.class);
    target.mLinearLayoutNationContent = Utils.findRequiredViewAsType(source, R.id.resume_base_nationContent, "field 'mLinearLayoutNationContent'", LinearLayout.class);
    target.mTextViewSalary = Utils.findRequiredViewAsType(source, R.id.resume_base_salary, "field 'mTextViewSalary'", TextView.class);
    target.mTextViewMarital = Utils.findRequiredViewAsType(source, R.id.resume_base_marital, "field 'mTextViewMarital'", TextView.class);
    target.mTextViewPolitic = Utils.findRequiredViewAsType(source, R.id.resume_base_politic, "field 'mTextViewPolitic'", TextView.class);
    target.mTextViewNativePlace = Utils.findRequiredViewAsType(source, R.id.resume_base_native_place, "field 'mTextViewNativePlace'", TextView.class);
    target.mTextViewNation = Utils.findRequiredViewAsType(source, R.id.resume_base_nation, "field 'mTextViewNation'", TextView.class);
    // Height is the only EditText in this set. Every other field is bound as a TextView or a
    // LinearLayout.
    target.mEditTextHeight = Utils.findRequiredViewAsType(source, R.id.resume_base_height, "field 'mEditTextHeight'", EditText.class);
  }

  /**
   * Subclasses that override unbind must call this version so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local once, so the check and every clear below use the same reference.
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to the views. After this, any read of these fields sees
    // null.
    target.mTextViewShowBtn = null;
    target.mLinearLayoutMore = null;
    target.mLinearLayoutNativePlaceContent = null;
    target.mLinearLayoutEmailContent = null;
    target.mLinearLayoutMaritalContent = null;
    target.mLinearLayoutSalaryContent = null;
    target.mLinearLayoutPoliticContent = null;
    target.mLinearLayoutNationContent = null;
    target.mTextViewSalary = null;
    target.mTextViewMarital = null;
    target.mTextViewPolitic = null;
    target.mTextViewNativePlace = null;
    target.mTextViewNation = null;
    target.mEditTextHeight = null;

    // Cleared last. After this the binding is spent and any further unbind throws.
    this.target = null;
  }
}
