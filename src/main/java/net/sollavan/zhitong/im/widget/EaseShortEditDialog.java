/*
 * Shows a centred, non-cancelable box for typing a quick message of at most 50 characters, used
 * both to add a new message and to edit an existing one. newInstance stores the starting text, and
 * onCreate reads it back and picks the mode: any non-empty text means edit. onCreateDialog builds
 * the view once, prefills the input and keeps a live character counter. On confirm, onClick hands
 * the text to the OnShortMsgEditListener, and every button tap closes the dialog.
 */
package net.sollavan.zhitong.im.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.ResourceUtils;
import net.sollavan.zhitong.util.SPUtils;
import net.sollavan.zhitong.util.ToastUtil;

public class EaseShortEditDialog extends DialogFragment implements View.OnClickListener {

    private static final String BUNDLE_KET_SHORT_MSG = "BUNDLE_KET_SHORT_MSG";

    private String shortMsg;

    /**
     * True when a non-empty starting text was passed; on confirm it selects onModifyShortMsg over
     * onAddShortMsg.
     */
    private boolean isModify;

    private Dialog mCustomDialog;
    private TextView mShortMsgTitle, mShortMsgCount;
    private EditText mShortMsgInput;
    private OnShortMsgEditListener shortMsgListener;

    public void setOnShortMsgListener(OnShortMsgEditListener callBack) {
        shortMsgListener = callBack;
    }

    public static EaseShortEditDialog newInstance(String shortMsg) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KET_SHORT_MSG, shortMsg);
        EaseShortEditDialog dialog = new EaseShortEditDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            shortMsg = bundle.getString(BUNDLE_KET_SHORT_MSG);
            isModify = !TextUtils.isEmpty(shortMsg);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        boolean isCom = SPUtils.getInstance().getVersionTypeIsCom();
        // The view is built only on the first call; a later onCreateDialog on the same fragment
        // returns the same Dialog with its current contents.
        if (mCustomDialog == null) {
            //创建自定义dialog
            mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
            //引用自定义布局
            View parentView = LayoutInflater.from(getActivity()).inflate(R.layout.ease_layout_edit_short_msg, null);

            mShortMsgTitle = (TextView) parentView.findViewById(R.id.short_msg_title);
            mShortMsgInput = (EditText) parentView.findViewById(R.id.short_msg_input);
            mShortMsgCount = (TextView) parentView.findViewById(R.id.short_msg_count);
            View mViewCancel = parentView.findViewById(R.id.short_dialog_cancel);
            TextView mViewConfirm = parentView.findViewById(R.id.short_dialog_confirm);

            // Hex color for the counter number, inserted into the HTML below. The Com version uses
            // a different value and also recolors the confirm button.
            String color = "0052FF";
            if (isCom) {
                color = "57b4ea";
                mViewConfirm.setTextColor(ResourceUtils.getColor(R.color.color_blue));
            }
            // Copied into a final local because the anonymous TextWatcher can only capture
            // effectively final variables.
            String finalColor = color;
            mShortMsgInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    String msg = mShortMsgInput.getEditableText().toString().trim();
                    // The count is of the trimmed text, so typing "  ab " shows 2/50, even though
                    // the filter limits the raw text to 50 characters.
                    mShortMsgCount.setText(Html.fromHtml(String.format("<font color='#" + finalColor + "'>%d</font>/50", TextUtils.isEmpty(msg) ? 0 : msg.length())));
                }
            });

            // Set before the prefill below, so the 50-character limit also applies to the starting
            // text passed to setText.
            mShortMsgInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

            mShortMsgTitle.setText(TextUtils.isEmpty(shortMsg) ? "添加快捷消息" : "编辑快捷消息");
            mShortMsgInput.setText(TextUtils.isEmpty(shortMsg) ? "" : shortMsg);
            // Puts the cursor after the prefilled text.
            mShortMsgInput.setSelection(mShortMsgInput.getText().length());

            // The watcher has already run during the setText above; this line then sets the
            // counter again from the untrimmed starting text, so a prefill of " ab" shows 3/50
            // until the next edit.
            mShortMsgCount.setText(Html.fromHtml(String.format("<font color='#" + color + "'>%d</font>/50", TextUtils.isEmpty(shortMsg) ? 0 : shortMsg.length())));;

            mCustomDialog.setContentView(parentView);
            configDialogParams(parentView);

            mViewCancel.setOnClickListener(this);
            mViewConfirm.setOnClickListener(this);
        }

        return mCustomDialog;
    }

    private void configDialogParams(View parentView) {
        // Not cancelable by back press or outside touch, so the cancel and confirm buttons are the
        // only ways to close it.
        mCustomDialog.setCancelable(false);
        mCustomDialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = mCustomDialog.getWindow().getAttributes();
        mCustomDialog.getWindow().setAttributes(layoutParams);

        // Width is the smaller of the maximum dialog width and the screen width minus both
        // margins. For example, a 1080 px screen with 48 px margins gives 984, and with a 960 px
        // maximum the dialog is 960 px wide.
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin);
        int maxWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.md_dialog_max_width);
        int dialogWidth = getResources().getDisplayMetrics().widthPixels - margin * 2;

        ViewGroup.LayoutParams linearParams = parentView.getLayoutParams(); //取控件当前的布局参数
        linearParams.width = Math.min(maxWidth, dialogWidth); //控件的宽取最大宽度与屏幕可用宽度中的较小值

        parentView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.short_dialog_confirm:
                // The text is passed on untrimmed, but whitespace-only input counts as empty.
                String msg = mShortMsgInput.getEditableText().toString();
                // A missing listener is handled the same way as blank input: the toast shows and
                // nothing is sent, but the dialog still closes below.
                if (TextUtils.isEmpty(msg.trim()) || shortMsgListener == null) {
                    ToastUtil.showShortSafe("输入内容不能为空");
                    break;
                }

                if (isModify) {
                    shortMsgListener.onModifyShortMsg(msg);
                } else {
                    shortMsgListener.onAddShortMsg(msg);
                }
                break;
        }

        // Reached for cancel, for a successful confirm and for a rejected confirm alike, so the
        // typed text is discarded whenever confirm is rejected.
        dismiss();
    }

    /**
     * Exactly one of the two methods is called per accepted confirm, chosen by whether a non-empty
     * starting text was passed.
     */
    public interface OnShortMsgEditListener {
        void onModifyShortMsg(String shortMsg);
        void onAddShortMsg(String short_msg);
    }
}
