/*
 * Saves a Bitmap to the shared Pictures folder, in a subfolder named after the app, and picks the
 * method by API level. From Android 10 it publishes a PNG through a pending MediaStore row. On
 * earlier versions it writes a JPEG file directly and asks the media scanner to index it. Errors
 * are logged, not thrown.
 */
package cn.daldenix.daldenix.app.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.util.Log;

import cn.daldenix.daldenix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageSaveUtil {

    /**
     * Read once when the class loads, and used as both the subfolder name and the file-name
     * prefix.
     */
    private static final String appName = ViewUtil.getTransText(R.string.app_name);

    public static void saveImageToOut(Context context, Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToGalleryUp29(context, bitmap);
        }else {
            saveImageToGalleryLow29(context, bitmap);
        }
    }


    private static void saveImageToGalleryUp29(Context context, Bitmap bitmap) {
        Long current = System.currentTimeMillis();
        String sDate = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(current));
        // The timestamp has one-second resolution, so two saves within the same second request the
        // same display name.
        String fileName = String.format(appName + "_%s.png", sDate);

        // The entry stays pending (hidden) until the image data has been written
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + appName);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        // MediaStore date columns are in seconds, so the millisecond clock is divided by 1000; for
        // example, 5,999 ms becomes 5.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, current / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, current / 1000);
        // Setting the expiry one day ahead lets the system discard the pending row if it is never
        // finalized.
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (current + DateUtils.DAY_IN_MILLIS) / 1000);
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Failed to compress");
            }
        } catch (IOException e) {
            // Removes the half-written pending row so that no broken entry is left behind.
            resolver.delete(uri, null, null);
            Log.d("Exception", e.toString());
            return ;
        }
        // Clearing first makes the update touch only these two columns, and nulling the expiry
        // keeps the published image from being discarded.
        values.clear();
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
        values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
        resolver.update(uri, values, null, null);
    }


    private static void saveImageToGalleryLow29(Context context, Bitmap bmp) {
        // The path ends with a separator, as in Pictures/<app>/, and mkdirs creates any missing
        // parent folders.
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + appName + File.separator;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond suffix follows the app name with no separator and is followed by .jpg.
        String fileName = appName + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so that it appears in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
