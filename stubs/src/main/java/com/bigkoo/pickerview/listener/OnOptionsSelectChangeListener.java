package com.bigkoo.pickerview.listener;

/**
 * Stand-in for Android-PickerView's OnOptionsSelectChangeListener (library not served), in the
 * four-column form the app uses: the indexes after the user moved a column.
 */
public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3, int options4);
}
