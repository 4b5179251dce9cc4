/*
 * Hosts a single JobFairFragment in the job_fair_content container. initView first runs any
 * pending transactions and leaves an existing fragment in place, for example one the fragment
 * manager restored, so recreating the activity never stacks a second copy.
 */
package net.sollavan.zhitong.position;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.hire.JobFairFragment;

public class JobFairNewActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.executePendingTransactions();
        if (fragmentManager.findFragmentById(R.id.job_fair_content) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.job_fair_content, JobFairFragment.newInstance(true));
        transaction.commit();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_job_fair_new_2;
    }


}
