/*
 * Shows a tips dialog with a confirm button and a toggle whose state is stored on confirm. Tapping
 * the toggle flips isHideTips and swaps its check icon; confirming calls the DialogListener,
 * records the toggle state through SPUtils, then dismisses. The dialog and its views are built
 * once and reused if onCreateDialog runs again on the same fragment instance.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.SPUtils;

public class CopNumberDialog extends DialogFragment implements View.OnClickListener {
    private Dialog mCustomDialog;
    private TextView mTextViewSure;
    private LinearLayout mNoTips;
    private DialogListener mListener;
    private ImageView mImageSelect;
    /**
     * Starts false on each new instance, so the icon starts unchecked; the stored value is only
     * written here, never read.
     */
    private boolean isHideTips = false;

    public static CopNumberDialog newInstance() {
        Bundle args = new Bundle();
        CopNumberDialog f = new CopNumberDialog();
        f.setArguments(args);
        return f;
    }

    public void setListener(DialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Building only when null keeps the same views, and so the current toggle icon, across
        // repeated calls on one instance.
        if (mCustomDialog == null) {
            mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_cop_number, null);
            mNoTips = (LinearLayout) layout.findViewById(R.id.iv_no_tips);
            mImageSelect = (ImageView) layout.findViewById(R.id.iv_select);
            mTextViewSure = (TextView) layout.findViewById(R.id.dialog_positive);
            mNoTips.setOnClickListener(this);
            mTextViewSure.setOnClickListener(this);
            mCustomDialog.setContentView(layout);
            configDialogParams(layout);
        }

        return mCustomDialog;
    }

    private void configDialogParams(View layout) {
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);
        getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mCustomDialog.getWindow().getAttributes();
        mCustomDialog.getWindow().setAttributes(lp);

        // 根据设备的横向分辨率和dialog的最大宽度设置dialog的宽度。
        int horizontalMargin = getActivity().getResources().getDimensionPixelSize(
                R.dimen.md_dialog_horizontal_margin);
        int dialogMaxWidth = getActivity().getResources().getDimensionPixelSize(
                R.dimen.md_dialog_max_width);

        // Screen width minus a margin on each side, capped at the max width; e.g. 720px screen and
        // 32px margin give 656, below an 800px cap, so the dialog is 656px wide.
        int dialogWidth = getResources().getDisplayMetrics().widthPixels - horizontalMargin * 2;
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = Math.min(dialogMaxWidth, dialogWidth);
        layout.setLayoutParams(layoutParams);

        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.dialog_positive:
                if (mListener != null) {
                    mListener.submit();
                }
                // Written on every confirm, so confirming with the toggle off stores false;
                // closing by back key or outside touch writes nothing.
                SPUtils.getInstance().recordHideCopNumberTips(isHideTips);
                dismiss();
                break;
            case R.id.iv_no_tips:
                // Each tap flips the state and the icon is set to match it.
                isHideTips = !isHideTips;
                if (isHideTips) {
                    mImageSelect.setImageResource(R.mipmap.icon_item_select_true_blue);
                } else {
                    mImageSelect.setImageResource(R.mipmap.icon_item_select_false);
                }

                break;
        }

    }


    /**
     * submit runs before the toggle state is recorded and the dialog dismissed.
     */
    public interface DialogListener {
        void submit();
    }
}
