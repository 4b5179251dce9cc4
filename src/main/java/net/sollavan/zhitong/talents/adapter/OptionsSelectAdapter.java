/*
 * Renders option rows whose selected state lives on each OptionsSelected item, so each item
 * decides its check icon and its blue or grey text; the adapter keeps no index of its own. A
 * caller changes the selection by supplying a new list. The adapter can also be tagged with a type
 * value such as TYPE_SELECTED_GENDER or TYPE_SELECTED_AGE.
 */
package net.sollavan.zhitong.talents.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.OptionsSelected;

public class OptionsSelectAdapter extends BaseQuickAdapter<OptionsSelected, BaseViewHolder> {

    private Context mContext;

    public static final int TYPE_SELECTED_GENDER = 0x00;

    public static final int TYPE_SELECTED_AGE = 0x01;

    /**
     * Only stored and returned; binding does not read it.
     */
    private int mSelectedType;

    public OptionsSelectAdapter( Context context) {
        super(R.layout.layout_option_select);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, OptionsSelected item) {
        helper.setText(R.id.tv_content, item.getString());
        helper.setVisible(R.id.iv_selected, item.isSelected());
        helper.setTextColor(R.id.tv_content, item.isSelected() ? mContext.getResources().getColor(R.color.color_blue) : mContext.getResources().getColor(R.color.text_color_666666));
    }

    public void changeSelectedDataList(ArrayList<OptionsSelected> optionsSelecteds) {
        // Replaces the whole list through the base setNewData, which refreshes the rows.
        setNewData(optionsSelecteds);
    }

    public int getSelectedType() {
        return mSelectedType;
    }

    public void setSelectedType(int selectedType) {
        mSelectedType = selectedType;
    }
}
