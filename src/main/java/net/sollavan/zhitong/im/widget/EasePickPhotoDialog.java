/*
 * Offers a bottom-anchored dialog with take-photo, pick-photo and cancel choices, and wraps the
 * PictureSelector builder to start the camera or the gallery. Button taps go to a
 * PickPhotoListener, which decides whether to call openTakePhoto, openPickPhoto or
 * openPickPhotoForPerChat. Those open methods launch from mParentFragment, so it has to be set
 * first, through show(Fragment, ...) or setParentFragment. The picker's result goes to that
 * fragment under PictureConfig.CHOOSE_REQUEST. onCreateDialog builds a new Dialog and view on
 * every call.
 */
package net.sollavan.zhitong.im.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import net.sollavan.zhitong.R;

public class EasePickPhotoDialog extends DialogFragment implements View.OnClickListener{
    private Dialog mCustomDialog;
    private TextView mTextViewTakePhoto;
    private TextView mTextViewPickPhoto;
    private TextView mTextViewCancel;
    private PickPhotoListener pickPhotoListener;
    /**
     * This holds the inflated root view; onCreateDialog widens its layout params to the full
     * screen width.
     */
    private View parentView;
    /**
     * This is the fragment handed to PictureSelector.create, which receives the picker results. It
     * must be set before any open method runs.
     */
    private Fragment mParentFragment;

    /**
     * The arguments are empty; the Bundle is set only so that getArguments returns a non-null
     * value.
     */
    public static EasePickPhotoDialog newInstance() {
        Bundle args = new Bundle();
        EasePickPhotoDialog fragment = new EasePickPhotoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPickPhotoListener(PickPhotoListener pickPhotoListener) {
        this.pickPhotoListener = pickPhotoListener;
    }

    /**
     * This records the parent fragment, then shows the dialog through the standard
     * DialogFragment.show.
     */
    public void show(Fragment parentFragment, FragmentManager fm, String tag) {
        mParentFragment = parentFragment;
        show(fm, tag);
    }
    public void setParentFragment(Fragment parentFragment){
        mParentFragment=parentFragment;
    }
    /**
     * These callbacks fire on the matching button taps. The dialog does not dismiss itself for
     * them, so the implementer decides when to call dismiss.
     */
    public interface PickPhotoListener {
        void onTakePhotoClick();

        void onPickPhotoClick();
    }

    /**
     * Opens the camera for exactly one image (min and max are both 1, in single-selection mode),
     * with compression on and cropping off. The result returns to mParentFragment with request
     * code CHOOSE_REQUEST.
     */
    public void openTakePhoto() {
        PictureSelector.create(mParentFragment)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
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
     * Uses the same single-image, no-crop setup as openTakePhoto, but opens the gallery instead.
     * It has no camera entry and shows the bottom controls.
     */
    public void openPickPhoto() {
        PictureSelector.create(mParentFragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(false)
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

    /**
     * Opens the gallery in multiple-selection mode for one to nine images, with the other options
     * matching openPickPhoto. It reports under the same CHOOSE_REQUEST code as the single-image
     * pickers, so the receiving fragment cannot tell them apart by request code alone.
     */
    public void openPickPhotoForPerChat() {
        PictureSelector.create(mParentFragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(false)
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

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each call creates a fresh Dialog and view, which replace the stored view references.
        mCustomDialog = new Dialog(getActivity(), R.style.SimpleDialogStyle);
        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pick_photo, null);
        mTextViewTakePhoto = (TextView) parentView.findViewById(R.id.pick_photo_takePhoto);
        mTextViewPickPhoto = (TextView) parentView.findViewById(R.id.pick_photo_pickPhoto);
        mTextViewCancel = (TextView) parentView.findViewById(R.id.pick_photo_cancel);
        mCustomDialog.setContentView(parentView);
        mCustomDialog.setCancelable(true);
        mCustomDialog.setCanceledOnTouchOutside(true);
        mTextViewTakePhoto.setOnClickListener(this);
        mTextViewPickPhoto.setOnClickListener(this);
        mTextViewCancel.setOnClickListener(this);
        // The view's layout params are set to the full display width, so the sheet spans the
        // screen edge to edge. This relies on setContentView above having assigned those params.
        ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        parentView.setLayoutParams(layoutParams);
        // The window is anchored to the bottom of the screen and uses its own window animation
        // style.
        mCustomDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCustomDialog.getWindow().setWindowAnimations(R.style.Dialog_WindowAnimation_simple);
        return mCustomDialog;
    }

    @Override
    public void onClick(View v) {
        // The take and pick buttons only notify the listener, and only cancel dismisses the
        // dialog.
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
        }
    }
}
