/*
 * Binds the location screen's views into a LocationActivity and sends its clicks and search-box
 * edits to that activity. The constructor looks up each required view in the source view by id and
 * stores it in the target's fields. Four views get a debouncing click listener that calls
 * target.onViewClicked, and the search field gets a TextWatcher that forwards to
 * target.afterTextChanged. Each view that got a listener is also kept in a field of this class so
 * unbind can later detach that listener. unbind clears the target fields, removes every listener
 * it added and drops the target, so it can run only once.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.talvoto.zhitong.R;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  private View view2131296729;

  private View view2131297958;

  /**
   * Kept so unbind can remove this exact watcher instance, since removeTextChangedListener only
   * detaches the object that was added.
   */
  private TextWatcher view2131296533TextWatcher;

  private View view2131296533;

  private View view2131296726;

  private View view2131298175;

  /**
   * Every lookup is required: if an id is absent from source, the lookup fails with a message
   * built from the quoted description string.
   */
  @UiThread
  public LocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // head_title_other serves as both a field and a click source, so the view is found once, then
    // type-checked by castView and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_locate, "field 'mTitleLocate' and method 'onViewClicked'");
    target.mTitleLocate = Utils.castView(view, R.id.title_locate, "field 'mTitleLocate'", TextView.class);
    view2131297958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'mEditTextSearch' and method 'afterTextChanged'");
    target.mEditTextSearch = Utils.castView(view, R.id.edit_search, "field 'mEditTextSearch'", EditText.class);
    view2131296533 = view;
    // Only afterTextChanged does anything; the other two callbacks are left empty, so the activity
    // sees each edit once, after it is applied.
    view2131296533TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296533TextWatcher);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycleView1, "field 'mRecyclerView1'", RecyclerView.class);
    // head_title_back and tv_relocate have no target field, so only the view is kept, just for
    // detaching its listener.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relocate, "method 'onViewClicked'");
    view2131298175 = view;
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
    // target is set to null at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadTitleOther = null;
    target.mHeadTitleContent = null;
    target.mTitleLocate = null;
    target.mEditTextSearch = null;
    target.mMapView = null;
    target.mRecyclerView = null;
    target.mRecyclerView1 = null;

    // Removing the listeners means these views no longer hold anonymous listeners that reference
    // the target.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
    ((TextView) view2131296533).removeTextChangedListener(view2131296533TextWatcher);
    view2131296533TextWatcher = null;
    view2131296533 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131298175.setOnClickListener(null);
    view2131298175 = null;

    this.target = null;
  }
}
