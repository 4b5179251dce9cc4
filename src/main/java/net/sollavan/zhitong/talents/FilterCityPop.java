/*
 * Full-size popup for picking a city from a letter-grouped list topped by a header of hot-city
 * tags. createView builds the list and its header through configCityRecyclerView and wires the
 * side letter bar to jump the list. setFilterCityDataList, which needs createView to have run,
 * then loads the grouped cities, rebuilds the hot-city tags and marks the current pick. A tap in
 * the list or on a hot tag stores the tapped CityData as mPickResult and passes
 * CityData.copyCityData of it to the listener.
 */
package net.sollavan.zhitong.talents;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PickCityLetterData;
import net.sollavan.zhitong.register.adapter.PickCityFlowAdapter;
import net.sollavan.zhitong.register.adapter.ResumePickCityAdapter;
import net.sollavan.zhitong.widget.LetterBar;
import net.sollavan.zhitong.widget.LetterLayout;
import net.sollavan.zhitong.widget.PopBaseWindow;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

public class FilterCityPop extends PopBaseWindow {
    /**
     * Taken from the parent in createView and later used to build the hot-city adapter.
     */
    private Context mContext;
    private RecyclerView mFilterCity;
    private View mHeadLayoutView;
    private TagFlowLayoutCompact mHeadPickCityLayout;
    private PickCityFlowAdapter mHeadPickCityAdapter;
    private ResumePickCityAdapter mPickCityAdapter;

    private List<PickCityLetterData> mPickCityData;

    private CityData mPickResult;
    private List<CityData> mHotCityData;

    private OnCityItemPickListener itemPickListener;

    public void setOnCityItemPickListener(OnCityItemPickListener listener) {
        this.itemPickListener = listener;
    }

    public interface OnCityItemPickListener {
        void onCityItemPick(CityData result);
    }

    public void setFilterCityDataList(List<PickCityLetterData> data, List<CityData> hotCities, CityData result) {
        this.mPickCityData = data;
        this.mHotCityData = hotCities;
        this.mPickResult = result;
        mPickCityAdapter.setNewData(mPickCityData);
        // The hot tags are rebuilt before setPickResult, and each call makes a new
        // PickCityFlowAdapter from the current hot list and pick.
        initHotCityRecyclerView();
        mPickCityAdapter.setPickResult(mPickResult);
    }

    /**
     * 构造函数
     *
     * @param activity
     */
    public FilterCityPop(Activity activity, int gravity) {
        super(activity, gravity);
    }

    @Override
    protected View createView(ViewGroup parent) {

        // Forcing the parent's params to MATCH_PARENT makes the popup container fill its parent
        // instead of wrapping the list.
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;

        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_filter_city_pop, null);
        mFilterCity = contentView.findViewById(R.id.resume_pick_city_recycleView);

        mContext = parent.getContext();

        configCityRecyclerView(parent.getContext());

        LetterLayout mLetterLayout = contentView.findViewById(R.id.resume_pick_city_letterLayout);

        mLetterLayout.setCircleColor(parent.getContext().getResources().getColor(R.color.color_blue));
        mLetterLayout.setNorTextColor(parent.getContext().getResources().getColor(R.color.color_blue));

        // A letter chosen on the side bar scrolls the list to that letter's group.
        mLetterLayout.setOnIndexChangeListener(new LetterBar.IndexChangeListener() {
            @Override
            public void indexChanged(String paramString) {
                if (mPickCityAdapter != null) {
                    mPickCityAdapter.scrollToPosByLetter(paramString);
                }
            }
        });

        return contentView;
    }


    private void configCityRecyclerView(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context);

        mFilterCity.setLayoutManager(manager);
        mPickCityAdapter = new ResumePickCityAdapter();
        mPickCityAdapter.bindToRecyclerView(mFilterCity);

        // The header holds the hot-city flow layout that initHotCityRecyclerView later fills, so
        // it is added here before any data arrives.
        mHeadLayoutView = LayoutInflater.from(context).inflate(R.layout.layout_filter_city_header, null);
        mPickCityAdapter.addHeaderView(mHeadLayoutView);
        mHeadLayoutView.setBackgroundColor(context.getResources().getColor(R.color.white));

        // The loading layout shows while the list has no data, that is until setFilterCityDataList
        // supplies it.
        mPickCityAdapter.setEmptyView(R.layout.layout_status_load);

        mPickCityAdapter.setOnTagClickCallBack(new ResumePickCityAdapter.TagClickCallBack() {
            @Override
            public void onItemClick(CityData item) {
                // Without a listener the tap leaves the stored pick unchanged.
                if (itemPickListener != null) {
                    mPickResult = item;
                    itemPickListener.onCityItemPick(CityData.copyCityData(item));
                }
            }
        });
    }

    private void initHotCityRecyclerView() {
        // Looked up in the header view created by configCityRecyclerView.
        mHeadPickCityLayout = mHeadLayoutView.findViewById(R.id.resume_pick_city_head_flow);

        mHeadPickCityAdapter = new PickCityFlowAdapter(mContext, mHotCityData);
        // The flow adapter takes a list of picks, so the single current pick is wrapped in a
        // one-element list.
        mHeadPickCityAdapter.setPickResult(Lists.newArrayList(new CityData[]{mPickResult}));

        mHeadPickCityLayout.setAdapter(mHeadPickCityAdapter);
        mHeadPickCityLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // As with list taps, the pick is stored only when a listener is set.
                if (itemPickListener != null) {
                    mPickResult = mHeadPickCityAdapter.getItem(position);
                    itemPickListener.onCityItemPick(CityData.copyCityData(mHeadPickCityAdapter.getItem(position)));
                }
                return false;
            }
        });
    }

}
