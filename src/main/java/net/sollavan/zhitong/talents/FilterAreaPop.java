/*
 * Full-size popup listing the areas of one city and turning a tap into an updated city pick.
 * createView inflates the layout and calls updateAreaPickData, which creates the adapter once and
 * binds it. setFilterAreaDataList then feeds in the areas and the current CityData, so it relies
 * on createView having run. On a tap, parseFilterPickAreaResult edits that same CityData in place,
 * the listener receives it, and the popup dismisses.
 */
package net.sollavan.zhitong.talents;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.position.adapter.FilterAreaSimpleAdapter;
import net.sollavan.zhitong.widget.PopBaseWindow;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

public class FilterAreaPop extends PopBaseWindow {
    private View customView;
    private List<AreaData> mAreaListData;

    private CityData mPickResult;

    private RecyclerView mFilterArea;

    private FilterAreaSimpleAdapter mAreaAdapter;

    private OnAreaItemPickListener itemPickListener;

    public void setOnAreaItemPickListener(OnAreaItemPickListener listener) {
        this.itemPickListener = listener;
    }

    public void setFilterAreaDataList(List<AreaData> data, CityData result) {
        this.mAreaListData = data;
        this.mPickResult = result;
        mAreaAdapter.setNewData(mAreaListData);
        mAreaAdapter.updateFilterPickResult(mPickResult);
    }

    /**
     * 构造函数
     *
     * @param activity
     */
    public FilterAreaPop(Activity activity, int gravity) {
        super(activity, gravity);
    }

    @Override
    protected View createView(ViewGroup parent) {
        // The parent's params are set to MATCH_PARENT in both directions so the popup container
        // fills its parent rather than wrapping the list.
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;

        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_filter_area_pop, null);

        mFilterArea = customView.findViewById(R.id.filter_address_area);
        updateAreaPickData(mAreaListData);
        return customView;
    }


    private void updateAreaPickData(List<AreaData> data) {
        // The adapter and its click handler are created only once; later calls just rebind the
        // list and reload data.
        if (mAreaAdapter == null) {
            mAreaAdapter = new FilterAreaSimpleAdapter();
            mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    AreaData mItem = (AreaData) baseQuickAdapter.getData().get(i);
                    // Without a listener the pick is left unchanged, but the popup still
                    // dismisses.
                    if (itemPickListener != null) {
                        parseFilterPickAreaResult(mItem);
                        itemPickListener.onAreaItemPick(mPickResult);
                    }
                    dismiss();
                }
            });
        }

        LinearLayoutManager manager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        mFilterArea.setLayoutManager(manager);
        mFilterArea.setAdapter(mAreaAdapter);
        mAreaAdapter.setNewData(data);
        mAreaAdapter.updateFilterPickResult(mPickResult);
    }

    private void parseFilterPickAreaResult(AreaData areaData) {
        if (mPickResult == null || mPickResult == null) {
            return;
        }

        // Tapping the entry whose id matches the city itself means the whole city: children are
        // cleared and pick is set. Tapping another area, say id 12 under city 10, clears pick and
        // leaves the children as exactly [area 12].
        if (areaData.getId() == mPickResult.getId()) { //点的是一级
            mPickResult.getChild().clear();
            mPickResult.setPick(true);
        } else {
            mPickResult.setPick(false);



            mPickResult.getChild().clear();
            mPickResult.getChild().add(areaData);
        }

        // Refreshes the list highlighting to match the edited pick.
        mAreaAdapter.updateFilterPickResult(mPickResult);
    }

    public interface OnAreaItemPickListener {
        void onAreaItemPick(CityData result);
    }
}
