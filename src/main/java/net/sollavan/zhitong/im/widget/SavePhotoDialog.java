/*
 * Shows a full-width dialog pinned to the bottom of the screen with save-photo and cancel options.
 * The dialog reports each choice to a SavePhotoListener. Cancel dismisses the dialog and then
 * notifies the listener. Save only notifies the listener and leaves the dialog open.
 */
package net.sollavan.zhitong.im.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.sollavan.zhitong.R;

/**
 * 保存图片
 */
public class SavePhotoDialog extends DialogFragment implements View.OnClickListener {

    public static SavePhotoDialog newInstance() {
        Bundle args = new Bundle();
        SavePhotoDialog fragment = new SavePhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new dialog and layout are built on every call, so no view state is kept between
        // creations.
        Dialog customDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_save_photo, null);
        View saveTv = layout.findViewById(R.id.ease_save_photo);
        View cancelTv = layout.findViewById(R.id.ease_save_cancel);
        customDialog.setContentView(layout);

        customDialog.setCancelable(true);
        customDialog.setCanceledOnTouchOutside(true);

        saveTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        // Set new width
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Stretches the content to the full screen width so the bottom dialog spans edge to edge.
        params.width = getResources().getDisplayMetrics().widthPixels;
        layout.setLayoutParams(params);
        Window window = customDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Dialog_WindowAnimation_simple);
        return customDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ease_save_cancel:
                // Dismisses before calling back, so the listener runs after the dialog has started
                // closing.
                dismiss();
                if (saveListener != null) {
                    saveListener.onCancelClick();
                }
                break;
            case R.id.ease_save_photo:
                // Does not dismiss, so the save listener decides when the dialog closes.
                if (saveListener != null) {
                    saveListener.onSavePhotoClick();
                }
                break;
        }
    }

    public interface SavePhotoListener {

        void onCancelClick();

        void onSavePhotoClick();
    }

    /**
     * Held only in this field and not in the arguments bundle. Without a listener set, clicks on
     * save do nothing and cancel only dismisses.
     */
    private SavePhotoListener saveListener;

    public void setOnSavePhotoListener(SavePhotoListener listener) {
        this.saveListener = listener;
    }
}
