/*
 * Builds its whole layout in code: an optional title, the message, and a row of buttons at the end
 * side, with Cancel first when shown and then OK. Each button closes the dialog and then hands its
 * answer and the caller's bundle to the AlertDialogUser.
 */
package net.sollavan.zhitong.im.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with OK (and, when asked for, Cancel); the answer goes to the user of the dialog.
 */
public class EaseAlertDialog extends Dialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle,
                           final AlertDialogUser user, boolean showCancel) {
        super(context);
        if (!TextUtils.isEmpty(title)) setTitle(title);
        // 16 density-independent pixels converted to screen pixels, e.g. 32 at density 2.0.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText(msg);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        // END aligns the buttons to the right, or to the left in right-to-left layouts.
        buttons.setGravity(Gravity.END);
        if (showCancel) {
            Button cancel = new Button(context);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // Cancel reports false; closing the dialog in any other way, such as with the
                    // back key, calls no result.
                    if (user != null) user.onResult(false, bundle);
                }
            });
            buttons.addView(cancel);
        }
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The bundle given to the constructor comes back unchanged, which lets one
                // listener tell which question was answered.
                if (user != null) user.onResult(true, bundle);
            }
        });
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
    }
}
