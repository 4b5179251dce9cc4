/*
 * Shows the bought-resume page, with a filter child fragment on top and a resume list child
 * fragment below. initView places both children, creating them with mDealType and store mode. When
 * the filter changes, its callback builds a query map, gives it to the list fragment and asks the
 * list to reload. refreshResumeList uses resumeListFragment, so initResumeList must have run
 * before the first change callback arrives.
 */
package net.sollavan.zhitong.talents;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.collect.Maps;

import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.dict.ModeType;

/**
 * @Description:已购列表页
 */
public class ResumeBoughtFragment extends BaseFragment {

    private static final String TAG_RESUME_SEARCH = "TAG_RESUME_SEARCH";
    private static final String TAG_RESUME_LIST = "TAG_RESUME_LIST";

    private ResumeListFragment resumeListFragment;
    private ResumeSearchToolFragment resumeSearchFragment;

    /**
     * Passed to both child fragments when they are created; nothing here changes it.
     */
    private int mDealType = 1;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments itself.
     */
    public static ResumeBoughtFragment newInstance() {
        Bundle args = new Bundle();
        ResumeBoughtFragment resumeBoughtFragment = new ResumeBoughtFragment();
        resumeBoughtFragment.setArguments(args);
        return resumeBoughtFragment;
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
        initResumeSearch();//顶部筛选
        initResumeList();//下方列表数据加载
    }

    /**
     * 下方列表数据加载
     */
    private void initResumeList() {
        FragmentManager fragmentManager = getChildFragmentManager();

        // Runs any queued child transactions first, so this replace works against the container's
        // current contents.
        fragmentManager.executePendingTransactions();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        resumeListFragment = ResumeListFragment.newInstance(mDealType, 0, ModeType.STORE);
        fragmentTransaction.replace(R.id.index_resume_list, resumeListFragment, TAG_RESUME_LIST);
        // Commits even after the state has been saved. In that case the replacement is not kept in
        // the saved state and can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 顶部筛选
     */
    private void initResumeSearch() {
        FragmentManager fragmentManager = getChildFragmentManager();

        fragmentManager.executePendingTransactions();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        resumeSearchFragment = ResumeSearchToolFragment.newInstance(mDealType, ModeType.STORE);
        fragmentTransaction.replace(R.id.index_resume_search, resumeSearchFragment, TAG_RESUME_SEARCH);
        fragmentTransaction.commitAllowingStateLoss();

        // The commit is queued rather than run at once, so the listener is attached to the new
        // instance before that child is added.
        resumeSearchFragment.setOnChangeListener(new ResumeSearchToolFragment.OnChangeListener() {
            @Override
            public void onChange(String status, String pos, String city, String workage, String edu, String sex) {
                refreshResumeList(status, pos, city, workage, edu, sex);
            }
        });
    }

    private void refreshResumeList(String status, String pos, String city, String workage, String edu, String sex) {
        // Example: status "2", city "", workage "3", edu null and sex "1" give {modType: STORE,
        // dealType: "2", workyear: "3", gender: "1"}. TextUtils.isEmpty treats both null and "" as
        // empty, so both are skipped, while dealType is always put.
        Map<String, String> query = Maps.newHashMap();
        query.put("modType", ModeType.STORE);
        query.put("dealType", status);

        if (!TextUtils.isEmpty(city)) {
            query.put("locationArr", city);
        }
        if (!TextUtils.isEmpty(workage)) {
            query.put("workyear", workage);
        }
        if (!TextUtils.isEmpty(edu)) {
            query.put("degree", edu);
        }
        if (!TextUtils.isEmpty(sex)) {
            query.put("gender", sex);
        }

        //刷新列表数据
        resumeListFragment.setQuery(query);
        // The query must be set before the reload so that the reload uses the new filters.
        resumeListFragment.updateResumeData();
    }
}
