// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served at 4.1.9): receives the option indices each time a wheel moves.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
