// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served at 4.1.9): lets the app wire the views of its own picker layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
