/*
 * Hosts the received-resume tab by placing two child fragments: a search toolbar in
 * index_resume_search and a resume list in index_resume_list, both in ModeType.RECEIVE mode. When
 * the toolbar reports a filter change through its listener, the chosen filters become a query map
 * that is pushed into the list fragment, which then reloads. Both child fields stay null until
 * initView has run, so setDealType and any refresh depend on that call having happened first.
 */
package com.talvoto.zhitong.talents;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.dict.ModeType;
import com.talvoto.zhitong.widget.wheel.data.source.ItemData;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * 收到的简历 Tab
 */
public class ResumeReceivedFragment extends BaseFragment {

    @BindView(R.id.index_resume_list)
    FrameLayout mFlResumeList;

    /**
     * Created in initResumeSearch and kept so that setDealType can reach the toolbar.
     */
    private ResumeSearchToolFragment resumeSearchFragment;
    private ResumeListFragment resumeListFragment;

    /**
     * Passing the same tag to replace on each setup lets the child manager swap out an older
     * instance held in the container.
     */
    private static final String TAG_RESUME_LIST = "TAG_RESUME_LIST";
    private static final String TAG_RESUME_SEARCH = "TAG_RESUME_SEARCH";

    /**
     * Nothing in this class assigns this field, so the list starts with posId 0 and dealType -1.
     */
    private int mPosId;//职位ID
    private int mDealType = -1;//操作类型

    public static ResumeReceivedFragment newInstance() {
        Bundle args = new Bundle();
        ResumeReceivedFragment fragment = new ResumeReceivedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resume_received;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The search toolbar is set up first. Its listener reads resumeListFragment only when a
        // filter changes, and by then initResumeList has assigned it.
        initResumeSearch();
        initResumeList();
    }

    private void initResumeList() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Flushing queued child transactions first means the replace below acts on the container's
        // current contents.
        fragmentManager.executePendingTransactions();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        resumeListFragment = ResumeListFragment.newInstance(mDealType, mPosId, ModeType.RECEIVE);

        fragmentTransaction.replace(R.id.index_resume_list, resumeListFragment, TAG_RESUME_LIST);

        // This commit also runs after the host's state has been saved, but the change is then lost
        // if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 处理搜索工具选项
     */
    private void initResumeSearch() {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.executePendingTransactions();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        resumeSearchFragment = ResumeSearchToolFragment.newInstance(mDealType, ModeType.RECEIVE);

        fragmentTransaction.replace(R.id.index_resume_search, resumeSearchFragment, TAG_RESUME_SEARCH);

        fragmentTransaction.commitAllowingStateLoss();

        // The listener is set on the instance right after commit, which only schedules the
        // transaction, so it is in place before the toolbar can report anything.
        resumeSearchFragment.setOnChangeListener(new ResumeSearchToolFragment.OnChangeListener() {
            @Override
            public void onChange(String dealType, String posid, String districtsType, String workYearType, String degreeType, String sexType) {
                refreshResumeList(dealType, posid, districtsType, workYearType, degreeType, sexType);
            }
        });
    }

    public void setDealType(ItemData item) {
        // Works only after initView, because resumeSearchFragment is null until then.
        resumeSearchFragment.setDealType(item);
    }



    /**
     * 更换简历列表数据
     */
    private void refreshResumeList(String dealType, String postid, String districtsType, String workYearType, String degreeType, String sexType) {
        // dealType is always put, even when null or empty, while the other filters are added only
        // when non-empty. For example, with posid "" and degreeType "3", the map holds only
        // modType, dealType and degree.
        Map<String, String> hashMap = Maps.newHashMap();
        hashMap.put("modType", ModeType.RECEIVE);
        hashMap.put("dealType", dealType);
        if(!TextUtils.isEmpty(postid))
            hashMap.put("posId", postid);
        if(!TextUtils.isEmpty(districtsType))
            hashMap.put("locationArr", districtsType);
        if(!TextUtils.isEmpty(workYearType))
            hashMap.put("workyear", workYearType);
        if(!TextUtils.isEmpty(degreeType))
            hashMap.put("degree", degreeType);
        if(!TextUtils.isEmpty(sexType))
            hashMap.put("gender", sexType);

        // The query has to be set before updateResumeData so that the reload uses these filters.
        resumeListFragment.setQuery(hashMap);
        resumeListFragment.updateResumeData();
    }

    public void updateResumeData() {
    }
}
