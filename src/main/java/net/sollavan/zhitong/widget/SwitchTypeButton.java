package net.sollavan.zhitong.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off switch of the settings screens. setCheckedNoEvent shows a state that came from the
 * server without calling the change listener, which is kept for the user's own toggles.
 */
public class SwitchTypeButton extends SwitchCompat {
    private OnCheckedChangeListener mListener;

    public SwitchTypeButton(Context context) {
        super(context);
    }

    public SwitchTypeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchTypeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(mListener);
    }
}
