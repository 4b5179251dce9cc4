/*
 * Connects WorkAddressActivity to its layout. It fills the title, district, address and map fields
 * from the source view and routes clicks on four views to the activity's onViewClicked. References
 * to the clicked views are kept so unbind can remove their listeners and clear every field. After
 * that, a second unbind throws.
 */
package com.talvoto.zhitong.position;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.talvoto.zhitong.R;

public class WorkAddressActivity_ViewBinding<T extends WorkAddressActivity> implements Unbinder {
  protected T target;

  /**
   * This and the three view fields below are held only so unbind can remove their listeners.
   */
  private View headTitleOtherView;

  private View headTitleBackView;

  private View locateView;

  private View relocateView;

  @UiThread
  public WorkAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequired call throws if its id is absent from source, so a layout missing any of
    // these views fails here rather than later.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    headTitleOtherView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before an earlier handled
    // click has been released, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLocateDistrict = Utils.findRequiredViewAsType(source, R.id.tv_locate_district, "field 'mTvLocateDistrict'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // Back, locate and relocate have no field, only a click handler, so onViewClicked receives the
    // clicked view and must tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    headTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_locate, "method 'onViewClicked'");
    locateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relocate, "method 'onViewClicked'");
    relocateView = view;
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
    // target is nulled at the end of unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mTvLocateDistrict = null;
    target.mEtAddress = null;
    target.mMapView = null;

    // Removing the listeners releases the anonymous listeners that capture target.
    headTitleOtherView.setOnClickListener(null);
    headTitleOtherView = null;
    headTitleBackView.setOnClickListener(null);
    headTitleBackView = null;
    locateView.setOnClickListener(null);
    locateView = null;
    relocateView.setOnClickListener(null);
    relocateView = null;

    // Nulling target last is what marks the binding as already cleared.
    this.target = null;
  }
}
