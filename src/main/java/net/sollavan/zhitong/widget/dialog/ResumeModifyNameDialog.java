/*
 * Asks the user to rename a resume in a centred dialog whose input is pre-filled with the name
 * passed to newInstance. On confirm the trimmed text is checked. Blank text shows a toast and
 * keeps the dialog open. Otherwise, when a listener is registered, the dialog closes and the
 * listener receives the new name only if it differs from the original. Cancel simply dismisses. It
 * extends the platform android.app.DialogFragment, not the AndroidX one, so it is shown through
 * the platform FragmentManager.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.DialogUtils;
import net.sollavan.zhitong.util.ToastUtil;

public class ResumeModifyNameDialog extends DialogFragment {
    /**
     * newInstance stores the current name under this key and onCreate reads it back; both go
     * through this constant.
     */
    public static final String BUNDLE_KEY_RESUME_NAME = "BUNDLE_KEY_RESUME_LIST";

    private Dialog mCustomDialog;

    private TextView mTextViewTitle;
    private EditText mEditTextInput;
    private TextView mTextViewCancel;
    private TextView mTextViewSure;
    /**
     * The original name, used to pre-fill the input and to skip the callback when the name is
     * unchanged.
     */
    private String resumeName;
    private ViewGroup parentView;

    /**
     * This may stay null, and in that case the confirm button neither dismisses nor reports
     * anything.
     */
    private OnNameSubmitListener submitListener;

    public void setOnNameSubmitListener(OnNameSubmitListener l) {
        submitListener = l;
    }

    public static ResumeModifyNameDialog newInstance(String resume) {
        Bundle args = new Bundle();
        ResumeModifyNameDialog fragment = new ResumeModifyNameDialog();
        args.putString(BUNDLE_KEY_RESUME_NAME, resume);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            resumeName = bundle.getString(BUNDLE_KEY_RESUME_NAME);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_modify_resume_name, null);
        mTextViewTitle = (TextView) parentView.findViewById(R.id.dialog_title);
        mEditTextInput = (EditText) parentView.findViewById(R.id.modify_resume_name_input);
        mTextViewCancel = (TextView) parentView.findViewById(R.id.dialog_negative);
        mTextViewSure = (TextView) parentView.findViewById(R.id.dialog_positive);
        // With a null name, setText leaves the field empty and resumeName.length() then throws;
        // the catch swallows that so the dialog still opens.
        try {
            mEditTextInput.setText(resumeName);
            mEditTextInput.setSelection(resumeName.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextViewTitle.setText("修改简历名称");
        mTextViewSure.setText("确定");
        mTextViewCancel.setText("取消");
        mTextViewCancel.setVisibility(View.VISIBLE);
        mTextViewSure.setVisibility(View.VISIBLE);
        mTextViewSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming comes before both the empty check and the comparison, so " CV " counts
                // as equal to an original "CV", and whitespace-only input counts as empty.
                String resume = mEditTextInput.getEditableText().toString().trim();
                if (!TextUtils.isEmpty(resume)) {
                    if (null != submitListener) {
                        // The dialog is dismissed before the callback runs, so the listener is
                        // invoked while the dialog is already closing.
                        mCustomDialog.dismiss();
                        // An unchanged name closes the dialog with no callback.
                        if(!resume.equals(resumeName))
                            submitListener.setOnNameSubmit(resume);
                    }
                } else {
                    ToastUtil.showShort("简历名字不能为空");
                }
            }
        });
        mTextViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
            }
        });
        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);
        // The size of the content view comes from DialogUtils and is applied after setContentView
        // has attached the view.
        ViewGroup.LayoutParams layoutParams = DialogUtils.generateLayoutParams(getActivity(),
                parentView);
        parentView.setLayoutParams(layoutParams);
        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
        return mCustomDialog;
    }

    /**
     * Called with the trimmed, non-empty new name, and only when it differs from the original.
     */
    public interface OnNameSubmitListener {
        void setOnNameSubmit(String name);
    }
}
