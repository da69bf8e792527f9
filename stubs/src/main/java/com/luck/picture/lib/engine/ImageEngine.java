package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for PictureSelector 2.x's ImageEngine (library not served): loads an image into a view
 * for the picker. The stand-in picker uses the system's image chooser, so it does not call it.
 */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
