/*
 * Wires SortPosListActivity's annotated fields and handlers to views found under a root view. The
 * constructor looks up each view by id, assigns the activity's fields and attaches listeners. A
 * TextWatcher passes after-text-changed events to target.afterTextChanged, and click listeners
 * pass clicks to target.onClick. The views and watcher are kept so that unbind can detach the
 * listeners and clear the activity's fields.
 */
package net.sollavan.zhitong.talents;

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

public class SortPosListActivity_ViewBinding implements Unbinder {
  private SortPosListActivity target;

  private View viewSearchInput;

  private TextWatcher viewSearchInputTextWatcher;

  private View viewCancel;

  private View viewInputDelete;

  @UiThread
  public SortPosListActivity_ViewBinding(SortPosListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortPosListActivity_ViewBinding(final SortPosListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string is used in
    // that error message.
    target.mRecyclerViewPosList = Utils.findRequiredViewAsType(source, R.id.rv_pos_list, "field 'mRecyclerViewPosList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.job_research_input, "field 'mEditTextInput' and method 'afterTextChanged'");
    target.mEditTextInput = Utils.castView(view, R.id.job_research_input, "field 'mEditTextInput'", EditText.class);
    viewSearchInput = view;
    // Only after-text-changed is forwarded; the other two callbacks do nothing.
    viewSearchInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewSearchInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_input_delete, "field 'mImageButtonDelete' and method 'onClick'");
    target.mImageButtonDelete = Utils.castView(view, R.id.iv_input_delete, "field 'mImageButtonDelete'", ImageButton.class);
    viewInputDelete = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread's next
    // loop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel button has no field on the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    viewCancel = view;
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
    SortPosListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.mRecyclerViewPosList = null;
    target.mEditTextInput = null;
    target.mImageButtonDelete = null;

    ((TextView) viewSearchInput).removeTextChangedListener(viewSearchInputTextWatcher);
    viewSearchInputTextWatcher = null;
    viewSearchInput = null;

    // Detaching the listeners keeps these views from holding references to the activity after
    // unbinding.
    viewInputDelete.setOnClickListener(null);
    viewInputDelete = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
