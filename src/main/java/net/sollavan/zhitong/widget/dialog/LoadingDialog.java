/*
 * A plain Dialog that shows a loading layout, built entirely in the constructors. Each constructor
 * runs initView, which sets the content and applies isCancelable. onCreate then centers the
 * window. Touching outside does not close it in any variant.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.sollavan.zhitong.R;

public class LoadingDialog extends Dialog implements DialogInterface.OnShowListener {
    private View mRootView;

    /**
     * initView runs in every constructor and applies this value. It stays false unless the
     * (Context, boolean) or (Context, boolean, OnCancelListener) constructor set it first.
     */
    private boolean isCancelable;

    public LoadingDialog(Context context) {
        // Uses the no-dim style and leaves isCancelable false, so back does not close this dialog.
        super(context, R.style.SimpleDialog_Style_NoDim);
        initView();
    }

    public LoadingDialog(Context context, boolean isCancelable) {
        super(context, R.style.SimpleDialog_Style_NoDim);
        this.isCancelable = isCancelable;
        initView();
    }

    /**
     * The caller picks the theme here, and the dialog is not cancelable because the field is never
     * set.
     */
    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // The field must be assigned before initView, because initView applies it with
        // setCancelable and would otherwise reset the value the super constructor set.
        this.isCancelable = cancelable;
        initView();
    }

    private void initView() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_load_dialog, null);
        setContentView(mRootView);
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The attributes are read and written back unchanged; only the gravity changes. Any
            // exception is printed and the dialog still shows.
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }
}
