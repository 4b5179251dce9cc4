/*
 * Binds one media tile of the horizontal strip: a picture with rounded corners, a formatted view
 * count and overlays chosen by the entry's type. Types "vr" and "video" each show their own set of
 * overlays, and any other type hides all three overlay groups.
 */
package net.sollavan.zhitong.notice.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.VRComItem;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;

public class VRComImgAdapter extends BaseQuickAdapter<VRComItem.ShowInfo, BaseViewHolder> {

    public VRComImgAdapter() {
        super(R.layout.layout_item_vr_com_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, VRComItem.ShowInfo item) {
        ImageView iv_vr_img = helper.getView(R.id.image);
        // The target is bound to the view, so it shows the placeholder and error drawables, and a
        // new load on a reused tile replaces the earlier one.
        iv_vr_img.setVisibility(View.VISIBLE);
        // The corner radius is a fixed 16 passed straight to CornersTransform, unlike the
        // dimension-based radius of the cover tile.
        RequestOptions options = new RequestOptions().transform(new CornersTransform(16));
        options.placeholder(R.mipmap.ease_chat_pick_photo_com);
        options.error(R.mipmap.ease_chat_pick_photo_com);
        GlideApp.with(mContext).load(item.getPicUrl())
                .apply(options)
                .into(iv_vr_img);
        helper.setText(R.id.vr_see_tv, formatViewCount(item.getViewCount()));
        // vr shows the label and view count without a play length; video shows the view count and
        // its play length; other types show none of the three.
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
     * Counts below 10000 print as is; larger ones are divided by 10000 and printed with two
     * decimals and 万, so 9999 gives 9999 and 12345 gives 1.23万.
     */
    private String formatViewCount(int viewCount) {
        String viewCountStr;
        if (viewCount < 10000) {
            viewCountStr = String.valueOf(viewCount);
        } else {
            float count = viewCount / 10000f;
            viewCountStr = String.format("%.2f万", count);
        }
        return viewCountStr;
    }
}
