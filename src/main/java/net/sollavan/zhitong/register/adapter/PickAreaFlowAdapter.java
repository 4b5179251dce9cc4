/*
 * Tag adapter that lists one city's areas in a flow layout, with the city itself as the first tag
 * followed by its child areas. The list is built once in the public constructor. A tag shows as
 * selected when pickResult holds a matching pick. pickResult is set after construction and is read
 * each time setSelected runs.
 */
package net.sollavan.zhitong.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

public class PickAreaFlowAdapter extends FlowLayoutCompact.TagAdapter<AreaData> {

    /**
     * The city whose areas are listed. It is read only while building the tag list in the
     * constructor.
     */
    private CityData mCityData;

    private List<CityData> pickResult;

    public PickAreaFlowAdapter(Context context, CityData cd) {
        super(context);
        mCityData = cd;
        // Produces the list [city, area1, area2, ...], so a city with three child areas yields
        // four tags.
        parseConfigAreaList();
    }

    public void setPickResult(List<CityData> pickResult) {
        this.pickResult = pickResult;
    }

    private PickAreaFlowAdapter(Context context, List<AreaData> mAreaDatas) {
        super(mAreaDatas, context);
    }

    private void parseConfigAreaList() {
        if (mCityData != null) {
            if (mCityData.getChild() != null) {
                // A copy of the city's own child list becomes the tag list, so the head entry
                // inserted next does not change the city's list.
                mTagDataList = new ArrayList<>(mCityData.getChild());
                // The city, converted through CityData.copyToAreaData, takes index 0 ahead of its
                // areas.
                mTagDataList.add(0, CityData.copyToAreaData(mCityData));
            } else
                mTagDataList.add(0, CityData.copyToAreaData(mCityData));
        }
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, AreaData t) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item, parent, false);
        TextView tagView = view.findViewById(R.id.layout_pick_item);
        tagView.setText(t.getName());
        return view;
    }

    @Override
    public boolean setSelected(int position, AreaData mTagInfo) {
        // With null or empty picks, no tag is selected.
        if (pickResult == null || pickResult.size() == 0) return false;
        boolean isPick = false;

        for (int i = 0; i < pickResult.size(); i++) {
            CityData data = pickResult.get(i);
            // First rule: a pick with the same id and isPick set to true selects the tag.
            if (mTagInfo.getId() == data.getId() && data.isPick()) {
                isPick = true;
                return isPick;
            } else if (data.getChild() != null && data.getChild().size() > 0
                    && data.getChild().get(0).getId() == mTagInfo.getId()) {
                isPick = true;
                return isPick;
            }
        }
        return isPick;
    }
}
