/*
 * Lets the user replace a bound email address. The current address arrives in a Bundle and is
 * prefilled, and the user enters a new address plus a code read from a verification image. Button
 * clicks first run verifyInputContent and then hand off to the presenter. The presenter reads
 * input back through getModifyEMailInput and getVerifyCode, and reports through setVerifyImage,
 * showVerifyImageTips and callBackEmailResult. The accepted address goes back to the caller as the
 * activity result under BUNDLE_KEY_EMAIL_RESULT.
 */
package net.sollavan.zhitong.me;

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

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.me.contract.ModifyComEmailContract;
import net.sollavan.zhitong.me.presenter.ModifyComEmailPresenter;
import net.sollavan.zhitong.util.RegexUtils;

public class ModifyComEmailActivity extends BaseActivity implements ModifyComEmailContract.View {

    /**
     * Key for the current address in the Bundle built by newBundle and read in handleIntent.
     */
    public static final String BUNDLE_KEY_EMAIL = "BUNDLE_KEY_EMAIL";
    /**
     * Result extra key; its value is the trimmed new address set in callBackEmailResult.
     */
    public static final String BUNDLE_KEY_EMAIL_RESULT = "BUNDLE_KEY_EMAIL_RESULT";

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
     * Assigned only in setPresenter, which must run before any send-code or submit click reaches
     * onViewClicked.
     */
    private ModifyComEmailContract.Presenter mPresenter;

    /**
     * The address the user started with, untrimmed; null when no Bundle or key was supplied.
     * verifyInputContent compares the new input against it.
     */
    private String email;

    public static Bundle newBundle(String email){
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_EMAIL, email);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle intent) {
        super.handleIntent(intent);
        // A null Bundle leaves email null, which turns off the unchanged-address check in
        // verifyInputContent.
        if (intent != null) {
            email = intent.getString(BUNDLE_KEY_EMAIL);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (email != null){
            mEditTextInputMobile.setText(email);
        }
        // The instance is not stored here; mPresenter is filled only through setPresenter.
        new ModifyComEmailPresenter(this);
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("更换绑定邮箱");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_com_mail;
    }

    @Override
    public void setPresenter(ModifyComEmailContract.Presenter presenter) {
        this.mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @OnClick({R.id.head_title_back, R.id.modify_mail_send_code, R.id.modify_mail_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                finish();
                break;
            case R.id.modify_mail_send_code:
                // Both actions validate only the email first; the code field is not checked here,
                // so the image can be requested while the code is still empty.
                if (verifyInputContent()) {
                    mPresenter.getVerifyImage();
                }
                break;
            case R.id.modify_mail_submit:
                if (verifyInputContent()) {
                    mPresenter.verifyEmailActivate();
                }
                break;
            default:
                break;
        }
    }

    @OnTextChanged({R.id.modify_mail_mail, R.id.modify_mail_code})
    public void onTextChanged() {
        // Uses untrimmed text, so a field holding only spaces still enables submit;
        // verifyInputContent rejects a blank address after trimming.
        if (TextUtils.isEmpty(mEditTextInputMobile.getEditableText().toString())
                || TextUtils.isEmpty(mEditTextInputCode.getEditableText().toString())) {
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
            return false;
        } else if (!TextUtils.isEmpty(getModifyEMailInput()) && !TextUtils.isEmpty(email)
                && getModifyEMailInput().equals(email)) {
            showToastTips("邮箱没改变：请输入新的邮箱");
            return false;
        } else if (!RegexUtils.isEmail(getModifyEMailInput())) {
            showToastTips("邮箱号格式不正确");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setVerifyImage(final Bitmap bmp) {
        // Posted to the UI thread so the presenter may call this from a background thread; the
        // null check skips the update once unbind has cleared the view field.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mImageViewSendCode != null) {
                    BitmapDrawable bmpDraw = new BitmapDrawable(bmp);
                    mImageViewSendCode.setImageDrawable(bmpDraw);
                }
            }
        });
    }

    @Override
    public void showVerifyImageTips(final String tips) {
        // Posted to the UI thread so the tip can be raised from any thread.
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
        // The trimmed input is read again here, so the result reflects the field at the moment of
        // success.
        intent.putExtra(BUNDLE_KEY_EMAIL_RESULT, getModifyEMailInput());
        setResult(RESULT_OK, intent);
        finish();
    }
}
