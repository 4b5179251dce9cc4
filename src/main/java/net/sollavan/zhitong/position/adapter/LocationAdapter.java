/*
 * Lists map places (PoiInfo) with name and address, and highlights the one whose uid equals the
 * uid given to setSelect with primary-colored text, a visible check icon and a blue marker; every
 * other row gets gray text, a hidden check and the unable marker.
 */
package net.sollavan.zhitong.position.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;

public class LocationAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    /**
     * uid of the selected place; it starts empty, so no row is highlighted until setSelect is
     * called.
     */
    private String mSelect = "";

    public LocationAdapter() {
        super(R.layout.layout_item_location);
    }

    /**
     * 设置选中uid
     */
    public void setSelect(String select) {
        // Only stores the uid; the caller refreshes the list for rows to redraw.
        this.mSelect = select;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_address, item.address);
        TextView tvName = helper.itemView.findViewById(R.id.tv_name);
        ImageView select = helper.itemView.findViewById(R.id.iv_select);
        ImageView mark = helper.itemView.findViewById(R.id.iv_mark);

        if (mSelect.equals(item.uid)) {
            tvName.setTextColor(ResourceUtils.getColor(R.color.color_per_primary));
            select.setVisibility(View.VISIBLE);
            mark.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_location_blue));
        } else {
            tvName.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
            select.setVisibility(View.GONE);
            mark.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_location_mark_unable));
        }
    }
}
