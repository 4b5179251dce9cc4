/*
 * Looks up the work address screen's views in a given root view, stores them in the activity's
 * fields, and routes clicks on the title action, back button, locate row and relocate button to
 * the activity's single onViewClicked handler. Each clickable view is also kept in a field of its
 * own so unbind can remove its listener. unbind clears the activity fields and the listeners, and
 * may run only once; a second call throws.
 */
package net.sollavan.zhitong.position;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import net.sollavan.zhitong.R;

public class WorkAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks this binding as finished.
   */
  private WorkAddressActivity target;

  private View view2131296715;

  private View view2131296718;

  private View view2131297053;

  private View view2131297239;

  @UiThread
  public WorkAddressActivity_ViewBinding(WorkAddressActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAddressActivity_ViewBinding(final WorkAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing or the view
    // has another type.
    target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_title_other, "field 'mHeadTitleOther' and method 'onViewClicked'");
    target.mHeadTitleOther = Utils.castView(view, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
    view2131297053 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLocateDistrict = Utils.findRequiredViewAsType(source, R.id.tv_locate_district, "field 'mTvLocateDistrict'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    // The back, locate and relocate views are not stored on the activity; only their listeners are
    // set, and the views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.head_title_back, "method 'onViewClicked'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_locate, "method 'onViewClicked'");
    view2131297239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relocate, "method 'onViewClicked'");
    view2131296718 = view;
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
    WorkAddressActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleContent = null;
    target.mHeadTitleOther = null;
    target.mTvLocateDistrict = null;
    target.mEtAddress = null;
    target.mMapView = null;

    // Listeners are removed so these views no longer call into the activity after unbind.
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
  }
}
