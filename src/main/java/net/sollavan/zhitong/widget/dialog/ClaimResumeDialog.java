/*
 * Shows account details taken from a LoginResult passed in the fragment arguments: a masked phone
 * number and, when known, a masked name with honorific, age and a former company. The positive
 * button starts disabled under a countdown driven by an RxJava interval and is enabled when it
 * completes; the negative button works at once. Both buttons only call the OnClickListener. The
 * countdown subscription is kept in a field and disposed both on dismiss and when the view is
 * destroyed.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.data.result.LoginResult;

public class ClaimResumeDialog extends DialogFragment {

    private Dialog mClaimResumeDialog;
    private View parentView;

    public static final String BUNDLE_KEY_LOGIN_RESULT = "BUNDLE_KEY_LOGIN_RESULT";
    private LoginResult mLoginResult;
    /**
     * Countdown length in seconds; the positive button stays disabled for about this long.
     */
    private static final int TIMER = 5;


    private OnClickListener mOnClickListener;
    private Disposable disposable;

    /**
     * The LoginResult travels in the arguments Bundle, so it must be Serializable and is available
     * again if the fragment is recreated.
     */
    public static ClaimResumeDialog newInstance(LoginResult loginResult) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_LOGIN_RESULT, loginResult);
        ClaimResumeDialog f = new ClaimResumeDialog();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Must be non-null by onCreateDialog, which reads its account info without a check.
            mLoginResult = (LoginResult) bundle.getSerializable(BUNDLE_KEY_LOGIN_RESULT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mClaimResumeDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_claim_resume_dialog, null);

        TextView mClaimMobile = (TextView) parentView.findViewById(R.id.claim_mobile);
        TextView mClaimUserName = (TextView) parentView.findViewById(R.id.claim_user_name);
        TextView mClaimUserCompany = (TextView) parentView.findViewById(R.id.claim_company_name);
        TextView mTvPositive = (TextView) parentView.findViewById(R.id.dialog_positive);
        TextView mTvNegative = (TextView) parentView.findViewById(R.id.dialog_negative);

        String mobile = mLoginResult.getRegainAccountInfo().getMobile();
        String userName = mLoginResult.getRegainAccountInfo().getName();
        Integer gender = mLoginResult.getRegainAccountInfo().getGender();
        // Gender 1 picks the first honorific; any other value, including null, picks the second.
        String sex = gender != null && gender == 1 ? "先生" : "女士";
        int age = mLoginResult.getRegainAccountInfo().getAge();

        // Keeps the first three characters and everything from index 7 on, masking the four
        // between; e.g. 13812345678 becomes 138****5678, which needs a number at least 7
        // characters long.
        mClaimMobile.setText(String.format("%s****%s", mobile.substring(0, 3), mobile.substring(7)));
        // The name and company lines show only when a name exists and gender is set; the name line
        // is the first character of the name, then **, the honorific and the age, e.g. "Z**
        // <honorific> 30岁".
        if (!TextUtils.isEmpty(userName) && mLoginResult.getRegainAccountInfo().getGender() != null) {
            mClaimUserName.setText(String.format("%s** %s %d岁", userName.substring(0, 1), sex, age));
            mClaimUserName.setVisibility(View.VISIBLE);
            mClaimUserCompany.setText(String.format("曾就职于：%s", mLoginResult.getRegainAccountInfo().getWorkInfo().getComName()));
            mClaimUserCompany.setVisibility(View.VISIBLE);
        }

        mTvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.loginListener();
                }
            }
        });
        mTvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.registerListener();
                }
            }
        });

        // Disabled so the positive action cannot fire until the countdown completes.
        mTvPositive.setEnabled(false);

        // Emits 0 through TIMER (six values for TIMER 5) one second apart, the first at once, so
        // the label counts 5s down to 0s and completion follows about five seconds after opening;
        // results are observed on the main thread because the callbacks touch views.
        disposable = Flowable.intervalRange(0, TIMER + 1, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mTvPositive.setText("认领并登录" + "(" + (TIMER - aLong) + "s）");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion drops the counter from the label and enables the button.
                        mTvPositive.setText("认领并登录");
                        mTvPositive.setEnabled(true);
                    }
                }).subscribe();

        mClaimResumeDialog.setContentView(parentView);
        mClaimResumeDialog.setCancelable(true);
        mClaimResumeDialog.setCanceledOnTouchOutside(true);

        // 根据设备的横向分辨率和dialog的最大宽度设置dialog的宽度。
        int horizontalMargin = getActivity().getResources().getDimensionPixelSize(
                R.dimen.md_dialog_horizontal_margin);
        int dialogMaxWidth = getActivity().getResources().getDimensionPixelSize(
                R.dimen.md_dialog_max_width);

        int dialogWidth = getResources().getDisplayMetrics().widthPixels - horizontalMargin * 2;
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        layoutParams.width = Math.min(dialogMaxWidth, dialogWidth);
        parentView.setLayoutParams(layoutParams);

        mClaimResumeDialog.getWindow().setGravity(Gravity.CENTER);
        mClaimResumeDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);

        return mClaimResumeDialog;
    }

    @Override
    public void dismiss() {
        // Disposing stops the timer so its callbacks no longer touch the views; both dismiss and
        // onDestroyView do it because either may come first, and a second dispose has no effect.
        if (disposable != null)
            disposable.dispose();
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        if (disposable != null)
            disposable.dispose();
        super.onDestroyView();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * loginListener is called by the positive button and registerListener by the negative one;
     * neither dismisses the dialog.
     */
    public interface OnClickListener {
        void loginListener();

        void registerListener();
    }
}
