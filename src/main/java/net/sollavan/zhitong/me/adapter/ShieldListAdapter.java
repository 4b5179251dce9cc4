/*
 * List of shielded entries, each showing a name, a delete button and a card shadow. A delete tap
 * is only reported through OnShieldDeleteListener with the item's current position and id; the
 * adapter does not remove the row itself.
 */
package net.sollavan.zhitong.me.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.ShieldItem;
import net.sollavan.zhitong.util.ShadowDrawable;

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
        super(R.layout.layout_item_shield_com_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, final ShieldItem item) {
        TextView nameView = helper.getView(R.id.shield_com_list_com_name);

        ImageButton deleteView = helper.getView(R.id.shield_com_list_delete);

        nameView.setText(item.getName());
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    // The position is looked up at click time rather than at bind time, so it is
                    // still right after earlier rows are removed; it is -1 if the item is no
                    // longer in the data.
                    int realPos = getData().indexOf(item);
                    onDeleteListener.onDeleteShieldCom(realPos, item.getId());
                }
            }
        });

        // The shadow sizes are given in dp and converted to pixels with AutoSizeUtils for the
        // current screen before ShadowDrawable applies them to the row container.
        View view = helper.getView(R.id.item_com_shield_layout);
        ShadowDrawable.setShadowDrawable(view, Color.parseColor("#ffffff"),
                AutoSizeUtils.dp2px(mContext, 8), Color.parseColor("#1a323f4b"), AutoSizeUtils.dp2px(mContext, 8), 0, AutoSizeUtils.dp2px(mContext, 3));

    }

    public interface OnShieldDeleteListener {
        void onDeleteShieldCom(int pos, String shieldId);
    }
}
