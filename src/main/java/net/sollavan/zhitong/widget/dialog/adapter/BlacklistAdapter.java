/*
 * Shows a list of blacklist reasons, each with a check icon, and turns the checked rows into an
 * AddBlackList request. Checked rows are kept by list position in a SparseIntArray, where each key
 * equals its value. setOnPickItemPos toggles a position and redraws the whole list. convert then
 * asks isSelect for every row, and getAddBlackList maps the stored positions back to item ids.
 */
package net.sollavan.zhitong.widget.dialog.adapter;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.request.AddBlackList;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class BlacklistAdapter extends BaseQuickAdapter<ItemData, BaseViewHolder> {

    /**
     * Created lazily on the first pick, so it is null until setOnPickItemPos runs. Keys and values
     * are both adapter positions, so key order is position order.
     */
    private SparseIntArray pickdata;

    public BlacklistAdapter() {
        super(R.layout.layout_item_black_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemData data) {

            // The id-0 row gets the opposite visibility for the custom input field and the reason
            // text compared with every other row.
            if (data.getId() == 0) {
                holder.setGone(R.id.et_custom, true);
                holder.setGone(R.id.tv_reason, false);
            }else {
                holder.setGone(R.id.et_custom, false);
                holder.setGone(R.id.tv_reason, true);
            }
        holder.setText(R.id.tv_reason, data.getValue());
        // Selection is checked by the row's index in the data list. List.indexOf matches by
        // equals, so equal items share the first matching index.
        holder.setImageResource(R.id.iv_select, isSelect(data,getData().indexOf(data)) ? R.mipmap.icon_check_true_blue : R.mipmap.icon_check_false);

    }

    public void setOnPickItemPos(int pos) {
        if (pickdata == null)
            pickdata = new SparseIntArray();

        if (isSelectItem(pos)) {
            // Key and value are the same position, so the value's index is also the entry's index
            // to remove.
            pickdata.removeAt(pickdata.indexOfValue(pos));
        } else {
            // append is fast for a key larger than all existing keys and otherwise behaves like
            // put, so the keys stay sorted either way.
            pickdata.append(pos, pos);
        }
        notifyDataSetChanged();

    }

    /**
     * Expects pickdata to exist, which is only true after setOnPickItemPos has run at least once.
     */
    public boolean isSelectItem(int po) {
        return pickdata.indexOfValue(po) != -1;
    }

    /**
     * Finds the row position among the stored values, loads the item at that stored position and
     * compares ids. For example, with picks {2} and a row at index 2, the lookup finds 2 and the
     * ids match, so it returns true. Any exception, such as a stored position past the end of the
     * data, yields false.
     */
    public boolean isSelect(ItemData data, int getData) {
            try {
                boolean isSelect = false;
                if (pickdata == null || pickdata.size() == 0)
                    return false;

                for (int i = 0; i < pickdata.size(); i++) {
                    int value = pickdata.indexOfValue(getData);
                if (value != -1) {
                    int key = pickdata.keyAt(value);
                    ItemData pickData = getData().get(pickdata.get(key));
                    if (pickData.getId() == data.getId()) {
                        isSelect = true;
                    } else {
                        isSelect = false;
                    }
                }
                if (isSelect) {
                    return true;
                }
            }
                return isSelect;
            }catch (Exception e){
              e.printStackTrace();
                return false;

            }
    }

    /**
     * Collects ids in ascending position order; for example, picks at positions 0 and 3 holding
     * ids 5 and 9 give [5, 9]. With no picks the reason list is empty rather than null.
     */
    public AddBlackList getAddBlackList() {
        List<Integer> Reason = Lists.newArrayList();
        if (pickdata != null && pickdata.size() > 0) {
            for (int a = 0; a < pickdata.size(); a++) {
                int key = pickdata.keyAt(a);
                int position = pickdata.get(key);
                ItemData itemData = getData().get(position);
                Reason.add(itemData.getId());
            }
        }
        AddBlackList blackList = new AddBlackList();
        blackList.setReason(Reason);
        return blackList;
    }
}
