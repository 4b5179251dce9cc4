/*
 * Shows an "about us" screen whose phone-number row offers to dial the displayed number after a
 * confirmation dialog. initData creates an AboutPresenter with this view, and setPresenter stores
 * whatever presenter it receives and calls its bindPresenter. initView sends clicks on the phone
 * row and the header back button to the shared onClick, which picks the action by view id.
 */
package net.sollavan.zhitong.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.me.contract.AboutContract;
import net.sollavan.zhitong.me.presenter.AboutPresenter;
import net.sollavan.zhitong.util.PhoneUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class AboutActivity extends BaseActivity implements View.OnClickListener, AboutContract.View {

    /**
     * Assigned only in setPresenter, so it stays null until that callback has run.
     */
    private AboutContract.Presenter mPresenter;
    private View mViewCallNumber;
    private TextView mTextViewPhoneNumber;


    @Override
    public void initData(Bundle savedInstanceState) {
        new AboutPresenter(this);
    }

    @Override
    public void setPresenter(AboutContract.Presenter presenter) {
        this.mPresenter = presenter;
        // bindPresenter is called each time a presenter is set, right after it is stored.
        this.mPresenter.bindPresenter();
    }

    @Override
    public void initView() {
        mViewCallNumber = findViewById(R.id.about_call_phone_layout);
        mTextViewPhoneNumber = (TextView) findViewById(R.id.about_phone_number);
        // The phone row and the back button set below both use this activity as listener, so both
        // land in onClick.
        mViewCallNumber.setOnClickListener(this);

        TextView textViewHeadTitle = (TextView) findViewById(R.id.head_title_content);
        ImageButton imageButtonHeadTitleBack = (ImageButton) findViewById(R.id.head_title_back);

        textViewHeadTitle.setText("关于我们");
        imageButtonHeadTitleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Ids other than the two handled cases fall through with no action.
        switch (id) {

            case R.id.about_call_phone_layout:
                showDialDialog();
                break;
            case R.id.head_title_back:
                onBackPressed();
                break;
        }
    }

    private void showDialDialog() {
        // The number is read from the text currently shown in the TextView, not from a separate
        // field; when that text is empty no dialog appears at all.
        final String telString = mTextViewPhoneNumber.getText().toString();

        if (!TextUtils.isEmpty(telString)) {

            SimpleDialog.Builder dialogBuilder = new SimpleDialog.Builder(this);

            // The number is drawn in the primary color by default and in blue when SPUtils reports
            // the "Com" version type.
            int colorId = R.color.color_per_primary;
            if (SPUtils.getInstance().getVersionTypeIsCom()) {
                colorId = R.color.color_blue;
            }

            dialogBuilder.title("立即拨打?")
                    .titleGravity(Gravity.CENTER)
                    .content(telString)
                    .contentGravity(Gravity.CENTER)
                    .contentColor(getResources().getColor(colorId))
                    .withNegativeContent("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The dialog is closed first, then PhoneUtils.dial receives the same
                            // text that the dialog displayed.
                            dialog.dismiss();
                            PhoneUtils.dial(telString);
                        }
                    })
                    .show();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
