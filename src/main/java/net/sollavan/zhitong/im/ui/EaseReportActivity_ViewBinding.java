/*
 * Connects the report activity's view fields to the views in its layout, and clears them again.
 * The constructor looks up each id in the given root view, by default the window's decor view, and
 * casts it to the field's type. The lookup fails if a view is missing or has another type. unbind
 * nulls every field, and a second call throws because the target reference is already cleared.
 */
package net.sollavan.zhitong.im.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class EaseReportActivity_ViewBinding implements Unbinder {
    private EaseReportActivity target;

    @UiThread
    public EaseReportActivity_ViewBinding(EaseReportActivity target) {
        // The decor view is the window's root, so the layout must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EaseReportActivity_ViewBinding(EaseReportActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id stops binding instead of leaving a null field.
        target.mHeadTitleBack = Utils.findRequiredViewAsType(source, R.id.head_title_back, "field 'mHeadTitleBack'", ImageButton.class);
        target.mHeadTitleContent = Utils.findRequiredViewAsType(source, R.id.head_title_content, "field 'mHeadTitleContent'", TextView.class);
        target.mHeadTitleOther = Utils.findRequiredViewAsType(source, R.id.head_title_other, "field 'mHeadTitleOther'", TextView.class);
        target.mHeadCommonLayout = Utils.findRequiredViewAsType(source, R.id.head_common_layout, "field 'mHeadCommonLayout'", RelativeLayout.class);
        target.mEaseReportRecycler = Utils.findRequiredViewAsType(source, R.id.ease_report_recycler, "field 'mEaseReportRecycler'", RecyclerView.class);
        target.mEaseReportInput = Utils.findRequiredViewAsType(source, R.id.ease_report_input, "field 'mEaseReportInput'", EditText.class);
        target.mEaseReportInputCount = Utils.findRequiredViewAsType(source, R.id.ease_report_input_count, "field 'mEaseReportInputCount'", TextView.class);
        target.mEaseInputLayout = Utils.findRequiredViewAsType(source, R.id.ease_report_input_content, "field 'mEaseInputLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EaseReportActivity target = this.target;
        // Guards against a repeated unbind, which would otherwise pass without notice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the activity reference first, so a later call reaches the guard above.
        this.target = null;

        target.mHeadTitleBack = null;
        target.mHeadTitleContent = null;
        target.mHeadTitleOther = null;
        target.mHeadCommonLayout = null;
        target.mEaseReportRecycler = null;
        target.mEaseReportInput = null;
        target.mEaseReportInputCount = null;
        target.mEaseInputLayout = null;
    }
}
