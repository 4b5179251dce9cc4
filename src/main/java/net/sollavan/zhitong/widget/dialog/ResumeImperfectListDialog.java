/*
 * Shows a centred, cancelable dialog that reveals one row for each resume section whose label
 * appears in a caller-supplied string. The caller creates it with newInstance and must call
 * setResumeImperfectStr before the dialog is first built, because onCreateDialog reads that field
 * only once. The confirm button closes the dialog through onClick. The built Dialog is cached in a
 * field, so later onCreateDialog calls return the same object without reading the string again.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;

public class ResumeImperfectListDialog extends DialogFragment implements View.OnClickListener{

    /**
     * This is the cached dialog, built on the first onCreateDialog call and returned as is
     * afterwards, so a string set after that first build is never shown.
     */
    private Dialog mCustomDialog;

    /**
     * The text is held only in this field, not in the arguments Bundle, whose only content is what
     * newInstance puts there.
     */
    private String mResumeImperfectStr;

    public void setResumeImperfectStr(String imperfectStr){
        this.mResumeImperfectStr = imperfectStr;
    }

    /**
     * Attaches an empty arguments Bundle; the text to inspect has to be supplied separately
     * through setResumeImperfectStr.
     */
    public static ResumeImperfectListDialog newInstance(){
        Bundle args = new Bundle();
        ResumeImperfectListDialog fragment = new ResumeImperfectListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if(mCustomDialog == null) {
            mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
            View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_resume_imperfect_list, null);
            // Code here only ever sets rows to VISIBLE, so a row whose label is absent keeps
            // whatever visibility the layout gives it.
            if(mResumeImperfectStr != null){
                LinearLayout layout1 = (LinearLayout)parentView.findViewById(R.id.resume_imperfect_item1);
                LinearLayout layout2 = (LinearLayout)parentView.findViewById(R.id.resume_imperfect_item2);
                LinearLayout layout3 = (LinearLayout)parentView.findViewById(R.id.resume_imperfect_item3);
                LinearLayout layout4 = (LinearLayout)parentView.findViewById(R.id.resume_imperfect_item4);
                LinearLayout layout5 = (LinearLayout)parentView.findViewById(R.id.resume_imperfect_item5);

                // Each check is an independent substring test, so order and separators in the
                // string don't matter; a string containing both 基本信息 and 教育经历 reveals rows 1 and 3
                // and nothing else.
                if(mResumeImperfectStr.contains("基本信息")){
                    layout1.setVisibility(View.VISIBLE);
                }

                if(mResumeImperfectStr.contains("求职意向")){
                    layout2.setVisibility(View.VISIBLE);
                }

                if(mResumeImperfectStr.contains("教育经历")){
                    layout3.setVisibility(View.VISIBLE);
                }

                if(mResumeImperfectStr.contains("实践经历")){
                    layout4.setVisibility(View.VISIBLE);
                }

                if(mResumeImperfectStr.contains("工作经验")){
                    layout5.setVisibility(View.VISIBLE);
                }
                TextView btnSure = (TextView)parentView.findViewById(R.id.dialog_positive);
                btnSure.setOnClickListener(this);
            }



            // The content view is set before configDialogParams because that method reads the
            // view's layout params; a view inflated with a null parent has none until the window
            // assigns them here.
            mCustomDialog.setContentView(parentView);
            configDialogParams(parentView);
            return mCustomDialog;
        }
        return mCustomDialog;
    }

    /**
     * Makes the dialog closable by back press and outside touch, then sizes the content view and
     * centres the window with an animation.
     */
    private void configDialogParams(View contentView) {
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);
        getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams clp = mCustomDialog.getWindow().getAttributes();

        mCustomDialog.getWindow().setAttributes(clp);

        // 根据屏幕大小和默认的dialog水平margin计算出dialog content view的实际宽度
        int hMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int dialogMaxWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        // The width is the screen width minus one margin on each side, capped at the max dimen;
        // for example, a 1080 px screen with a 48 px margin gives 984 px, and min with a 900 px
        // maximum yields 900.
        int dialogWidth = getResources().getDisplayMetrics().widthPixels - hMargin * 2;
        dialogWidth = Math.min(dialogMaxWidth, dialogWidth);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = dialogWidth;
        contentView.setLayoutParams(params);

        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
    }

    @Override
    public void onClick(View v) {
        // The confirm button is the only view registered with this listener; any other id falls
        // through unhandled.
        int id = v.getId();
        if(id == R.id.dialog_positive){
            dismiss();
        }
    }
}
