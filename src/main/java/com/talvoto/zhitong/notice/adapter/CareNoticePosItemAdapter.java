package com.talvoto.zhitong.notice.adapter;

import android.support.annotation.Nullable;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.AttentionComItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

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
        this(R.layout.layout_care_notice_pos_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, AttentionComItem.PosItem item) {
        helper.setText(R.id.notice_pos_name, item.getPosName());
        helper.setVisible(R.id.notice_pos_unRead, !item.isRead());
        helper.setText(R.id.notice_pos_salary, item.getSalaryStr());
        helper.setText(R.id.notice_pos_posType, buildAttentionLabel(item));
    }

    private String buildAttentionLabel(AttentionComItem.PosItem item) {
        return item.getWorkLocationStr() + "丨" + item.getReqWorkYearStr() + "丨" + item.getReqDegreeStr();
    }
}
