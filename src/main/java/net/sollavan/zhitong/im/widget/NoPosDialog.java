/*
 * Shows a centred dialog that leads the user to post a job. Tapping the post button calls
 * ApiClient.postCheck and dismisses the dialog at once. The result comes back later through a
 * SimpleCallBack: success opens PostJobActivity, and the onProcess402 path shows the server
 * message in a SimpleDialog over the host activity saved before the dismiss. The dialog is built
 * once per fragment instance and reused.
 */
package net.sollavan.zhitong.im.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.common.BaseApplication;
import net.sollavan.zhitong.network.ProcessCallBack;
import net.sollavan.zhitong.network.SimpleCallBack;
import net.sollavan.zhitong.network.api.ApiClient;
import net.sollavan.zhitong.position.PostJobActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

/**
 * 暂无职位弹出框，引导发布职位
 */
public class NoPosDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Cached so that a repeated onCreateDialog call on the same instance returns the already built
     * dialog instead of inflating the layout again.
     */
    private Dialog mCustomDialog;
    private String title;
    /**
     * Set just before the request because the callback arrives after dismiss(), when getActivity()
     * may already return null.
     */
    private Activity mHostActivity;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static NoPosDialog newInstance() {
        Bundle args = new Bundle();
        NoPosDialog fragment = new NoPosDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mCustomDialog == null) {
            mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_dialog_no_pos, null);
            TextView tv_post_job = layout.findViewById(R.id.tv_post_job);
            tv_post_job.setOnClickListener(this);
            mCustomDialog.setContentView(layout);
            configDialogParams(layout);
        }
        return mCustomDialog;
    }

    /**
     * Makes the dialog cancelable by back or an outside touch, centres it, and sets its width. The
     * width is the screen width minus two horizontal margins, capped at the max-width dimension.
     * For example, a 1080 px screen with a 48 px margin gives 984, and a 800 px max width reduces
     * that to 800.
     */
    private void configDialogParams(View layout) {
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);
        getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = mCustomDialog.getWindow().getAttributes();
        mCustomDialog.getWindow().setAttributes(p);
        int moreMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        int leftPadding = moreMargin * 2;
        // Set new width
        int newWidth = getResources().getDisplayMetrics().widthPixels - leftPadding;
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = Math.min(maxWidth, newWidth);
        layout.setLayoutParams(params);
        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_post_job:
                checkPosStatus();
                // Dismisses right after starting the request, so the result handlers must not rely
                // on this fragment still being attached.
                dismiss();
                break;
            default:
                break;
        }
    }

    private void checkPosStatus() {
        mHostActivity = getActivity();
        ApiClient.getApiClientInstance(BaseApplication.getInstance())
                .postCheck(new SimpleCallBack<>(this, new ProcessCallBack<Object>() {

                    @Override
                    public boolean onProcess402(Object obj, String msg) {
                        postCheckFailed(msg);
                        return true;
                    }

                    @Override
                    public void onProcessResult(Object obj) {
                        postCheckSucceed();
                    }

                }, false));
    }

    private void postCheckFailed(String msg) {
        // Skips the message if the saved activity is gone or finishing, because showing a dialog
        // on a finishing activity is not allowed.
        if (mHostActivity == null || mHostActivity.isFinishing()) {
            return;
        }
        new SimpleDialog.Builder(mHostActivity)
                .title(msg)
                .withPositiveContent("我知道了", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    private void postCheckSucceed() {

        ActivityUtil.startActivity(PostJobActivity.class);
    }
}
