/*
 * Hosts two child fragments, received and bought resumes, and switches between them with a radio
 * group, adding each one the first time its tab is chosen. A presenter, obtained through
 * setPresenter, is rebound on resume and whenever this fragment becomes visible. Its notice-count
 * callback reports through the host activity, which must implement ResumeNoticeCallBack. Outside
 * callers can refresh the received list or pass it a deal type, and each of these calls only takes
 * effect once that child exists.
 */
package net.sollavan.zhitong.talents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseFragment;
import net.sollavan.zhitong.data.result.NoticeComCountResult;
import net.sollavan.zhitong.talents.contract.IndexResumeContract;
import net.sollavan.zhitong.talents.presenter.IndexResumePresenter;
import net.sollavan.zhitong.widget.wheel.data.source.ItemData;

public class IndexResumeFragment extends BaseFragment implements IndexResumeContract.View {
    private static final String TAG_RESUME_RECEIVED = "TAG_RESUME_RECEIVED";
    private static final String TAG_RESUME_BOUGHT = "TAG_RESUME_BOUGHT";
    /**
     * Assigned by casting the host in onAttach, so a host that does not implement the interface
     * makes attachment throw ClassCastException.
     */
    ResumeNoticeCallBack mResumeNoticeCallBack;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.rg_modtype)
    RadioGroup mRgModtype;
    IndexResumeContract.Presenter mResumePresenter;

    public static IndexResumeFragment newInstance() {
        Bundle arguments = new Bundle();
        IndexResumeFragment fragment = new IndexResumeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resume;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()&&mResumePresenter!=null) {
            mResumePresenter.bindPresenter();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mResumeNoticeCallBack = (ResumeNoticeCallBack) context;
    }

    /**
     * The older Activity overload is kept alongside the Context one, and both perform the same
     * cast.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mResumeNoticeCallBack = (ResumeNoticeCallBack) activity;
    }

    @Override
    public void initView() {
        mRgModtype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.rb_receive) {
                    toggleFragmentByTag(TAG_RESUME_RECEIVED, TAG_RESUME_BOUGHT);
                } else {
                    toggleFragmentByTag(TAG_RESUME_BOUGHT, TAG_RESUME_RECEIVED);
                }
            }
        });
        // Checking the default tab fires the listener above, which adds the received fragment on
        // first display.
        mRgModtype.check(R.id.rb_receive);
    }

    public void refreshNewResume() {
        // If the receive tab is already checked, RadioGroup does not fire the listener again, so
        // no toggle happens.
        mRgModtype.check(R.id.rb_receive);
        ResumeReceivedFragment fragment=(ResumeReceivedFragment)findFragmentByTag(TAG_RESUME_RECEIVED);
        if (fragment != null) {
            fragment.updateResumeData();
        }
    }

    private void toggleFragmentByTag(String tagToShow, String tagToHide) {
        if (TextUtils.isEmpty(tagToShow) || TextUtils.isEmpty(tagToHide)) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        // Runs earlier commits first so findFragmentByTag sees fragments added by a previous
        // toggle instead of adding a duplicate.
        fm.executePendingTransactions();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragmentToShow = fm.findFragmentByTag(tagToShow);
        Fragment fragmentToHide = fm.findFragmentByTag(tagToHide);
        if (fragmentToShow == null) {
            transaction.add(R.id.index_resume_content, tagToShow.equals(TAG_RESUME_RECEIVED) ? ResumeReceivedFragment.newInstance() : ResumeBoughtFragment.newInstance(), tagToShow);
        } else {
            transaction.show(fragmentToShow);
        }
        if (fragmentToHide != null) {
            transaction.hide(fragmentToHide);
        }
        // Allows the commit after state has been saved, at the cost that the change may be lost if
        // the fragment is later restored.
        transaction.commitAllowingStateLoss();
    }

    private BaseFragment findFragmentByTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return (BaseFragment) getChildFragmentManager().findFragmentByTag(tag);
        }
        return null;
    }
    public void setDealType(ItemData itemData){
        ResumeReceivedFragment fragment=(ResumeReceivedFragment)findFragmentByTag(TAG_RESUME_RECEIVED);
        if (fragment != null) {
            fragment.setDealType(itemData);
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // The created instance is not kept here; mResumePresenter is set only through
        // setPresenter.
        new IndexResumePresenter(this);
    }

    @Override
    public void setPresenter(IndexResumeContract.Presenter presenter) {
        mResumePresenter = presenter;
    }
    @Override
    public void onResume() {
        super.onResume();
        // No null check, unlike onHiddenChanged; this relies on setPresenter having run during
        // initData.
        mResumePresenter.bindPresenter();
    }

    @Override
    public void loadComNoticeCountCallBack() {
        NoticeComCountResult comNoticeCountResult = mResumePresenter.getComNoticeCountResult();
        if (mResumeNoticeCallBack != null && comNoticeCountResult != null) {
            // Reports true only when the unread waiting count is above zero, e.g. 3 gives true and
            // 0 gives false.
            mResumeNoticeCallBack.showResumeNoticeCount(comNoticeCountResult.getRes_wait_option_unread() > 0);
        }
    }
    public interface ResumeNoticeCallBack{
        void showResumeNoticeCount(boolean exist);
    }
}
