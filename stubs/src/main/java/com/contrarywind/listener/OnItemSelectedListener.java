package com.contrarywind.listener;

/**
 * Stand-in for Android-PickerView's OnItemSelectedListener (library not served): called when the
 * user has moved a WheelView to another item.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
