/*
 * Binds the widgets of a per-chat settings screen to fields of a PerChatSettingActivity and sends
 * taps on five touch targets to its onClick. The constructor looks up each required view under a
 * source view, fills five widget fields on the target, and attaches a debouncing click listener to
 * each tappable view, keeping that view in a field. unbind reverses both steps and may run only
 * once per instance.
 */
package net.sollavan.zhitong.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FakeBoldTextView;

public class PerChatSettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value means the bindings were already cleared.
     */
    private PerChatSettingActivity target;

    /**
     * Each of the five view fields keeps a tappable view so that unbind can later remove its
     * listener.
     */
    private View view2131296824;
    private View view2131297807;
    private View view2131297805;
    private View view2131297806;
    private View view2131297808;

    @UiThread
    public PerChatSettingActivity_ViewBinding(PerChatSettingActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set, or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerChatSettingActivity_ViewBinding(final PerChatSettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not of the given class; the quoted text names
        // the field in that error.
        target.ivHRLogo = Utils.findRequiredViewAsType(source, R.id.iv_HRLogo_perChatSettingActivity, "field 'ivHRLogo'", ImageView.class);
        target.fbtvHRName = Utils.findRequiredViewAsType(source, R.id.fbtv_HRName_perChatSettingActivity, "field 'fbtvHRName'", FakeBoldTextView.class);
        target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_comName_perChatSettingActivity, "field 'tvComName'", TextView.class);
        target.switchToTop = Utils.findRequiredViewAsType(source, R.id.switch_toTop_perChatSettingActivity, "field 'switchToTop'", Switch.class);
        target.switchSendMsg = Utils.findRequiredViewAsType(source, R.id.switch_sendMsg_perChatSettingActivity, "field 'switchSendMsg'", Switch.class);
        view = Utils.findRequiredView(source, R.id.iv_back_perChatSettingActivity, "method 'onClick'");
        view2131296824 = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five targets share one handler, so the activity must tell them apart by the
                // id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_toucheAreaForComInfo_perChatSettingActivity, "method 'onClick'");
        view2131297807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_touchAreaForReport_perChatSettingActivity, "method 'onClick'");
        view2131297805 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_toucheAreaForClearMsg_perChatSettingActivity, "method 'onClick'");
        view2131297806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_touchAreaForSayHi_perChatSettingActivity, "method 'onClick'");
        view2131297808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PerChatSettingActivity target = this.target;
        // A second unbind fails here with a clear message instead of a null dereference on the
        // cleared view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHRLogo = null;
        target.fbtvHRName = null;
        target.tvComName = null;
        target.switchToTop = null;
        target.switchSendMsg = null;

        // Removing each listener drops the anonymous listener's hold on the activity, which would
        // otherwise keep it reachable from the view.
        view2131296824.setOnClickListener(null);
        view2131296824 = null;
        view2131297807.setOnClickListener(null);
        view2131297807 = null;
        view2131297805.setOnClickListener(null);
        view2131297805 = null;
        view2131297806.setOnClickListener(null);
        view2131297806 = null;
        view2131297808.setOnClickListener(null);
        view2131297808 = null;
    }
}
