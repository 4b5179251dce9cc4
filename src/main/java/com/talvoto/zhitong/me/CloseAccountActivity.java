/*
 * Lets the user close their account after a confirmation. The back and submit buttons are wired by
 * the @OnClick annotation, so initView has nothing to set up. Submit opens a SimpleDialog whose
 * confirm button calls the presenter's deleteAccount and whose cancel button only dismisses it.
 */
package com.talvoto.zhitong.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.me.contract.CloseAccountContract;
import com.talvoto.zhitong.me.presenter.CloseAccountPresenter;
import com.talvoto.zhitong.widget.dialog.SimpleDialog;

/**
 * 注销账户
 */
public class CloseAccountActivity extends BaseActivity implements CloseAccountContract.View {

    private CloseAccountContract.Presenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_close_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        new CloseAccountPresenter(this);
    }

    @Override
    public void setPresenter(CloseAccountContract.Presenter presenter) {
        this.mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.head_title_back, R.id.btn_action_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_action_submit:
                showAgreementDialog();
                break;
            case R.id.head_title_back:
                onBackPressed();
                break;
        }
    }

    private void showAgreementDialog() {
        // Any loading dialog from BaseActivity is closed before the confirmation opens, so the two
        // are not shown together.
        dismissLoadDialog();
        new SimpleDialog.Builder(this)
                .content("确认注销")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // deleteAccount is requested before the dialog is dismissed; mPresenter is
                        // set only in setPresenter, so that must have run by the time the user
                        // confirms.
                        mPresenter.deleteAccount();
                        dialog.dismiss();
                    }
                }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
}
