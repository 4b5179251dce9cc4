/*
 * Fills each view field of a NoticeComAdapter.ViewHolder from a row view, and clears those fields
 * again on unbind. The constructor resolves all twelve ids. unbind nulls the same twelve fields
 * and drops the target, so each binding can be unbound only once.
 */
package net.sollavan.zhitong.notice.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.ComAvatarView;

public class NoticeComAdapter$ViewHolder_ViewBinding<T extends NoticeComAdapter.ViewHolder> implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, which marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public NoticeComAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails if the id is missing or the view has another type,
        // and its error message names the quoted field.
        target.mIvAvator = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mIvAvator'", ComAvatarView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        target.mTvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
        target.mTvLastOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_lastOnline_time, "field 'mTvLastOnlineTime'", TextView.class);
        target.mTvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'mTvBaseInfo'", TextView.class);
        target.mTvMatchingRate = Utils.findRequiredViewAsType(source, R.id.tv_matching_rate, "field 'mTvMatchingRate'", TextView.class);
        target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
        target.mTvPosName = Utils.findRequiredViewAsType(source, R.id.tv_pos_name, "field 'mTvPosName'", TextView.class);
        target.mLlNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'mLlNormal'", LinearLayout.class);
        target.mTvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mTvChat'", TextView.class);
        target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view references lets the row's views be collected even if the holder object
        // is kept.
        target.mIvAvator = null;
        target.mTvName = null;
        target.mIvGender = null;
        target.mTvPos = null;
        target.mTvLastOnlineTime = null;
        target.mTvBaseInfo = null;
        target.mTvMatchingRate = null;
        target.mTvApplyTime = null;
        target.mTvPosName = null;
        target.mLlNormal = null;
        target.mTvChat = null;
        target.mTvApply = null;

        this.target = null;
    }
}
