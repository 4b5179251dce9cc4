package com.talvoto.zhitong.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvoto.zhitong.R;

/**
 * Binds three text views; each is required, so a missing id or wrong view type throws while
 * binding.
 */
public class IndexMineFragment_ViewBinding<T extends IndexMineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IndexMineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvNewJobRecord = Utils.findRequiredViewAsType(source, R.id.mine_new_job_record, "field 'mTvNewJobRecord'", TextView.class);
    target.mTvOpenResTitle = Utils.findRequiredViewAsType(source, R.id.mine_open_res_title, "field 'mTvOpenResTitle'", TextView.class);
    target.mTvOpenResTip = Utils.findRequiredViewAsType(source, R.id.mine_open_res_tip, "field 'mTvOpenResTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvNewJobRecord = null;
    target.mTvOpenResTitle = null;
    target.mTvOpenResTip = null;

    this.target = null;
  }
}
