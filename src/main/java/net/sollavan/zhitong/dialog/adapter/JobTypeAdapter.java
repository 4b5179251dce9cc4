/*
 * Lists JobListBean rows and highlights a row with bold text, selected state and a highlight
 * colour when it is the picked row or when the caller's selected id set touches it. setSelect also
 * builds a second set of ids rounded down to whole millions, so a row is lit when any selected id
 * falls in its million block. Rows with negative ids are also matched directly by their children's
 * ids.
 */
package net.sollavan.zhitong.dialog.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.internal.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.data.result.JobMidBean;
import net.sollavan.zhitong.util.ResourceUtils;

public class JobTypeAdapter extends BaseQuickAdapter<JobListBean, BaseViewHolder> {
    private JobListBean pickProvince;
    private Set<Integer> selectCity;
    private Set<Integer> select;

    public JobTypeAdapter(@Nullable List<JobListBean> data) {
        super(R.layout.layout_city_selection_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobListBean item) {
        TextView view = helper.itemView.findViewById(R.id.name);
        view.setText(item.name);
        boolean isSelect = false;
        // Picked and selected are merged into one flag, so the picked row and rows holding a
        // selection look the same.
        if ((pickProvince != null && item.id == pickProvince.id) || isSelect(item)) {
            isSelect = true;
        }
        view.getPaint().setFakeBoldText(isSelect);
        view.setSelected(isSelect);
        view.setTextColor(ResourceUtils.getColor(isSelect ? R.color.color_0052ff : R.color.black));
    }

    public void setPickJobType(JobListBean pickProvince) {
        this.pickProvince = pickProvince;
        notifyDataSetChanged();
    }

    /**
     * 选择列表
     *
     * @param selectCity
     */
    public void setSelect(Set<Integer> selectCity) {
        // Stores the caller's set itself, so later changes to it show on the next bind; the set
        // must be non-null because it is iterated below.
        this.selectCity = selectCity;
        if (select == null) {
            select = Sets.newHashSet();
        }
        select.clear();
        Iterator iterator = selectCity.iterator();
        while (iterator.hasNext()) {
            Integer next = (Integer) iterator.next();
            // Integer division drops the last six digits, e.g. 3205017 becomes 3000000; negative
            // ids truncate toward zero.
            int value = next.intValue() / 1000000 * 1000000;
            select.add(value);
        }
        notifyDataSetChanged();
    }

    private boolean isSelect(JobListBean provinceData) {
        if (selectCity != null && selectCity.size() == 0) {
            return false;
        }
        // Negative-id rows are checked through their children's ids first, then still fall through
        // to the million-block test.
        if (selectCity != null && provinceData.id < 0) {
            for (JobMidBean item : provinceData.child) {
                if (selectCity.contains(item.id)) {
                    return true;
                }
            }
        }
        if (select != null && select.contains(provinceData.id)) {
            return true;
        }
        return false;
    }
}
