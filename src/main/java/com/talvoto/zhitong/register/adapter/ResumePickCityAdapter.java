/*
 * Renders one row per letter group of city data, each showing the group's letter and a flow layout
 * of its cities. Each bind builds a fresh PickCityFlowAdapter and hands it the pickResult list
 * that all rows share, so the current selection shows in every group. A tapped tag is passed to
 * TagClickCallBack as a CityData. scrollToPosByLetter maps a letter to the first group at or after
 * it in LetterLayout's letter order and scrolls the RecyclerView there. Either setPickResult
 * overload changes the selection and redraws all rows.
 */
package com.talvoto.zhitong.register.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.data.result.PickCityLetterData;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.widget.LetterLayout;
import com.talvoto.zhitong.widget.TagFlowLayoutCompact;
import com.talvoto.zhitong.widget.wheel.data.source.CityData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ResumePickCityAdapter extends BaseQuickAdapter<PickCityLetterData,BaseViewHolder>{

    public void setOnTagClickCallBack(TagClickCallBack CallBack) {
        mCallBack = CallBack;
    }

    /**
     * Receiver for tag taps; while it is null, taps are ignored but the listener still returns
     * false.
     */
    private TagClickCallBack mCallBack;

    public ResumePickCityAdapter(int layoutResId, @Nullable List<PickCityLetterData> data) {
        super(layoutResId, data);
    }

    public ResumePickCityAdapter(@Nullable List<PickCityLetterData> data) {
        super(data);
    }

    public ResumePickCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ResumePickCityAdapter() {
        // The no-argument form always uses the layout_recycle_pick_city row layout.
        this(R.layout.layout_recycle_pick_city);
    }

    /**
     * Keeps the given list itself as the selection, so rows bound later read whatever it holds at
     * that time; null is accepted and passed on to each row's flow adapter.
     */
    public void setPickResult(List<CityData> pickResult){
        this.pickResult = pickResult;
        notifyDataSetChanged();
    }

    /**
     * Single-city selection: a null argument leaves the selection untouched, otherwise the list is
     * cleared in place and refilled with this one city. A list passed earlier to the other
     * overload is therefore emptied too.
     */
    public void setPickResult(CityData data){
        if (data == null) return;

        if (pickResult == null){
            pickResult = new ArrayList<>();
        }
        pickResult.clear();
        pickResult.add(data);
        notifyDataSetChanged();
    }

    //滚动到指定位置
    public void scrollToPosByLetter(String letter) {
        // A letter that is not in LetterLayout's alphabet gives -1, which skips the search loop
        // and leaves the list where it is.
        int indexByLetter = getIndexByLetter(letter);
        int position = -1;
        // Walks forward through the alphabet until some group in mData has that letter. For
        // example, tapping "B" with no B group but a C group gives the index of the C group. Past
        // the last letter, position stays -1.
        while (indexByLetter != -1 && indexByLetter < LetterLayout.getLetterStr().length) {
            for (int i = 0; i < mData.size(); i++) {
                String data = LetterLayout.getLetterStr()[indexByLetter];
                if (mData.get(i).getLetter().equals(data)) {
                    position = i;
                    break;
                }
            }
            // The first group found for the current letter wins; later letters are not checked.
            if (position != -1) break;
            indexByLetter++;
        }

        LogUtil.e("position:" + position);
        if (position != -1) {
            // The data index is shifted by one before it is compared with RecyclerView positions.
            position++;
            final int firstItem = ((LinearLayoutManager) getRecyclerView()
                    .getLayoutManager()).findFirstVisibleItemPosition();

            final int lastItem = ((LinearLayoutManager) getRecyclerView
                    ().getLayoutManager()).findLastVisibleItemPosition();

            // A target above or at the first visible row is brought into view with
            // scrollToPosition.
            if (position <= firstItem) {

                getRecyclerView().scrollToPosition(position);

            } else if (position <= lastItem) {

                // The target is already on screen. getChildAt counts from the first visible child,
                // so position - firstItem picks its view. Scrolling by that view's top moves the
                // row to the top edge, e.g. position 7 with firstItem 4 uses child 3.
                int top = getRecyclerView().getChildAt(position - firstItem).getTop();

                getRecyclerView().scrollBy(0, top);

            } else {

                // Targets below the visible range are also handled with scrollToPosition.
                getRecyclerView().scrollToPosition(position);
            }
        }
    }

    /**
     * Linear search of LetterLayout's letters, returning the first matching index or -1. letter
     * must not be null, since equals is called on it.
     */
    private int getIndexByLetter(String letter) {
        String[] letterStr = LetterLayout.getLetterStr();
        int index = -1;
        for (int i = 0; i < letterStr.length; i++) {
            if (letter.equals(letterStr[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 选中的数据
     */
    private List<CityData> pickResult;

    /**
     * Each bind creates a new flow adapter for the item's cities. The selection is given to it
     * before it is attached to the layout, and setSelectedList is called after that to apply it.
     */
    @Override
    protected void convert(BaseViewHolder helper, PickCityLetterData item) {

        TextView letter = (TextView) helper.getView(R.id.resume_pick_city_head_label);
        TagFlowLayoutCompact mFlowLayout = (TagFlowLayoutCompact) helper.getView(R.id
                .resume_pick_city_head_flow);

        final PickCityFlowAdapter mFlowLayoutAdapter = new PickCityFlowAdapter(mContext,item
                .getCityList());

        //设置选中结果
        mFlowLayoutAdapter.setPickResult(pickResult);

        mFlowLayout.setAdapter(mFlowLayoutAdapter);

        letter.setText(item.getLetter());
        letter.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));

        //更新选中状态 处理数据
        mFlowLayoutAdapter.setSelectedList();

        mFlowLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                if (mCallBack != null){
                    // The tapped tag's data is cast to CityData and forwarded.
                    mCallBack.onItemClick((CityData) mFlowLayoutAdapter.getItem(position));

                }
                // Returns false whether or not a callback is set.
                return false;
            }
        });
    }


    /**
     * 子节点点击回调接口
     */
    public interface TagClickCallBack{

        void onItemClick(CityData selectEntity);

    }
}
