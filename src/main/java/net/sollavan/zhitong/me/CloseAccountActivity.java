/*
 * Account-closing screen: the submit button opens a confirmation dialog, and confirming calls the
 * presenter's deleteAccount. Callers start it through gotoActivity with an origin tag such as
 * FROM_cancelPolity or FROM_others, which getFrom exposes. initData creates the
 * CloseAccountPresenter, and setPresenter stores and binds it.
 */
package net.sollavan.zhitong.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.me.contract.CloseAccountContract;
import net.sollavan.zhitong.me.presenter.CloseAccountPresenter;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class CloseAccountActivity extends BaseActivity implements CloseAccountContract.View {

    private CloseAccountContract.Presenter mPresenter;
    /**
     * Origin values a caller can pass to gotoActivity.
     */
    public static String FROM_cancelPolity = "cancelPolity";
    public static String FROM_others = "others";
    private static String BUNDLE_from = "from";
    //标志从哪里来
    private String from;

    /**
     * The origin is put into the intent extras under the "from" key.
     */
    public static void gotoActivity(Context context, String from) {
        Bundle mBundle = new Bundle();
        mBundle.putString(BUNDLE_from, from);
        context.startActivity(new Intent(context, CloseAccountActivity.class).putExtras(mBundle));
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // from is read only from a saved-instance bundle, defaulting to FROM_others when the key
        // is missing there; on a first launch the bundle is null and from keeps its initial null.
        if (savedInstanceState != null) {
            from = savedInstanceState.getString(BUNDLE_from, FROM_others);
        }
        new CloseAccountPresenter(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setPresenter(CloseAccountContract.Presenter presenter) {
        this.mPresenter = presenter;
        this.mPresenter.bindPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_close_account;
    }

    @OnClick({R.id.head_title_back, R.id.btn_action_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                onBackPressed();
                break;
            case R.id.btn_action_submit:
                showAgreementDialog();
                break;
        }
    }

    private void showAgreementDialog() {
        // Any loading dialog is closed before the confirmation appears.
        dismissLoadDialog();
        SimpleDialog.Builder builder = new SimpleDialog.Builder(this);
        builder.content("确认注销")
                .contentGravity(Gravity.CENTER)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // deleteAccount runs before the dialog is dismissed; the negative button
                        // only dismisses.
                        mPresenter.deleteAccount();
                        dialog.dismiss();
                    }
                }).
                withNegativeContent("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }

    @Override
    public String getFrom() {
        return from;
    }
}
