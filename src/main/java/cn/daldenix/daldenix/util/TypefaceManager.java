package cn.daldenix.daldenix.util;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The two faces of the "Rs" look: a light face for values and plain text, a bold face for
 * headings. The tree carries no font files, so both are system sans-serif faces.
 */
public class TypefaceManager {

    private static TypefaceManager instance;

    private final Typeface typefaceRsLight;
    private final Typeface typefaceRsBold;

    private TypefaceManager() {
        typefaceRsLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
        typefaceRsBold = Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static TypefaceManager getInstance() {
        if (instance == null) {
            instance = new TypefaceManager();
        }
        return instance;
    }

    public Typeface getTypefaceRsLight() {
        return typefaceRsLight;
    }

    public Typeface getTypefaceRsBold() {
        return typefaceRsBold;
    }

    public void setTextViewsFontLight(TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setTypeface(typefaceRsLight);
            }
        }
    }

    public void setTextViewsFontBold(TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView != null) {
                textView.setTypeface(typefaceRsBold);
            }
        }
    }
}
