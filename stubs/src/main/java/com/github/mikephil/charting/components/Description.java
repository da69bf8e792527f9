package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description (library not served). The app only switches it off;
 * it has no text, so nothing is drawn for it.
 */
public class Description extends ComponentBase {
}
