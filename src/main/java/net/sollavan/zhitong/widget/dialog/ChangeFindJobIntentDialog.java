/*
 * Builds a confirm/cancel dialog whose two buttons only forward taps to the ClickListener given at
 * construction; neither button dismisses it, so the caller does that in its callbacks. The view is
 * inflated and set in the constructor, and onCreate later centers the window and adjusts its
 * attributes.
 */
package net.sollavan.zhitong.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import net.sollavan.zhitong.R;

public class ChangeFindJobIntentDialog extends Dialog {
    private ClickListener clickListener;
    public ChangeFindJobIntentDialog(@NonNull Context context, ClickListener clickListener) {
        super(context, R.style.DialogTheme);
        this.clickListener = clickListener;
        initView(context);
    }

    private void initView(Context context) {
        View rootCityView = LayoutInflater.from(context).inflate(R.layout.dialog_change_find_job_intent, null);
        rootCityView.findViewById(R.id.tv_cancel_changeFindJobIntentDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onCancel();
                }
            }
        });
        rootCityView.findViewById(R.id.tv_confirm_changeFindJobIntentDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onConfirm();
                }
            }
        });
        setContentView(rootCityView);
        // Touches outside do not cancel the dialog; it closes through code or the back key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window setup runs in onCreate, once the window exists; any failure is only logged so the
        // dialog still shows.
        try {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.DialogTheme;
            window.setGravity(Gravity.CENTER);
            // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it
            // instead of being consumed here.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ClickListener{
        void onCancel();
        void onConfirm();

    }
}
