/*
 * Binds one position row inside a followed-company card. It sets the bold name and salary, an
 * unread marker, an urgent icon and a creation date. It also shows up to five labels in a
 * single-line flow layout, drawn by a private tag adapter that builds one TextView per label.
 */
package net.sollavan.zhitong.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.AttentionComItem;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;

/**
 * 通告 - 关注的公司 内部 pos item
 * layout_care_notice_pos_item
 */

public class CareNoticePosItemAdapter extends BaseQuickAdapter<AttentionComItem.PosItem, BaseViewHolder> {

    public CareNoticePosItemAdapter(int layoutResId, @Nullable List<AttentionComItem.PosItem> data) {
        super(layoutResId, data);
    }

    public CareNoticePosItemAdapter(@Nullable List<AttentionComItem.PosItem> data) {
        super(data);
    }

    public CareNoticePosItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CareNoticePosItemAdapter() {
        // The no-argument constructor uses the pos-item layout.
        this(R.layout.layout_care_notice_pos_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionComItem.PosItem item) {
        TextView posName = helper.getView(R.id.notice_pos_name);// 职位名字
        posName.setText(item.getPosName());
        posName.getPaint().setFakeBoldText(true);
        ImageView readImg = helper.getView(R.id.notice_pos_unRead);
        // The marker shows until isRead becomes true; CareNoticeAdapter sets that flag when the
        // position is clicked.
        readImg.setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        TextView salary = helper.getView(R.id.notice_pos_salary);// 薪资
        salary.setText(item.getSalaryStr());
        salary.getPaint().setFakeBoldText(true);
        ImageView urgent = helper.getView(R.id.notice_pos_urgent);// 急招
        urgent.setVisibility(item.isUrgentFlag() ? View.VISIBLE : View.GONE);
        TagFlowLayoutCompact labelListView = helper.getView(R.id.notice_pos_complexLabelList);// 职位标签
        helper.setText(R.id.notice_pos_createTime, item.getCreateDateStr());
        // Keeps the labels on one row, even with five of them.
        labelListView.setIsSingleLine(true);
        // A null or empty label list hides the flow layout, so recycled rows do not show old
        // labels.
        if (item.getComplexLabelList() == null || item.getComplexLabelList().size() <= 0) {
            labelListView.setVisibility(View.GONE);
        } else {
            labelListView.setVisibility(View.VISIBLE);
            int size = item.getComplexLabelList().size();
            // 最多显示5项
            List<String> tagList = item.getComplexLabelList().subList(0, Math.min(size, 5));
            // A new tag adapter is attached on every bind with this row's labels.
            labelListView.setAdapter(new CareNoticePosItemAdapter.TagAdapter(tagList, mContext));
        }

    }

    /**
     * 生成 职位 显示标签数据
     *
     * @param item 职位
     * @return 标签数据
     */
    private String buildAttentionLabel(AttentionComItem.PosItem item) {
        return item.getWorkLocationStr() + "丨" + item.getReqWorkYearStr()
                + "丨" + item.getReqDegreeStr() ;
    }

    /**
     * Builds a plain text chip for each label.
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
            // Inflated with no parent, so the XML root's layout params are not applied; the
            // margins below are set in code instead.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item_small_2, null);
            TextView tv = view.findViewById(R.id.layout_pick_item);
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Leaves no top or left margin and 8dp to the right and below, which spaces the chips
            // apart.
            lp.setMargins(0, ScreenUtils.dip2px(mContext, 0),
                    ScreenUtils.dip2px(mContext, 8),
                    ScreenUtils.dip2px(mContext, 8));
            tv.setLayoutParams(lp);
            tv.setText(s);
            return tv;
        }

        @Override
        public boolean setSelected(int position, String s) {
            // Reports every tag as not selected.
            return false;
        }

    }
}
