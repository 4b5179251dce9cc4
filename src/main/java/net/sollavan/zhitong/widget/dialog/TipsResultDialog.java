/*
 * Shows a result notice in a centred dialog: an icon, a main line, an optional second line and an
 * action label. A tap dismisses the dialog and then notifies an optional ActionClickListener. The
 * three newInstance() variants store their strings and icon id in the fragment arguments under the
 * keys below. onCreate() copies them into fields, and onCreateDialog() builds the views from those
 * fields. Keys that a variant leaves out read back as null or 0, which selects the defaults in
 * onCreateDialog().
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.util.DialogUtils;

public class TipsResultDialog extends DialogFragment {
    private static final String BUNDLE_KEY_TIPS_CONTENT = "BUNDLE_KEY_TIPS_CONTENT";
    private static final String BUNDLE_KEY_TIPS_ACTION = "BUNDLE_KEY_TIPS_ACTION";
    private static final String BUNDLE_KEY_TIPS_ICON = "BUNDLE_KEY_TIPS_ICON";
    private static final String BUNDLE_KEY_TIPS_SUB_CONTENT = "BUNDLE_KEY_TIPS_SUB_CONTENT";

    private Dialog mCustomDialog;
    private String content;
    private String action;
    private String subContent;
    private int iconResource;

    /**
     * Held only in this field, not in the arguments, so it must be set again after the fragment is
     * recreated. When it is null, a tap only dismisses.
     */
    private ActionClickListener listener;

    public void setOnActionClickListener(ActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Has no icon or second line: the icon reads back as 0, which gives the success icon, and the
     * second line stays invisible.
     */
    public static TipsResultDialog newInstance(String content, String action) {

        Bundle args = new Bundle();
        TipsResultDialog fragment = new TipsResultDialog();
        args.putString(BUNDLE_KEY_TIPS_ACTION, action);
        args.putString(BUNDLE_KEY_TIPS_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    public static TipsResultDialog newInstance(String content, String action, int iconResource) {

        Bundle args = new Bundle();
        TipsResultDialog fragment = new TipsResultDialog();
        args.putString(BUNDLE_KEY_TIPS_ACTION, action);
        args.putString(BUNDLE_KEY_TIPS_CONTENT, content);
        args.putInt(BUNDLE_KEY_TIPS_ICON, iconResource);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * content2 fills the second line; null or empty hides it.
     */
    public static TipsResultDialog newInstance(String content, String content2, String action, int iconResource) {

        Bundle args = new Bundle();
        TipsResultDialog fragment = new TipsResultDialog();
        args.putString(BUNDLE_KEY_TIPS_ACTION, action);
        args.putString(BUNDLE_KEY_TIPS_CONTENT, content);
        args.putString(BUNDLE_KEY_TIPS_SUB_CONTENT, content2);
        args.putInt(BUNDLE_KEY_TIPS_ICON, iconResource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            action = bundle.getString(BUNDLE_KEY_TIPS_ACTION);
            content = bundle.getString(BUNDLE_KEY_TIPS_CONTENT);
            // getInt returns 0 for a missing key, and onCreateDialog() treats 0 as no icon.
            iconResource = bundle.getInt(BUNDLE_KEY_TIPS_ICON);
            subContent = bundle.getString(BUNDLE_KEY_TIPS_SUB_CONTENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        ViewGroup parentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_refresh_status, null);
        ImageView mImageView = parentView.findViewById(R.id.refresh_dialog_status_image);
        TextView mContent = parentView.findViewById(R.id.refresh_dialog_status);
        TextView mContentSub = parentView.findViewById(R.id.refresh_dialog_tips);
        TextView mAction = parentView.findViewById(R.id.refresh_dialog_sure);
        mContent.setText(content);
        mAction.setText(action);
        // INVISIBLE rather than GONE keeps the second line's space, so the layout height is the
        // same with or without it.
        mContentSub.setVisibility(TextUtils.isEmpty(subContent) ? View.INVISIBLE : View.VISIBLE);
        mContentSub.setText(TextUtils.isEmpty(subContent) ? "" : subContent);
        // An icon id of 0 selects icon_refresh_success. Any other value must be a valid drawable
        // resource, or getDrawable throws.
        mImageView.setImageDrawable(iconResource == 0 ? getResources().getDrawable(R.mipmap.icon_refresh_success) : getResources().getDrawable(iconResource));
        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);
        // Layout params from DialogUtils are applied after setContentView, so they replace the
        // ones the window assigned.
        parentView.setLayoutParams(DialogUtils.generateLayoutParams((getActivity()), parentView));
        mCustomDialog.getWindow().setGravity(Gravity.CENTER);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation);
        // The listener sits on the root layout rather than the action label. dismiss() runs first,
        // so the callback fires after the dialog has been asked to close.
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
                if (listener != null) {
                    listener.onActionClick();
                }
            }
        });
        return mCustomDialog;
    }

    /**
     * Callback for the tap. It takes no arguments, so the dialog instance is not passed to it.
     */
    public interface ActionClickListener {
        public void onActionClick();
    }
}
