/*
 * Binds each company row: logo, bold name, an HTML line of location, industry and headcount, an
 * open-position count, a type and up to four labels. The row's media list drives two parts. Its
 * first entry, of any type, fills a large cover tile with a view count. The entries whose type is
 * not "vr" fill a horizontal strip, run by a new VRComImgAdapter on each bind. Taps on either part
 * raise the shown view count in place and report the company id and tapped entry to the listener
 * set through setOnClickImgListener.
 */
package net.sollavan.zhitong.notice.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.VRComItem;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;

public class VRComAdapter extends BaseQuickAdapter<VRComItem, BaseViewHolder> {

    /**
     * Receives taps from both the cover tile and the strip; it stays null until
     * setOnClickImgListener runs, and strip taps do nothing while it is null.
     */
    private OnClickImgListener mOnClickImgListener;

    /**
     * Called after the tapped entry's viewCount has already been raised by one, so showInfo
     * carries the new count.
     */
    public interface OnClickImgListener {
        void onClickImg(int comid, VRComItem.ShowInfo showInfo);
    }

    public VRComAdapter() {
        super(R.layout.layout_item_vr_com);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VRComItem item) {
        Log.e("IndexVRFragment", "bind:");
        // Entries typed "vr" are left out, so types [vr, video, pic] give a strip of [video, pic];
        // equals is called on each type, so every entry needs a non-null type.
        final List<VRComItem.ShowInfo> showInfoList = new ArrayList<>();
        for (int i = 0; i < item.getShowInfoList().size(); i++) {
            VRComItem.ShowInfo showInfo = item.getShowInfoList().get(i);
            if(!showInfo.getType().equals("vr")) showInfoList.add(showInfo);
        }
        final ImageView imgLogo = helper.getView(R.id.notice_common_item_comLog);
        TextView recruit_tv_commonComname = helper.getView(R.id.notice_common_item_comName);
        TextView recruit_tv_commonPosName = helper.getView(R.id.notice_common_item_comType);
        TextView posNum = helper.getView(R.id.pos_num);
        TextView tag = helper.getView(R.id.tv_tag_itemvrcomlayout);
        TextView tv_vr_tag = helper.getView(R.id.labels);

        RecyclerView rv_vr_img = helper.getView(R.id.recommend_layout_recycleView);
        int r = (int) ResourceUtils.getDimension(R.dimen.dp_4);
        // Logo corners use the dp_4 dimension as radius, and the default logo shows both while
        // loading and when the load fails.
        RequestOptions options = new RequestOptions().transform(new CornersTransform(r));
        options.placeholder(R.mipmap.icon_default_com_logo_60dp);
        options.error(R.mipmap.icon_default_com_logo_60dp);
        GlideApp.with(mContext).load(item.getComLogoUrl())
                .apply(options)
                .into(imgLogo);
        recruit_tv_commonComname.setText(item.getComName());
        recruit_tv_commonComname.getPaint().setFakeBoldText(true);
        // Html.fromHtml turns the separator font tags into light gray spans; the three field
        // values go in without escaping, so any markup inside them is parsed too.
        recruit_tv_commonPosName.setText(Html.fromHtml(buildAttentionLabel(item)));
        // String.format uses the default locale, so 12 open positions show as 在招职位 12.
        posNum.setText(String.format("在招职位 %d", item.getRecuritPosNum()));
        tag.setText(item.getComType());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        //设置标签
        if (item.getTaoLabelList().size() > 0) {
            tv_vr_tag.setVisibility(View.VISIBLE);
            tv_vr_tag.setText(getLabelContent(item.getTaoLabelList()));
        } else {
            tv_vr_tag.setVisibility(View.GONE);
        }
        // The strip is fed showInfoList and is shown only when that list is non-empty. imgList
        // ends at 2n-1 items for n entries, e.g. n=1 gives 1.
        List<VRComItem.ShowInfo> imgList = Lists.newArrayList(item.getShowInfoList());
        if (item.getShowInfoList().size() > 0) {
            // setGone with true makes the view visible and with false sets it to GONE, so the
            // cover tile appears only when the row has media.
            helper.setGone(R.id.tv_vr_img_layout, true);
            int cornerRound = AutoSizeUtils.mm2px(mContext, 4);
            // The cover takes the first entry whatever its type, so a "vr" entry can appear here
            // while it is left out of the strip.
            VRComItem.ShowInfo showInfo = item.getShowInfoList().get(0);
            helper.setText(R.id.vr_see_tv, String.valueOf(showInfo.getViewCount()));
            imgList.addAll(item.getShowInfoList());
            imgList.remove(0);
            RequestOptions optioNS = new RequestOptions().transform(new CornersTransform(cornerRound));
            optioNS.placeholder(R.mipmap.ease_chat_pick_photo_com);
            optioNS.error(R.mipmap.ease_chat_pick_photo_com);
            // Loading into the view itself replaces any earlier request made for it.
            GlideApp.with(mContext).load(showInfo.getPicUrl())
                    .apply(optioNS)
                    .into((ImageView) helper.getView(R.id.tv_vr_img));
            helper.itemView.findViewById(R.id.tv_vr_img_layout).setOnClickListener(view -> {
                // Raises the count on the entry captured at bind time and redraws the text. The
                // listener is called without a null check here, so it must be set before the cover
                // can be tapped.
                showInfo.setViewCount(showInfo.getViewCount() + 1);
                helper.setText(R.id.vr_see_tv, String.valueOf(showInfo.getViewCount()));
                mOnClickImgListener.onClickImg(item.getComId(), showInfo);
            });

        } else {
            helper.setGone(R.id.tv_vr_img_layout, false);
        }
        // A new strip adapter is created and bound on every bind, so a recycled row does not keep
        // the previous company's entries.
        if (showInfoList.size() > 0) {
            rv_vr_img.setLayoutManager(layoutManager);
            VRComImgAdapter adapter = new VRComImgAdapter();
            adapter.bindToRecyclerView(rv_vr_img);
            adapter.setNewData(showInfoList);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mOnClickImgListener != null) {
                        // position indexes showInfoList, the same filtered list handed to
                        // setNewData, so it matches the tapped tile.
                        VRComItem.ShowInfo showInfo = showInfoList.get(position);
                        // The entry objects are shared with the item's own list, so the raised
                        // count survives a rebind; notifyItemChanged redraws that tile with the
                        // new formatted count.
                        showInfo.setViewCount(showInfo.getViewCount() + 1);
                        adapter.notifyItemChanged(position);
                        mOnClickImgListener.onClickImg(item.getComId(), showInfo);
                    }
                }
            });
            rv_vr_img.setVisibility(View.VISIBLE);
        } else {
            rv_vr_img.setVisibility(View.GONE);
        }
    }

    /**
     * Builds location丨industry丨count人 with light gray bars between the parts; StringBuilder writes
     * a null field as the text null.
     */
    private String buildAttentionLabel(VRComItem ResItem) {
        StringBuilder labelBuilder = new StringBuilder();
        labelBuilder.append(ResItem.getLocationStr());
        labelBuilder.append("<font color=#ECEDF2>丨</font>");
        labelBuilder.append(ResItem.getIndustryStr());
        labelBuilder.append("<font color=#ECEDF2>丨</font>");
        labelBuilder.append(ResItem.getEmployeeNumberStr());
        labelBuilder.append("人");
        return labelBuilder.toString();
    }

    /**
     * Joins at most the first four labels with 、, so [a, b, c, d, e] gives a、b、c、d.
     */
    private String getLabelContent(List<String> taoLabelList) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0, size = Math.min(4, taoLabelList.size()); i < size; i++) {
            if (i != 0) builder.append("、");
            builder.append(taoLabelList.get(i));
        }
        return builder.toString();
    }

    public void refresh() {

    }

    /**
     * Both click handlers read the field at tap time, so a new listener takes effect on existing
     * rows without a rebind.
     */
    public void setOnClickImgListener(OnClickImgListener onClickImgListener) {
        mOnClickImgListener = onClickImgListener;
    }
}
