/*
 * Wires IndexResumeFragment's two annotated view fields from a root view and clears them on
 * unbind. The constructor looks up each required id and casts it to the field's type. unbind nulls
 * both fields and the stored target, and a second call throws IllegalStateException.
 */
package net.sollavan.zhitong.talents;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class IndexResumeFragment_ViewBinding implements Unbinder {
    private IndexResumeFragment target;

    @UiThread
    public IndexResumeFragment_ViewBinding(IndexResumeFragment target, View source) {
        this.target = target;

        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mRgModtype = Utils.findRequiredViewAsType(source, R.id.rg_modtype, "field 'mRgModtype'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexResumeFragment target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTitle = null;
        target.mRgModtype = null;
    }
}
