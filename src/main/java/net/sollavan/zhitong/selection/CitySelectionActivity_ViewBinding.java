/*
 * Binds CitySelectionActivity's annotated view fields by id from a source view, and sends taps on
 * the back, clear and submit buttons to onViewClicked through debouncing listeners. The
 * constructor must run before the activity touches those fields. unbind reverses it: it clears the
 * fields, detaches the three listeners and forgets the target, so a second unbind throws.
 */
package net.sollavan.zhitong.selection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class CitySelectionActivity_ViewBinding implements Unbinder {
  private CitySelectionActivity target;

  private View view7f09029a;

  private View view7f0900ec;

  private View view7f0908aa;

  @UiThread
  public CitySelectionActivity_ViewBinding(CitySelectionActivity target) {
    // Without a given source, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectionActivity_ViewBinding(final CitySelectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail with an error naming the field when the id
    // is missing from the layout, and the typed one also checks the view's class.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mTextViewTitle'", TextView.class);
    target.provinceList = Utils.findRequiredViewAsType(source, R.id.province_list, "field 'provinceList'", RecyclerView.class);
    target.cityList = Utils.findRequiredViewAsType(source, R.id.tag_flow, "field 'cityList'", TagFlowLayoutCompact.class);
    target.locationLayout = Utils.findRequiredView(source, R.id.location_layout, "field 'locationLayout'");
    target.locationBtn = Utils.findRequiredView(source, R.id.location_btn, "field 'locationBtn'");
    target.mTextViewLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mTextViewLocation'", TextView.class);
    target.mImageViewLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'mImageViewLocation'", ImageView.class);
    target.hotCity = Utils.findRequiredView(source, R.id.hot_city, "field 'hotCity'");
    target.mViewBtnLayout = Utils.findRequiredView(source, R.id.btn_layout, "field 'mViewBtnLayout'");
    // Each clickable view is kept in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view7f09029a = view;
    // DebouncingOnClickListener drops a tap that comes too close to the previous one before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view7f0908aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectionActivity target = this.target;
    // The target is nulled right after this check, so a repeated unbind fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.provinceList = null;
    target.cityList = null;
    target.locationLayout = null;
    target.locationBtn = null;
    target.mTextViewLocation = null;
    target.mImageViewLocation = null;
    target.hotCity = null;
    target.mViewBtnLayout = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f0908aa.setOnClickListener(null);
    view7f0908aa = null;
  }
}
