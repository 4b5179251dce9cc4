/*
 * Tag adapter that shows cities in a flow layout and checks those found in pickResult. With
 * isShowAll set, a tag reads "parent/firstChild" and is identified by the first child's id.
 * Otherwise a tag shows and matches only the city's own id. To refresh the checks, set pickResult
 * with setPickResult and then call setSelectedList; the layout then asks setSelected for each tag.
 * Text color and background are styled only when SPUtils reports getVersionTypeIsCom.
 */
package net.sollavan.zhitong.register.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.AreaData;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

public class PickCityFlowAdapter extends FlowLayoutCompact.TagAdapter<CityData> {

    /**
     * May be null or empty, in which case no tag is checked.
     */
    private List<CityData> pickResult;

    private boolean isShowAll; // all:父+子 父:只有父

    private OnTagClickListener callBack;

    public void setOnTagClickListener(OnTagClickListener mCallBack) {
        this.callBack = mCallBack;
    }

    public PickCityFlowAdapter(Context context) {
        super(context);
    }

    public PickCityFlowAdapter(Context context, List<CityData> mCityDatas) {
        super(mCityDatas, context);
    }

    public PickCityFlowAdapter(Context context, boolean isShowAll, List<CityData> mCityDatas) {
        super(mCityDatas, context);
        this.isShowAll = isShowAll;
    }

    public void setPickResult(List<CityData> pickResult) {
        this.pickResult = pickResult;
    }

    /**
     * Rebuilds the tags so the ones in pickResult show as checked.
     */
    public void setSelectedList() {
        // Call this after setPickResult. It only triggers a rebuild, during which setSelected is
        // queried again for each tag.
        notifyDataChanged();
    }

    @Override
    public View getView(TagFlowLayoutCompact parent, int position, CityData t) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_pick_item, parent, false);
        TextView tagView = view.findViewById(R.id.layout_pick_item);
        // Styling that applies only when getVersionTypeIsCom is true: checked text uses color_blue
        // and all other states use text_color_999999.
        if(SPUtils.getInstance().getVersionTypeIsCom()) {
            int colorOne = mContext.getResources().getColor(R.color.color_blue);
            int colorTwo = mContext.getResources().getColor(R.color.text_color_999999);

            // ColorStateList uses the first row whose states match, so checked gives colorOne,
            // unchecked gives colorTwo, and the empty row is the fallback.
            int[][] states = new int[][] {
                    new int[] { android.R.attr.state_checked },
                    new int[] { -android.R.attr.state_checked },
                    new int[] {}
            };
            int[] colors = new int[] { colorOne, colorTwo, colorTwo };
            ColorStateList colorList = new ColorStateList(states, colors);
            tagView.setTextColor(colorList);
            tagView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_round_stoke_button_gray_blue));
        }
        if (isShowAll) {
            StringBuilder sb = new StringBuilder();
            sb.append(t.getName());
            // Only the first child is shown. For example, parent "A" with children "B" and "C"
            // reads "A/B", and a childless parent reads just "A".
            if (t.getChild() != null && t.getChild().size() > 0) {
                sb.append("/");
                sb.append(t.getChild().get(0).getName());
            }
            tagView.setText(sb.toString());
        } else {
            tagView.setText(t.getName());
        }
        return view;
    }

    private boolean isChecked(CityData t) {
        if (pickResult == null || pickResult.size() <= 0) return false;
        if (isShowAll) {
            // The tag's key is its first child's id when it has children, and its own id
            // otherwise.
            int id = t.getId();
            if (t.getChild() != null && t.getChild().size() > 0) {
                id = t.getChild().get(0).getId();
            }
            for (int i = 0; i < pickResult.size(); i++) {
                CityData cd = pickResult.get(i);
                // Each pick is keyed the same way. For example, a tag whose first child has id 5
                // matches a pick whose first child is 5, or a childless pick with id 5.
                if (cd.getChild() != null && cd.getChild().size() > 0) {
                    if (id == cd.getChild().get(0).getId()) {
                        return true;
                    }
                } else {
                    if (id == cd.getId()) {
                        return true;
                    }
                }
            }
        } else {
            // In plain mode, only the cities' own ids are compared and children are ignored.
            for (int i = 0; i < pickResult.size(); i++) {
                CityData cd = pickResult.get(i);
                if (cd.getId() == t.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean setSelected(int position, CityData mTagInfo) {
        // Selection depends only on the tag's data, not on its position.
        return isChecked(mTagInfo);
    }

    public interface OnTagClickListener {
        void onItemClick(CityData mTagInfo);
    }

}
