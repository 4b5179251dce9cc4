/*
 * Binds interview invitation records to layout_item_interview rows showing position, company,
 * salary, invite time and address, a contact line, the company logo and several status icons. Rows
 * whose position status is 0 are greyed out and show a stopped-hiring label instead of the salary.
 * A host can turn on selection mode and pass the list of selected row positions, which convert
 * reads to pick the check icon, so a rebind is needed after changing either. A delete button
 * reports its row position to the optional Listener.
 */
package net.sollavan.zhitong.notice.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.RecordInviteResult;
import net.sollavan.zhitong.loader.CornersTransform;
import net.sollavan.zhitong.loader.GlideApp;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.FakeBoldTextView;

import org.apache.commons.lang3.StringUtils;

public class InterviewAdapter extends BaseQuickAdapter<RecordInviteResult, BaseViewHolder> {
    /**
     * When true every row shows the select icon; the flag is read only during convert.
     */
    private boolean isSelseteMode;
    /**
     * Holds layout positions of selected rows, compared with helper.getLayoutPosition(); null
     * counts as nothing selected. The list is kept by reference, so the host's later edits show on
     * the next bind.
     */
    private List<Integer> selsetedList;
    /**
     * Null when the no-argument constructor is used; delete taps are then ignored.
     */
    private Listener listener;

    public InterviewAdapter() {
        this(null);
    }

    public InterviewAdapter(Listener listener) {
        super(R.layout.layout_item_interview);
        this.listener = listener;
    }

    public void setSelsetedList(List<Integer> selsetedList) {
        this.selsetedList = selsetedList;
    }

    public void setSelseteMode(boolean isSelseteMode) {
        this.isSelseteMode = isSelseteMode;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, RecordInviteResult item) {
        FakeBoldTextView tv_pos_name = helper.getView(R.id.interview_item_pos_name);
        TextView tv_pos_salary = helper.getView(R.id.recommend_pos_salary);
        ImageView recommend_pos_unread = helper.getView(R.id.interview_item_pos_unread);
        TextView interview_item_time = helper.getView(R.id.interview_item_time);
        TextView interview_item_address = helper.getView(R.id.interview_item_address);
        TextView interview_item_contract = helper.getView(R.id.interview_item_contract);
        TextView interview_item_com_name = helper.getView(R.id.interview_item_com_name);
        ImageView iv_is_urgent = helper.getView(R.id.recommend_pos_urgent);
        ImageView ic_select = helper.getView(R.id.iv_select);
        ImageView interview_item_status = helper.getView(R.id.interview_item_status);
        TextView tv_delete_interviewItemLayout = helper.getView(R.id.tv_delete_interviewItemLayout);
        ImageView interview_item_avatar = helper.getView(R.id.avatar);//头像
        ImageView interview_item_irc = helper.getView(R.id.interview_item_irc);  //是否面试
        ImageView interview_item_state = helper.getView(R.id.iv_interviewState);

        tv_pos_name.setText(item.getPosName());  //职位名称
        tv_pos_name.getPaint().setFakeBoldText(true); //加粗
        String comName = item.getComName();
        interview_item_com_name.setText(StringUtils.isNotEmpty(item.getComShortName()) ? item.getComShortName() : comName); //公司名称
        iv_is_urgent.setVisibility(item.getUrgent() == 1 ? View.VISIBLE : View.GONE);  //是否急聘
        recommend_pos_unread.setVisibility(item.getIsRead() == 1 ? View.GONE : View.VISIBLE);  //是否阅读
        // Status 1 hides both the status badge and the delete button; any other status shows them.
        interview_item_status.setVisibility(item.getPosStatus() == 1 ? View.GONE : View.VISIBLE);
        tv_delete_interviewItemLayout.setVisibility(item.getPosStatus() == 1 ? View.GONE : View.VISIBLE);
        // Each bind replaces the listener on a recycled row. getAdapterPosition is read at click
        // time, so the row's current position is reported, which can be RecyclerView.NO_POSITION
        // (-1) while the row is being removed.
        tv_delete_interviewItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(helper.getAdapterPosition());
                }

            }
        });
        // Invite type 2 shows the extra icon; every other type hides it.
        interview_item_irc.setVisibility(item.getInviteType() == 2 ? View.VISIBLE : View.GONE);
        interview_item_time.setText(item.getInviteTime());
        interview_item_address.setText(item.getInviteAddress());
        String infoString = buildAttentionLabel(item);
        interview_item_contract.setText(infoString);

        // Corner radius comes from the dp_4 dimension in pixels; the default company logo is shown
        // while loading and when the load fails.
        int radius = (int) ResourceUtils.getDimension(R.dimen.dp_4);
        RequestOptions options = new RequestOptions()
                .transform(new CornersTransform(radius));
        options.placeholder(R.mipmap.icon_default_com_logo_22dp);
        options.error(R.mipmap.icon_default_com_logo_22dp);

        GlideApp.with(mContext).load(item.getLogoUrl()).apply(options).into(interview_item_avatar);
        // 是否为选择模式
        if (isSelseteMode) {
            ic_select.setVisibility(View.VISIBLE);
            // Rows not in the list, and every row when the list is null, get the unselected icon.
            if (selsetedList != null && selsetedList.contains(helper.getLayoutPosition())) {
                helper.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_true);
            } else {
                helper.setImageResource(R.id.iv_select, R.mipmap.icon_item_select_false);
            }

        } else {
            ic_select.setVisibility(View.GONE);
        }
        // Only status exactly 0 greys the row. This is separate from the status-1 check above, so
        // any other status keeps normal colors while still showing the badge and delete button.
        if (item.getPosStatus() == 0) {
            tv_pos_name.setTextColor(ResourceUtils.getColor(R.color.color_93989E));
            interview_item_time.setTextColor(ResourceUtils.getColor(R.color.color_93989E));
            interview_item_address.setTextColor(ResourceUtils.getColor(R.color.color_93989E));
            interview_item_com_name.setTextColor(ResourceUtils.getColor(R.color.color_93989E));
            interview_item_contract.setTextColor(ResourceUtils.getColor(R.color.color_93989E));
            // This replaces the salary text; the else branch must set the salary back because
            // recycled rows keep text from earlier items.
            tv_pos_salary.setText("停止招聘");
            tv_pos_salary.setTextColor(ResourceUtils.getColor(R.color.color_93989E));
        } else {
            tv_pos_name.setTextColor(ResourceUtils.getColor(R.color.color_141517));
            interview_item_time.setTextColor(ResourceUtils.getColor(R.color.color_63666D));
            interview_item_address.setTextColor(ResourceUtils.getColor(R.color.color_63666D));
            interview_item_com_name.setTextColor(ResourceUtils.getColor(R.color.color_303237));
            interview_item_contract.setTextColor(ResourceUtils.getColor(R.color.color_63666D));
            tv_pos_salary.setText(item.getSalaryStr());
            tv_pos_salary.setTextColor(ResourceUtils.getColor(R.color.color_FF8116));
        }

        // Accept type 0 hides the result icon, 1 shows the accept icon, and any other value shows
        // the reject icon.
        if (item.getAcceptType() == 0) {
            interview_item_state.setVisibility(View.GONE);
        } else {
            interview_item_state.setVisibility(View.VISIBLE);
            interview_item_state.setImageDrawable(ResourceUtils.getDrawable(item.getAcceptType() == 1 ? R.mipmap.interview_accept_icon : R.mipmap.interview_reject_icon));
        }
    }

    /**
     * 联系人及联系电话
     */
    private String buildAttentionLabel(RecordInviteResult info) {
        // Example: contact person "A" with a mobile of 11 or fewer characters such as
        // "13800000000" gives "A 13800000000"; an empty or longer mobile falls back to the
        // landline phone. A null person or phone is appended as the text "null" by StringBuilder.
        StringBuilder b = new StringBuilder();

        b.append(info.getContactPerson());
        b.append(" ");
        if (!TextUtils.isEmpty(info.getContactMobil()) && info.getContactMobil().length() <= 11) {
            b.append(info.getContactMobil());
        } else {
            b.append(info.getContactPhone());
        }
        return b.toString();
    }

    /**
     * Implemented by the host to delete the row at the given adapter position.
     */
    public interface Listener {
        void onDelete(int position);
    }
}
