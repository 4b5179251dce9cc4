/*
 * Lists mid-level job categories, each a bold title over a tag flow of its child jobs. Every bind
 * makes a new TagAdapter for that row, and a tag shows as selected when its job id is a key in
 * selectJobBean, a map the caller supplies and reads back. A tag click hands the JobBean to the
 * registered listener and then refreshes that row's tags, so any change the listener makes to the
 * map is drawn at once.
 */
package net.sollavan.zhitong.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobMidBean;
import net.sollavan.zhitong.dialog.JobTypeSelectionPop;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

public class JobTypeMidAdapter extends BaseQuickAdapter<JobMidBean, BaseViewHolder> {
    private JobTypeSelectionPop.Builder mBuilder;
    private Map<Integer, JobBean> selectJobBean = Maps.newHashMap();
    private OnClickListener mOnClickListener;
    private TagFlowLayoutCompact mTagFlowLayoutCompact;

    public JobTypeMidAdapter(JobTypeSelectionPop.Builder builder) {
        super(R.layout.layout_job_type_mid_selection);
        mBuilder = builder;
    }

    @Override
    protected void convert(BaseViewHolder helper, JobMidBean item) {
        TextView name = helper.itemView.findViewById(R.id.name);
        name.setText(item.name);
        name.getPaint().setFakeBoldText(true);
        // The field holds only the most recently bound row's flow layout; initTagFlow uses it
        // straight away, before another bind can replace it.
        mTagFlowLayoutCompact = helper.itemView.findViewById(R.id.tag_flow);
        initTagFlow(new TagAdapter(mContext), item);
    }

    private void initTagFlow(TagAdapter tagAdapter, JobMidBean item) {
        mTagFlowLayoutCompact.setAdapter(tagAdapter);

        // The click handler closes over this row's own tagAdapter, so a click refreshes the right
        // row even after the field points at a later row.
        mTagFlowLayoutCompact.setOnTagClickListener((view, position, parent) -> {
            setSelectJobBean(tagAdapter, tagAdapter.getItem(position));
            return false;
        });
        tagAdapter.updateTagDataList(item.child);
    }

    private void setSelectJobBean(TagAdapter tagAdapter, JobBean temp) {
        // The listener runs before the refresh so the redraw sees any update it makes to the
        // selection map.
        if (mOnClickListener != null) {
            mOnClickListener.onClick(temp);
        }

        if (tagAdapter != null) {
            tagAdapter.notifyDataChanged();
        }
    }

    public Map<Integer, JobBean> getSelectJobBean() {
        return selectJobBean;
    }

    /**
     * Replaces the map by reference; tags read the new map on their next refresh.
     */
    public void setSelectJobBean(Map<Integer, JobBean> selectJobBean) {
        this.selectJobBean = selectJobBean;
    }

    public interface OnClickListener {
        void onClick(JobBean jobBean);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    private class TagAdapter extends FlowLayoutCompact.TagAdapter<JobBean> {

        public TagAdapter(Context context) {
            super(context);
        }

        public TagAdapter(List<JobBean> datas, Context context) {
            super(datas, context);
        }

        @Override
        public View getView(TagFlowLayoutCompact parent, int position, JobBean item) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_city_item, null);
            TextView name = view.findViewById(R.id.layout_pick_item);

            // Tag width, height and margins are given in mm and converted by AutoSizeUtils, while
            // the padding below is in raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AutoSizeUtils.mm2px(mContext, 214), AutoSizeUtils.mm2px(mContext, 68));
            params.rightMargin = AutoSizeUtils.mm2px(mContext, 24);
            params.topMargin = AutoSizeUtils.mm2px(mContext, 24);
            params.weight = 1;
            name.setLayoutParams(params);
            name.setPadding(10, 0, 10, 0);

            name.setText(item.name);
            return view;
        }

        @Override
        public boolean setSelected(int position, JobBean jobBeans) {
            // Membership of the tag's job id in the map alone decides the selected look.
            if (selectJobBean.containsKey(jobBeans.id)) {
                return true;
            }
            return false;
        }
    }
}
