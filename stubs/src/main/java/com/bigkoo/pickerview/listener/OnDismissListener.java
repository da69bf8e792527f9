package com.bigkoo.pickerview.listener;

/**
 * Stand-in for Android-PickerView's OnDismissListener (library not served): the picker that was
 * dismissed.
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
