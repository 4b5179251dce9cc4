/*
 * Collects free-text feedback in a dialog with submit, cancel and contact-online buttons. Submit
 * requires the trimmed text to be non-empty, then logs a behavior event, dismisses and hands the
 * text to the FeedBackListener; empty text shows a toast and keeps the dialog open. Contact-online
 * opens a web page activity and closes the dialog. Typed text is saved in onSaveInstanceState and
 * put back when onCreateDialog receives that state.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.me.WebLinkActivity;
import net.sollavan.zhitong.util.ActivityUtil;
import net.sollavan.zhitong.util.LogUtil;
import net.sollavan.zhitong.util.ToastUtil;

/**
 * 意见反馈Dialog
 */
public class FeedBackDialog extends DialogFragment implements View.OnClickListener {

    private Dialog mCustomDialog;
    private View parentView;
    private EditText mFeedBackContent;
    private TextView mFeedBackPosition;
    private TextView mFeedBackNegation;
    private TextView mFeedBackContactOnline;

    private FeedBackListener feedBackListener;

    /**
     * Text read from saved state in onCreateDialog; null when there was none.
     */
    private String content;
    public static final String BUNDLE_KEY_CONTENT = "BUNDLE_KEY_CONTENT";

    public static FeedBackDialog newInstance() {
        Bundle args = new Bundle();
        FeedBackDialog f = new FeedBackDialog();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the trimmed text; this reads the EditText, so it relies on onCreateDialog having
        // already built the views.
        String content = mFeedBackContent.getEditableText().toString().trim();

        outState.putString(BUNDLE_KEY_CONTENT, content);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    public void setOnFeedBackListener(FeedBackListener feedBackListener) {
        this.feedBackListener = feedBackListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Safe to call before the dialog is built, when it does nothing.
     */
    public void cleanInputContent() {
        if (parentView != null && mFeedBackContent != null) {
            mFeedBackContent.getEditableText().clear();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads back the text saved by onSaveInstanceState; on first creation the state is null
        // and nothing is restored.
        content = savedInstanceState != null ? savedInstanceState.getString(BUNDLE_KEY_CONTENT) : null;
        // Views are built once per instance, while the restore step below runs on every call.
        if (mCustomDialog == null) {
            mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
            parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_mine_feedback, null);
            mFeedBackContent = (EditText) parentView.findViewById(R.id.feed_back_content);
            mFeedBackPosition = (TextView) parentView.findViewById(R.id.feed_back_positive);
            mFeedBackNegation = (TextView) parentView.findViewById(R.id.feed_back_negative);
            mFeedBackContactOnline = (TextView) parentView.findViewById(R.id.feed_back_contact_online);
            mCustomDialog.setContentView(parentView);
            mCustomDialog.setCancelable(true);
            mCustomDialog.setCanceledOnTouchOutside(true);

            // 根据设备的横向分辨率和dialog的最大宽度设置dialog的宽度。
            int horizontalMargin = getActivity().getResources().getDimensionPixelSize(
                    R.dimen.md_dialog_horizontal_margin);
            int dialogMaxWidth = getActivity().getResources().getDimensionPixelSize(
                    R.dimen.md_dialog_max_width);

            int dialogWidth = getResources().getDisplayMetrics().widthPixels - horizontalMargin * 2;
            ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
            layoutParams.width = Math.min(dialogMaxWidth, dialogWidth);
            parentView.setLayoutParams(layoutParams);

            mCustomDialog.getWindow().setGravity(Gravity.CENTER);
            mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);

            mFeedBackPosition.setOnClickListener(this);
            mFeedBackNegation.setOnClickListener(this);
            mFeedBackContactOnline.setOnClickListener(this);
        }
        // Empty or missing saved text leaves the field as it is.
        if (!TextUtils.isEmpty(content))
            mFeedBackContent.setText(content);

        return mCustomDialog;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.feed_back_contact_online://联系在线客服
                // Opens WebLinkActivity with a bundle holding the page address, a title and two
                // flags, then closes this dialog.
                ActivityUtil.startActivity(WebLinkActivity.newBundle("https://tb.53kf.com/webCompany.php?arg=YOUR_53KF_ID&style=1&device=android",
                        "在线客服", true, true), WebLinkActivity.class);
                dismiss();
                break;
            case R.id.feed_back_negative: {
                dismiss();
                break;
            }
            case R.id.feed_back_positive:
                // Without a listener submit just closes the dialog, skipping the empty check.
                if (feedBackListener != null) {
                    String content = mFeedBackContent.getEditableText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        LogUtil.takeBehaviorLog("per:app:Feedback:submit");
                        // Dismissed before the callback runs, so the listener gets the trimmed
                        // text once the dialog is already closing.
                        dismiss();
                        feedBackListener.submitFeedBack(content);
                    } else {
                        ToastUtil.showShort("反馈内容不能为空！");
                    }
                } else {
                    dismiss();
                }

                break;
        }
    }

    /**
     * Receives trimmed, non-empty text only.
     */
    public interface FeedBackListener {
        void submitFeedBack(String content);
    }
}
