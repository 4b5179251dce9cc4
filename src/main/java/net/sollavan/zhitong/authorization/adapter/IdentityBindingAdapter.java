/*
 * Shows identity-binding records as rows with company name, username, creation day and one action
 * button, and hands button clicks, with the row's item and current position, to one registered
 * listener. The button is enabled only for records whose getBinding() is true.
 */
package net.sollavan.zhitong.authorization.adapter;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.IdentityBindingItem;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.TimeUtils;

public class IdentityBindingAdapter extends BaseQuickAdapter<IdentityBindingItem, BaseViewHolder> {

    /**
     * Single click receiver. While it is null, clicks do nothing, so it can be set before or after
     * the list is shown.
     */
    private IdentityBindingListener listener;

    public void setListener(IdentityBindingListener listener) {
        this.listener = listener;
    }

    public IdentityBindingAdapter(int layoutResId, @Nullable List<IdentityBindingItem> items) {
        super(layoutResId, items);
    }

    public IdentityBindingAdapter(@Nullable List<IdentityBindingItem> items) {
        super(items);
    }

    public IdentityBindingAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Uses the identity-binding row layout, which holds the view ids that convert() looks up. Any
     * other layout must carry the same ids.
     */
    public IdentityBindingAdapter() {
        this(R.layout.layout_recycle_identity_binding);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdentityBindingItem item) {
        TextView tvComName = helper.getView(R.id.tv_comName_IdentityBindingItem);
        TextView tvUsername = helper.getView(R.id.tv_username_IdentityBindingItem);
        TextView tvCreateDate = helper.getView(R.id.tv_createDate_IdentityBindingItem);
        Button btnAction = helper.getView(R.id.btn_action_IdentityBindingItem);
        tvComName.setText(item.getComName());
        tvUsername.setText(item.getUsername());
        // The creation time is treated as epoch milliseconds and shown as year-month-day only,
        // formatted with the device's default locale.
        tvCreateDate.setText(TimeUtils.millis2String(item.getCreateDate(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        if (item.getBinding()) {
            btnAction.setText("解除绑定");
            btnAction.setEnabled(true);
            btnAction.setBackground(ResourceUtils.getDrawable(R.drawable.shape_r30_57b4ea_bg_transparent));
            btnAction.setTextColor(ResourceUtils.getColor(R.color.color_blue));
        } else {
            btnAction.setText("已解绑");
            btnAction.setEnabled(false);
            // Rows are recycled, so the background and colour set in the bound branch must be
            // reset here. Otherwise an unbound row could keep a reused row's look.
            btnAction.setBackground(null);
            btnAction.setTextColor(ResourceUtils.getColor(R.color.text_color_999999));
        }
        btnAction.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time rather than captured during binding, so it
                // stays correct after rows above are inserted or removed.
                listener.onClick(item, helper.getAdapterPosition());
            }
        });
    }

    public interface IdentityBindingListener {
        void onClick(IdentityBindingItem item, int position);
    }
}
