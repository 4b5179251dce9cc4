/*
 * Lists cities grouped by index letter, and each row shows a heading and a TagFlowLayoutCompact of
 * city tags fed by PickCityFlowAdapter. Each row's flow adapter is given the current selection
 * list. A tag tap is passed to TagClickCallBack as the tapped CityData, but the adapter does not
 * change the selection itself. Callers update the selection through setPickResult, which rebinds
 * every row. scrollToPosByLetter jumps to the first group at or after a letter from LetterLayout.
 */
package net.sollavan.zhitong.register.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.PickCityLetterData;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.widget.LetterLayout;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.wheel.data.source.CityData;

/**
 * 城市选择
 */

public class ResumePickCityAdapter extends BaseQuickAdapter<PickCityLetterData, BaseViewHolder> {

    public interface TagClickCallBack{
        void onItemClick(CityData data);
    }

    /**
     * When null, tag taps are not forwarded anywhere.
     */
    private TagClickCallBack mCallBack;

    public void setOnTagClickCallBack(TagClickCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public ResumePickCityAdapter(int layoutResId, @Nullable List<PickCityLetterData> data) {
        super(layoutResId, data);
    }

    public ResumePickCityAdapter(@Nullable List<PickCityLetterData> data) {
        super(data);
    }

    public ResumePickCityAdapter(int layoutResId) {
        super(layoutResId);
    }


    public ResumePickCityAdapter(){
        this(R.layout.layout_recycle_pick_city);
    }

    private List<CityData> pickResult;

    public void setPickResult(List<CityData> pickResult) {
        this.pickResult = pickResult;
        notifyDataSetChanged();
    }

    /**
     * Drops the loading placeholder given to setEmptyView.
     */
    public void cleanEmptyView() {
        // With isUseEmpty off, BaseQuickAdapter stops showing the empty view even when the data is
        // empty. The rebind makes that change visible.
        isUseEmpty(false);
        notifyDataSetChanged();
    }

    public void setPickResult(CityData pickResult) {
        // A null city is ignored, so the current selection stays as it was.
        if (pickResult == null) {
            return;
        }
        if (this.pickResult == null) {
            this.pickResult = new ArrayList<>();
        }
        // Reuses the existing list instance, so a list stored by the other overload is cleared and
        // refilled in place.
        this.pickResult.clear();
        this.pickResult.add(pickResult);
        notifyDataSetChanged();
    }

    public void scrollToPosByLetter(String letter) {

        int index = getIndexByLetter(letter);

        int pos = -1;

        // Moves forward through the letter list until some group matches. It stops with pos at -1
        // when the letter is unknown or no later letter has a group.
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

        // Logs the data index before the one-row shift, or -1 when nothing matched.
        LogUtil.e("position:"+pos);
        if (pos != -1) {
            // Shifts the index by one so it matches the RecyclerView position, which the code
            // expects to be one past the data index.
            pos++;
            int firstItem = ((LinearLayoutManager)getRecyclerView().getLayoutManager())
                    .findFirstVisibleItemPosition();
            int lastItem = ((LinearLayoutManager)getRecyclerView().getLayoutManager())
                    .findLastVisibleItemPosition();
            if (pos <= firstItem) {
                getRecyclerView().scrollToPosition(pos);
            } else if (pos <= lastItem) {
                // Child views are indexed from the first visible row. For example, firstItem 2 and
                // pos 5 read child 3 and scroll by its top offset.
                int movePos = pos - firstItem;
                int top = getRecyclerView().getChildAt(movePos).getTop();
                getRecyclerView().scrollBy(0, top);
            } else {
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
            if (letter.equals(letterArray[i]))
                return i;
        }
        return pos;
    }

    @Override
    protected void convert(BaseViewHolder holder, PickCityLetterData item) {
        TextView mHeadLabel = holder.getView(R.id.resume_pick_city_head_label);
        TagFlowLayoutCompact tagFlowLayout = holder.getView(R.id.resume_pick_city_head_flow);
        // A new flow adapter is built on every bind from this row's city list. It is given the
        // same pickResult list reference that the outer adapter holds.
        PickCityFlowAdapter mFlowLayoutAdapter = new PickCityFlowAdapter(mContext, item.getCityList());
        mFlowLayoutAdapter.setPickResult(pickResult);
        tagFlowLayout.setAdapter(mFlowLayoutAdapter);
        mHeadLabel.setText(item.getLetter());
        mHeadLabel.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        // Called last, after the flow adapter already has its data and selection and is attached
        // to the layout.
        mFlowLayoutAdapter.setSelectedList();

        tagFlowLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                if (mCallBack != null){
                    // position indexes this row's city list, so the flow adapter resolves it to
                    // the tapped city.
                    CityData data = mFlowLayoutAdapter.getItem(position);
                    mCallBack.onItemClick(data);
                }
                return false;
            }
        });
    }
}
