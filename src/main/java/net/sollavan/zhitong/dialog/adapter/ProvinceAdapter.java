/*
 * Lists provinces and shows two independent marks: bold, selected text for the one picked
 * province, and a dot for any province holding a selected city. setSelect keeps the caller's city
 * set and derives a set of ids rounded down to whole millions, so a city id marks the province
 * whose id equals its million block. Provinces with negative ids are also matched by scanning
 * their child cities.
 */
package net.sollavan.zhitong.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.internal.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;
import net.sollavan.zhitong.widget.wheel.data.source.ProvinceData;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceData, BaseViewHolder> {
    private ProvinceData pickProvince; // 选择的省份
    private Set<Integer> selectCity; // 传过来的城市列表
    private Set<Integer> select; // 选择过的省份列表

    public ProvinceAdapter(@Nullable List<ProvinceData> data) {
        super(R.layout.layout_city_selection_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceData item) {
        TextView view = helper.itemView.findViewById(R.id.name);
        View dotTip = helper.itemView.findViewById(R.id.dot_tip);
        view.setText(item.getName());
        // Picking is compared by id, so an object with an equal id from another list still counts
        // as picked.
        boolean isSelect = pickProvince != null && item.getId() == pickProvince.getId();
        view.setSelected(isSelect);
        view.getPaint().setFakeBoldText(isSelect);
        dotTip.setVisibility(isSelect(item) ? View.VISIBLE : View.GONE);
    }

    public void setPickProvince(ProvinceData pickProvince) {
        this.pickProvince = pickProvince;
        notifyDataSetChanged();
    }

    /**
     * 选择列表
     *
     * @param selectCity
     */
    public void setSelect(Set<Integer> selectCity) {
        // The caller's set is stored itself and must be non-null, since it is iterated below; each
        // call clears select and rebuilds it from that set.
        this.selectCity = selectCity;
        if (select == null) {
            select = Sets.newHashSet();
        }
        select.clear();
        Iterator iterator = selectCity.iterator();
        while (iterator.hasNext()) {
            Integer next = (Integer) iterator.next();
            // E.g. 4401030 / 1000000 is 4, and 4 * 1000000 gives 4000000.
            int value = next.intValue() / 1000000 * 1000000;
            select.add(value);
        }
        notifyDataSetChanged();
    }

    private boolean isSelect(ProvinceData provinceData) {
        if (selectCity != null && selectCity.size() == 0) {
            return false;
        }
        if (selectCity != null && provinceData.getId() < 0) {
            for (CityData item : provinceData.getChild()) {
                if (selectCity.contains(item.getId())) {
                    return true;
                }
            }
        }
        // 判断是否是该省下的市存在
        if (select != null && select.contains(provinceData.getId())) {
            return true;
        }
        return false;
    }
}
