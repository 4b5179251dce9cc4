/*
 * Binds company notice entries: logo, name, send time, an unread dot, a
 * location/property/staff-count line, the source, and a nested horizontal list of positions. Which
 * positions fill that list depends on the entry's source type. initList puts a NoticeSawPosAdapter
 * on the nested RecyclerView, and a tap on one of its names is passed to the OnClickPosListener
 * set by the host.
 */
package net.sollavan.zhitong.notice.adapter;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.SawMineItem;
import net.sollavan.zhitong.data.result.SawMineRecommendItem;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.TimeUtils;

import org.apache.commons.lang3.StringUtils;

public class SawNoticeAdapter extends BaseQuickAdapter<SawMineItem, BaseViewHolder> {

    public SawNoticeAdapter(int layoutResId, @Nullable List<SawMineItem> data) {
        super(layoutResId, data);
    }

    public SawNoticeAdapter(@Nullable List<SawMineItem> data) {
        super(data);
    }

    public SawNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SawNoticeAdapter() {
        this(R.layout.layout_notice_saw_item);
    }

    /**
     * CheckResult is suppressed because placeholder and error are called on options for their
     * effect, and their return values are not used.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, SawMineItem item) {

        ImageView comLogoView = helper.getView(R.id.notice_common_item_comLog);// 企业logo
        TextView comNameView = helper.getView(R.id.notice_common_item_comName); // 企业名称
        TextView timeView = helper.getView(R.id.notice_common_item_time); // 发送时间
        TextView posType = helper.getView(R.id.notice_common_item_posType); // 职位
        TextView tvTitle = helper.getView(R.id.tv_pos_title);
        ImageView redTips = helper.getView(R.id.notice_common_item_red_tips);
        // Logos get rounded corners using the dp_4 dimension as the radius. The same default logo
        // covers both loading and failed loads.
        RequestOptions options = new RequestOptions()
                .transform(new CornersTransform((int) ResourceUtils.getDimension(R.dimen.dp_4)));
        options.placeholder(R.mipmap.icon_default_com_logo_44dp)
                .error(R.mipmap.icon_default_com_logo_44dp);
        // 加载企业logo
        GlideApp.with(mContext).load(item.getLogoUrl()).apply(options).into(comLogoView);
        // 设置企业名称
        comNameView.setText(StringUtils.isNotEmpty(item.getComShortName()) ? item.getComShortName() : item.getComName());
        TextPaint paint = comNameView.getPaint();
        // 设置企业名称加粗
        paint.setFakeBoldText(true);
        // 设置发送时间
        timeView.setText(TimeUtils.getFriendlyTimeSpanTong(item.getCreTime()));

        // 状态0表示未读，其他是已读
        redTips.setVisibility(item.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        // 设置职位类型： 地点 性质 人数
        posType.setText(item.getAddressStr() + " " + item.getPropertyStr() + " " + item.getEmployeeNumberStr() + "人");
        // 来源
        helper.setText(R.id.come_from_type, "来源：" + item.getComeFrom());
        RecyclerView recyclerView = helper.itemView.findViewById(R.id.pos_list);

        // comeFromType：1-投递，3-推荐
        if (item.getComeFromType() == 1 && item.getPerApplyPosList().size() > 0) { //投递显示 投递的职位
            tvTitle.setText("你所投职位：");
            helper.setGone(R.id.pos_list_layout, item.getPerApplyPosList().size() > 0);
            initList(item.getPerApplyPosList(), recyclerView);
        } else if (item.getComeFromType() == 3 && item.getPosRecruitingRecommend().size() > 0) {  // 显示推荐的职位
            tvTitle.setText("可能适合你：");
            helper.setGone(R.id.pos_list_layout, item.getPosRecruitingRecommend().size() > 0);
            initList(item.getPosRecruitingRecommend(), recyclerView);
        } else {
            // Hiding the container handles recycled rows. initList does nothing with an empty
            // list, so the nested RecyclerView keeps whatever adapter it had, just out of sight.
            helper.setGone(R.id.pos_list_layout, false);
            initList(Lists.newArrayList(), recyclerView);
        }
    }

    private void initList(List<SawMineRecommendItem> data, RecyclerView recyclerView) {
        // An empty list leaves the RecyclerView untouched. Otherwise, a fresh horizontal layout
        // manager and adapter replace the previous ones on every bind.
        if (data.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            NoticeSawPosAdapter adapter = new NoticeSawPosAdapter(data);
            adapter.bindToRecyclerView(recyclerView);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener is read at tap time, so it may be set after rows are bound;
                    // taps do nothing while it is null. position indexes data, the same list the
                    // nested adapter shows.
                    if (mListener != null) {
                        mListener.onClick(data.get(position));
                    }
                }
            });
        }
    }

    /**
     * Receives taps on nested position names; it is null until setOnClickPosListener is called.
     */
    private OnClickPosListener mListener;

    public void setOnClickPosListener(OnClickPosListener listener) {
        this.mListener = listener;
    }

    public interface OnClickPosListener {
        void onClick(SawMineRecommendItem item);
    }
}
