/*
 * Binds recommended-job items into list rows showing position name, salary, up to five tag labels,
 * a shortened address, an applied/chatted badge and a pin icon, plus company logo, name, size,
 * update time and distance outside job-fair mode. A select mode, switched by setSelecting, shows a
 * checkbox area on each row whose taps go to OnSelectListener; the host then calls clickSelect to
 * flip that item's entry in stateMap and redraw the row. stateMap values are -1 (already applied,
 * shown disabled), 0 (unselected) and 1 (selected), and cancleSelect resets every entry except -1
 * to 0. A read position's name is drawn gray, from the item's own flags or from a list given
 * through setHasReadList.
 */
package net.sollavan.zhitong.position.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.common.LocationDistance;
import net.sollavan.zhitong.data.result.LocationResult;
import net.sollavan.zhitong.data.result.RecommendJobItem;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

import org.apache.commons.lang3.StringUtils;

public class IndexNewPosAdapter extends BaseQuickAdapter<RecommendJobItem, BaseViewHolder> {

    /**
     * Separator that getRequireContent puts after the location and after the work-year text.
     */
    private static final String LINK_TAG = "丨";

    /**
     * Receives taps on a row's selection area; while null those taps do nothing.
     */
    private OnSelectListener onSelectListener;
    /**
     * 是否读取过已投过的职位列表
     */
    private boolean isReadAction;
    /**
     * 是否从招聘会过来的
     */
    private boolean isJobFair;
    /**
     * When set, convert gives each row root a white background with a gray bottom stroke.
     */
    private boolean isIndex;
    /**
     * Position numbers (getPosNum) used to gray out items not yet viewed; when null or empty, the
     * item's own hasRead flag is used instead, and either source counts only when isReadAction is
     * set.
     */
    private ArrayList<String> hasReadList;

    /**
     * Stores the caller's map itself, so later changes through clickSelect or cancleSelect are
     * seen by the caller; isRefresh false lets the caller redraw later.
     */
    public void setStateMap(LinkedHashMap<String, Integer> stateMap, boolean isRefresh) {
        this.stateMap = stateMap;
        if (isRefresh) {
            this.notifyDataSetChanged();
        }
    }

    public interface OnSelectListener {
        void clickSelect(RecommendJobItem bean, int pos);
    }

    /**
     * Read by convert to show or hide the checkbox and the selection area on every row.
     */
    private boolean isSelecting = false;
    /**
     * Keyed by posId; while empty, convert draws no selection state at all.
     */
    private LinkedHashMap<String, Integer> stateMap = new LinkedHashMap<>();
    private boolean isPermissionLocation;

    public IndexNewPosAdapter(int layoutResId) {
        super(layoutResId);
    }

    public IndexNewPosAdapter(int layoutResId, @Nullable List<RecommendJobItem> data) {
        super(layoutResId, data);
    }

    public IndexNewPosAdapter(@Nullable List<RecommendJobItem> data) {
        super(data);
    }

    public IndexNewPosAdapter() {
        super(R.layout.layout_recycle_new_index_pos);
    }

    public IndexNewPosAdapter(boolean isJobFair) {
        super(R.layout.layout_recycle_new_index_pos);
        this.isJobFair = isJobFair;
    }

    public IndexNewPosAdapter(boolean isJobFair, boolean isReadAction) {
        super(R.layout.layout_recycle_new_index_pos);
        this.isJobFair = isJobFair;
        this.isReadAction = isReadAction;
    }

    public IndexNewPosAdapter(boolean isJobFair, boolean isReadAction, boolean isIndex) {
        super(R.layout.layout_recycle_new_index_pos);
        this.isJobFair = isJobFair;
        this.isReadAction = isReadAction;
        this.isIndex = isIndex;
    }

    public void setHasReadList(ArrayList<String> hasReadList) {
        this.hasReadList = hasReadList;
    }


    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendJobItem item) {
        // 禁用复用机制，确保立即刷新Item
        helper.setIsRecyclable(false);
        // Only the home list passes isIndex true, through the three-flag constructor.
        if (isIndex) {
            ConstraintLayout llIndexPos = helper.getView(R.id.ll_index_pos);
            llIndexPos.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_white_stoke_gray_bottom));
        }
        TextView recommendPosName = helper.getView(R.id.recommend_pos_name);
        TextView recommendPosSalary = helper.getView(R.id.recommend_pos_salary);
        TagFlowLayoutCompact flowLayout = helper.getView(R.id.pos_tab_list);
        // Tapping a tag forwards to the row's own click, so tags do not swallow the row tap.
        flowLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                helper.itemView.performClick();
                return false;
            }
        });
        ImageView ivSelected = helper.getView(R.id.iv_selected_newIndexPosRecycleLayout);
        View viewSelectArea = helper.getView(R.id.view_selectArea_newIndexPosRecycleLayout);
        viewSelectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    // The position is read when the tap happens, not when the row was bound.
                    onSelectListener.clickSelect(item, helper.getAdapterPosition());
                }
            }
        });

        TextView recommendPosLabels = helper.getView(R.id.recommend_pos_labels);
        TextView recommendPosComName = helper.getView(R.id.recommend_pos_company_name);
        TextView recommendPosComInfo = helper.getView(R.id.recommend_pos_company_info);
        TextView tvOtherInfo = helper.getView(R.id.distance);
        TextView tvUpdateTime = helper.getView(R.id.tv_updateTime_newIndexPosRecycleLayout);
        ImageView posTop = helper.getView(R.id.recommend_pos_top);
        ImageView companyLogo = helper.getView(R.id.recommend_pos_company_log);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvSendState = helper.getView(R.id.tv_posState_newIndexPosRecycleLayout);

        flowLayout.setIsSingleLine(true);
        if (item.getComplexLabelList() != null && item.getComplexLabelList().size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            int maxSize = item.getComplexLabelList().size();
            // At most five labels: seven labels show the first five, three show all three.
            List<String> labels = item.getComplexLabelList().subList(0, Math.min(maxSize, 5));
            flowLayout.setAdapter(new TagAdapter(labels, mContext));
        } else {
            flowLayout.setVisibility(View.GONE);
        }
        // Joins at most five labels with "、": six labels a to f give "a、b、c、d、e"; with no labels
        // the text is not set here.
        if (item.getTaolabels() != null && item.getTaolabels().size() != 0) {
            if (item.getTaolabels().size() >= 5) {
                String taolabels = "";
                for (int i = 0; i < 5; i++) {
                    taolabels += item.getTaolabels().get(i);
                    if (i != 4) {
                        taolabels += "、";
                    }
                }
                recommendPosLabels.setText(taolabels);
            } else {
                recommendPosLabels.setText(StringUtils.join(item.getTaolabels(), "、"));
            }
        }
        // The name is parsed as HTML, so markup in it is rendered rather than shown as text.
        recommendPosName.setText(Html.fromHtml(item.getPosName()));
        recommendPosName.getPaint().setFakeBoldText(true);
        recommendPosSalary.setText(item.getSalaryStr());
        recommendPosSalary.getPaint().setFakeBoldText(true);
        tvAddress.setText(getAddressContent(item));
        // The badge is visible by default and hidden only when the item is neither applied nor
        // chatted; applied wins when both flags are set.
        tvSendState.setVisibility(View.VISIBLE);
        if (item.isApplyPos()) {//投递
            tvSendState.setText("投递过");
            tvSendState.setTextColor(ResourceUtils.getColor(R.color.color_F1BE91));
            tvSendState.setBackground(ResourceUtils.getDrawable(R.drawable.shape_pos_state_view));
            if (item.isViewPos()) {
                setTextColorIsReaded(true, recommendPosName);
            }
        } else if (item.isChatPos()) {
            tvSendState.setText("沟通过");
            tvSendState.setTextColor(ResourceUtils.getColor(R.color.color_7FA8FF));
            tvSendState.setBackground(ResourceUtils.getDrawable(R.drawable.shape_pos_state_chat));
            if (item.isViewPos()) {
                setTextColorIsReaded(true, recommendPosName);
            }
        } else {
            if (item.isViewPos()) {
                setTextColorIsReaded(true, recommendPosName);
            }
            tvSendState.setVisibility(View.GONE);
        }
        ivSelected.setVisibility(isSelecting ? View.VISIBLE : View.GONE);
        viewSelectArea.setVisibility(isSelecting ? View.VISIBLE : View.GONE);
        // A -1 entry forces the "投递过" badge even when the item flags did not set it, and shows the
        // disabled checkbox icon.
        if (!stateMap.isEmpty()) {
            int state = stateMap.get(item.getPosId());
            switch (state) {
                case -1://投递过
                    tvSendState.setText("投递过");
                    tvSendState.setTextColor(ResourceUtils.getColor(R.color.color_F1BE91));
                    tvSendState.setBackground(ResourceUtils.getDrawable(R.drawable.shape_pos_state_view));
                    tvSendState.setVisibility(View.VISIBLE);
                    ivSelected.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.pos_delivery_select_disable));
                    break;
                case 0://未选中
                    ivSelected.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.pos_delivery_selecte_null));
                    break;
                case 1://被选中
                    ivSelected.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.pos_delivery_select_true));
                    break;
                default:
                    break;
            }
        }
        //置顶状态
        posTop.setVisibility(item.isRankPos() ? View.VISIBLE : View.GONE);

        // 招聘会不显示企业信息
        if (!isJobFair) {
            // Logo gets corners rounded by dp_4; the default logo shows both while loading and
            // when the load fails.
            int radius = (int) ResourceUtils.getDimension(R.dimen.dp_4);
            RequestOptions options = new RequestOptions()
                    .transform(new CornersTransform(radius));
            options.placeholder(R.mipmap.icon_default_com_logo_22dp)
                    .error(R.mipmap.icon_default_com_logo_22dp);
            GlideApp.with(mContext)
                    .load(item.getLogoUrl())
                    .apply(options)
                    .into(companyLogo);
            // The short name is preferred; a name longer than 8 characters keeps its first 8 and
            // gets "...", so a 10-character name shows 8 plus "...".
            String comName = StringUtils.isNotEmpty(item.getComShortName()) ? item.getComShortName() : item.getComName();
            comName = StringUtils.isNotEmpty(comName) && comName.length() > 8 ? (comName.substring(0, 8) + "...") : comName;
            recommendPosComName.setText(comName);
            // Company property and staff-count text joined by a space, followed by "人".
            recommendPosComInfo.setText(item.getComPropertyStr() + " " + item.getEmployeeNumberStr() + "人");
            // Strings over 8 characters that contain both 年 and 月 are cut at the first 月 and shown
            // as "…月更新". Longer strings without both leave the text untouched. Strings of 8
            // characters or fewer are shown whole with "更新" appended; a null one shows nothing.
            if (item.getFreDateStr() != null && item.getFreDateStr().length() > 8) {
                if (item.getFreDateStr().contains("年") && item.getFreDateStr().contains("月")) {
                    tvUpdateTime.setText(String.format("%s月更新", item.getFreDateStr().split("月")[0]));
                }
            } else {
                tvUpdateTime.setText(item.getFreDateStr() == null ? "" : String.format("%s更新", item.getFreDateStr()));
            }
            // 是否有定位权限
            if (BaseApplication.getInstance().checkPermission("android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION")) {
                // getDistance is evaluated twice and reads the saved location each time; an empty
                // result hides the view.
                tvOtherInfo.setVisibility(TextUtils.isEmpty(getDistance(item)) ? View.GONE : View.VISIBLE);
                tvOtherInfo.setText(getDistance(item));
            } else {
                tvOtherInfo.setVisibility(View.GONE);
            }

            // 未查看过的职位按已读记录设置名称颜色
            if (!item.isViewPos()) {
                if (hasReadList != null && hasReadList.size() > 0) {
                    if (isReadAction && hasReadList.contains(item.getPosNum())) {
                        setTextColorIsReaded(true, recommendPosName);
                    } else {
                        setTextColorIsReaded(false, recommendPosName);
                    }
                } else {
                    if (isReadAction && item.isHasRead()) {
                        setTextColorIsReaded(true, recommendPosName);
                    } else {
                        setTextColorIsReaded(false, recommendPosName);
                    }
                }
            }
        }
    }

    /**
     * 读取过会改变职位名称颜色
     *
     * @param isReaded true 读取过修改颜色
     */
    private void setTextColorIsReaded(boolean isReaded, TextView tvPosName) {
        // Read names use the 999999 gray color, unread ones the darker 333333 color.
        if (isReaded) {
            tvPosName.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        } else {
            tvPosName.setTextColor(mContext.getResources().getColor(R.color.text_color_333333));
        }
    }

    /**
     * Builds "location丨work years丨degree", skipping each empty part; the location is cut by
     * subStreetAddress first.
     */
    private String getRequireContent(RecommendJobItem item) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(subStreetAddress(item.getWorkLocationStr()))) {
            builder.append(subStreetAddress(item.getWorkLocationStr()));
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
     * Uses getWorkLocationStr3 cut to 12 characters; empty or null input yields an empty string.
     */
    private String getAddressContent(RecommendJobItem item){
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getWorkLocationStr3())) {
            builder.append(subStreetAddress(item.getWorkLocationStr3()));
        }
        return builder.toString();
    }

    /**
     * Returns an empty string when no location is saved, when either item coordinate is 0, or when
     * a saved coordinate equals Double.MIN_VALUE. The distance is bucketed before "km" is added:
     * 0.4 gives "<1km", 2.3 rounds up to "3km", exactly 100 gives "100km", 150 gives ">100km".
     */
    private String getDistance(RecommendJobItem item) {
        LocationResult locationItem = SPUtils.getInstance().getLocationResult();
        StringBuilder builder = new StringBuilder();
        if (locationItem != null && item.getLng() != 0 && item.getLat() != 0) {
            double lat = locationItem.getLat();
            double lng = locationItem.getLng();
            if (lat != Double.MIN_VALUE && lng != Double.MIN_VALUE) {
                double d = LocationDistance.getDistance(item.getLng(), item.getLat(), lng, lat);
                if (d < 1) {
                    builder.append("<1");
                } else if (d > 100) {
                    builder.append(">100");
                } else {
                    builder.append((int)Math.ceil(d));
                }
                builder.append("km");
            }
        }
        return builder.toString();
    }

    /**
     * 设置是否在选择投递职位中
     *
     * @param selecting 是否选择
     * @param isRefresh 是否更新UI操作
     */
    public void setSelecting(boolean selecting, boolean isRefresh) {
        // Only changes what the next convert draws; stateMap entries are left as they are.
        isSelecting = selecting;
        if (isRefresh) {
            this.notifyDataSetChanged();
        }
    }

    public boolean isSelecting() {
        return isSelecting;
    }

    /**
     * 职位显示的Tag标签
     */
    private class TagAdapter extends FlowLayoutCompact.TagAdapter<String> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<String> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, String s) {
            // Inflated with no parent, so layout params are built here: wrap content with 8dp
            // right and bottom margins between tags.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_index_pos, null);
            TextView tv = view.findViewById(R.id.layout_pick_item);
            tv.setText(s);
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            margin.setMargins(0, 0, ScreenUtils.dip2px(mContext, 8), ScreenUtils.dip2px(mContext, 8));
            tv.setLayoutParams(margin);
            return tv;
        }

        @Override
        public boolean setSelected(int position, String s) {
            return false;
        }
    }

    /**
     * Flips 0 to 1 and 1 to 0; -1 and other values stay. pos is treated as a data index, so the
     * header count is added to reach the adapter position of the row to redraw.
     */
    public void clickSelect(String posId, int pos) {
        if (stateMap == null)
            return;
        switch (stateMap.get(posId)) {
            case 0://未选中
                stateMap.put(posId, 1);
                break;
            case 1://被选中
                stateMap.put(posId, 0);
            default:
                break;
        }
        notifyItemChanged(pos + getHeaderLayoutCount());
    }

    /**
     * 取消选中状态
     *
     * @param isRefresh 是否调用notifyDataSetChanged()
     * @return LinkedHashMap<String, Integer> 被选中的职位
     */
    public LinkedHashMap<String, Integer> cancleSelect(boolean isRefresh) {
        // Entries of -1 (already applied) keep their value and all others become 0; the returned
        // map is the adapter's own stateMap, not a copy.
        for (String i : stateMap.keySet()) {
            if (stateMap.get(i) == -1) {
                continue;
            }
            stateMap.put(i, 0);
        }
        if (isRefresh) {
            notifyDataSetChanged();
        }
        return stateMap;
    }

    /**
     * 截取字符串(最多12个字符)
     */
    private String subStreetAddress(String address) {
        // Strings over 12 characters keep their first 12 plus "...", giving 15; null, empty or
        // shorter strings are returned unchanged.
        String temp = "";
        if (!TextUtils.isEmpty(address) && address.length() > 12) {
            temp = address.substring(0, 12) + "...";
        } else {
            temp = address;
        }
        return temp;
    }
}
