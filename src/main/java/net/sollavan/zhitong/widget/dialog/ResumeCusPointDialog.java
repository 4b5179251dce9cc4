/*
 * Asks the user for a custom tag of up to 8 characters in a centered dialog and hands the
 * confirmed text to a caller-supplied listener. onCreateDialog builds the whole dialog: it
 * inflates the input layout, fills in the fixed texts, limits input length and wires both buttons.
 * The confirm handler trims the input, shows a toast when nothing is left, and otherwise dismisses
 * and reports the tag. The listener is a plain field, so setCusPointListener has to be called
 * before the user confirms.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.DialogUtils;
import net.sollavan.zhitong.util.ToastUtil;

/**
 * 自定义标签
 */
public class ResumeCusPointDialog extends DialogFragment {
    public static final String BUNDLE_KEY_RESUME_NAME = "BUNDLE_KEY_RESUME_LIST";
    private ViewGroup parentView;
    private Dialog mCustomDialog;
    /**
     * Receives the trimmed, non-empty tag on confirm; while it is null, a valid entry is not
     * reported and the dialog is not dismissed.
     */
    private CusPointListener submitListener;
    private TextView mTextViewCancel;
    private TextView mTextViewSure;
    private TextView mTextViewTitle;
    private EditText mEditTextInput;

    public void setCusPointListener(CusPointListener submitListener) {
        this.submitListener = submitListener;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        //1、初始化布局,设置布局
        parentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_modify_resume_name, null);
        mTextViewTitle = parentView.findViewById(R.id.dialog_title);
        mEditTextInput = parentView.findViewById(R.id.modify_resume_name_input);
        mTextViewCancel = parentView.findViewById(R.id.dialog_negative);
        mTextViewSure = parentView.findViewById(R.id.dialog_positive);
        mTextViewTitle.setText("请输入标签（最多8个字）");
        mTextViewSure.setText("确定");
        mTextViewCancel.setText("取消");
        mEditTextInput.setHint("请输入");
        mTextViewCancel.setVisibility(View.VISIBLE);
        mTextViewSure.setVisibility(View.VISIBLE);
        //回调该对话框的值
        mTextViewSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming before the emptiness check makes an all-space entry such as "   " count
                // as empty, so it gets the toast instead of being reported.
                String cusPoint = mEditTextInput.getEditableText().toString().trim();
                if(!TextUtils.isEmpty(cusPoint)){
                    if (submitListener != null) {
                        // The dismiss comes before the callback, and both happen only when a
                        // listener is set.
                        mCustomDialog.dismiss();
                        submitListener.onCusPointListener(cusPoint);
                    }
                }else {
                    ToastUtil.showShort("标签不能为空");
                }
            }
        });

        //字数限制
        mEditTextInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        //取消该对话框
        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no listener method is called, so the caller
                // cannot tell a cancel from a dismissal by back or outside touch.
                mCustomDialog.dismiss();
            }
        });
        
        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);
        parentView.setLayoutParams(DialogUtils.generateLayoutParams(getActivity(), parentView));
        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
        return mCustomDialog;
    }
    
    /**
     * Implemented by the caller to get the confirmed tag, already trimmed and between 1 and 8
     * characters long.
     */
    public interface CusPointListener {
        void onCusPointListener(String cusPoint);
    }
}
