/*
 * Connects the activity's annotated view fields and click handler to its layout. Each field is
 * looked up by id and cast to its declared type. Six views get a debouncing listener that forwards
 * to the activity's onClick, and those views are kept in fields so unbind can detach them. unbind
 * clears every field and listener and may run only once.
 */
package net.sollavan.zhitong.hire;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

public class DiscoveryCourseActivity_ViewBinding implements Unbinder {
    private DiscoveryCourseActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove them. The back button has
     * no activity field and is reachable only through its field here.
     */
    private View view7f090317;
    private View view7f090354;
    private View view7f090c3f;
    private View view7f0903ca;
    private View view7f09097d;
    private View view7f090985;

    @UiThread
    public DiscoveryCourseActivity_ViewBinding(DiscoveryCourseActivity target) {
        // With no explicit root, every lookup searches the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscoveryCourseActivity_ViewBinding(final DiscoveryCourseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from the layout, and the quoted text
        // names the field in the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_discoveryCourseActivity, "field 'tvTitle'", TextView.class);
        // Each clickable view is looked up once, cast for the field, stored for unbind, then given
        // a listener that forwards to onClick.
        view = Utils.findRequiredView(source, R.id.iv_comLogo_discoveryCourseActivity, "field 'ivComLogo' and method 'onClick'");
        target.ivComLogo = Utils.castView(view, R.id.iv_comLogo_discoveryCourseActivity, "field 'ivComLogo'", ImageView.class);
        view7f090354 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comName_discoveryCourseActivity, "field 'tvComName' and method 'onClick'");
        target.tvComName = Utils.castView(view, R.id.tv_comName_discoveryCourseActivity, "field 'tvComName'", TextView.class);
        view7f090985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration_discoveryCourseActivity, "field 'tvDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.videoview_bg_discoveryCourseActivity, "field 'videoView' and method 'onClick'");
        target.videoView = Utils.castView(view, R.id.videoview_bg_discoveryCourseActivity, "field 'videoView'", VideoView.class);
        view7f090c3f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_loading_discoveryCourseActivity, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_playOrPause_discoveryCourseActivity, "field 'ivPlayOrPause' and method 'onClick'");
        target.ivPlayOrPause = Utils.castView(view, R.id.iv_playOrPause_discoveryCourseActivity, "field 'ivPlayOrPause'", ImageView.class);
        view7f0903ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clickToSee_discoveryCourseActivity, "field 'tvClickToSee' and method 'onClick'");
        target.tvClickToSee = Utils.castView(view, R.id.tv_clickToSee_discoveryCourseActivity, "field 'tvClickToSee'", TextView.class);
        view7f09097d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The back button binds only the click method, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.iv_back_discoveryCourseActivity, "method 'onClick'");
        view7f090317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoveryCourseActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With the fields nulled, the activity's null checks in its handler and in onDestroy skip
        // their work.
        target.tvTitle = null;
        target.ivComLogo = null;
        target.tvComName = null;
        target.tvDuration = null;
        target.videoView = null;
        target.progressBar = null;
        target.ivPlayOrPause = null;
        target.tvClickToSee = null;

        // Each listener is removed before its reference is dropped, so these views no longer call
        // into the activity.
        view7f090354.setOnClickListener(null);
        view7f090354 = null;
        view7f090985.setOnClickListener(null);
        view7f090985 = null;
        view7f090c3f.setOnClickListener(null);
        view7f090c3f = null;
        view7f0903ca.setOnClickListener(null);
        view7f0903ca = null;
        view7f09097d.setOnClickListener(null);
        view7f09097d = null;
        view7f090317.setOnClickListener(null);
        view7f090317 = null;
    }
}
