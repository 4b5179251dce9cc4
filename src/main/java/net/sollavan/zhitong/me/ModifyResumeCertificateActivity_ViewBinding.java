/*
 * Wires the certificate-editing activity to its layout. The constructor looks up each required
 * view by id in the source view and stores nine of them into the activity's fields. It attaches
 * debounced click listeners to seven views, all routing to the activity's single onClick. The
 * one-argument constructor uses the window's decor view as the source, so the activity's content
 * must already be set or the required lookups throw. unbind nulls the activity's fields and
 * detaches every listener, and works only once.
 */
package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class ModifyResumeCertificateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its "already cleared"
     * marker.
     */
    private ModifyResumeCertificateActivity target;
    /**
     * The seven listener-bearing views are kept so unbind can detach their listeners. Four of
     * them, back, save and the three touch areas, have no activity field and are reachable only
     * here.
     */
    private View view7f0909d8;
    private View view7f0903c7;
    private View view7f090323;
    private View view7f090b3c;
    private View view7f090d0e;
    private View view7f090d26;
    private View view7f090cfd;

    @UiThread
    public ModifyResumeCertificateActivity_ViewBinding(ModifyResumeCertificateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyResumeCertificateActivity_ViewBinding(final ModifyResumeCertificateActivity target, View source) {
        this.target = target;

        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips_modifyResumeCertificateExpActivity, "field 'tvTips'", TextView.class);
        // The delete view is both a field and a click source, so it is looked up once and cast,
        // keeping the same View for the listener and for unbind. The description names both uses
        // so a missing-view error says what needed it.
        View view = Utils.findRequiredView(source, R.id.tv_delete_modifyResumeCertificateExpActivity, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete_modifyResumeCertificateExpActivity, "field 'tvDelete'", TextView.class);
        this.view7f0909d8 = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Every listener passes the clicked view through, so the activity tells the seven
                // sources apart by the view's id.
                target.onClick(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_modifyResumeCertificateExpActivity, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_modifyResumeCertificateExpActivity, "field 'tvTime'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade_modifyResumeCertificateExpActivity, "field 'tvGrade'", TextView.class);
        target.tvEmptyTipsForName = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForName_modifyResumeCertificateExpActivity, "field 'tvEmptyTipsForName'", TextView.class);
        target.tvEmptyTipsForTime = Utils.findRequiredViewAsType(source, R.id.tv_emptyTipsForTime_modifyResumeCertificateExpActivity, "field 'tvEmptyTipsForTime'", TextView.class);
        // The lookup checks the type, so a layout view that is not a FakeBoldTextView makes
        // binding throw instead of failing later.
        target.fbtvCurrentNum = Utils.findRequiredViewAsType(source, R.id.fbtv_currentNum_modifyResumeCertificateExpActivity, "field 'fbtvCurrentNum'", FakeBoldTextView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_pic_modifyResumeCertificateExpActivity, "field 'ivPic' and method 'onClick'");
        target.ivPic = Utils.castView(view2, R.id.iv_pic_modifyResumeCertificateExpActivity, "field 'ivPic'", ImageView.class);
        this.view7f0903c7 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Back only needs a click handler, so no activity field is filled for it.
        this.view7f090323 = Utils.findRequiredView(source, R.id.iv_back_modifyResumeCertificateExpActivity, "method 'onClick'");
        this.view7f090323.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        this.view7f090b3c = Utils.findRequiredView(source, R.id.tv_save_modifyResumeCertificateExpActivity, "method 'onClick'");
        this.view7f090b3c.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Taps for name, time and grade land on these separate touch-area views rather than on
        // tvName, tvTime or tvGrade, and the activity sees these views in onClick.
        this.view7f090d0e = Utils.findRequiredView(source, R.id.view_touchAreaForName_modifyResumeCertificateExpActivity, "method 'onClick'");
        this.view7f090d0e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        this.view7f090d26 = Utils.findRequiredView(source, R.id.view_touchAreaForTime_modifyResumeCertificateExpActivity, "method 'onClick'");
        this.view7f090d26.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        this.view7f090cfd = Utils.findRequiredView(source, R.id.view_touchAreaForGrade_modifyResumeCertificateExpActivity, "method 'onClick'");
        this.view7f090cfd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this so the fields and listeners are still
     * cleared.
     */
    @CallSuper
    public void unbind() {
        ModifyResumeCertificateActivity target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before anything else makes any later call hit the check above and throw.
        this.target = null;

        target.tvTips = null;
        target.tvDelete = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvGrade = null;
        target.tvEmptyTipsForName = null;
        target.tvEmptyTipsForTime = null;
        target.fbtvCurrentNum = null;
        target.ivPic = null;

        // Each anonymous listener captures the activity. Detaching them lets the views outlive the
        // binding without holding the activity.
        this.view7f0909d8.setOnClickListener(null);
        this.view7f0909d8 = null;
        this.view7f0903c7.setOnClickListener(null);
        this.view7f0903c7 = null;
        this.view7f090323.setOnClickListener(null);
        this.view7f090323 = null;
        this.view7f090b3c.setOnClickListener(null);
        this.view7f090b3c = null;
        this.view7f090d0e.setOnClickListener(null);
        this.view7f090d0e = null;
        this.view7f090d26.setOnClickListener(null);
        this.view7f090d26 = null;
        this.view7f090cfd.setOnClickListener(null);
        this.view7f090cfd = null;
    }
}
