/*
 * Binds PositionTypeListFragment's RecyclerView into mRvPosType, and unbind clears that field
 * once; a repeated unbind throws IllegalStateException.
 */
package net.sollavan.zhitong.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class PositionTypeListFragment_ViewBinding implements Unbinder {
  private PositionTypeListFragment target;


  @UiThread
  public PositionTypeListFragment_ViewBinding(final PositionTypeListFragment target, View source) {
    this.target = target;

    // The view is required, so a layout without rv_pos_type, or with another class under that id,
    // fails here.
    target.mRvPosType = Utils.findRequiredViewAsType(source, R.id.rv_pos_type, "field 'mRvPosType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionTypeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared before the field itself is reset.
    this.target = null;

    target.mRvPosType = null;

  }
}
