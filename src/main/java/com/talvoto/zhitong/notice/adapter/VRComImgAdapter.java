/*
 * Renders one media thumbnail per show item, with rounded corners, a view-count label and overlays
 * chosen by the item's type. "vr" items show the label and the view-count layout. "video" items
 * show the view-count and play-length layouts. Any other type hides all three overlays. Counts of
 * 10000 and above are shortened to units of 万 with two decimals.
 */
package com.talvoto.zhitong.notice.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.VRComItem;
import com.talvoto.zhitong.loader.CornersTransform;
import com.talvoto.zhitong.loader.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VRComImgAdapter extends BaseQuickAdapter<VRComItem.ShowInfo, BaseViewHolder> {

    public VRComImgAdapter() {
        super(R.layout.layout_item_vr_com_img);
    }

    @Override
    protected void convert(final BaseViewHolder helper, VRComItem.ShowInfo item) {
        final ImageView imageView = helper.getView(R.id.image);
        // The target is bound to the view, so it shows the placeholder and error drawables, and a
        // new load on a reused view replaces the earlier one.
        imageView.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions().transform(new CornersTransform(20));
        // One drawable serves as both placeholder and error image, so a failed load looks the same
        // as a pending one.
        options.placeholder(R.mipmap.ease_chat_pick_photo_com);
        options.error(R.mipmap.ease_chat_pick_photo_com);

        GlideApp.with(mContext).load(item.getPicUrl()).apply(options)
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        imageView.setVisibility(View.VISIBLE);
                    }
                });

        // The count text is set for every type, even when its layout ends up hidden.
        helper.setText(R.id.vr_see_tv, formatViewCount(item.getViewCount()));

        // In BaseViewHolder.setGone the flag means visible, so true shows a view and false removes
        // it. All three views are set in every branch because rows are recycled.
        if (item.getType().equals("vr")) {
            helper.setGone(R.id.vr_label, true);
            helper.setGone(R.id.vr_see_layout, true);
            helper.setGone(R.id.vr_play_layout, false);
        } else if (item.getType().equals("video")) {
            helper.setGone(R.id.vr_label, false);
            helper.setGone(R.id.vr_see_layout, true);
            helper.setGone(R.id.vr_play_layout, true);
            helper.setText(R.id.vr_play_tv, item.getPlayLength());
        } else {
            helper.setGone(R.id.vr_label, false);
            helper.setGone(R.id.vr_play_layout, false);
            helper.setGone(R.id.vr_see_layout, false);
        }
    }

    /**
     * Below 10000 the number is returned as is; from 10000 up it is divided by 10000 as a float
     * and printed with two decimals, so 9999 stays "9999" and 25000 becomes "2.50万".
     */
    private String formatViewCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return String.format("%.2f万", (float) count / 10000);
        }
    }
}
