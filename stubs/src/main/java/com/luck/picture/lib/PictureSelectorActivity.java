/*
 * The chooser is launched only on a fresh start; a recreated screen skips the launch and waits for
 * the pending result. Copying, cropping and compressing all run in onActivityResult on the main
 * thread, and an image that fails to copy is skipped instead of ending the pick.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x's picking screen (library not served). It opens the system's
 * image chooser, copies each picked image (up to the maximum) into the app's cache, makes a
 * centre-cropped copy at the asked aspect ratio when cropping is on and a JPEG-compressed copy when
 * compression is on and the file is over the minimum size, then returns the list with RESULT_OK.
 * A cancelled or failed pick returns RESULT_CANCELED.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MAX = "max";
    static final String EXTRA_CROP = "crop";
    static final String EXTRA_ASPECT_X = "aspectX";
    static final String EXTRA_ASPECT_Y = "aspectY";
    static final String EXTRA_CROP_QUALITY = "cropQuality";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_COMPRESS_QUALITY = "compressQuality";
    static final String EXTRA_MIN_COMPRESS_KB = "minCompressKb";
    private static final int REQUEST_PICK = 1;
    private static final int MAX_SIDE = 1920;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // A max below 1 becomes 1, and only successful copies count toward it: with max 3 and
            // five picks where the second fails, the first, third and fourth are kept.
            int max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 1));
            for (int i = 0; i < uris.size() && result.size() < max; i++) {
                LocalMedia media = toMedia(uris.get(i), i);
                if (media != null) result.add(media);
            }
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT, result));
        }
        finish();
    }

    private LocalMedia toMedia(Uri uri, int index) {
        try {
            File dir = new File(getCacheDir(), "picture_selector");
            if (!dir.isDirectory() && !dir.mkdirs()) return null;
            String stamp = System.currentTimeMillis() + "_" + index;
            String mimeType = getContentResolver().getType(uri);
            if (mimeType == null) mimeType = "image/jpeg";
            File original = new File(dir, stamp + extension(mimeType));
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(original)) {
                if (in == null) return null;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(original.getAbsolutePath());
            media.setMimeType(mimeType);
            File source = original;
            Intent config = getIntent();
            if (config.getBooleanExtra(EXTRA_CROP, false)) {
                File cut = new File(dir, stamp + "_cut.jpg");
                if (crop(original, cut, config.getIntExtra(EXTRA_ASPECT_X, 0), config.getIntExtra(EXTRA_ASPECT_Y, 0),
                        config.getIntExtra(EXTRA_CROP_QUALITY, 90))) {
                    media.setCutPath(cut.getAbsolutePath());
                    source = cut;
                }
            }
            if (config.getBooleanExtra(EXTRA_COMPRESS, false)) {
                File compressed = source;
                // The minimum is in KB and is compared with a length in bytes, so the default of
                // 100 needs more than 102400 bytes; otherwise compressPath names the uncompressed
                // file.
                if (source.length() > config.getIntExtra(EXTRA_MIN_COMPRESS_KB, 100) * 1024L) {
                    File target = new File(dir, stamp + "_compress.jpg");
                    Bitmap bitmap = decode(source);
                    if (bitmap != null && write(bitmap, target, config.getIntExtra(EXTRA_COMPRESS_QUALITY, 80))) {
                        compressed = target;
                    }
                }
                media.setCompressPath(compressed.getAbsolutePath());
            }
            return media;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static String extension(String mimeType) {
        return mimeType.endsWith("png") ? ".png" : mimeType.endsWith("webp") ? ".webp" : mimeType.endsWith("gif") ? ".gif" : ".jpg";
    }

    /** Decodes a file, scaled down by powers of two until its longer side fits MAX_SIDE. */
    private static Bitmap decode(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // For a 4000x3000 image the sample size ends at 4, because the long side goes 4000, then
        // 2000, then 1000 pixels.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The largest centred part of the image with the aspect ratio x:y (the whole image when not given). */
    private static boolean crop(File from, File to, int x, int y, int quality) throws IOException {
        Bitmap bitmap = decode(from);
        if (bitmap == null) return false;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (x > 0 && y > 0) {
            if ((long) width * y > (long) height * x) {
                width = height * x / y;
            } else {
                height = width * y / x;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        return write(cropped, to, quality);
    }

    private static boolean write(Bitmap bitmap, File to, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(to)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
