/*
 * Screen for changing a bound mobile number. It reads the current number from its start extras and
 * lets the user enter a new number and an SMS code. Network work goes to a presenter attached
 * through setPresenter. Send-code and submit clicks both pass verifyInputContent before calling
 * the presenter. The contract methods expose the trimmed input, and showCountTime and
 * callBackMobileResult start the resend countdown and finish with the new number under RESULT_OK.
 * mCountingDown links the timer and the text callback so the send button stays disabled while a
 * countdown runs.
 */
package net.sollavan.zhitong.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseActivity;
import net.sollavan.zhitong.me.contract.ModifyComMobileContract;
import net.sollavan.zhitong.me.presenter.ModifyComMobilePresenter;
import net.sollavan.zhitong.util.RegexUtils;
import net.sollavan.zhitong.util.ResourceUtils;

/**
 * 修改绑定手机号的界面。
 */

public class ModifyComMobileActivity extends BaseActivity implements
        ModifyComMobileContract.View {

    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;
    @BindView(R.id.modify_mobile_mobile)
    EditText mEditTextInputMobile;
    @BindView(R.id.modify_mobile_smsCode)
    EditText mEditTextInputCode;
    @BindView(R.id.modify_mobile_send_smsCode)
    Button mButtonSendCode;
    @BindView(R.id.modify_mobile_submit)
    Button mButtonSubmit;

    public static final String BUNDLE_KEY_MOBILE = "BUNDLE_KEY_MOBILE";// 源手机号
    /**
     * The result Intent carries the changed number under this key, set in callBackMobileResult.
     */
    public static final String BUNDLE_KEY_MOBILE_RESULT =
            "BUNDLE_KEY_MOBILE_RESULT";// 最终的手机号

    private ModifyComMobileContract.Presenter mPresenter;
    /**
     * Original number from the extras; when none was passed it stays null, which skips both the
     * prefill and the unchanged-number check.
     */
    private String mobile;
    private CountDownTimer mCountDownTimer;
    /**
     * True from showCountTime until the timer's onFinish; onTextChanged reads it so typing cannot
     * re-enable the send button mid-countdown.
     */
    private boolean mCountingDown;

    /**
     * Builds the extras that handleIntent expects; a null mobile is stored as is and later skips
     * the prefill.
     */
    public static Bundle newBundle(String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_MOBILE, mobile);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle extras) {
        super.handleIntent(extras);
        // Extras may be null when the activity is started without any, leaving mobile null.
        if (extras != null) {
            mobile = extras.getString(BUNDLE_KEY_MOBILE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (mobile != null) {
            // The text watcher is already bound, so this setText runs onTextChanged and enables
            // the send button for a non-empty number.
            mEditTextInputMobile.setText(mobile);
        }
        // The instance is not stored here; mPresenter is assigned only in setPresenter.
        new ModifyComMobilePresenter(this);
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("更换绑定手机");
    }

    @OnTextChanged(value = {R.id.modify_mobile_smsCode,
            R.id.modify_mobile_mobile}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        // Submit needs both the code and the number to be non-empty after trimming, so
        // whitespace-only input counts as empty. Sending a code needs only the number and no
        // running countdown.
        mButtonSubmit.setEnabled(!TextUtils.isEmpty(getModifyMobileSmsCode()) && !TextUtils.isEmpty(getModifyMobileInput()));
        mButtonSendCode.setEnabled(!mCountingDown && !TextUtils.isEmpty(getModifyMobileInput()));
    }

    @OnClick({R.id.head_title_back, R.id.modify_mobile_send_smsCode,
            R.id.modify_mobile_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                finish();
                break;
            case R.id.modify_mobile_send_smsCode:
                if (verifyInputContent()) {
                    // Only the number is validated before requesting a code.
                    mPresenter.getModifyMobileSmsCode();
                }
                break;
            case R.id.modify_mobile_submit:
                // Submit re-checks only the number; a non-empty code is enforced by the submit
                // button's enabled state set in onTextChanged.
                if (verifyInputContent()) {
                    mPresenter.submitModifyMobile();
                }
                break;
        }
    }

    /**
     * 校验用户输入的内容，这里是对手机号的校验
     *
     * @return 输入是否有效
     */
    public boolean verifyInputContent() {
        // Checks run in order and the first failure shows its toast: empty number, same as the
        // original, then format. Example: original 13800000000 and input ' 13800000000 ' trim to
        // the same string, so the unchanged message is shown and false is returned.
        if (TextUtils.isEmpty(this.getModifyMobileInput())) {
            showToastTips("请输入手机号码");
        } else if (!TextUtils.isEmpty(this.getModifyMobileInput()) &&
                !TextUtils.isEmpty(mobile) &&
                this.getModifyMobileInput().equals(mobile)) {
            showToastTips("手机号码没改变：请输入新的手机号码");
        } else if (!RegexUtils.isMobileSimple(this.getModifyMobileInput())) {
            showToastTips("手机号格式不正确");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(ModifyComMobileContract.Presenter presenter) {
        mPresenter = presenter;
        // bindPresenter is called right on assignment, before any click can reach mPresenter.
        mPresenter.bindPresenter();
    }

    @Override
    public String getModifyMobileInput() {
        // Trims the text, so ' 138 ' gives '138' and whitespace-only input counts as empty for
        // every caller.
        return mEditTextInputMobile.getEditableText().toString().trim();
    }

    @Override
    public String getModifyMobileSmsCode() {
        return mEditTextInputCode.getEditableText().toString().trim();
    }

    @Override
    public void callBackMobileResult(String mobile) {
        showToastTips("修改手机号成功");
        // 修改成功，会准备回传数据
        Intent intent = new Intent();
        // Returns the number passed in as the argument, not the EditText content.
        intent.putExtra(BUNDLE_KEY_MOBILE_RESULT, mobile);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showCountTime() {
        if (mCountDownTimer == null) {
            // Created once and reused on later calls; 60 000 ms in total with a tick every 1 000
            // ms.
            mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mButtonSendCode.setEnabled(false);
                    // Integer division shows whole seconds: with 59 400 ms remaining the label is
                    // '59S'.
                    mButtonSendCode.setText((millisUntilFinished / 1000) + "S");
                    mButtonSendCode.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
                }

                @Override
                public void onFinish() {
                    mCountingDown = false;
                    mButtonSendCode.setEnabled(true);
                    // Restores the idle label and the background that onTick replaced.
                    mButtonSendCode.setText(getContext().getResources().getString(R.string.login_sms_tips));
                    mButtonSendCode.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_white_stoke_blue_bottom));
                }
            };
        }
        // Set before start so any text change during the countdown keeps the send button disabled
        // through onTextChanged.
        mCountingDown = true;
        mButtonSendCode.setEnabled(false);
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            // Cancelling stops any tick or finish callback from touching the views after the
            // activity is destroyed.
            mCountDownTimer.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_com_mobile;
    }

}
