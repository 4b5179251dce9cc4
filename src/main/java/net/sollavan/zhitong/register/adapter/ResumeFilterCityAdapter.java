/*
 * Shows cities grouped under index letters, one row per PickCityLetterData, with a heading and a
 * nested four-column grid of city names built by the inner FilterCityAdapter. scrollToPosByLetter
 * looks up a letter in LetterLayout's letter list, finds the first group at or after it and
 * scrolls the outer RecyclerView there. That scroll needs the adapter to be bound to a
 * RecyclerView whose layout manager is a LinearLayoutManager or a subclass of it. setPickResult
 * stores a selection list and then rebinds every row.
 */
package net.sollavan.zhitong.register.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PickCityLetterData;
import net.sollavan.zhitong.widget.LetterLayout;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

public class ResumeFilterCityAdapter extends BaseQuickAdapter<PickCityLetterData, BaseViewHolder> {

    public ResumeFilterCityAdapter(int layoutResId, @Nullable List<PickCityLetterData> data) {
        super(layoutResId, data);
    }



    public ResumeFilterCityAdapter(@Nullable List<PickCityLetterData> data) {
        super(data);
    }

    public ResumeFilterCityAdapter(int layoutResId) {
        super(layoutResId);
    }


    public ResumeFilterCityAdapter(){
        // The default layout must contain the head label and the nested RecyclerView ids that
        // convert looks up.
        this(R.layout.layout_recycle_filter_city);
    }

    /**
     * Selected cities. One setPickResult overload replaces the list reference, and the other
     * resets the list to a single entry.
     */
    private List<CityData> pickResult;

    public void setPickResult(List<CityData> pickResult) {
        this.pickResult = pickResult;
        notifyDataSetChanged();
    }

    /**
     * Clearing and then adding keeps the same list instance. If the other overload stored a
     * caller's list, that caller's list is changed in place.
     */
    public void setPickResult(CityData pickResult) {
        if (this.pickResult == null) {
            this.pickResult = new ArrayList<>();
        }
        this.pickResult.clear();
        this.pickResult.add(pickResult);
        notifyDataSetChanged();
    }

    public void scrollToPosByLetter(String letter) {

        // Gives -1 when the letter is not in LetterLayout's list, and then the loop below never
        // runs.
        int index = getIndexByLetter(letter);

        int pos = -1;

        // Falls through to later letters until one has a group. For example, if no group is
        // labelled "I", it tries "J", then "K", and so on. If no later letter matches, pos stays
        // -1 and nothing scrolls.
        while (index != -1 && index < LetterLayout.getLetterStr().length) {
            String value = LetterLayout.getLetterStr()[index];

            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getLetter().equals(value)) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                break;
            } else {
                index++;
            }
        }

        if (pos != -1) {
            // Adds one to turn the index into mData into the RecyclerView position used below. The
            // code therefore expects exactly one row ahead of the data.
            pos++;
            int firstItem = ((LinearLayoutManager)getRecyclerView().getLayoutManager())
                    .findFirstVisibleItemPosition();
            int lastItem = ((LinearLayoutManager)getRecyclerView().getLayoutManager())
                    .findLastVisibleItemPosition();
            // The target is at or above the first visible row, so scrollToPosition brings it in
            // flush with the top.
            if (pos <= firstItem) {
                getRecyclerView().scrollToPosition(pos);
            } else if (pos <= lastItem) {
                // getChildAt counts only attached children, so the position is made relative to
                // the first visible one. For example, with firstItem 3 and pos 6, child 3 is used,
                // and a top of 420px scrolls by 420.
                int movePos = pos - firstItem;
                int top = getRecyclerView().getChildAt(movePos).getTop();
                getRecyclerView().scrollBy(0, top);
            } else {
                // A zero offset places the item flush with the top edge, even when coming from
                // below.
                ((LinearLayoutManager)getRecyclerView().getLayoutManager())
                        .scrollToPositionWithOffset(pos, 0);
            }
        }
    }

    /**
     * 根据字母索引获取下标
     */
    private int getIndexByLetter(String letter) {
        int pos = -1;
        String[] letterArray = LetterLayout.getLetterStr();
        for (int i = 0; i < letterArray.length; i++){
            // letter must be non-null because equals is called on it. The first matching index is
            // returned.
            if (letter.equals(letterArray[i]))
                return i;
        }
        return pos;
    }

    @Override
    protected void convert(BaseViewHolder holder, PickCityLetterData item) {
        TextView mHeadLabel = holder.getView(R.id.resume_pick_city_head_label);

        RecyclerView recyclerView = holder.getView(R.id.resume_filter_city);

        // Each bind makes a fresh grid manager and a fresh inner adapter, so a recycled row never
        // keeps another group's cities.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 4, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        FilterCityAdapter filterCityAdapter = new FilterCityAdapter();
        filterCityAdapter.setNewData(item.getCityList());
        filterCityAdapter.bindToRecyclerView(recyclerView);
        mHeadLabel.setText(item.getLetter());

    }


    /**
     * Shows only each city's name in layout_flow_pick_item. It has no selection or click handling.
     */
    private class FilterCityAdapter extends BaseQuickAdapter<CityData, BaseViewHolder> {


        public FilterCityAdapter(int layoutResId, @Nullable List<CityData> data) {
            super(layoutResId, data);
        }

        public FilterCityAdapter(@Nullable List<CityData> data) {
            super(data);
        }

        public FilterCityAdapter(int layoutResId) {
            super(layoutResId);
        }


        public FilterCityAdapter(){
            this(R.layout.layout_flow_pick_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, CityData item) {

            TextView mBottonLabel = holder.getView(R.id.layout_pick_item);

            mBottonLabel.setText(item.getName());

        }
    }



}
