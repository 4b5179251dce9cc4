/*
 * Binds collected (favorited) positions into list rows. Each row shows the title, the salary or a
 * stopped-hiring state, up to five tags, a rounded company logo, a company summary, the collect
 * time, the location, and the distance from the stored user location. Taps on the un-collect,
 * apply and chat buttons all go to one CollectListener with the flag "unCollect", "apply" or
 * "chat", the item's index in the adapter data, and the item itself. Rows are recycled, so each
 * branch sets both visibility and content. The chat button keeps its layout text in its tag so
 * that text can be restored.
 */
package net.sollavan.zhitong.me.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.LocationDistance;
import net.sollavan.zhitong.data.result.CollectPosItem;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class CollectPosAdapter extends BaseQuickAdapter<CollectPosItem, BaseViewHolder> {

    /**
     * Separator that getRequireContent puts between the requirement parts.
     */
    private static final String LINK_TAG = "丨";

    /**
     * Only one listener is held; while it is null, button taps do nothing.
     */
    private CollectListener collectListener;

    public void setOnCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public interface CollectListener {
        /**
         * flag is one of "unCollect", "apply" or "chat". pos is the index computed when the row
         * was bound.
         */
        void onCollectChangeListener(String flag, int pos, CollectPosItem collectPosItem);
    }

    public CollectPosAdapter(int layoutResId, @Nullable List<CollectPosItem> data) {
        super(layoutResId, data);
    }

    public CollectPosAdapter(@Nullable List<CollectPosItem> data) {
        super(data);
    }

    public CollectPosAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Uses the favorite-position row layout by default.
     */
    public CollectPosAdapter() {
        this(R.layout.layout_recycle_favorite_pos);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, final CollectPosItem item) {
        TextView posName = helper.getView(R.id.recommend_pos_name);
        TextView posSalary = helper.getView(R.id.recommend_pos_salary);
        ImageView posUrgent = helper.getView(R.id.recommend_pos_urgent);
        // 标签
        TagFlowLayoutCompact complexLabelList = helper.getView(R.id.recommend_pos_complexLabelList);
        // logo
        ImageView comLogo = helper.getView(R.id.recommend_pos_company_log);
        // 企业小描述
        TextView comInfo = helper.getView(R.id.recommend_pos_comInfo);
        TextView collectTime = helper.getView(R.id.recommend_pos_time);
        TextView tvLocation = helper.getView(R.id.recommend_pos_location);
        TextView tvDistance = helper.getView(R.id.recommend_pos_distance);

        ImageView tvOverTime = helper.getView(R.id.favorite_status_over_time);
        ImageView tvOverTimeMask = helper.getView(R.id.favorite_status_over_time_mask);
        // 取消收藏
        TextView tvUnCollect = helper.getView(R.id.recommend_pos_un_collect);
        // button layout
        LinearLayout btnLayout = helper.getView(R.id.recommend_pos_btn_layout);
        // 投递简历
        Button tvCollect = helper.getView(R.id.recommend_pos_apply);
        // 继续沟通
        Button tvChat = helper.getView(R.id.recommend_pos_chat);

        // On a view's first bind, the layout's original chat label is saved in the tag. A recycled
        // row that earlier showed "continue chatting" can then get its original label back.
        if (tvChat.getTag() == null) {
            tvChat.setTag(tvChat.getText());
        }
        // Either an earlier chat or an earlier application switches the button to "continue
        // chatting".
        if (item.isChatPos() || item.isApplyPos()) {
            tvChat.setText("继续沟通");
        } else {
            tvChat.setText((CharSequence) tvChat.getTag());
        }
        //职位名称
        posName.setText(item.getPosName());
        //设置字体粗细
        posName.getPaint().setFakeBoldText(true);
        posSalary.getPaint().setFakeBoldText(true);
        // 是否緊急
        posUrgent.setVisibility(item.isUrgent() ? View.VISIBLE : View.GONE);
        //职位标签
        complexLabelList.setIsSingleLine(true);
        // A null or empty label list hides the tag row.
        if (item.getComplexLabelList() == null || item.getComplexLabelList().size() <= 0) {
            complexLabelList.setVisibility(View.GONE);
        } else {
            complexLabelList.setVisibility(View.VISIBLE);
            int size = item.getComplexLabelList().size();
            // Takes at most five labels as a subList view of the item's own list. For example, 8
            // labels give indices 0 to 4, and 3 labels give all 3.
            List<String> list = item.getComplexLabelList().subList(0, Math.min(size, 5));
            complexLabelList.setAdapter(new TagAdapter(list, mContext));
        }

        // Converts the dp_4 radius to pixels for rounded corners. The same default logo serves as
        // placeholder while loading and as the image when loading fails.
        int smallRadius = (int) ResourceUtils.getDimension(R.dimen.dp_4);
        RequestOptions requestOptions =
                new RequestOptions()
                        .transform(new CornersTransform(smallRadius))
                        .placeholder(R.mipmap.icon_default_com_logo_22dp)
                        .error(R.mipmap.icon_default_com_logo_22dp);
        //职位 logo
        GlideApp.with(mContext).load(item.getLogoUrl()).apply(requestOptions).into(comLogo);

        //企业小描述
        comInfo.setText(buildComInfoLabel(item));
        //收藏时间
        collectTime.setText(String.format("收藏时间 %s", item.getCreTimeStr()));

        // The text is set even when hidden, so a recycled view never keeps an old location.
        tvLocation.setVisibility(!TextUtils.isEmpty(item.getWorkLocationStr3()) ? View.VISIBLE : View.GONE);
        tvLocation.setText(item.getWorkLocationStr3());

        // buildDistance returns an empty string when no distance can be computed, which hides the
        // view.
        String distance = buildDistance(item.getLat(), item.getLng());
        tvDistance.setVisibility(!TextUtils.isEmpty(distance) ? View.VISIBLE : View.GONE);
        tvDistance.setText(distance);

        // A posStatus of 0 means hiring has stopped: the overlay and mask are shown, the stopped
        // label replaces the salary, and the background is plain white. Any other value shows the
        // salary and hides both overlays.
        if (item.getPosStatus() != 0) {
            tvOverTime.setVisibility(View.GONE);
            tvOverTimeMask.setVisibility(View.GONE);
            posSalary.setTextColor(ResourceUtils.getColor(R.color.btn_color));
            posSalary.setText(item.getSalaryStr());
            helper.setBackgroundRes(R.id.fl_favorite_pos_item, R.drawable.shape_bg_white_gray_no_border);
        } else {
            // 停止招聘
            tvOverTime.setVisibility(View.VISIBLE);
            tvOverTimeMask.setVisibility(View.VISIBLE);
            posSalary.setTextColor(ResourceUtils.getColor(R.color.text_color_333333));
            posSalary.setText("停止招聘");
            helper.setBackgroundRes(R.id.fl_favorite_pos_item, R.color.white);
        }

        // Computed once at bind time with indexOf: the first index whose item equals this one, or
        // -1 if there is none. All three click listeners report this value.
        final int cusPos = getData().indexOf(item);
        tvUnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    collectListener.onCollectChangeListener("unCollect", cusPos, item);
                }
            }
        });



        // An applied position shows "delivered" and is disabled, so "apply" is not sent again for
        // it.
        tvCollect.setText(item.isApplyPos() ? "已投递" : "投递简历");
        tvCollect.setEnabled(!item.isApplyPos());
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    collectListener.onCollectChangeListener("apply", cusPos, item);
                }
            }
        });

        // The chat button stays enabled in every state, including stopped positions.
        tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    collectListener.onCollectChangeListener("chat", cusPos, item);
                }
            }
        });
    }

    /**
     * 构建标签
     *
     * @param item 数据bean
     * @return 标签字符串
     */
    private String buildComInfoLabel(CollectPosItem item) {
        // Prefers the short company name over the full name. Parts are joined with two spaces only
        // once something has been appended, so the text never starts with a separator. The result
        // is an empty string when all three parts are missing. For example, name "ABC", property
        // "X" and size "100-499" give "ABC  X  100-499人".
        StringBuilder info = new StringBuilder();
        String comName = "";
        //名称
        if (!TextUtils.isEmpty(item.getComShortName())) {
            comName = item.getComShortName();
        } else if (!TextUtils.isEmpty(item.getComName())) {
            comName = item.getComName();
        }
        if (!TextUtils.isEmpty(comName)) {
            // Names longer than 7 characters are cut to 7 plus "...". A 10-character name gives
            // its first 7 characters followed by "..."; a 7-character name is kept whole.
            info.append(comName.length() > 7 ? comName.substring(0, 7) + "..." : comName);
        }
        //性质
        if (!TextUtils.isEmpty(item.getComPropertyStr())) {
            // Adds the separator only after an earlier part, so the company property alone gives
            // just "X".
            if (info.toString().length() > 0) {
                info.append("  ");
            }
            info.append(item.getComPropertyStr());
        }
        //规模
        if (!TextUtils.isEmpty(item.getEmployeeNumberStr())) {
            if (info.toString().length() > 0) {
                info.append("  ");
            }
            // The employee count gets the 人 suffix, so "20-99" becomes "20-99人".
            info.append(String.format("%s人", item.getEmployeeNumberStr()));
        }
        return info.toString().length() > 0 ? info.toString() : "";
    }

    /**
     * 计算间距
     */
    @SuppressLint("DefaultLocale")
    private String buildDistance(double lat, double lon) {
        // Needs a stored location and nonzero item coordinates; a latitude or longitude of exactly
        // 0 counts as missing and gives an empty string. The distance is rounded up: 0.4 gives
        // "<1km", exactly 1 gives "1km", 1.2 gives "2km", 100 gives "100km" and 150 gives
        // ">100km".
        String distance = "";
        LocationResult result = SPUtils.getInstance().getLocationResult();
        if (result != null && lat != 0 && lon != 0) {
            double myLat = result.getLat();
            double myLon = result.getLng();
            // A stored coordinate equal to Double.MIN_VALUE counts as an unset user location.
            if (myLat == Double.MIN_VALUE || myLon == Double.MIN_VALUE) {
                return distance;
            }
            // Takes longitude before latitude, first for the item and then for the user.
            double d = LocationDistance.getDistance(lon, lat, myLon, myLat);
            if (d < 1) {
                distance = "<1km";
            } else if (d > 100) {
                distance = ">100km";
            } else {
                // 向上取整
                distance = String.format("%dkm", (int) Math.ceil(d));
            }
        }
        return distance;
    }

    /**
     * 设置职位要求。工作地、工作年限、学历。
     *
     * @param item 职位
     * @return 字符串
     */
    private String getRequireContent(CollectPosItem item) {
        // Joins the shortened location, the required work years and the required degree. LINK_TAG
        // follows the location and the years. With all three present, the result is
        // location丨years丨degree.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(subStreetAddress(item.getJobLocationStr()))) {
            builder.append(subStreetAddress(item.getJobLocationStr()));
            builder.append(LINK_TAG);
        }
        if (!TextUtils.isEmpty(item.getReqWorkYearStr())) {
            builder.append(item.getReqWorkYearStr());
            builder.append(LINK_TAG);
        }
        if (!TextUtils.isEmpty(item.getReqDegreeStr())) {
            builder.append(item.getReqDegreeStr());
        }
        return builder.toString();
    }

    /**
     * Returns an empty string when there is no defeat rate. A rate of "0" is shown as 一般. Any
     * other value gets a percent sign, so "35" becomes "比35%的HR快".
     */
    private String getHrLinkContent(CollectPosItem item) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getDefeatRate())) {
            builder.append("比");
            builder.append(item.getDefeatRate().equals("0") ? "一般" : item.getDefeatRate() + "%");
            builder.append("的HR快");
        }
        return builder.toString();
    }

    /**
     * Addresses longer than 12 characters become their first 6 characters plus "..."; a
     * 13-character address gives 6 characters and "...". Addresses of 12 characters or fewer, and
     * null or empty values, are returned unchanged.
     */
    private String subStreetAddress(String streetAddress) {
        if (!TextUtils.isEmpty(streetAddress) && streetAddress.length() > 12) {
            return streetAddress.substring(0, 6) + "...";
        } else {
            return streetAddress;
        }
    }

    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {
        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String data) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_small_2, null);
            TextView tvItem = view.findViewById(R.id.layout_pick_item);
            // Explicit margin params are set on the returned TextView, giving 8dp of space to the
            // right of and below each small tag and none above or to the left.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(0, ScreenUtils.dip2px(mContext, 0), ScreenUtils.dip2px(mContext, 8), ScreenUtils.dip2px(mContext, 8));
            tvItem.setLayoutParams(params);
            tvItem.setText(data);
            return tvItem;
        }

        @Override
        public boolean setSelected(int pos, String data) {
            return false;
        }
    }

}
