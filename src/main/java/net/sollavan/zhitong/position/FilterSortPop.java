/*
 * Shows a pop-up of three sort options that behave as a toggle group. Picking an option selects it
 * and shows its mark, and clears the others; picking the selected option again clears it. Each
 * click tells the listener which option was pressed and which label to display. It also stores a
 * query fragment that getSortFilterLabel returns.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.PopBaseWindow;

public class FilterSortPop extends PopBaseWindow implements View.OnClickListener {

    public FilterSortListener listener;
    private String sortFilter;
    /**
     * Id of the selected option, or -1 when none is selected.
     */
    private int selectedId = -1;
    private View customView;

    public void setOnSortListener(FilterSortListener listener) {
        this.listener = listener;
    }

    public FilterSortPop(Activity activity, int cropContainerId) {
        super(activity, cropContainerId);
    }

    @Override
    protected View createView(ViewGroup container) {
        // Inflated against the container without attaching, so the root keeps the layout params
        // from the XML.
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_filter_sort_pop, container, false);
        LinearLayout sortDefault = customView.findViewById(R.id.sort_by_default);
        LinearLayout sortByTime = customView.findViewById(R.id.sort_by_time);
        LinearLayout sortByRelated = customView.findViewById(R.id.sort_by_related);

        sortDefault.setOnClickListener(this);
        sortByTime.setOnClickListener(this);
        sortByRelated.setOnClickListener(this);

        return customView;
    }

    /**
     * 获取筛选的结果
     */
    public String getSortFilterLabel() {
        // Gives a fragment such as &sortBy=8, or null when the last click cleared the option; the
        // value changes only on clicks made while a listener was set.
        return sortFilter;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_by_default:
                configItemSelected(R.id.sort_by_default);
                break;
            case R.id.sort_by_related:
                configItemSelected(R.id.sort_by_related);
                break;
            case R.id.sort_by_time:
                configItemSelected(R.id.sort_by_time);
                break;
        }
    }

    private void configItemSelected(int resId) {

        // Every direct child of the root is cast to LinearLayout with an ImageButton at index 1;
        // any other child layout would throw here.
        int childCount = ((ViewGroup) customView).getChildCount();

        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                LinearLayout linearLayout = (LinearLayout) ((ViewGroup) customView).getChildAt(i);
                linearLayout.setSelected(false);
                ImageButton imageButton = (ImageButton) linearLayout.getChildAt(1);
                imageButton.setVisibility(View.INVISIBLE);
            }
        }

        LinearLayout layout = customView.findViewById(resId);

        boolean pickFilter = false;
        if (layout != null) {
            View view = layout.getChildAt(1);
            ImageButton imageButton = (ImageButton) view;
            // Example: tapping time with nothing selected stores the time id and sets pickFilter
            // true; tapping time again resets selectedId to -1 and leaves pickFilter false.
            if (selectedId != -1 && selectedId == resId) {
                layout.setSelected(false);
                imageButton.setVisibility(View.INVISIBLE);
                selectedId = -1;
            } else {
                layout.setSelected(true);
                imageButton.setVisibility(View.VISIBLE);
                selectedId = resId;
                pickFilter = true;
            }
        }
        // The option's callback fires on every click, whether it selected or cleared; sortFilter
        // and the label become null when the click cleared the option.
        if (listener != null) {
            if (resId == R.id.sort_by_default) {
                listener.onSortDefault();
                sortFilter =  pickFilter? "&sortBy=0":null;
                listener.onSortLabel(pickFilter ? "智能排序":null);
            } else if (resId == R.id.sort_by_time) {
                listener.onSortByTime();
                sortFilter = pickFilter? "&sortBy=8":null;
                listener.onSortLabel(pickFilter ? "刷新先后":null);
            } else {
                listener.onSortByRelated();
                sortFilter = pickFilter? "&sortBy=7":null;
                listener.onSortLabel(pickFilter ? "相关度":null);

            }
        }
    }

    public interface FilterSortListener {

        void onSortDefault();

        void onSortByRelated();

        void onSortByTime();

        void onSortLabel(String label);
    }
}
