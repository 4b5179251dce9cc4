/*
 * Shows a picture-captcha dialog with an image, an input field, and confirm and cancel buttons. A
 * new dialog is built on each show unless one is already visible. Taps on the image and on confirm
 * go to OnVerifyCodeListener, which is called without a null check, so it has to be set before
 * show. While the dialog stays open, the caller can replace the picture with setVerifyImage and
 * clear the field with cleanVerifyInput. Confirm does not close the dialog itself; the listener or
 * dismiss does that.
 */
package net.sollavan.zhitong.register;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.widget.dialog.SimpleDialog;

public class VerifyCodeDialog {
    private Context context;
    private OnVerifyCodeListener mListener;
    private ImageView mVerifyImage;
    private EditText mInPut;
    private SimpleDialog mDialog;
    public interface OnVerifyCodeListener {
        void onClickSubmitListener(DialogInterface dialog, EditText editText);
        void onClickVerifyImageListener();
    }

    public VerifyCodeDialog(Context context) {
        this.context = context;
    }

    public void setOnVerifyCodeListener(OnVerifyCodeListener listener) {
        mListener = listener;
    }
    /**
     * Inflates a fresh layout on each call, so mInPut and mVerifyImage always point at the newest
     * dialog's views.
     */
    private void initDialog(Bitmap verifyImage) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_verify_image_com, null);
        mInPut = view.findViewById(R.id.verify_dialog_input);
        mVerifyImage = view.findViewById(R.id.verify_dialog_image);
        mVerifyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener decides how to get a new picture, and setVerifyImage puts it into
                // this same view.
                mListener.onClickVerifyImageListener();
            }
        });
        // This must run after mVerifyImage is assigned, because setVerifyImage does nothing while
        // that field is null.
        setVerifyImage(verifyImage);
        mDialog = new SimpleDialog.Builder(context)
                .title("请输入图片验证码")
                .customView(view)
                .withPositiveContent("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog stays open here. The listener receives both the dialog and
                        // the field, so it can read the code and dismiss when it chooses.
                        if (mInPut != null) {
                            mListener.onClickSubmitListener(dialog, mInPut);
                        } else {
                            mVerifyImage = null;
                            dialog.dismiss();
                        }
                    }
                }).withNegativeContent("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mVerifyImage = null;
                dialog.dismiss();
            }
        }).build();
    }
    public void show(Bitmap verifyImage) {
        // A dialog that is already showing is reused as it is, so the verifyImage passed in that
        // case is not applied. Use setVerifyImage for that.
        if (mDialog == null || !mDialog.isShowing()) {
            initDialog(verifyImage);
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void cleanVerifyInput() {
        if (mInPut != null)
            mInPut.setText("");
    }

    public void setVerifyImage(Bitmap verifyImage) {
        // Before the first show, or after cancel clears the field, this call has no effect.
        if (mVerifyImage != null) {
            BitmapDrawable drawable = new BitmapDrawable(verifyImage);
            mVerifyImage.setImageDrawable(drawable);
        }
    }
}
