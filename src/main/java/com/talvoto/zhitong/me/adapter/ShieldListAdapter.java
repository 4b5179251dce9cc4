/*
 * Lists shielded ShieldItem entries by name, each with a delete button that reports the item's
 * current position and id to an OnShieldDeleteListener. The adapter itself does not remove the
 * row.
 */
package com.talvoto.zhitong.me.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.ShieldItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShieldListAdapter extends BaseQuickAdapter<ShieldItem, BaseViewHolder> {
    private OnShieldDeleteListener onDeleteListener;

    public void setOnShieldDeleteListener(OnShieldDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public ShieldListAdapter(int layoutResId, @Nullable List<ShieldItem> data) {
        super(layoutResId, data);
    }

    public ShieldListAdapter(@Nullable List<ShieldItem> data) {
        super(data);
    }

    public ShieldListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ShieldListAdapter() {
        this(R.layout.layout_item_shield_com_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShieldItem item) {
        TextView comName = helper.getView(R.id.shield_com_list_com_name);
        ImageButton comDelete = helper.getView(R.id.shield_com_list_delete);
        comName.setText(item.getName());
        comDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    // The position is looked up at click time, not at bind time, so it reflects
                    // the list as it stands then. indexOf compares with equals and yields -1 if
                    // the item is no longer present.
                    int pos = getData().indexOf(item);
                    onDeleteListener.onDeleteShieldCom(pos, item.getId());
                }
            }
        });
    }

    /**
     * Receives the list position and the string id of the row whose delete button was pressed.
     */
    public interface OnShieldDeleteListener {
        void onDeleteShieldCom(int pos, String id);
    }
}
