/*
 * Shows a pop-up grid of string filter labels, four per row, with the chosen label drawn checked.
 * A tap highlights that label, passes its position to the listener and dismisses the window; show
 * with a position preselects a label. The adapter and RecyclerView are created in createView, so
 * setFilterNameList needs that to have run first.
 */
package net.sollavan.zhitong.position;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.PopBaseWindow;
import net.sollavan.zhitong.widget.TagView;

public class FilterJobFairPop extends PopBaseWindow {


    private List<String> mFilterNameList;
    private OnFilterClickListener onClickListener;

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnFilterClickListener {
        void onFilterClick(int pos);
    }

    private View customerView;
    private FilterJobFairAdapter mJobFairAdapter;
    private RecyclerView mRecyclerView;
    private int pos;

    public FilterJobFairPop(Activity activity, int cropContainerId) {
        super(activity, cropContainerId);
    }

    /**
     * Replaces the labels and installs the four-column grid; the RecyclerView has no layout
     * manager until this runs.
     */
    public void setFilterNameList(List<String> mFilterNameList) {
        this.mFilterNameList = mFilterNameList;
        mJobFairAdapter.setNewData(mFilterNameList);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mJobFairAdapter.notifyDataSetChanged();


    }


    @Override
    protected View createView(ViewGroup container) {
        customerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_filter_fair, null);
        mRecyclerView = customerView.findViewById(R.id.filter_fair_recycleView);

        mJobFairAdapter = new FilterJobFairAdapter();
        mRecyclerView.setAdapter(mJobFairAdapter);
        mJobFairAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mJobFairAdapter.setPickPos(position);
                if (onClickListener != null) {
                    // The position is an index into the list last given to setFilterNameList.
                    onClickListener.onFilterClick(position);
                }
                dismiss();
            }
        });

        return customerView;
    }

    /**
     * Shows the window, then marks the label at pos as picked.
     */
    public void show(View viewcontainer, View anchorView, int pos) {
        this.pos = pos;
        this.show(viewcontainer, anchorView);
        mJobFairAdapter.setPickPos(pos);
    }

    @Override
    public void show(View viewcontainer, View anchorView) {
        super.show(viewcontainer, anchorView);
    }


    private class FilterJobFairAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Picked label, compared by value in convert; null or empty leaves every item unchecked.
         */
        private String pickLabel;

        /**
         * 设置选中的位置
         *
         * @param pos
         */

        public void setPickPos(int pos) {

            // A bad index or missing data throws here and is only printed, so the previous
            // pickLabel stays.
            try {
                pickLabel = mData.get(pos);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public FilterJobFairAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        public FilterJobFairAdapter(int layoutResId) {
            super(layoutResId);
        }

        public FilterJobFairAdapter() {
            super(R.layout.layout_filter_fair_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            TagView layout = helper.getView(R.id.layout_filter_fair_layout);
            TextView textView = helper.getView(R.id.layout_filter_fair_name);
            // Matching is by text, so duplicates all check: with labels A, B, A and pick position
            // 2, pickLabel is A and items 0 and 2 are both checked.
            if (!TextUtils.isEmpty(pickLabel) && item.equals(pickLabel)) {
                layout.setChecked(true);
            } else {
                layout.setChecked(false);
            }
            textView.setText(item);
        }
    }
}
