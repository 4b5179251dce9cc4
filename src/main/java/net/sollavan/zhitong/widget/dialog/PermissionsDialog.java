/*
 * Shows a modal dialog with one button that neither back nor outside touches can close. Tapping
 * the button passes this dialog to the registered OnClickListener, which decides what happens
 * next, including dismissing. The width uses the same margin-and-cap rule as the other dialogs,
 * and the window is centered.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.sollavan.zhitong.R;

/**
 * 简单弹窗
 */

public class PermissionsDialog extends DialogFragment {
    private Dialog mCustomDialog;
    /**
     * Held only in memory; if it is null or lost on recreation, the button does nothing.
     */
    private OnClickListener mListener;

    private View parentView;

    public static PermissionsDialog newInstance() {
        Bundle args = new Bundle();

        PermissionsDialog fragment = new PermissionsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_permissions_dialog, null);
        // Returning true consumes touches that no child handles, so they stop at the root while
        // the button still receives its own taps.
        parentView.setOnTouchListener((view, motionEvent) -> true);
        TextView mBtn = parentView.findViewById(R.id.tv_permissions_btn);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The dialog stays open; dismissing it is left to the listener.
                    mListener.onClick(PermissionsDialog.this);
                }
            }
        });
        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(false);
        mCustomDialog.setCanceledOnTouchOutside(false);
        // DialogFragment applies its own cancelable flag to the dialog after onCreateDialog, so
        // without this the two calls above would be reset to the default of true.
        setCancelable(false);
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        int windowWidth = getResources().getDisplayMetrics().widthPixels - margin * 2;
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        layoutParams.width = Math.min(maxWidth, windowWidth);
        parentView.setLayoutParams(layoutParams);
        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);

        return mCustomDialog;
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnClickListener {
        void onClick(PermissionsDialog dialog);
    }
}
