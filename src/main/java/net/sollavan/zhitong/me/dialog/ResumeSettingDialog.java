/*
 * Shows a bottom sheet with three resume actions and a cancel row, and forwards taps to a
 * SettingCallBack set by the host. onCreateDialog inflates the layout, wires every row to onClick
 * and stretches the view to the screen width. onClick maps the tapped id to one callback method
 * and then schedules dismissal.
 */
package net.sollavan.zhitong.me.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;

public class ResumeSettingDialog extends DialogFragment implements View.OnClickListener {

    private Dialog mCustomDialog;
    private View parentView;

    /**
     * Optional; when it is null, taps on the action rows still close the dialog but notify no one.
     */
    private SettingCallBack mCallBack;

    public ResumeSettingDialog() {
        //必须要有一个空构造
    }

    /**
     * The listener is read at click time, so it may be set or replaced any time before a tap.
     */
    public void setOnSettingCallBack(SettingCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_resume_setting_dialog, null);

        TextView modifyNameLayout = parentView.findViewById(R.id.tv_modify_resume_name);
        TextView changeResumeNameLayout = parentView.findViewById(R.id.tv_change_resume_name);
        TextView defaultResumeNameLayout = parentView.findViewById(R.id.tv_default_resume_name);
        TextView cancelLayout = parentView.findViewById(R.id.setting_cancel_layout);

        modifyNameLayout.setOnClickListener(this);
        changeResumeNameLayout.setOnClickListener(this);
        defaultResumeNameLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);

        mCustomDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation_simple);

        //需要手动设置一下view的属性，实现宽度铺满父布局
        ViewGroup.LayoutParams mDialogParams = parentView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Uses the full display width in pixels, for example 1080 on a 1080-pixel-wide screen,
        // whatever width the layout declares.
        mDialogParams.width = dm.widthPixels;
        parentView.setLayoutParams(mDialogParams);

        return mCustomDialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (mCallBack != null) {
            switch (id) {
                case R.id.tv_modify_resume_name:
                    mCallBack.onModifyResumeName();
                    break;

                case R.id.tv_change_resume_name:
                    mCallBack.onChangeResume();
                    break;

                case R.id.tv_default_resume_name:
                    mCallBack.onDefaultResume();
                    break;

                // The cancel row lands here and only closes the dialog.
                default:
                    break;
            }
        }

        // Every tap, cancel included, closes the dialog 100 ms later through the clicked view's
        // message queue, after any callback has already run.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 100);
    }

    public interface SettingCallBack {
        void onModifyResumeName();

        void onChangeResume();

        void onDefaultResume();
    }
}
