/*
 * Binds application records into rows showing position, company, submission day, the resume used
 * and salary text. The status image and interview button depend on the item's posFlag and on
 * recordType, which stays -1 until setRecordType is called. Pressing the button passes the invite
 * log id to OnInterviewClickListener.
 */
package com.talvoto.zhitong.me.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.RecordItem;
import com.talvoto.zhitong.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecordListAdapter extends BaseQuickAdapter<RecordItem, BaseViewHolder> {

    /**
     * -1 matches no type, so the interview button stays invisible until a type of 2 is set.
     */
    private int recordType = -1;
    private OnInterviewClickListener clickListener;

    public void setOnInterviewClickListener(OnInterviewClickListener listener) {
        this.clickListener = listener;
    }

    public RecordListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public RecordListAdapter(@Nullable List data) {
        super(data);
    }

    public RecordListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RecordListAdapter() {
        this(R.layout.layout_item_record);
    }

    /**
     * Redraws every row because button visibility depends on this value.
     */
    public void setRecordType(int type) {
        this.recordType = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecordItem item) {
        TextView posName = helper.getView(R.id.record_item_posName);
        TextView comName = helper.getView(R.id.record_item_comName);
        TextView createPostTime = helper.getView(R.id.record_item_time);
        TextView resumeName = helper.getView(R.id.record_item_resumeName);
        TextView payRoll = helper.getView(R.id.record_item_payRoll);
        TextView postTime = helper.getView(R.id.record_item_post_time);
        ImageView status = helper.getView(R.id.record_item_status);
        ImageView unread = helper.getView(R.id.record_item_unread);
        Button seeInterview = helper.getView(R.id.record_item_see_interview);

        posName.setText(item.getPosName());
        comName.setText(item.getComName());
        // The creation time goes through TimeUtils.millis2String with the day pattern and is
        // prefixed with the "投递于：" label.
        createPostTime.setText(String.format("投递于：%s", TimeUtils.millis2String(
                item.getCreTime(), TimeUtils.DEFAULT_SAMPLE_FORMAT_DAY)));
        resumeName.setText(String.format("所投简历：%s", item.getResumeName()));
        payRoll.setText(item.getSalaryStr());
        // The button shows only when posFlag is non-zero and recordType is 2, while the status
        // image shows only when posFlag is 0, so the two never show together. For posFlag 1 and
        // type 2 the button appears and the status is hidden. INVISIBLE keeps their space, so the
        // row layout does not shift.
        seeInterview.setVisibility(item.getPosFlag() != 0 && recordType == 2 ? View.VISIBLE : View.INVISIBLE);
        status.setVisibility(item.getPosFlag() == 0 ? View.VISIBLE : View.INVISIBLE);
        seeInterview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onInterviewClick(item.getPerInviteLogId());
                }
            }
        });
    }

    public interface OnInterviewClickListener {
        void onInterviewClick(String perInviteLogId);
    }
}
