/*
 * Lets the user replace the bound mobile number. The caller passes the current number through a
 * bundle built by newBundle; handleIntent stores it, and initData prefills the field and creates
 * the presenter, which is received through setPresenter. Edits to either field enable or disable
 * the two buttons, and clicks validate the number before asking the presenter to send a code or
 * submit. The contract methods showCountTime and callBackMobileResult then start a 60-second
 * resend countdown or return the new number and close. mCountingDown is shared between the timer
 * and the text callback so that edits cannot re-enable sending mid-countdown.
 */
package com.talvoto.zhitong.me;

import android.app.Activity;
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

import com.talvoto.zhitong.R;
import com.talvoto.zhitong.common.BaseActivity;
import com.talvoto.zhitong.me.contract.ModifyComMobileContract;
import com.talvoto.zhitong.me.presenter.ModifyComMobilePresenter;
import com.talvoto.zhitong.util.RegexUtils;
import com.talvoto.zhitong.util.ResourceUtils;

public class ModifyComMobileActivity extends BaseActivity implements ModifyComMobileContract.View {
    /**
     * Key for the incoming current number; BUNDLE_KEY_MOBILE_RESULT is the key under which the new
     * number goes back in the result intent.
     */
    public static final String BUNDLE_KEY_MOBILE = "BUNDLE_KEY_MOBILE";
    public static final String BUNDLE_KEY_MOBILE_RESULT = "BUNDLE_KEY_MOBILE_RESULT";

    @BindView(R.id.modify_mobile_mobile)
    EditText mEditTextInputMobile;

    @BindView(R.id.modify_mobile_smsCode)
    EditText mEditTextInputCode;

    @BindView(R.id.modify_mobile_send_smsCode)
    Button mButtonSendCode;

    @BindView(R.id.modify_mobile_submit)
    Button mButtonSubmit;

    @BindView(R.id.head_title_content)
    TextView mHeadTitleContent;

    /**
     * Created on the first showCountTime and reused afterwards; onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;

    private boolean mCountingDown;


    /**
     * Assigned only in setPresenter, so the click handlers depend on that call having happened
     * before any tap.
     */
    private ModifyComMobileContract.Presenter mPresenter;

    /**
     * The original number; if no bundle arrives it stays null, the field is not prefilled, and the
     * unchanged-number check is skipped.
     */
    private String mobile;


    public static Bundle newBundle(String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_MOBILE, mobile);
        return bundle;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);

        if(bundle != null) {
            mobile = bundle.getString(BUNDLE_KEY_MOBILE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the mobile stored by handleIntent, so that method must run before this one.
        if(mobile != null) {
            mEditTextInputMobile.setText(mobile);
        }
        // The instance is not kept here; mPresenter is set only when setPresenter is called with
        // it.
        new ModifyComMobilePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_com_mobile;
    }

    @Override
    public void initView() {
        mHeadTitleContent.setText("更换绑定手机");
    }

    @OnClick({R.id.head_title_back, R.id.modify_mobile_send_smsCode, R.id.modify_mobile_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_title_back:
                finish();
                break;
            case R.id.modify_mobile_send_smsCode:
                // Both actions validate only the number; the code's presence is enforced by the
                // submit button's enabled state in onTextChanged.
                if (verifyInputContent()) {
                    mPresenter.getModifyMobileSmsCode();
                }
                break;
            case R.id.modify_mobile_submit:
                if (verifyInputContent()) {
                    mPresenter.submitModifyMobile();
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one tip: empty input, input equal
     * to the original number, then the format test. For example, with original "13800000000" and
     * typed " 13800000000 ", trimming makes them equal, so the unchanged tip shows and false is
     * returned.
     */
    public boolean verifyInputContent() {
        if(TextUtils.isEmpty(getModifyMobileInput())) {
            showToastTips("请输入手机号码");
        }else if(!TextUtils.isEmpty(getModifyMobileInput())&&
                !TextUtils.isEmpty(mobile)&&
                getModifyMobileInput().equals(mobile)){
            showToastTips("手机号码没改变：请输入新的手机号码");
        }else if(!RegexUtils.isMobileSimple(getModifyMobileInput())){
            showToastTips("手机号格式不正确");
        }else {
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(ModifyComMobileContract.Presenter presenter) {
        mPresenter = presenter;
        // The presenter is bound right after it is stored, so it is ready before any click can
        // reach it.
        mPresenter.bindPresenter();
    }

    @Override
    public String getModifyMobileInput() {
        // Trimmed, so blank input counts as empty and surrounding spaces do not affect the
        // comparison with the original number.
        return mEditTextInputMobile.getEditableText().toString().trim();
    }

    @OnTextChanged(value = {R.id.modify_mobile_mobile, R.id.modify_mobile_smsCode}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable editable) {
        // Submit needs both the number and the code, while sending a code needs only the number
        // and no running countdown. This runs after every edit of either field.
        mButtonSubmit.setEnabled(!TextUtils.isEmpty(getModifyMobileSmsCode()) && !TextUtils.isEmpty(getModifyMobileInput()));
        mButtonSendCode.setEnabled(!mCountingDown && !TextUtils.isEmpty(getModifyMobileInput()));
    }

    @Override
    public String getModifyMobileSmsCode() {
        return mEditTextInputCode.getEditableText().toString().trim();
    }

    @Override
    public void callBackMobileResult(String modifyMobile) {
        showToastTips("修改手机号成功");
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_KEY_MOBILE_RESULT, modifyMobile);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showCountTime() {
        if (mCountDownTimer == null) {
            // With 60000 ms and a 1000 ms interval, onTick runs about once per second; integer
            // division shows, for example, 59998 ms as "59S".
            mCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Disabling on each tick keeps the button off even if something else enabled
                    // it during the countdown.
                    mButtonSendCode.setEnabled(false);
                    mButtonSendCode.setText((millisUntilFinished / 1000) + "S");
                    mButtonSendCode.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
                }

                @Override
                public void onFinish() {
                    // The flag is cleared and the button enabled without checking the input; the
                    // next edit recomputes both button states.
                    mCountingDown = false;
                    mButtonSendCode.setEnabled(true);
                    mButtonSendCode.setText(getContext().getResources().getString(R.string.login_sms_tips));
                    mButtonSendCode.setBackground(ResourceUtils.getDrawable(R.drawable.shape_bg_white_stoke_blue_bottom));
                }
            };
        }
        // Set before start so that any edit made during the countdown leaves the send button
        // disabled; calling this again restarts the same timer.
        mCountingDown = true;
        mButtonSendCode.setEnabled(false);
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
