/*
 * Bottom-anchored sheet with three text buttons that lets the user choose between taking a photo
 * and picking one from the gallery, plus two PictureSelector launchers for those two flows. A
 * caller registers a PickPhotoListener and shows the dialog through one of the show overloads,
 * which records the host activity or fragment. The take and pick buttons only forward to the
 * listener. The open methods use the recorded host to start single-image capture or selection with
 * a square, circle-masked crop and compression, so a host must be recorded before either of them
 * runs.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import net.sollavan.zhitong.R;

public class PickPhotoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Host for PictureSelector when shown from a fragment; set by the fragment overload of show
     * and never cleared.
     */
    private Fragment mParentFragment;
    /**
     * Host when shown from an activity; once set it wins over mParentFragment in
     * getPictureSelector, even if a later show passes a fragment.
     */
    private Activity mParentActivity;

    private Dialog mCustomDialog;
    private View parentView;
    private TextView mTextViewTakePhoto;
    private TextView mTextViewPickPhoto;
    private TextView mTextViewCancel;

    private PickPhotoListener pickPhotoListener;

    /**
     * The arguments bundle stays empty; host and listener reach the dialog only through show and
     * setOnPickPhotoListener.
     */
    public static PickPhotoDialog newInstance() {
        Bundle args = new Bundle();
        PickPhotoDialog fragment = new PickPhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Held only in a field and not in the arguments, so it has to be set again if the fragment is
     * recreated.
     */
    public void setOnPickPhotoListener(PickPhotoListener listener) {
        this.pickPhotoListener = listener;
    }

    /**
     * Records the host even when the dialog is already added; the isAdded check keeps the same
     * fragment from being added to the manager a second time.
     */
    public void show(Fragment parentFragment, FragmentManager fragmentManager, String tag) {
        mParentFragment = parentFragment;
        if (!isAdded()) {
            show(fragmentManager, tag);
        }
    }

    public void show(Activity parentActivity, FragmentManager fragmentManager, String tag) {
        mParentActivity = parentActivity;
        if (!isAdded()) {
            show(fragmentManager, tag);
        }
    }

    /**
     * The activity host takes precedence; the fragment is used only when no activity was recorded.
     */
    public PictureSelector getPictureSelector() {
        if (mParentActivity != null) {
            return PictureSelector.create(mParentActivity);
        } else {
            return PictureSelector.create(mParentFragment);
        }
    }

    /**
     * Opens the camera for one image, then crops it to a 1:1 frame with a circular dimmed overlay
     * and free-style cropping allowed, and compresses it; the result comes back tagged with
     * PictureConfig.CHOOSE_REQUEST.
     */
    public void openTakePhoto() {
        getPictureSelector()
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uses the same crop and compression settings as openTakePhoto but starts from the gallery,
     * with the in-grid camera tile off and the bottom crop controls shown; both launchers share
     * one request code, so the host cannot tell the two sources apart by that code.
     */
    public void openPickPhoto() {
        getPictureSelector()
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .previewEggs(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built fresh on each call, replacing the previous dialog and view references.
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Inflating with a null root leaves the view without layout params until setContentView
        // attaches it below, which is why getLayoutParams is only read after that call.
        parentView = layoutInflater.inflate(R.layout.layout_pick_photo, null);
        mTextViewTakePhoto = parentView.findViewById(R.id.pick_photo_takePhoto);
        mTextViewPickPhoto = parentView.findViewById(R.id.pick_photo_pickPhoto);
        mTextViewCancel = parentView.findViewById(R.id.pick_photo_cancel);
        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);

        // One listener serves all three views; onClick tells them apart by id.
        mTextViewTakePhoto.setOnClickListener(this);
        mTextViewPickPhoto.setOnClickListener(this);
        mTextViewCancel.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();

        // 设置dialog的宽度
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Stretches the content to the full screen width in pixels; together with bottom gravity
        // this makes the sheet span the bottom edge.
        parentView.setLayoutParams(layoutParams);

        mCustomDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation_simple);
        return mCustomDialog;
    }

    @Override
    public void onClick(View v) {
        // Take and pick only notify the listener and leave the dialog open; cancel is the only
        // button that dismisses, besides the back key and outside touch enabled above.
        switch (v.getId()) {
            case R.id.pick_photo_takePhoto:
                if (pickPhotoListener != null) {
                    pickPhotoListener.onTakePhotoClick();
                }
                break;
            case R.id.pick_photo_pickPhoto:
                if (pickPhotoListener != null) {
                    pickPhotoListener.onPickPhotoClick();
                }
                break;
            case R.id.pick_photo_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the two choice buttons; with no listener set, those clicks do nothing.
     */
    public interface PickPhotoListener {

        void onTakePhotoClick();

        void onPickPhotoClick();

    }
}
