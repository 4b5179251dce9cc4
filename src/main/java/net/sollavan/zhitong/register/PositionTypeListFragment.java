/*
 * Lists job categories and, when a row is tapped, expands that row into a tag flow of its child
 * jobs where at most three jobs can be chosen across all rows. A tag tap does not change the
 * selection here: it calls onInsert or onDelete on the host context, while this class only reads
 * the selected-job list handed in through setData to mark tags and count picks. Each expanded
 * row's tag adapter is kept by row position so refreshFlowLayout can redraw them. setData uses
 * mAdapter, so it must run after initView.
 */
package net.sollavan.zhitong.register;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.data.result.JobMidBean;
import net.sollavan.zhitong.register.adapter.PositionTypeListAdapter;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.TagView;

public class PositionTypeListFragment extends BaseFragment {
    @BindView(R.id.rv_pos_type)
    RecyclerView mRvPosType;

    PositionTypeListAdapter mAdapter;
    /**
     * Same list object the caller passes to setData, not a copy; null until then, and the tag
     * callbacks read it without a null check.
     */
    private ArrayList<JobBean> mSelectedJobBeanList;
    private PositionTypeListAdapter.onReceivePositionListener positionListener;
    /**
     * Keyed by row position; expanding a row again replaces its earlier adapter.
     */
    private Map<Integer, FlowLayoutCompact.TagAdapter> mAdapterMap;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_position_type_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapterMap = new HashMap<>();
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The host context must implement the listener interface, otherwise this cast throws
        // ClassCastException.
        positionListener = (PositionTypeListAdapter.onReceivePositionListener) getContext();
        mRvPosType.setLayoutManager(layoutManager);
        mAdapter = new PositionTypeListAdapter();
        mAdapter.bindToRecyclerView(mRvPosType);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a flowLayout view are ignored by the null check below.
                TagFlowLayoutCompact mFlowLayout = view.findViewById(R.id.flowLayout);
                TextView mTextViewCount = view.findViewById(R.id.tv_pos_type_count);
                if (mFlowLayout!=null){
                    if (mFlowLayout.getVisibility()==View.GONE){
                        // The tags are rebuilt on every expand, so their selected marks follow the
                        // current shared list.
                        initFlowLayout(mFlowLayout,mTextViewCount,mAdapter.getItem(position),position);
                        toggleRotaViewAnimator(view.findViewById(R.id.pos_type_arrow),true);
                        mFlowLayout.setVisibility(View.VISIBLE);
                    }else {
                        toggleRotaViewAnimator(view.findViewById(R.id.pos_type_arrow),false);
                        mFlowLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initFlowLayout(TagFlowLayoutCompact mFlowLayout, TextView mTextViewCount, JobMidBean mItem, int position) {

        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        mFlowLayout.setIsOpenSelected(true);
        // Matches the limit of three checked in the tag click and intercept listeners below.
        mFlowLayout.setMaxSelectCount(3);
        final FlowLayoutCompact.TagAdapter<JobBean> tagAdapter = new FlowLayoutCompact.TagAdapter<JobBean>(getContext()) {
            @Override
            public View getView(TagFlowLayoutCompact parent, int position, JobBean jobBean) {
                int id = SPUtils.getInstance().getVersionTypeIsCom() ? R.layout.layout_item_select_position : R.layout.layout_item_select_position_orange;
                TextView textView = (TextView) mInflater.inflate(id, mFlowLayout, false);
                textView.setText(jobBean.name);
                return textView;
            }

            @Override
            public boolean setSelected(int position, JobBean jobBean) {
                // A tag shows as selected when any bean in the shared list has the same id.
                for (JobBean bean : mSelectedJobBeanList) {
                    if (jobBean.id == bean.id) {
                        return true;
                    }
                }
                return false;
            }
        };

        mFlowLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {

                // For a selected tag, its index in the shared list goes to onDelete; otherwise a
                // tag is inserted only while fewer than three are chosen, so with three selected a
                // tap on a new tag does nothing.
                if (isInclude(tagAdapter.getItem(position)) >= 0) {
                    positionListener.onDelete(isInclude(tagAdapter.getItem(position)));
                } else {
                    if (mSelectedJobBeanList.size() < 3) {
                        positionListener.onInsert(tagAdapter.getItem(position));
                    }
                }
                // The count reads the shared list right after the callback, so it shows the change
                // only if the host has already applied it to that list.
                int number = recordNumber(mItem);
                if (number > 0) {
                    mTextViewCount.setText("(" + number + ")");
                } else {
                    mTextViewCount.setText("");
                }
                return false;
            }
        });

        mFlowLayout.setOnInterceptListener(new TagFlowLayoutCompact.OnInterceptSelectListener() {
            @Override
            public boolean onInterceptSelected(TagView view, int position) {
                // Vetoes selecting one more tag once three jobs are chosen.
                return mSelectedJobBeanList.size()<3;
            }
        });

        mFlowLayout.setAdapter(tagAdapter);
        tagAdapter.updateTagDataList(mItem.child);

        mAdapterMap.put(position,tagAdapter);
    }

    private int recordNumber(JobMidBean mItem) {
        int number = 0;
        if (mSelectedJobBeanList != null && mSelectedJobBeanList.size() > 0) {
            for (JobBean bean : mSelectedJobBeanList) {
                // A job belongs to this category when its id truncated to a multiple of 10000
                // equals the category id, e.g. 1230045 / 10000 = 123, times 10000 gives 1230000.
                if ((bean.id / 10000) * 10000 == mItem.id) {
                    number++;
                }
            }
        } else {
            // A null or empty selection gives a count of 0.
            return number;
        }

        return number;
    }

    /**
     * Returns the index of the bean in mSelectedJobBeanList, or -1 if it is not selected.
     */
    private int isInclude(JobBean jobBean) {
        for (int i = 0; i < mSelectedJobBeanList.size(); i++) {
            if (mSelectedJobBeanList.get(i).id == jobBean.id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rotates the arrow from 0 to 90 degrees on open and back on close over 200 ms, always
     * starting from those fixed angles; a missing arrow view is skipped.
     */
    private void toggleRotaViewAnimator(View view, boolean isOpen) {
        if (view == null) {
            return;
        }
        if (isOpen) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 90f);
            objectAnimator.setDuration(200);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 90f, 0f);
            objectAnimator.setDuration(200);
            objectAnimator.start();
        }
    }

    /**
     * Keeps a reference, so later edits the host makes to this list are seen by the tag callbacks
     * and the row adapter, then replaces the rows with the categories in item.child.
     */
    public void setData(JobListBean item, ArrayList<JobBean> mSelectedJobBeanList) {
        this.mSelectedJobBeanList = mSelectedJobBeanList;
        mAdapter.setSelectedJobBeanList(mSelectedJobBeanList);
        mAdapter.setNewData(item.child);
    }

    /**
     * Redraws every tag adapter created so far, including those of rows that are now collapsed.
     */
    public void refreshFlowLayout() {
        for (FlowLayoutCompact.TagAdapter mTagAdapter : mAdapterMap.values()) {
            mTagAdapter.notifyDataChanged();
        }
    }
}
