package net.sollavan.zhitong.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;

/**
 * Binds the fields and click methods that NoticeManagerActivity annotates. Every id is required, so
 * a missing view or a view of another type throws while binding.
 */
public class NoticeManagerActivity_ViewBinding implements Unbinder {
    private NoticeManagerActivity target;

    @UiThread
    public NoticeManagerActivity_ViewBinding(NoticeManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeManagerActivity_ViewBinding(final NoticeManagerActivity target, View source) {
        this.target = target;

        target.tvWechatNotice = Utils.findRequiredViewAsType(source, R.id.tv_wechatNotice_noticeManagerActivity, "field 'tvWechatNotice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWechatNotice = null;
    }
}
