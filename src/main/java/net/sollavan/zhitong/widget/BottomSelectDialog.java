/*
 * Dialog created with the fixed theme resource passed to the Dialog constructor.
 */
package net.sollavan.zhitong.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import net.sollavan.zhitong.R;

public class BottomSelectDialog extends Dialog {
    public BottomSelectDialog(@NonNull Context context) {
        // 样式
        super(context, R.style.Widget_AppCompat_ActionBar_Solid);
    }
}
