/*
 * Shows the picked cities as removable tags in a TagFlowLayoutCompact. Each tag's label comes from
 * parseCityResult. Its delete button removes that city from the backing list, rebuilds the parent
 * layout, then reports the removed city to onDeleteListener. The backing list is set through a
 * constructor or setListData.
 */
package com.talvoto.zhitong.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.widget.FlowLayoutCompact;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;
import com.talvoto.zhitong.widget.wheel.data.source.AreaData;
import com.talvoto.zhitong.widget.wheel.data.source.CityData;

import java.util.List;

public class ResumePickCityRstAdapter extends FlowLayoutCompact.TagAdapter<CityData>{

    /**
     * Optional delete receiver; when it is null, a delete still removes the tag.
     */
    public onDeleteListener onDeleteListener;
    public void setOnDeleteListener(onDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }



    public ResumePickCityRstAdapter(Context context) {
        super(context);
    }

    public ResumePickCityRstAdapter(List<CityData> listData, Context context) {
        super(listData, context);
    }

    /**
     * Replaces the backing list reference without redrawing, so the layout shows the change only
     * after it rebuilds.
     */
    public void setListData(List<CityData> listData){
        mTagDataList =listData;
    }

    @Override
    public View getView(final TagFlowLayoutCompact parent, int position, final CityData data) {
        // Inflated with a null parent, so the tag's layout params are left to the flow layout.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_result, null);

        TextView title = (TextView) layout.findViewById(R.id.title);
        View delete = layout.findViewById(R.id.delete);

        title.setText(parseCityResult(data));

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除选中
                mTagDataList.remove(data);
                parent.changeAdapter();
                if (onDeleteListener != null){
                    onDeleteListener.onDelete(data);
                }
            }
        });

        return layout;
    }

    /**
     * A picked city shows its own name. An unpicked city with areas shows "City/Area" using only
     * its first area, e.g. city X with first area Y gives "X/Y". If that area has the city's name,
     * the city name shows alone, as it does when there are no areas.
     */
    private String parseCityResult(CityData cityResult){

        if (cityResult.isPick()){
            return cityResult.getName();
        }else if (!cityResult.isPick()&&cityResult.getChild()!=null&&cityResult.getChild().size()>0){
            AreaData data = cityResult.getChild().get(0);
            if (cityResult.getName().equals(data.getName())){
                return cityResult.getName();
            }

            return (cityResult.getName()+"/"+data.getName());
        }else
            return cityResult.getName();
    }

    /**
     * 数据更新
     */
    public interface onDeleteListener{
        void onDelete(CityData data);
    }

}
