/*
 * Lists map places and marks the one whose uid matches the stored selection: red-style name
 * colour, a visible check and an enabled marker. All other rows get grey text, a hidden check and
 * a disabled marker.
 */
package com.talvoto.zhitong.position.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.talvoto.zhitong.R;
import com.talvoto.zhitong.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LocationAdapter extends BaseQuickAdapter<PoiInfo,BaseViewHolder> {

    /**
     * Starts as an empty string rather than null, so equals can be called before any selection is
     * set.
     */
    private String mSelect = "";

    public LocationAdapter() {
        super(R.layout.layout_item_location);
    }

    /**
     * Only stores the uid. Rows change when they are next bound, so the caller has to refresh the
     * list to see the new mark.
     */
    public void setSelect(String uid){
        mSelect = uid;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_address,item.address);

        TextView tvName = (TextView) helper.itemView.findViewById(R.id.tv_name);
        ImageView ivSelect = (ImageView) helper.itemView.findViewById(R.id.iv_select);
        ImageView ivMark = (ImageView) helper.itemView.findViewById(R.id.iv_mark);

        if(mSelect.equals(item.uid)){
            tvName.setTextColor(ResourceUtils.getColor(R.color.btn_color));
            ivSelect.setVisibility(View.VISIBLE);
            ivMark.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_location_mark_enable));
        }else {
            tvName.setTextColor(ResourceUtils.getColor(R.color.text_color_666666));
            ivSelect.setVisibility(View.GONE);
            ivMark.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.icon_location_mark_unable));
        }
    }
}
