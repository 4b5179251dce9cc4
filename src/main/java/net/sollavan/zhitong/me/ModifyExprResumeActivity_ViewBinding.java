/*
 * Binds the work-experience resume screen's views into the activity and forwards edits of the
 * section and leaving-reason EditTexts to their own after-change handlers. Eleven activity fields
 * are filled. Most are looked up and cast in one step, two are kept as plain View, and the two
 * EditTexts also get TextWatchers. The views and watchers are held in fields so unbind can remove
 * the same watcher instances. unbind nulls the target first, so a repeated call throws.
 */
package net.sollavan.zhitong.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class ModifyExprResumeActivity_ViewBinding implements Unbinder {
  private ModifyExprResumeActivity target;

  /**
   * Held only so unbind can detach the watcher from this exact view.
   */
  private View view7f0903c1;

  private TextWatcher view7f0903c1TextWatcher;

  private View view7f090209;

  private TextWatcher view7f090209TextWatcher;

  @UiThread
  public ModifyExprResumeActivity_ViewBinding(ModifyExprResumeActivity target) {
    // The decor view is the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyExprResumeActivity_ViewBinding(final ModifyExprResumeActivity target, View source) {
    this.target = target;

    View view;
    target.mLinearLayoutMoreContent = Utils.findRequiredViewAsType(source, R.id.resume_expr_show_more_content, "field 'mLinearLayoutMoreContent'", LinearLayout.class);
    target.mTextViewShowBtn = Utils.findRequiredViewAsType(source, R.id.resume_expr_show_more, "field 'mTextViewShowBtn'", TextView.class);
    target.mLinearLayoutMore = Utils.findRequiredViewAsType(source, R.id.resume_expr_more, "field 'mLinearLayoutMore'", LinearLayout.class);
    // Bound without a cast, so any View type under this id is accepted.
    target.mViewScaleContent = Utils.findRequiredView(source, R.id.resume_expr_scaleContent, "field 'mViewScaleContent'");
    target.mTextViewComScale = Utils.findRequiredViewAsType(source, R.id.resume_expr_scale, "field 'mTextViewComScale'", TextView.class);
    target.mViewTypeContent = Utils.findRequiredView(source, R.id.resume_expr_typeContent, "field 'mViewTypeContent'");
    target.mTextViewComType = Utils.findRequiredViewAsType(source, R.id.resume_expr_type, "field 'mTextViewComType'", TextView.class);
    // Fetched as a View so it can both fill mEditTextSection and receive a watcher; a missing id
    // raises an error naming the field and the method.
    view = Utils.findRequiredView(source, R.id.resume_expr_section, "field 'mEditTextSection' and method 'afterSectionTextChanged'");
    target.mEditTextSection = Utils.castView(view, R.id.resume_expr_section, "field 'mEditTextSection'", EditText.class);
    view7f0903c1 = view;
    // Only afterTextChanged forwards, so afterSectionTextChanged sees the text once per completed
    // edit.
    view7f0903c1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterSectionTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0903c1TextWatcher);
    view = Utils.findRequiredView(source, R.id.modify_expr_left_reason, "field 'mEditTextLeftReason' and method 'afterLeftReasonTextChanged'");
    target.mEditTextLeftReason = Utils.castView(view, R.id.modify_expr_left_reason, "field 'mEditTextLeftReason'", EditText.class);
    view7f090209 = view;
    // A separate watcher calls a separate handler, so the two EditTexts are handled by different
    // methods.
    view7f090209TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterLeftReasonTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f090209TextWatcher);
    // This TextView gets no listener; it is only placed in mTextViewLeftReason for the activity to
    // update.
    target.mTextViewLeftReason = Utils.findRequiredViewAsType(source, R.id.modify_expr_leftreason_count_tips, "field 'mTextViewLeftReason'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyExpResumesActivity, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyExprResumeActivity target = this.target;
    // Target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.mLinearLayoutMoreContent = null;
    target.mTextViewShowBtn = null;
    target.mLinearLayoutMore = null;
    target.mViewScaleContent = null;
    target.mTextViewComScale = null;
    target.mViewTypeContent = null;
    target.mTextViewComType = null;
    target.mEditTextSection = null;
    target.mEditTextLeftReason = null;
    target.mTextViewLeftReason = null;
    target.tvTips = null;

    ((TextView) view7f0903c1).removeTextChangedListener(view7f0903c1TextWatcher);
    // The watcher removed above must be the same instance that was added, which is why it was kept
    // in a field.
    view7f0903c1TextWatcher = null;
    view7f0903c1 = null;
    ((TextView) view7f090209).removeTextChangedListener(view7f090209TextWatcher);
    view7f090209TextWatcher = null;
    view7f090209 = null;
  }
}
