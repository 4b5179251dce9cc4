/*
 * Lets the user replace a bound email address, fetch an image verification code and submit the
 * change, returning the new address to the caller. The caller passes the current address through
 * newBundle; handleIntent reads it and initData pre-fills the field and creates the presenter,
 * which reaches this view through setPresenter. Button clicks are validated by verifyInputContent
 * before the presenter is asked to act. The presenter reports back through setVerifyImage,
 * showVerifyImageTips and callBackEmailResult, and the last of these ends the screen with the
 * trimmed new address as its result.
 */
package com.talvoto.zhitong.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.me.contract.ModifyComEmailContract;
import com.talvoto.zhitong.me.presenter.ModifyComEmailPresenter;
import com.talvoto.zhitong.util.RegexUtils;

public class ModifyComEmailActivity extends BaseActivity implements ModifyComEmailContract.View {


    public static final String BUNDLE_KEY_EMAIL = "BUNDLE_KEY_EMAIL"; //企业邮箱
    public static final String BUNDLE_KEY_EMAIL_RESULT = "BUNDLE_KEY_EMAIL_RESULT";
    /**
     * The address the screen was opened with, or null when the bundle lacked it;
     * verifyInputContent compares against it to reject an unchanged address.
     */
    private String email;
    @BindView(R.id.modify_mail_mail)
    EditText mEditTextInputMobile;
    @BindView(R.id.modify_mail_code)
    EditText mEditTextInputCode;
    @BindView(R.id.modify_mail_send_code)
    ImageView mImageViewSendCode;
    @BindView(R.id.modify_mail_submit)
    Button mButtonSubmit;
    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;


    /**
     * Set only in setPresenter; the presenter built in initData is not stored here directly.
     */
    private ModifyComEmailContract.Presenter mPresenter;


    public static Bundle newBundle(String mail) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_EMAIL, mail);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {

            // getString yields null when the key is absent, which initData and verifyInputContent
            // both tolerate.
            email = bundle.getString(BUNDLE_KEY_EMAIL);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (email != null)
            mEditTextInputMobile.setText(email);

        //presenter
        new ModifyComEmailPresenter(this);
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("更换绑定邮箱");
    }

    @Override
    public void setPresenter(ModifyComEmailContract.Presenter presenter) {
        mPresenter = presenter;
        // Binding happens as soon as the presenter is handed over, so presenter calls from
        // onViewClicked assume this has already run.
        mPresenter.bindPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_com_mail;
    }


    @OnClick({R.id.head_title_back, R.id.modify_mail_send_code, R.id.modify_mail_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                finish();
                break;
            case R.id.modify_mail_send_code:
                // A new image code is fetched only when the typed address passes validation, so an
                // invalid address never triggers a request.
                if (verifyInputContent()) {
                    mPresenter.getVerifyImage();
                }
                break;
            case R.id.modify_mail_submit:
                if (verifyInputContent()) {
                    mPresenter.verifyEmailActivate();
                }
                break;
        }
    }

    @OnTextChanged({R.id.modify_mail_mail, R.id.modify_mail_code})
    public void onTextChanged() {
        // Checks the raw text, not the trimmed text, so a field holding only spaces still enables
        // the button; verifyInputContent then rejects it on click.
        if (TextUtils.isEmpty(mEditTextInputMobile.getEditableText().toString()) || TextUtils.isEmpty(mEditTextInputCode.getEditableText().toString())) {
            mButtonSubmit.setEnabled(false);
        } else {
            mButtonSubmit.setEnabled(true);
        }
    }


    @Override
    public String getModifyEMailInput() {
        return mEditTextInputMobile.getEditableText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return mEditTextInputCode.getEditableText().toString().trim();
    }

    @Override
    public boolean verifyInputContent() {
        if (TextUtils.isEmpty(getModifyEMailInput())) {
            showToastTips("请输入邮箱");
        } else if (!TextUtils.isEmpty(getModifyEMailInput()) && !TextUtils.isEmpty(email) && getModifyEMailInput().equals(email)) {
            showToastTips("邮箱没改变：请输入新的邮箱");
        } else if (!RegexUtils.isEmail(getModifyEMailInput())) {
            showToastTips("邮箱号格式不正确");
        } else
            return true;
        return false;
    }


    @Override
    public void setVerifyImage(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mImageViewSendCode != null) {
                    BitmapDrawable bmpDraw = new BitmapDrawable(bitmap);
                    mImageViewSendCode.setImageDrawable(bmpDraw);
                }
            }
        });
    }

    @Override
    public void showVerifyImageTips(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToastTips(tips);
            }
        });
    }


    @Override
    public void callBackEmailResult() {
        showToastTips("发送邮件成功！");
        Intent intent = new Intent();
        // The result carries the trimmed input, the same value that passed verifyInputContent.
        intent.putExtra(BUNDLE_KEY_EMAIL_RESULT, getModifyEMailInput());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
