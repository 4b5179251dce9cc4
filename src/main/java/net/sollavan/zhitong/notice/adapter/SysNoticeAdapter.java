package net.sollavan.zhitong.notice.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.SysMsgItem;
import net.sollavan.zhitong.util.TimeUtils;

/**
 * System messages with title, unread dot, relative time and HTML content. Some message types also
 * get an action button.
 */
public class SysNoticeAdapter extends BaseQuickAdapter<SysMsgItem, BaseViewHolder> {

    public SysNoticeAdapter(int layoutResId, @Nullable List<SysMsgItem> data) {
        super(layoutResId, data);
    }

    public SysNoticeAdapter(@Nullable List<SysMsgItem> data) {
        super(data);
    }

    public SysNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SysNoticeAdapter() {
        this(R.layout.layout_sys_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SysMsgItem item) {
        TextView sysMsgDetailTitle = helper.getView(R.id.sys_msg_detail_title);
        ImageView noticePosunRead = helper.getView(R.id.notice_pos_unRead);
        TextView sysMsgDetailTime = helper.getView(R.id.sys_msg_detail_time);
        TextView sysMsgDetailContent = helper.getView(R.id.sys_msg_detail_content);
        TextView sysMsgDetailSure = helper.getView(R.id.sys_msg_detail_sure);
        LinearLayout sysMsgDetailBtnLayout = helper.getView(R.id.sys_msg_detail_btn_layout);
        sysMsgDetailTitle.setText(item.getTitle());
        noticePosunRead.setVisibility(item.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        sysMsgDetailTime.setText(TimeUtils.getFriendlyNoticeTimeSpanByNow(item.getCreateDate()));
        sysMsgDetailContent.setText(Html.fromHtml(item.getContent()));

        // 处理审核未通过 底部按钮
        if (item.getSiteMessageType().equals("sys_audit_reject")) {
            sysMsgDetailBtnLayout.setVisibility(View.VISIBLE);
        } else if (item.getSiteMessageType().equals("panda_advertising")) {
            sysMsgDetailBtnLayout.setVisibility(View.VISIBLE);
            sysMsgDetailSure.setText("点击查看");
        } else {
            sysMsgDetailBtnLayout.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden. It reports the layout position
        // at click time, so the index matches the list after rows are inserted or removed.
        sysMsgDetailBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(item, helper.getLayoutPosition());
                }
            }
        });
    }

    private OnSysNoticeClickListener mListener;

    public void setOnSysNoticeClickListener(OnSysNoticeClickListener listener) {
        this.mListener = listener;
    }

    public interface OnSysNoticeClickListener {
        void onClick(SysMsgItem item, int position);
    }
}
