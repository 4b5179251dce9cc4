/*
 * Runs a four-step job posting form inside one FrameLayout, one fragment per step, tagged "0" to
 * "3" and swapped by hiding the current one and adding or showing the next. mIndex tracks the
 * step; turnToNextPage moves it and setSelectedItem shows the matching fragment, copying values
 * from step 0 into steps 1 and 3 as they open. When the presenter reports that its check passed,
 * postJob lets every step fill one SavePositionReq and hands it to the presenter. The outcome
 * comes back through postJobSucceed or postJobFailed.
 */
package net.sollavan.zhitong.position;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.data.request.SavePositionReq;
import net.sollavan.zhitong.data.result.SavePositionResult;
import net.sollavan.zhitong.position.Presenter.PostJobPresenter;
import net.sollavan.zhitong.position.contract.PostJobContract;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class PostJobActivity extends BaseActivity implements PostJobContract.View{

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    private Fragment mCurrentFragment;                  //当前显示的Fragment
    private PostJobContract.Presenter mPresenter;
    /**
     * Current step; the switch in setSelectedItem has cases 0 to 3 only, so any other value shows
     * nothing new.
     */
    private int mIndex = 0;
    /**
     * Step fragments are cached here by setSelectedItem; later steps read from mBaseInfoFragment,
     * and postJob needs all four.
     */
    private PostJobBaseInfoFragment mBaseInfoFragment;
    private PostJobDemandFragment mDemandFragment;
    private PostJobHighlightsFragment mHighlightsFragment;

    private PostJobContactsFragment mContactsFragment;

    @Override
    public void initData(Bundle bundle) {
        // The presenter is created here but not stored; mPresenter is filled only when
        // setPresenter is called.
        new PostJobPresenter(this);
    }

    @Override
    public void setPresenter(PostJobContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initView() {
        // After a recreation the restored steps keep their shown state, so every step but step 0
        // is hidden again and the form goes on from step 0 alone.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getId() == R.id.fl_content && !"0".equals(fragment.getTag())) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        setSelectedItem();
    }

    private void setSelectedItem() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (mIndex) {
            case 0:
                // A fragment already restored under the step's tag is reused, so a recreated
                // activity does not add a second copy.
                mBaseInfoFragment = (PostJobBaseInfoFragment) fm.findFragmentByTag(String.valueOf(mIndex));
                if (mBaseInfoFragment == null) {
                    mBaseInfoFragment = PostJobBaseInfoFragment.newInstance();
                }
                addOrShowFragment(transaction, mBaseInfoFragment, String.valueOf(mIndex));
                break;

            case 1:
                mDemandFragment = (PostJobDemandFragment) fm.findFragmentByTag(String.valueOf(mIndex));
                if (mDemandFragment == null) {
                    mDemandFragment = PostJobDemandFragment.newInstance();
                }
                // Step 1 takes the position name and its type from step 0 each time it opens, so
                // edits made after going back are passed on.
                mDemandFragment.setPosName(mBaseInfoFragment.getPosName());
                mDemandFragment.setPosNameType(mBaseInfoFragment.getPosNameType());
                addOrShowFragment(transaction, mDemandFragment, String.valueOf(mIndex));
                break;

            case 2:
                mHighlightsFragment = (PostJobHighlightsFragment) fm.findFragmentByTag(String.valueOf(mIndex));
                if (mHighlightsFragment == null) {
                    mHighlightsFragment = PostJobHighlightsFragment.newInstance();
                }
                addOrShowFragment(transaction, mHighlightsFragment, String.valueOf(mIndex));
                break;

            case 3:
                mContactsFragment = (PostJobContactsFragment) fm.findFragmentByTag(String.valueOf(mIndex));
                if (mContactsFragment == null) {
                    mContactsFragment = PostJobContactsFragment.newInstance();
                }
                // Step 3 likewise takes the department id chosen in step 0.
                mContactsFragment.setDeptId(mBaseInfoFragment.getDeptId());
                addOrShowFragment(transaction, mContactsFragment, String.valueOf(mIndex));
                break;
        }
    }

    /**
     * Commits the transaction it is given, so each call needs a fresh one from setSelectedItem.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, String tag) {
        // Re-selecting the fragment already shown does nothing and leaves the transaction
        // uncommitted.
        if (mCurrentFragment == fragment)
            return;

        // Commits are asynchronous, so pending ones run first; otherwise isAdded could miss a
        // fragment added by a transaction still queued.
        getSupportFragmentManager().executePendingTransactions();
        if (!fragment.isAdded()) { // 先判断是否被add过
            // On the first call nothing is shown yet, so there is nothing to hide.
            if (mCurrentFragment == null) {
                transaction.add(R.id.fl_content, fragment, tag).commit(); // add下一个到Activity中
            } else {
                transaction.hide(mCurrentFragment).add(R.id.fl_content, fragment, tag).commit(); // 隐藏当前的fragment，add下一个到Activity中
            }
        } else {
            if (mCurrentFragment == null) {
                transaction.show(fragment).commit();
            } else {
                transaction.hide(mCurrentFragment).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
        // Recorded after committing so the next call knows which fragment to hide.
        mCurrentFragment = fragment;
    }

    @Override
    public void postJobSucceed(SavePositionResult result) {
        // Outside working time the posting only goes to review, so a dialog says so before the
        // screen closes.
        if (!result.isWorkingTime()) {
            showTipsDialog();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // Joins the ids with a trailing comma, then cuts the last character: ids 12 and 34
            // give "12,34," of length 6, trimmed to "12,34".
            for (Integer integer : result.getSuccPosIds()) {
                stringBuilder.append(integer).append(",");
            }
            LogUtil.takeBehaviorLog("com:app:pos:pubilsh", "posId",
                stringBuilder.toString().substring(0, stringBuilder.length() - 1));
            showToastTips("发布成功");
            // RESULT_OK is set before finishing so the caller learns the posting went through; the
            // first successful id opens BatchApplyDeliveryActivity.
            setResult(RESULT_OK);
            //发布成功后打开BatchApplyDeliveryActivity
            ActivityUtil.startActivity(BatchApplyDeliveryActivity.newBundle(result.getSuccPosIds().get(0), 1),
                BatchApplyDeliveryActivity.class);
            finish();
        }
    }

    private void showTipsDialog(){
        new SimpleDialog.Builder(getContext())
            .title("温馨提示")
            .content("审核提交成功，目前时间段职位需审核通过后上线。")
            .contentGravity(Gravity.CENTER)
            .withPositiveContent("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // In this branch the screen closes only after the user confirms the dialog.
                    setResult(RESULT_OK);
                    finish();
                }
            })
            .show();
    }

    @Override
    public void postJobFailed(String msg) {
        // Shows the failure message as given and keeps the form open, so the entered steps stay
        // available for corrections.
        new SimpleDialog.Builder(this)
            .title("温馨提示")
            .titleGravity(Gravity.CENTER)
            .content(msg)
            .contentColor(ResourceUtils.getColor(R.color.text_color_666666))
            .withPositiveContent("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
    }

    @Override
    public void postCheckSucceed() {
        // Reached once the presenter's check passes; the actual submit follows.
        postJob();
    }

    /**
     * 收集各页面输入的内容并提交发布
     */
    public void postJob() {
        SavePositionReq req = new SavePositionReq();
        // Every step writes its own part into the same request, so all four fragments must exist,
        // which happens only after each step has been visited.
        mBaseInfoFragment.setPostJobReq(req);
        mDemandFragment.setPostJobReq(req);
        mHighlightsFragment.setPostJobReq(req);
        mContactsFragment.setPostJobReq(req);
        mPresenter.postJob(req);
    }

    public void turnToNextPage(boolean whetherNext) {
        if (whetherNext) {
            // mIndex moves by one either way with no range check here, then the matching step is
            // shown.
            mIndex = mIndex + 1;
        } else {
            mIndex = mIndex - 1;
        }
        setSelectedItem();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_job;
    }

    @OnClick(R.id.ibtn_back)
    public void onViewClicked() {
        // The back button leaves the screen from the first step and otherwise steps back one page,
        // keeping later steps hidden rather than removed, so their input survives.
        if (mIndex == 0) {
            onBackPressed();
        } else {
            turnToNextPage(false);
        }
    }
}
