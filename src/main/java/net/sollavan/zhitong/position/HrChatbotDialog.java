/*
 * Shows a centred, cancelable dialog with a connect button and a later button, and forwards each
 * click to the listener given through setListener. Neither click closes the dialog itself, so the
 * listener decides whether to dismiss it. Back or a touch outside also cancels it.
 */
package net.sollavan.zhitong.position;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;

public class HrChatbotDialog extends DialogFragment implements View.OnClickListener {

    private Dialog mCustomDialog;
    private View mViewConnect;
    private View mViewLaterOn;
    private OnClickListener mListener;

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }
    public static HrChatbotDialog newInstance() {

        Bundle args = new Bundle();

        HrChatbotDialog fragment = new HrChatbotDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View parentView;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_dialog_hr_chatbot, null);
        mViewConnect = parentView.findViewById(R.id.tv_connect);
        mViewLaterOn = parentView.findViewById(R.id.tv_later_on);

        // Content is set before getLayoutParams is read: a view inflated with a null root has no
        // params until the window adds it.
        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);

        int horizontalMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.mm_80);
        int maxWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width_mm);
        // Width is the screen width minus a margin on each side, capped at the max. With a 1080 px
        // screen, a 100 px margin and a 900 px max, 1080 − 200 = 880, and min(900, 880) gives 880.
        int paddingWidth = getResources().getDisplayMetrics().widthPixels - (horizontalMargin * 2);
        ViewGroup.LayoutParams lp = parentView.getLayoutParams();
        lp.width = Math.min(maxWidth, paddingWidth);
        parentView.setLayoutParams(lp);

        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation_simple);

        mViewConnect.setOnClickListener(this);
        mViewLaterOn.setOnClickListener(this);

        return mCustomDialog;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_connect:
                // With no listener set, either click does nothing.
                if (mListener != null) {
                    mListener.onConnect();
                }
                break;
            case R.id.tv_later_on:
                if (mListener != null) {
                    mListener.onLaterOn();
                }
                break;
        }
    }

    public interface OnClickListener {

        void onConnect();

        void onLaterOn();
    }

}
