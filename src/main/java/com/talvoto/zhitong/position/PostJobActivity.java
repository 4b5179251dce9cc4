/*
 * Runs a four-step job posting form inside the fl_content container, with one fragment per step
 * tagged "0" to "3". mIndex holds the current step and is moved by turnToNextPage and the back
 * button. setSelectedItem finds or creates the fragment for that step, copies values it needs from
 * the step-0 fragment, and swaps it in through addOrShowFragment, which hides the step shown
 * before. postCheckSucceed calls postJob, which lets every step fill one SavePositionReq and hands
 * it to the presenter; postJobSucceed and postJobFailed then report the outcome.
 */
package com.talvoto.zhitong.position;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.data.request.SavePositionReq;
import com.talvoto.zhitong.data.result.SavePositionResult;
import com.talvoto.zhitong.position.Presenter.PostJobPresenter;
import com.talvoto.zhitong.position.contract.PostJobContract;
import com.talvoto.zhitong.util.ActivityUtil;
import com.talvoto.zhitong.util.LogUtil;
import com.talvoto.zhitong.util.ResourceUtils;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;

public class PostJobActivity extends BaseActivity implements PostJobContract.View {

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * initData keeps no reference to the presenter it builds, so this field is filled only when
     * setPresenter is called.
     */
    private PostJobContract.Presenter mPresenter;
    /**
     * Current step, 0 to 3, also turned into the fragment tag with String.valueOf; it starts at 0
     * and only turnToNextPage changes it.
     */
    private int mIndex = 0;

    private PostJobBaseInfoFragment mBaseInfoFragment;
    private PostJobDemandFragment mDemandFragment;
    private PostJobHighlightsFragment mHighlightsFragment;
    private PostJobContactsFragment mContactsFragment;
    /**
     * The step fragment now shown; addOrShowFragment hides it before showing the next one and
     * returns early when asked for it again.
     */
    private Fragment mCurrentFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_post_job;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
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
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getId() == R.id.fl_content && !"0".equals(fragment.getTag())) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
        setSelectedItem();
    }

    private void setSelectedItem() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each case first reuses the fragment the manager already holds under the step's tag, as
        // after a recreation, and creates one only when none is found, so going back and forth
        // returns to the same instance.
        switch (mIndex) {
            case 0:
                mBaseInfoFragment = (PostJobBaseInfoFragment) fragmentManager.findFragmentByTag(String.valueOf(mIndex));
                if (mBaseInfoFragment == null) {
                    mBaseInfoFragment = PostJobBaseInfoFragment.newInstance();
                }
                addOrShowFragment(fragmentTransaction, mBaseInfoFragment, String.valueOf(mIndex));
                break;
            case 1:
                mDemandFragment = (PostJobDemandFragment) fragmentManager.findFragmentByTag(String.valueOf(mIndex));
                if (mDemandFragment == null) {
                    mDemandFragment = PostJobDemandFragment.newInstance();
                }
                // Step 1 reads from mBaseInfoFragment each time it is entered, so edits made on
                // step 0 after going back are copied again on the next forward move.
                mDemandFragment.setPosName(mBaseInfoFragment.getPosName());//设置职位名称
                mDemandFragment.setPosNameType(mBaseInfoFragment.getPosNameType());//设置职位分类
                addOrShowFragment(fragmentTransaction, mDemandFragment, String.valueOf(mIndex));
                break;
            case 2:
                mHighlightsFragment = (PostJobHighlightsFragment) fragmentManager.findFragmentByTag(String.valueOf(mIndex));
                if (mHighlightsFragment == null) {
                    mHighlightsFragment = PostJobHighlightsFragment.newInstance();
                }
                addOrShowFragment(fragmentTransaction, mHighlightsFragment, String.valueOf(mIndex));
                break;
            case 3:
                mContactsFragment = (PostJobContactsFragment) fragmentManager.findFragmentByTag(String.valueOf(mIndex));
                if (mContactsFragment == null) {
                    mContactsFragment = PostJobContactsFragment.newInstance();
                }
                // The contacts step likewise gets the department id from step 0 each time it is
                // shown.
                mContactsFragment.setDeptId(mBaseInfoFragment.getDeptId());//设置职位部门Id
                addOrShowFragment(fragmentTransaction, mContactsFragment, String.valueOf(mIndex));
                break;
            // An index outside 0 to 3 matches no case, so the screen stays as it was;
            // turnToNextPage sets no limit on mIndex itself.
            default:
                break;
        }
    }

    /**
     * <p class="note">避免重复创建 Fragment</p>
     */
    private void addOrShowFragment(FragmentTransaction transaction,
                                   Fragment fragment, String tag) {
        // Asking for the step already shown returns before any commit, leaving the passed
        // transaction unused.
        if (mCurrentFragment == fragment) {
            return;
        }

        // Runs earlier commits now so isAdded() also reports a fragment whose add was committed
        // but not yet run; without this the same fragment could be added a second time under its
        // tag.
        getSupportFragmentManager().executePendingTransactions();
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            // With no step shown yet, as on the first call, there is nothing to hide.
            if(mCurrentFragment==null) {
                transaction.add(R.id.fl_content, fragment, tag)
                        .commit();
            }else{
                transaction.hide(mCurrentFragment)
                        .add(R.id.fl_content, fragment, tag)
                        .commit();
            }
        } else {
            if(mCurrentFragment==null) {
                transaction.show(fragment)
                        .commit();
            }else {
                transaction.hide(mCurrentFragment)
                        .show(fragment)
                        .commit();
            }
        }
        mCurrentFragment = fragment;
    }


    /**
     * 发布成功
     */
    @Override
    public void postJobSucceed(SavePositionResult argument) {


        // When isWorkingTime() is false the post only went to review, so a dialog tells the user
        // and the activity closes once it is dismissed; otherwise the post is live.
        if(!argument.isWorkingTime()){// 审核提交成功
            showTipsDialog();
        }else {//发布成功

            // Builds a comma list of the posted ids for the behavior log: ids 12 and 34 give
            // "12,34," and the substring drops the last comma, leaving "12,34".
            StringBuilder stringBuilder=new StringBuilder();
            for (Integer id:argument.getSuccPosIds()){
                stringBuilder.append(id);
                stringBuilder.append(",");
            }
            LogUtil.takeBehaviorLog("com:app:pos:pubilsh","posId",stringBuilder.toString().substring(0,stringBuilder.length()-1));

            showToastTips("发布成功");
            setResult(Activity.RESULT_OK);
            // Opens BatchApplyDeliveryActivity for the first posted id, then finishes so going
            // back does not return to the sent form.
            ActivityUtil.startActivity(BatchApplyDeliveryActivity.newBundle(argument.getSuccPosIds().get(0),1), BatchApplyDeliveryActivity.class);
            finish();
        }
    }

    private void showTipsDialog() {
        new SimpleDialog.Builder(getContext())
                .title("温馨提示")
                .content("审核提交成功，目前时间段职位需审核通过后上线。")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // RESULT_OK is set on both paths, so the caller gets the same result
                        // whether the post went live or to review.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void postJobFailed(String argument) {
        // The failure dialog only dismisses itself; the activity and mIndex stay as they were.
        new SimpleDialog.Builder(this)
                .title("温馨提示")
                .titleGravity(Gravity.CENTER)
                .content(argument)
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
        postJob();
    }

    /**
     * 发布职位
     */
    public void postJob() {
        // Every step writes its part into this one request. All four step fields must be set
        // first, which happens only after each step has been shown through setSelectedItem.
        SavePositionReq savePositionReq = new SavePositionReq();

        mBaseInfoFragment.setPostJobReq(savePositionReq);
        mDemandFragment.setPostJobReq(savePositionReq);
        mHighlightsFragment.setPostJobReq(savePositionReq);
        mContactsFragment.setPostJobReq(savePositionReq);

        mPresenter.postJob(savePositionReq);
    }

    /**
     * 跳转到下一页或上一页
     */
    public void turnToNextPage(boolean forward) {
        // Moving back hides the current step but keeps it added, so coming forward again shows the
        // same fragment with its input.
        if (forward) {
            mIndex++;
        } else {
            mIndex--;
        }
        setSelectedItem();
    }

    @OnClick(R.id.ibtn_back)
    public void onViewClicked() {
        // On step 0 the back button leaves the screen through onBackPressed; on later steps it
        // only moves back one step.
        if (mIndex == 0) {
            onBackPressed();
        } else {
            turnToNextPage(false);
        }
    }
}
