/*
 * Shows the jobs under one top-level category as selectable tags, with at most three selected. The
 * selected list belongs to the caller: setData stores its reference, and setSelected and isInclude
 * read it. Tag clicks are reported through onReceivePositionListener, and this class never changes
 * the list itself. The host context must implement that listener, since onAttach casts to it.
 * initView must run before setData, which uses mAdapter.
 */
package net.sollavan.zhitong.register;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.data.result.JobMidBean;
import net.sollavan.zhitong.widget.FlowLayoutCompact;
import net.sollavan.zhitong.widget.TagFlowLayoutCompact;
import net.sollavan.zhitong.widget.TagView;

public class PositionListFragment extends BaseFragment {

    private TagFlowLayoutCompact mFlowLayout;
    private LayoutInflater mInflater;
    private FlowLayoutCompact.TagAdapter<JobBean> mAdapter;
    private ArrayList<JobBean> mSelectedJobBeanList;

    private onReceivePositionListener positionListener;

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach callbacks assign the same listener, so it is set whichever one is delivered.
        // A host without the interface fails here with a ClassCastException.
        positionListener = (onReceivePositionListener) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        positionListener = (onReceivePositionListener) activity;
    }

    @Override
    public void initView() {
        mFlowLayout = contentView.findViewById(R.id.flowLayout);
        mInflater = LayoutInflater.from(getActivity());
        mFlowLayout.setIsOpenSelected(true);
        // The limit of 3 is also written out in the click and intercept handlers below.
        mFlowLayout.setMaxSelectCount(3);
        mAdapter = new FlowLayoutCompact.TagAdapter<JobBean>(getActivity()) {

            @Override
            public View getView(TagFlowLayoutCompact parent, int position, JobBean jobBean) {
                TextView view = (TextView) mInflater.inflate(R.layout.layout_item_select_position,
                        mFlowLayout, false);
                view.setText(jobBean.name);
                return view;
            }

            @Override
            public boolean setSelected(int position, JobBean jobBean) {
                boolean isSelected = false;
                // Matches by id, so a different JobBean instance with the same id still shows as
                // selected.
                for (JobBean bean : mSelectedJobBeanList) {
                    if (jobBean.id == bean.id) {
                        isSelected = true;
                        break;
                    }
                }
                return isSelected;
            }
        };
        mFlowLayout.setOnTagClickListener(new TagFlowLayoutCompact.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TagFlowLayoutCompact parent) {
                // An already selected tag reports its index in the selected list, not its tag
                // position. An unselected tag is inserted only while under the limit; with three
                // selected, a fourth tag is ignored.
                if (isInclude(mAdapter.getItem(position)) >= 0) {
                    positionListener.onDelete(isInclude(mAdapter.getItem(position)));
                    return false;
                }
                if (mSelectedJobBeanList.size() < 3) {
                    positionListener.onInsert(mAdapter.getItem(position));
                }
                return false;
            }
        });

        mFlowLayout.setOnInterceptListener(new TagFlowLayoutCompact.OnInterceptSelectListener() {
            @Override
            public boolean onInterceptSelected(TagView view, int position) {
                // True while fewer than three jobs are selected.
                return mSelectedJobBeanList.size() < 3;
            }
        });

        mFlowLayout.setAdapter(mAdapter);

    }

    /**
     * @param jobBean 点击选中的职位参数
     * @return 被点击的jobBean中如果已经包含在选择的职位中, 返回在List中的索引值, 没有则返回 -1
     */
    private int isInclude(JobBean jobBean) {
        int index = -1;
        // Linear search by id, in the order of the selected list.
        for (int i = 0; i < mSelectedJobBeanList.size(); i++) {
            if (mSelectedJobBeanList.get(i).id == jobBean.id) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void setData(JobListBean data, ArrayList<JobBean> list) {
        // The list is kept by reference. It must be set before the tags are bound, because
        // setSelected and isInclude iterate it. The tags are the jobs under data's categories; this
        // needs initView to have created mAdapter.
        this.mSelectedJobBeanList = list;
        // Flattens two levels: categories holding 2 and 3 jobs give 5 tags, in category order.
        ArrayList<JobBean> jobs = new ArrayList<>();
        for (JobMidBean mid : data.child) {
            jobs.addAll(mid.child);
        }
        mAdapter.updateTagDataList(jobs);
    }

    interface onReceivePositionListener {

        void onInsert(JobBean jobBean);

        /**
         * Receives an index into the selected list, as isInclude returns it.
         */
        void onDelete(int position);

    }

    /**
     * Needed after the shared selected list changes, because each tag's selected state comes from
     * setSelected reading that list.
     */
    public void refreshFlowLayout() {
        mAdapter.notifyDataChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_position_list;
    }

    @Override
    public void initData(Bundle extras) {

    }
}
