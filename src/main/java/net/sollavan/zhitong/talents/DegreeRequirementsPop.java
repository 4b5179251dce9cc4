/*
 * Top-anchored popup listing the degree options from Dictionaries.getDegreeList on a white
 * vertical list, and turning the picked one into a request value. The same list object is given to
 * the adapter and kept in data, so the adapter's selectedIndex indexes straight into data. The
 * setters and getRequeseParams use mAdapter unguarded, so createView must have run first.
 */
package net.sollavan.zhitong.talents;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.dict.Dictionaries;
import net.sollavan.zhitong.data.dict.SimpleBean;
import net.sollavan.zhitong.talents.adapter.DegreeAdapter;
import net.sollavan.zhitong.widget.PopBaseWindow;

public class DegreeRequirementsPop extends PopBaseWindow {
    private DegreeAdapter mAdapter;
    private ArrayList<SimpleBean> data;

    /**
     * 构造函数
     *
     * @param activity
     */
    public DegreeRequirementsPop(Activity activity) {
        super(activity, Gravity.TOP);
    }

    @Override
    protected View createView(ViewGroup parent) {

        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_link_job_research_pop, null);
        RecyclerView mRecycleView = contentView.findViewById(R.id.recycleView);
        mRecycleView.setBackgroundColor(contentView.getContext().getResources().getColor(R.color.white));

        mAdapter = new DegreeAdapter(mActivity);

        mRecycleView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycleView.setAdapter(mAdapter);

        data = Dictionaries.getDegreeList();
        mAdapter.setNewData(data);

        return contentView;
    }

    public void setOnPositionSeletedListener(DegreeAdapter.OnPositionSelectedListener listener) {
        mAdapter.setOnPositionSelectedListener(listener);
    }

    /**
     * option is a position in the degree list, since getRequeseParams later reads data at the
     * adapter's selected index.
     */
    public void setDefaultSelected(int option) {
        mAdapter.setSelectedIndex(option);
    }

    /**
     * Returns the condition of the selected degree, or an empty string when nothing is selected
     * (selectedIndex -1) or the selected entry is null.
     */
    public String getRequeseParams() {
        StringBuilder sb = new StringBuilder();
        if (mAdapter.selectedIndex != -1) {
            SimpleBean item = data.get(mAdapter.selectedIndex);
            if (item != null) {
                sb.append(item.getCondition());
            }

            return sb.toString();
        } else {
            return "";
        }
    }
}
