/*
 * Renders the picked cities as removable tags in a TagFlowLayoutCompact. Each tag shows a label
 * from parseCityResult and has a delete control. Deleting removes that city from the backing list
 * mTagDataList and asks the parent layout to rebuild through changeAdapter. Only then is
 * onDeleteListener told, so the listener sees a list that no longer holds the city.
 */
package net.sollavan.zhitong.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

public class ResumePickCityRstAdapter extends FlowLayoutCompact.TagAdapter<CityData> {


    /**
     * Public and may be null. When it is null, deletions still update the list but nobody is
     * notified.
     */
    public onDeleteListener onDeleteListener;

    public void setOnDeleteListener(net.sollavan.zhitong.register.adapter.ResumePickCityRstAdapter.onDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public ResumePickCityRstAdapter(Context context) {
        super(context);
    }

    public ResumePickCityRstAdapter(List<CityData> list, Context mContext) {
        super(list, mContext);
    }



    /**
     * Only swaps the list reference and does not redraw the flow layout.
     */
    public void setListData(List<CityData> datas) {
        this.mTagDataList = datas;
    }

    @Override
    public View getView(final TagFlowLayoutCompact parent, int position, final CityData data) {
        // With a null root, the layout_ attributes on the inflated root are ignored, so the
        // parent's defaults size the tag.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_result, null);
        TextView mTitle = view.findViewById(R.id.title);
        View delete = view.findViewById(R.id.delete);
        mTitle.setText(parseCityResult(data));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.remove(Object) drops the first element equal to data. The layout is rebuilt
                // before the listener fires.
                mTagDataList.remove(data);
                parent.changeAdapter();
                if (onDeleteListener != null){
                    onDeleteListener.onDelete(data);
                }
            }
        });
        return view;
    }

    /**
     * 解析出CityResult
     */
    private String parseCityResult(CityData data) {
        // A picked city shows its own name. Otherwise the first child area is appended. For
        // example, city "A" with first child "B" gives "A/B", while a first child also named "A"
        // gives just "A". A city with no children gives its name.
        if (data.isPick()) {
            return data.getName();
        } else {
            if (!data.isPick() && data.getChild() != null
                    && data.getChild().size() > 0) {
                AreaData mChildCityData = data.getChild().get(0);
                if (data.getName().equals(mChildCityData.getName())) {
                    return data.getName();
                } else {
                    return data.getName() + "/" + mChildCityData.getName();
                }
            }else{
                return data.getName();
            }
        }
    }

    /**
     * Called after a tag's city has been removed and the layout rebuilt.
     */
    public interface onDeleteListener{
        void onDelete(CityData data);
    }
}
