/*
 * Runs a bottom pop-up where the user picks one or more expected job positions from a three-level
 * tree: top categories, middle groups, then leaf positions. A typed keyword switches the view to a
 * suggestion list that the presenter fills through showAssociationList. Every path (clicking a
 * leaf, tapping a selected tag to drop it, picking a suggestion, or restoring the ids given to the
 * Builder) updates the shared map mJobBeans. Each of these paths then pushes that map back into
 * the adapters and the title. show must run after createView, because restoring the selection
 * already writes to the title view. Submitting passes the map's values to the registered
 * OnClickListener and dismisses the pop-up.
 */
package net.sollavan.zhitong.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.AssociationListResult;
import net.sollavan.zhitong.data.result.JobBean;
import net.sollavan.zhitong.data.result.JobListBean;
import net.sollavan.zhitong.data.result.JobMidBean;
import net.sollavan.zhitong.dialog.adapter.JobTypeAdapter;
import net.sollavan.zhitong.dialog.adapter.JobTypeAssociationAdapter;
import net.sollavan.zhitong.dialog.adapter.JobTypeMidAdapter;
import net.sollavan.zhitong.dialog.contract.JobTypeSelectionContract;
import net.sollavan.zhitong.dialog.presenter.JobTypeSelectionPresenter;
import net.sollavan.zhitong.util.ToastUtil;
import net.sollavan.zhitong.widget.PopBaseWindow;

/**
 * 期望职位
 */

public class JobTypeSelectionPop extends PopBaseWindow implements JobTypeSelectionContract.View, View.OnClickListener {

    private View customView;

    private RecyclerView provinceList;
    private JobTypeAdapter mJobTypeAdapter;

    private RecyclerView jobMidList;
    private JobTypeMidAdapter mJobTypeMidAdapter;

    private RecyclerView tagFlow;
    private JobTypeTagAdapter mJobTypeTagAdapter;

    private RecyclerView mViewAssociation;
    private View mViewSelectTagLayout;
    private View mViewJobTypeLayout;
    private JobTypeAssociationAdapter mJobTypeAssociationAdapter;
    private EditText mEtContacts;
    /**
     * Assigned only through setPresenter; the keyword watcher calls it without a null check, so it
     * must be set before the user types.
     */
    private JobTypeSelectionContract.Presenter mPresenter;

    private JobListBean pickJobListBean;

    private OnClickListener mListener;

    private TextView mTextViewTitle;

    private Set<Integer> associationSet = Sets.newHashSet();
    /**
     * Holds the current selection keyed by leaf job id, so re-adding an id replaces rather than
     * duplicates. Being a HashMap, the order of tags and of the submitted list is not the order of
     * clicking.
     */
    private Map<Integer, JobBean> mJobBeans = Maps.newHashMap();
    private InputMethodManager mInputMethodManager;
    /**
     * 职位传递数据
     */
    protected Builder mBuilder;

    public JobTypeSelectionPop(Activity activity, Builder builder) {
        super(activity, Gravity.BOTTOM);
        mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mBuilder = builder;
        // The presenter is built with this view; mPresenter stays null until setPresenter is
        // invoked with it.
        new JobTypeSelectionPresenter(this);
    }

    @Override
    public void setPresenter(JobTypeSelectionContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter is called right after storing, so the presenter is bound once per
        // setPresenter call.
        mPresenter.bindPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bock:
                dismiss();
                break;
            case R.id.submit:
                // An empty selection blocks submission with a toast; the back button above closes
                // without notifying the listener.
                if (mJobBeans.size() == 0) {
                    ToastUtil.bigShow("请选择期望职位");
                } else {
                    submitListener();
                }
                break;

            default:
                break; 
        }
     }

    private void submitListener() {
        if (mListener != null) {
            // A fresh list is built from the map's values, so later changes to mJobBeans do not
            // alter what the listener received.
            mListener.onSubmit(Lists.newArrayList(mJobBeans.values()));
        }
        dismiss();
    }

    @Override
    protected View createView(ViewGroup parent) {
        ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        // Forces the parent container to fill the screen in both directions before the content is
        // inflated.
        parentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parentParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        customView = LayoutInflater.from(mActivity).inflate(R.layout.layout_job_type_selection, null);
        // Returning true consumes every touch on the root view, so taps on empty areas of the
        // panel do nothing further.
        customView.setOnTouchListener((v, event) -> true);
        customView.findViewById(R.id.iv_bock).setOnClickListener(this);
        customView.findViewById(R.id.submit).setOnClickListener(this);
        provinceList = (RecyclerView) customView.findViewById(R.id.province_list);
        jobMidList = (RecyclerView) customView.findViewById(R.id.job_mid_list);
        tagFlow = (RecyclerView) customView.findViewById(R.id.modify_point_tagFlow);
        mTextViewTitle = (TextView) customView.findViewById(R.id.title);
        mViewSelectTagLayout = customView.findViewById(R.id.select_tag_layout);
        mViewJobTypeLayout = customView.findViewById(R.id.ll_job_type_layout);
        mViewAssociation = (RecyclerView) customView.findViewById(R.id.association);
        mEtContacts = (EditText) customView.findViewById(R.id.et_keyword);
        mEtContacts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty keyword hides the category columns and asks the presenter for
                // suggestions on every edit; clearing it, including through cleanKeyword, restores
                // the columns.
                if (!TextUtils.isEmpty(mEtContacts.getEditableText().toString())) {
                    mViewJobTypeLayout.setVisibility(View.GONE);
                    mViewAssociation.setVisibility(View.VISIBLE);
                    mPresenter.getAssociationList(mEtContacts.getEditableText().toString());
                } else {
                    mViewJobTypeLayout.setVisibility(View.VISIBLE);
                    mViewAssociation.setVisibility(View.GONE);
                }
            }
        });
        return customView;
    }

    private void initJobType() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        provinceList.setLayoutManager(linearLayoutManager);
        mJobTypeAdapter = new JobTypeAdapter(mBuilder.mJobListBeans);
        mJobTypeAdapter.bindToRecyclerView(provinceList);
        mJobTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClickJobType(mBuilder.mJobListBeans.get(position));
            }
        });
        // Receives a copy of the selected ids, so the adapter is not tied to later edits of
        // mJobBeans.
        mJobTypeAdapter.setSelect(Sets.newHashSet(mJobBeans.keySet()));
    }

    private void initJobTypeMid() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        jobMidList.setLayoutManager(linearLayoutManager);
        mJobTypeMidAdapter = new JobTypeMidAdapter(mBuilder);
        mJobTypeMidAdapter.bindToRecyclerView(jobMidList);
        // A click on a leaf toggles it. With max 1, a new pick replaces the old one and submits at
        // once, which also dismisses. Otherwise a new pick is refused once the limit is reached;
        // with max 3 and three chosen, a fourth pick only shows the toast.
        mJobTypeMidAdapter.setOnClickListener(jobBean -> {
            int id = jobBean.id;
            if (mJobBeans.containsKey(id)) {
                mJobBeans.remove(id);
                updateJobBean();
            } else {
                if (mBuilder.getMax() == 1) {
                    mJobBeans.clear();
                    mJobBeans.put(id, jobBean);
                    updateJobBean();
                    submitListener();
                } else {
                    if (mJobBeans.size() >= mBuilder.getMax()) {
                        ToastUtil.bigShow(String.format("最多只能选择%d个期望职位哦~",mBuilder.getMax()));
                    } else {
                        mJobBeans.put(id, jobBean);
                        updateJobBean();
                    }
                }
            }
            // Whatever branch ran, the category column and the tag strip are refreshed from the
            // map; the tag adapter may not exist yet if this fires before initJobTypePick.
            mJobTypeAdapter.setSelect(Sets.newHashSet(mJobBeans.keySet()));
            if (mJobTypeTagAdapter != null) {
                mJobTypeTagAdapter.setNewData(Lists.newArrayList(mJobBeans.values()));
            }
        });
        mJobTypeMidAdapter.setSelectJobBean(mJobBeans);
        mJobTypeMidAdapter.notifyDataSetChanged();
    }

    private void initJobTypePick() {
        LinearLayoutManager manager=new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false);
        tagFlow.setLayoutManager(manager);
        mJobTypeTagAdapter = new JobTypeTagAdapter(mActivity);
        mJobTypeTagAdapter.bindToRecyclerView(tagFlow);
        // Tapping a tag removes that position. The tag list, middle column and category column are
        // then each rebuilt from the map.
        mJobTypeTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            JobBean jobBean = mJobTypeTagAdapter.getItem(position);
            mJobBeans.remove(jobBean.id);
            updateJobBean();
            mJobTypeTagAdapter.setNewData(Lists.newArrayList(mJobBeans.values()));
            mJobTypeMidAdapter.setSelectJobBean(mJobBeans);
            mJobTypeMidAdapter.notifyDataSetChanged();
            if (mJobTypeAdapter != null) {
                mJobTypeAdapter.setSelect(mJobBeans.keySet());
            }
        });
        mJobTypeTagAdapter.setNewData(Lists.newArrayList(mJobBeans.values()));
    }

    private void initAssociation() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mViewAssociation.setLayoutManager(linearLayoutManager);
        mJobTypeAssociationAdapter = new JobTypeAssociationAdapter();
        mJobTypeAssociationAdapter.bindToRecyclerView(mViewAssociation);
        mJobTypeAssociationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A suggestion carries one leaf id, which setJobBeans resolves to the JobBean
                // inside the tree; an id not found there adds nothing.
                AssociationListResult.PosType posType = (AssociationListResult.PosType) adapter.getData().get(position);
                // Same limit rules as a leaf click: max 1 replaces and submits, otherwise the pick
                // is refused at the limit.
                if (mBuilder.getMax() == 1) {
                    mJobBeans.clear();
                    setJobBeans(Sets.newHashSet(posType.getPosType()));
                    // Clearing the keyword fires the text watcher, which hides the suggestion list
                    // and shows the category columns again.
                    cleanKeyword();
                    submitListener();
                } else {
                    if (mJobBeans.size() >= mBuilder.getMax()) {
                        ToastUtil.bigShow(String.format("最多只能选择%d个期望职位哦~",mBuilder.getMax()));
                    } else {
                        setJobBeans(Sets.newHashSet(posType.getPosType()));
                        cleanKeyword();
                    }
                }
                mJobTypeAssociationAdapter.notifyDataSetChanged();
            }
        });
    }

    private void updateJobBean() {
        // With several allowed, the count is shown against the limit, e.g. 2 of 3 renders as
        // 期望职位(2/3) with the 2 coloured. A single-pick mode or an empty selection shows the bare
        // title.
        if (mJobBeans.size() != 0 && mBuilder.getMax() != 1) {
            String format = "期望职位(<font color=\"#0052FF\">" + mJobBeans.size() + "</font>/" + mBuilder.getMax() + ")";
            mTextViewTitle.setText(Html.fromHtml(format));
        } else {
            mTextViewTitle.setText("期望职位");
        }

    }

    private void cleanKeyword() {
        mEtContacts.setText("");
    }

    @Override
    public void showAssociationList(List<AssociationListResult.PosType> posTypes) {
        // Rows are marked against the selection held by the middle adapter, and the current
        // keyword is handed over with the new data.
        mJobTypeAssociationAdapter.setSelect(mJobTypeMidAdapter.getSelectJobBean().keySet());
        mJobTypeAssociationAdapter.setNewData(posTypes, mEtContacts.getEditableText().toString());
    }

    private void onClickJobType(JobListBean jobListBean) {
        pickJobListBean = jobListBean;
        mJobTypeAdapter.setPickJobType(jobListBean);
        if (mJobTypeMidAdapter != null) {
            // The middle column shows the clicked category's groups; before initJobTypeMid has
            // run, only the category highlight changes.
            mJobTypeMidAdapter.setNewData(jobListBean.child);
        }
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onSubmit(List<JobBean> jobBeans);
    }

    public static class Builder {
        /**
         * Default limit is three picks. isSelect defaults to true, so show restores the ids from
         * getSelect unless told otherwise.
         */
        private int max = 3;
        private List<Integer> select;
        private boolean isSelect = true;
        private List<JobListBean> mJobListBeans;

        public int getMax() {
            return max;
        }

        public Builder setMax(int max) {
            this.max = max;
            return this;
        }

        public List<Integer> getSelect() {
            // Created lazily so callers, including show, never receive null.
            if (select == null) {
                select = Lists.newArrayList();
            }
            return select;
        }

        public Builder setSelect(List<Integer> select) {
            this.select = select;
            return this;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Overload of setSelect taking a flag; it controls whether show restores the preselected
         * ids or clears the map.
         */
        public Builder setSelect(boolean select) {
            isSelect = select;
            return this;
        }

        public List<JobListBean> getJobListBeans() {
            return mJobListBeans;
        }

        public Builder setJobListBeans(List<JobListBean> jobListBeans) {
            mJobListBeans = jobListBeans;
            return this;
        }
    }

    public void setJobBeans(Set<Integer> posType) {
        // An empty set returns here, before the adapters are refreshed and before the keyboard is
        // hidden.
        if(posType.size()==0) return;
        Set<Integer> setBigJob= Sets.newHashSet();
        Set<Integer> setMidJob= Sets.newHashSet();
        // Ids are assumed to nest by digit blocks. The top category is the id rounded down to
        // millions and the group is the id rounded down to ten-thousands. For 12345678 this gives
        // 12000000 and 12340000, and only branches whose ids match those values are searched.
        for(int job:posType){
            int bJob=job/1000000;
            bJob=bJob*1000000;
            setBigJob.add(bJob);

            int mJob=job/10000;
            mJob=mJob*10000;
            setMidJob.add(mJob);
        }

        for (JobListBean jobListBean : mBuilder.mJobListBeans) {
            if (setBigJob.contains(jobListBean.id)) {
                for (JobMidBean jobMidBean : jobListBean.child) {
                    if(setMidJob.contains(jobMidBean.id)){
                        for (JobBean jobBean : jobMidBean.child) {
                            // Only the exact ids asked for are added; other leaves in the same
                            // group are skipped. The title is refreshed after each addition.
                            if(posType.contains(jobBean.id)){
                                mJobBeans.put(jobBean.id, jobBean);
                                updateJobBean();
                            }
                        }

                    }
                }

            }
        }
        // Each adapter is refreshed only if it exists, so this also works when called from show
        // before the adapters are built.
        if (mJobTypeTagAdapter != null) {
            mJobTypeTagAdapter.setNewData(Lists.newArrayList(mJobBeans.values()));
        }
        if (mJobTypeMidAdapter != null) {
            mJobTypeMidAdapter.setSelectJobBean(mJobBeans);
            mJobTypeMidAdapter.notifyDataSetChanged();
        }
        if (mJobTypeAdapter != null) {
            mJobTypeAdapter.setSelect(mJobBeans.keySet());
        }
        if (mInputMethodManager != null) {
            // Uses customView's window token, so customView must already be inflated.
            mInputMethodManager.hideSoftInputFromWindow(customView.getWindowToken(), 0);
        }
    }

    @Override
    public void show(View parent) {
        // Restoring adds to whatever mJobBeans still holds from an earlier showing; only the
        // isSelect false branch clears it.
        if (mBuilder.isSelect()) {
            setJobBeans(Sets.newHashSet(mBuilder.getSelect()));
        } else {
            mJobBeans.clear();
        }
        // The order matters: the middle adapter must exist before onClickJobType fills it.
        // mJobListBeans must be non-null and non-empty, since the first category is opened by
        // default.
        initJobType();
        initJobTypeMid();
        initJobTypePick();
        onClickJobType(mBuilder.mJobListBeans.get(0));
        initAssociation();
        updateJobBean();
        // The selected-tag strip is hidden in single-pick mode, where a pick submits immediately.
        if (mBuilder.getMax() == 1) {
            mViewSelectTagLayout.setVisibility(View.GONE);
        } else {
            mViewSelectTagLayout.setVisibility(View.VISIBLE);
        }
        super.show(parent, true);
    }

    /**
     * Inner adapter for the strip of chosen positions; tapping an item removes it via the listener
     * set in initJobTypePick.
     */
    public class JobTypeTagAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {

        public JobTypeTagAdapter(Context context) {
            super(R.layout.layout_flow_job_type);
        }

        @Override
        protected void convert(BaseViewHolder holder, JobBean item) {
            TextView tagView = holder.itemView.findViewById(R.id.layout_pick_item);
            tagView.setText(item.name);
            // Every shown tag is a current pick, so each is drawn in the selected state.
            tagView.setSelected(true);
        }
    }
}
