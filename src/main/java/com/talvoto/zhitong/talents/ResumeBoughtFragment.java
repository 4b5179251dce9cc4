/*
 * Builds a screen from two child fragments, a search tool and a resume list, both created in STORE
 * mode with the same deal type. It connects them so that a filter change in the search tool
 * re-queries the list. initView creates the search fragment and its listener first, then the list.
 * The listener reads the list field, so it relies on initResumeList having run before any change
 * arrives.
 */
package com.talvoto.zhitong.talents;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseFragment;
import com.talvoto.zhitong.data.dict.ModeType;
import com.google.common.collect.Maps;

import java.util.Map;

public class ResumeBoughtFragment extends BaseFragment {

    private ResumeSearchToolFragment resumeSearchFragment;
    private ResumeListFragment resumeListFragment;
    private static final String TAG_RESUME_LIST = "TAG_RESUME_LIST";
    private static final String TAG_RESUME_SEARCH = "TAG_RESUME_SEARCH";

    /**
     * The deal type passed to both child fragments when they are created; nothing here reassigns
     * it, so both start at 1.
     */
    private int mDealType = 1;

    public static ResumeBoughtFragment newInstance() {
        Bundle args = new Bundle();
        ResumeBoughtFragment fragment = new ResumeBoughtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resume_bought;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        initResumeSearch();
        initResumeList();
    }

    private void initResumeList() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Pending child transactions are run first, so an earlier replace, such as the search one,
        // has finished before this transaction begins.
        fragmentManager.executePendingTransactions();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        resumeListFragment = ResumeListFragment.newInstance(mDealType, 0, ModeType.STORE);
        transaction.replace(R.id.index_resume_list, resumeListFragment, TAG_RESUME_LIST);

        // commitAllowingStateLoss lets the replace proceed even after the state was saved, at the
        // cost that the change may not be part of the saved state.
        transaction.commitAllowingStateLoss();
    }

    private void initResumeSearch() {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.executePendingTransactions();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        resumeSearchFragment = ResumeSearchToolFragment.newInstance(mDealType, ModeType.STORE);
        transaction.replace(R.id.index_resume_search, resumeSearchFragment, TAG_RESUME_SEARCH);

        transaction.commitAllowingStateLoss();

        resumeSearchFragment.setOnChangeListener(new ResumeSearchToolFragment.OnChangeListener() {
            @Override
            public void onChange(String dealType, String modType, String locationArr, String workyear, String degree, String gender) {
                refreshResumeList(dealType, modType, locationArr, workyear, degree, gender);
            }
        });
    }

    private void refreshResumeList(String dealType, String modType, String locationArr, String workyear, String degree, String gender) {
        // A fresh map is built on each change, so a filter the user cleared is dropped. modType is
        // fixed to STORE and dealType is always sent, while the other four keys appear only when
        // not null or empty. For example, locationArr "" and degree "3" give only modType,
        // dealType and degree.
        Map<String, String> queryMap = Maps.newHashMap();
        queryMap.put("modType", ModeType.STORE);
        queryMap.put("dealType", dealType);
        if (!TextUtils.isEmpty(locationArr))
            queryMap.put("locationArr", locationArr);
        if (!TextUtils.isEmpty(workyear))
            queryMap.put("workyear", workyear);
        if (!TextUtils.isEmpty(degree))
            queryMap.put("degree", degree);
        if (!TextUtils.isEmpty(gender))
            queryMap.put("gender", gender);
        // The query must be set before updateResumeData so that the reload uses the new filters.
        resumeListFragment.setQuery(queryMap);
        resumeListFragment.updateResumeData();
    }
}
