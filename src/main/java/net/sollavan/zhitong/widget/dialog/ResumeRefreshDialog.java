/*
 * Reports the result of a resume refresh in a centred dialog with a success or failure heading, a
 * tip line, and either a single confirm button or a cancel/confirm pair. newInstance packs the
 * success flag, an optional message and a status code into arguments; onCreate unpacks them into
 * fields, and onCreateDialog builds the views from those fields. Both confirm buttons pass the
 * status to the registered listener without dismissing. Cancel, a tap on the content area, back
 * press or an outside touch closes the dialog.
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

import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.DialogUtils;

public class ResumeRefreshDialog extends DialogFragment {
    /**
     * These are the argument keys shared by newInstance and onCreate.
     */
    private static final String BUNDLE_KEY_REFRESH_IS_SUCCESS = "BUNDLE_KEY_REFRESH_IS_SUCCESS";
    private static final String BUNDLE_KEY_REFRESH_STATUS = "BUNDLE_KEY_REFRESH_STATUS";
    private static final String BUNDLE_KET_REFRESH_MSG = "BUNDLE_KET_REFRESH_MSG";
    private Dialog mCustomDialog;

    private TextView mTextViewStatus;
    private TextView mTextViewTips;
    private TextView mTextViewBtn;
    private TextView mTextViewCancel;
    private TextView mTextViewDefine;
    private boolean isSuccess;
    private String refreshMsg;
    private int status;

    private View parentView;

    /**
     * This is the container for the cancel/confirm pair, shown instead of the single button when
     * the refresh failed with a status other than 5.
     */
    private View mTextViewBtnLayout;

    private OnClickConfirmListener listener;

    public static ResumeRefreshDialog newInstance(boolean isSuccess,String msg, int status) {
        Bundle args = new Bundle();
        ResumeRefreshDialog fragment = new ResumeRefreshDialog();
        args.putBoolean(BUNDLE_KEY_REFRESH_IS_SUCCESS, isSuccess);
        args.putInt(BUNDLE_KEY_REFRESH_STATUS, status);
        args.putString(BUNDLE_KET_REFRESH_MSG, msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isSuccess = bundle.getBoolean(BUNDLE_KEY_REFRESH_IS_SUCCESS);
            // A missing status falls back to 1 and a missing flag reads as false, which together
            // select the two-button layout.
            status = bundle.getInt(BUNDLE_KEY_REFRESH_STATUS, 1);
            refreshMsg = bundle.getString(BUNDLE_KET_REFRESH_MSG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_refresh_resume, null);
        mTextViewStatus = (TextView) parentView.findViewById(R.id.refresh_dialog_status);
        mTextViewTips = (TextView) parentView.findViewById(R.id.refresh_dialog_tips);
        mTextViewBtn = (TextView) parentView.findViewById(R.id.refresh_dialog_sure);

        mTextViewBtnLayout = parentView.findViewById(R.id.refresh_dialog_layout);
        mTextViewCancel = (TextView) parentView.findViewById(R.id.cancel);
        mTextViewDefine = (TextView) parentView.findViewById(R.id.define);
        mTextViewStatus.setText(isSuccess ? "刷新成功!" : "刷新失败!");
        // On success a fixed hint is shown and msg is ignored; on failure the tip shows
        // refreshMsg, or stays blank when it is null or empty.
        mTextViewTips.setText(isSuccess ? "经常刷新，简历更容易被企业发现" : !TextUtils.isEmpty(refreshMsg) ? refreshMsg : "");

        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);

        ViewGroup.LayoutParams layoutParams = DialogUtils.generateLayoutParams(getActivity(), parentView);
        parentView.setLayoutParams(layoutParams);
        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);

        // a single confirm button on success or for status 5, otherwise the cancel/confirm pair
        if(isSuccess || status == 5) {
            mTextViewBtn.setVisibility(View.VISIBLE);
            mTextViewBtnLayout.setVisibility(View.GONE);
        }else {
            mTextViewBtn.setVisibility(View.GONE);
            mTextViewBtnLayout.setVisibility(View.VISIBLE);
        }
        // Tapping the content area outside the buttons also closes the dialog; the buttons have
        // their own listeners, so their taps don't reach this one.
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        });
        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        });
        // Neither confirm handler dismisses; closing after confirm is left to the listener, and
        // with no listener a tap does nothing.
        mTextViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener){
                    listener.onClickConfirm(status);
                }
            }
        });

        // This is the confirm button of the two-button layout. It forwards the same status as the
        // single button, so the listener cannot tell which one was pressed.
        mTextViewDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener){
                    listener.onClickConfirm(status);
                }
            }
        });
        return mCustomDialog;
    }

    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the status from the arguments unchanged, for example 1 when none was given.
     */
    public interface OnClickConfirmListener {
        void onClickConfirm(int status);
    }
}
