/*
 * Hosts the password recovery flow in one container. It starts with the verification step for the
 * account named in its intent. It then stacks the SMS step and the new-password step on top as
 * each fragment calls back through StepToModify and StepToPwd. handleIntent sets accountName,
 * which is null if the intent carried no bundle, and initView uses it to build the first fragment.
 * The recovery token is passed along from step to step.
 */
package net.sollavan.zhitong.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;

/**
 * 忘记密码页面
 */

public class ForgetPwdActivity extends BaseActivity
    implements View.OnClickListener
                , ForgetVerifyFragment.StepToModify
                , ForgetModifyFragment.StepToPwd {

    private static final String BUNDLE_KEY_ACCOUNT = "BUNDLE_KEY_ACCOUNT";

    private String accountName;

    /**
     * Reassigned to a fresh transaction in each step method, since a transaction can be committed
     * only once.
     */
    private FragmentTransaction fragmentTransaction;

    public static Bundle newBundle(String account) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_ACCOUNT, account);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle!=null) {
            accountName = bundle.getString(BUNDLE_KEY_ACCOUNT);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        TextView mTitle = (TextView) findViewById(R.id.head_title_content);
        mTitle.setText(getResources().getString(R.string.forget_find_pwd));
        ImageButton mButtonBack = (ImageButton) findViewById(R.id.head_title_back);
        mButtonBack.setOnClickListener(this);

        configFragmentContent();
    }

    private void configFragmentContent() {
        // The first step replaces the container and is not put on the back stack, so pressing back
        // from it leaves the activity.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.forget_fragment_content
                , ForgetVerifyFragment.newInstance(accountName));
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void stepToModify(String token, String mobile, String account) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.setCustomAnimations(R.animator.slide_right_in
                                                , R.animator.slide_left_out);
        // Adding rather than replacing keeps the verification fragment underneath, and the
        // back-stack entry lets back remove this step and reveal the previous one.
        fragmentTransaction.add(R.id.forget_fragment_content
                ,ForgetModifyFragment.newInstance(token, mobile, account));
        fragmentTransaction.addToBackStack("next_action");
        // commitAllowingStateLoss still commits after state has been saved, at the cost that the
        // change can be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void stepToPwd(String token) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.setCustomAnimations(R.animator.slide_right_in
                , R.animator.slide_left_out);
        // Same pattern as stepToModify: the password fragment stacks over both earlier steps with
        // its own back-stack entry, so back returns to the SMS step.
        fragmentTransaction.add(R.id.forget_fragment_content
                ,ForgetPwdFragment.newInstance(token));
        fragmentTransaction.addToBackStack("next_action");
        fragmentTransaction.commitAllowingStateLoss();
    }
}
