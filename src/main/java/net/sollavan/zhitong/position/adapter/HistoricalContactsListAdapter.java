/*
 * Draws a historical contacts list, where each row shows name, phones, up to three e-mails and a
 * delete button. The delete button appears only on non-default entries. convert sets every view on
 * each bind so recycled rows show no stale data. Delete taps go to the listener set with
 * setOnClickDeleteListener, which receives the row's item.
 */
package net.sollavan.zhitong.position.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.HistoricalContactsItem;
import net.sollavan.zhitong.util.ResourceUtils;

/**
 * 历史联系人列表的Adapter
 */
public class HistoricalContactsListAdapter extends BaseQuickAdapter<HistoricalContactsItem, BaseViewHolder> {

    /**
     * Null means delete taps are ignored.
     */
    private OnClickDeleteListener mListener;

    public void setOnClickDeleteListener(OnClickDeleteListener listener) {
        this.mListener = listener;
    }

    public HistoricalContactsListAdapter() {
        super(R.layout.layout_item_historical_contacts);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoricalContactsItem item) {
        // Default contacts get the blue bottom-stroke background, and the others get the gray
        // top-and-bottom stroke.
        helper.getView(R.id.rl_title).setBackground(item.isDefaultFlag() ? ResourceUtils.getDrawable(R.drawable.shape_bg_blue_stoke_bottom)
                : ResourceUtils.getDrawable(R.drawable.shape_bg_deep_gray_stoke_top_and_bottom));
        // setGone shows the view when the flag is true and makes it GONE otherwise. The default
        // label and the delete button are therefore never shown together.
        helper.setGone(R.id.tv_default, item.isDefaultFlag());
        helper.setGone(R.id.iv_delete, !item.isDefaultFlag());
        helper.setText(R.id.tv_contact_name, item.getContactPerson());
        // Each phone field is hidden when its text is empty, and the text is still set so the row
        // stays consistent.
        helper.setGone(R.id.tv_phone, !TextUtils.isEmpty(item.getTelphone()));
        helper.setGone(R.id.tv_mobile, !TextUtils.isEmpty(item.getMobile()));
        helper.setText(R.id.tv_phone, item.getTelphone());
        helper.setText(R.id.tv_mobile, item.getMobile());
        if(item.getEmail() != null && item.getEmail().size() > 0) {
            // the row may be recycled from one without e-mails
            helper.setGone(R.id.ll_email, true);
            // Hides the unused e-mail slots so a recycled row that used to show more addresses
            // does not keep them.
            if(item.getEmail().size() == 1){
                helper.setGone(R.id.tv_email_1, true);
                helper.setGone(R.id.tv_email_2, false);
                helper.setGone(R.id.tv_email_3, false);
                helper.setText(R.id.tv_email_1, item.getEmail().get(0));
            } else if (item.getEmail().size() == 2) {
                helper.setGone(R.id.tv_email_1, true);
                helper.setGone(R.id.tv_email_2, true);
                helper.setGone(R.id.tv_email_3, false);
                helper.setText(R.id.tv_email_1, item.getEmail().get(0));
                helper.setText(R.id.tv_email_2, item.getEmail().get(1));
            } else {
                helper.setGone(R.id.tv_email_1, true);
                helper.setGone(R.id.tv_email_2, true);
                helper.setGone(R.id.tv_email_3, true);
                helper.setText(R.id.tv_email_1, item.getEmail().get(0));
                helper.setText(R.id.tv_email_2, item.getEmail().get(1));
                helper.setText(R.id.tv_email_3, item.getEmail().get(2));
            }
        } else {
            helper.setGone(R.id.ll_email, false);
        }
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // A new listener is set on each bind and captures this bind's item, so a recycled row
        // deletes the contact it now shows.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onClickDelete(item);
                }
            }
        });
    }

    public interface OnClickDeleteListener {
        void onClickDelete(HistoricalContactsItem item);
    }
}
