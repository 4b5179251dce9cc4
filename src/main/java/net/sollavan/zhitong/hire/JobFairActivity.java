/*
 * Activity without an action bar that hosts a job fair fragment in its frame layout. onCreate
 * finishes the base setup, then adds the default fragment under a fixed tag. If a fragment with
 * that tag already exists, nothing is added.
 */
package net.sollavan.zhitong.hire;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;

public class JobFairActivity extends BaseActivity {

    private static final String FRAGMENT_Tag = "jobFairFragment";

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_fair;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isFitSystemWindow() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUINoActionBar(false);
        addDefaultFragment();
    }

    private void addDefaultFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // Pending transactions are run first, so a fragment restored after recreation is already
        // attached and can be found by tag.
        manager.executePendingTransactions();
        // Returning here stops a second copy being stacked on top of the restored fragment.
        if (manager.findFragmentByTag(FRAGMENT_Tag) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.flayout_bg_jobFairActivity, JobFairFragment.newInstance(false), FRAGMENT_Tag);
        // Commits even if state has already been saved; the add is then lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();
    }
}
