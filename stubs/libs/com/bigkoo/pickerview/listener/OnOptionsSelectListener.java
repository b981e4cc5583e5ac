// Stand-in for Android-PickerView, which no registry serves (see stubs/ in the README).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's OnOptionsSelectListener: receives the chosen index of each
 * level when the picker's submit button is pressed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
