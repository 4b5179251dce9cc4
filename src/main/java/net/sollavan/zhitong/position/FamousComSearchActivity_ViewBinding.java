/*
 * Connects FamousComSearchActivity to its views: it finds the search input, result list and delete
 * button under a root view, casts them and stores them in the activity's fields. Text changes in
 * the input go to afterTextChanged, and clicks on the delete and cancel buttons go to
 * onViewClicked. unbind undoes all of this and may be called only once.
 */
package net.sollavan.zhitong.position;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class FamousComSearchActivity_ViewBinding implements Unbinder {
  private FamousComSearchActivity target;

  private View mInputView;
  private TextWatcher mInputTextWatcher;

  private View mDeleteView;
  private View mCancelView;

  @UiThread
  public FamousComSearchActivity_ViewBinding(FamousComSearchActivity target) {
    // Uses the activity window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousComSearchActivity_ViewBinding(final FamousComSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when the id is missing from the layout; the description
    // string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.job_research_input, "field 'mEditTextInput' and method 'afterTextChanged'");
    target.mEditTextInput = Utils.castView(view, R.id.job_research_input, "field 'mEditTextInput'", EditText.class);
    mInputView = view;
    // Only afterTextChanged is forwarded; the other two watcher callbacks do nothing.
    mInputTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {}

      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {}

      @Override
      public void afterTextChanged(Editable p1) {
        target.afterTextChanged(p1);
      }
    };
    ((TextView) view).addTextChangedListener(mInputTextWatcher);
    target.mRecyclerViewAssociation = Utils.findRequiredViewAsType(source, R.id.job_research_association, "field 'mRecyclerViewAssociation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.job_research_input_delete, "field 'mImageButtonDelete' and method 'onViewClicked'");
    target.mImageButtonDelete = Utils.castView(view, R.id.job_research_input_delete, "field 'mImageButtonDelete'", ImageButton.class);
    mDeleteView = view;
    // The debouncing listener drops rapid repeated clicks across bound views, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });
    // The cancel button is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.job_research_input_cancel, "method 'onViewClicked'");
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onViewClicked(p1);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FamousComSearchActivity target = this.target;
    // A second call throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextInput = null;
    target.mRecyclerViewAssociation = null;
    target.mImageButtonDelete = null;

    ((TextView) mInputView).removeTextChangedListener(mInputTextWatcher);
    mInputTextWatcher = null;
    mInputView = null;

    mDeleteView.setOnClickListener(null);
    mDeleteView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
