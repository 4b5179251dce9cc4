/*
 * Provides a pop-up anchored at the top that shows a vertical, white-backed list of ItemData
 * through an OtherAdapter. The public setters pass data, the selection listener and the default
 * selected position straight to that adapter, so they can only be called after createView has
 * created it.
 */
package net.sollavan.zhitong.talents;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.talents.adapter.OtherAdapter;
import net.sollavan.zhitong.widget.PopBaseWindow;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class OtherDataPop extends PopBaseWindow {
    private List<ItemData> data;

    private OtherAdapter mAdapter;

    public OtherDataPop(Activity activity) {
        super(activity, Gravity.TOP);
    }

    @Override
    protected View createView(ViewGroup parent) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_link_job_research_pop, null);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        mRecyclerView.setBackgroundColor(view.getContext().getResources().getColor(R.color.white));
        mAdapter = new OtherAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    public void setData(List<ItemData> data) {
        this.data = data;
        // The adapter gets the list passed in, so the rows reflect this list.
        mAdapter.setNewData(data);
    }

    public void setOnPositionSelectedListener(OtherAdapter.OnPositionSelectedListener listener) {
        mAdapter.setOnPositionSelectedListener(listener);
    }

    /**
     * Presets which row the adapter marks as selected, by index into the current data.
     */
    public void setDefaultSelected(int position) {
        mAdapter.setSelectedIndex(position);
    }
}
