package net.sollavan.zhitong.widget.wheel.listener;

import android.app.TimePickerDialog;

/**
 * Interface definition for a callback to be invoked when a date is selected.
 */
public interface OnDateSetListener {

    /**
     * Called when the date is selected.
     *
     * @param timePickerView The dialog associated with this listener.
     * @param millseconds The date that was set.
     */
    void onDateSet(TimePickerDialog timePickerView, long millseconds, boolean isNow,
                   boolean isStartTime, int modType);
}
