/*
 * Hosts the received-resume screen as two child fragments, a filter toolbar in index_resume_search
 * and a resume list in index_resume_list. initView adds the toolbar first and the list second. The
 * toolbar's change listener passes each new set of filters through refreshResumeList, which builds
 * a query map for the list fragment and asks it to reload. Both children are kept in fields, so
 * setDealType and refreshResumeList only work after initView has run.
 */
package net.sollavan.zhitong.talents;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.common.collect.Maps;

import java.util.Map;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.dict.ModeType;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

/**
 * Description: 招聘-收到的简历
 */

public class ResumeReceivedFragment extends BaseFragment {


    /**
     * Assigned in initResumeSearch and null before initView, so calling setDealType earlier
     * throws.
     */
    private ResumeSearchToolFragment resumeSearchFragment;
    private ResumeListFragment resumeListFragment;

    /**
     * The tags identify each child in the child fragment manager. A replace on the same container
     * swaps out any child already there.
     */
    private static final String TAG_RESUME_SEARCH = "TAG_RESUME_SEARCH";
    private static final String TAG_RESUME_LIST = "TAG_RESUME_LIST";

    @BindView(R.id.index_resume_list)
    FrameLayout mFlResumeList;

    /**
     * Passed to both children when they are created. Nothing in this class reassigns them, so the
     * deal type starts at -1 and the position id at 0.
     */
    private int mDealType = -1;
    private int mPosId;

    /**
     * The arguments bundle is empty, so the fragment starts from the defaults in its fields.
     */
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

        // The toolbar's listener reads resumeListFragment only when a change arrives, so the list
        // must be assigned here, before any filter event is delivered.
        initResumeSearch();
        initResumeList();

    }



    /**
     * 加载简历数据列表
     */
    private void initResumeList(){
        FragmentManager fm = getChildFragmentManager();
        // Flushes queued transactions so this replace acts on the current set of children.
        fm.executePendingTransactions();
        FragmentTransaction fs = fm.beginTransaction();
        resumeListFragment = ResumeListFragment.newInstance(mDealType, mPosId, ModeType.RECEIVE);
        fs.replace(R.id.index_resume_list, resumeListFragment, TAG_RESUME_LIST);
        // Commits even after the host's state has been saved. Such a commit can be lost if that
        // state is later restored.
        fs.commitAllowingStateLoss();
    }


    /**
     * 初始化简历筛选工具栏
     */
    private void initResumeSearch(){
        FragmentManager fm = getChildFragmentManager();
        fm.executePendingTransactions();
        FragmentTransaction fs = fm.beginTransaction();
        resumeSearchFragment = ResumeSearchToolFragment.newInstance(mDealType, ModeType.RECEIVE);
        fs.replace(R.id.index_resume_search, resumeSearchFragment, TAG_RESUME_SEARCH);
        fs.commitAllowingStateLoss();
        // 设置筛选事件回调
        resumeSearchFragment.setOnChangeListener(new ResumeSearchToolFragment.OnChangeListener() {
            @Override
            public void onChange(String dealType, String posId, String locationArr, String workYear,
                                          String degree, String gender) {
                // An empty string for a criterion keeps it out of the query; see
                // refreshResumeList.
                refreshResumeList(dealType, posId, locationArr, workYear, degree, gender);
            }
        });
    }


    /**
     * Forwards the selection to the toolbar fragment. This requires initView to have run.
     */
    public void setDealType(ItemData data) {
        resumeSearchFragment.setDealType(data);
    }

    public void updateResumeData() {
    }


    /**
     * 根据筛选条件重新拉取简历列表
     * 筛选查询项，传空字符表示不用于条件查询
     */
    private void refreshResumeList(String dealType, String posId, String locationArr,
                                   String workYear, String degree, String gender) {
        // modType and dealType are always sent, even when dealType is empty. The other criteria
        // are added only when they are non-empty. For example, posId "" with gender "1" gives the
        // keys modType, dealType and gender. The work year is sent under the key workyear.
        Map<String, String> params = Maps.newHashMap();
        params.put("modType", ModeType.RECEIVE);// 收到的简历
        params.put("dealType", dealType);// 处理状态
        if(!TextUtils.isEmpty(posId)){
            params.put("posId", posId);// 目标职位
        }
        if(!TextUtils.isEmpty(locationArr)) {
            params.put("locationArr", locationArr);
        }
        if(!TextUtils.isEmpty(workYear)) {
            params.put("workyear", workYear);
        }
        if(!TextUtils.isEmpty(degree)) {
            params.put("degree", degree);
        }
        if(!TextUtils.isEmpty(gender)) {
            params.put("gender", gender);
        }

        // The new query is handed over before the reload is requested.
        resumeListFragment.setQuery(params);
        resumeListFragment.updateResumeData();
    }

}
