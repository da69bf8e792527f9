/*
 * Builds drawables and bitmaps for the UI: gradient and outlined shapes in the stored theme
 * colors, half-rounded rectangles, a blurred snapshot of a layout shown in an ImageView, a
 * gradient background with a glass image and a cut-out punched into it, a device icon picked per
 * bound device, and a QR code with the launcher icon in its center. Every method is static and
 * keeps no state between calls. The bitmap helpers share one ownership rule: scaleBitmap recycles
 * its input, so callers hand over the source and keep only the returned copy.
 */
package cn.daldenix.daldenix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.constant.DeviceType;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.jess.arms.http.imageloader.glide.BlurTransformation;

import java.util.HashMap;
import java.util.Map;

public class BitmapUtil {

    /**
     * Oval with a top-to-bottom gradient from the current theme color to the partner color
     * ThemeHelper pairs with it; both are resource ids resolved through the context's resources.
     */
    public static GradientDrawable getOvalGradientBg(Context context) {
        //创建渐变背景
        int startColor = context.getResources().getColor(SpHelper.getThemeRezColor());
        int endColor = context.getResources().getColor(ThemeHelper.getThemeGradientColor(SpHelper.getThemeRezColor()));
        int[] colors = new int[2];
        colors[0] = startColor;
        colors[1] = endColor;
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        return gradientDrawable;
    }

    /**
     * Same top-to-bottom oval gradient, but from color ints the caller has already resolved.
     */
    public static GradientDrawable getOvalGradientBg(int startColor, int endColor) {
        //创建渐变背景
        int[] colors = new int[2];
        colors[0] = startColor;
        colors[1] = endColor;
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        return gradientDrawable;
    }

    /**
     * Rectangle with a top-to-bottom gradient between two resolved color ints; no corner radius is
     * set.
     */
    public static GradientDrawable getGradientBg(int startColor, int endColor) {
        //创建渐变背景
        int[] colors = new int[2];
        colors[0] = startColor;
        colors[1] = endColor;
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    /**
     * Oval filled with nBgColor and outlined with nLineColor; the stroke width is converted from
     * dp to pixels for the current screen density.
     */
    public static GradientDrawable getOvalLine(int nLineColor,int nBgColor,int nLineWidthDp) {
        //创建描边椭圆背景
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(SizeUtils.dp2px(nLineWidthDp),nLineColor);
        gradientDrawable.setColor(nBgColor);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        return gradientDrawable;
    }

    /**
     * Theme gradient like the oval version, but no shape is set, so GradientDrawable's default
     * rectangle is used.
     */
    public static Drawable getGradientBg(Context context) {
        //创建渐变背景
        int startColor = context.getResources().getColor(SpHelper.getThemeRezColor());
        int endColor = context.getResources().getColor(ThemeHelper.getThemeGradientColor(SpHelper.getThemeRezColor()));
        int[] colors = new int[2];
        colors[0] = startColor;
        colors[1] = endColor;
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        return gradientDrawable;
    }

    /**
     * Rectangle filled with color whose two corners on one side are rounded; isLeft picks the left
     * corners, otherwise the right ones.
     */
    public static Drawable getRoundCornerBg(int color, boolean isLeft, int radius) {
        // The dp value is converted to pixels and then halved, so passing a view's height gives
        // semicircular ends: e.g. 40 at density 2 gives 80 px, halved to a 40 px radius.
        int resultRadius = SizeUtils.dp2px(radius) / 2;
        GradientDrawable roundCornerDrawable = new GradientDrawable();
        roundCornerDrawable.setShape(GradientDrawable.RECTANGLE);// 设置矩形或者圆形
        roundCornerDrawable.setColor(color);// 设置填充色
        if (isLeft) {
            // setCornerRadii takes x and y radii for top-left, top-right, bottom-right and
            // bottom-left in that order; here only indices 0-1 (top-left) and 6-7 (bottom-left)
            // are rounded.
            float[] radii = new float[8];
            radii[0] = resultRadius;
            radii[1] = resultRadius;

            radii[2] = 0f;
            radii[3] = 0f;

            radii[4] = 0f;
            radii[5] = 0f;

            radii[6] = resultRadius;
            radii[7] = resultRadius;
            roundCornerDrawable.setCornerRadii(radii); // 左边圆角
        } else {
            // Mirror of the left case: indices 2-5 round top-right and bottom-right, and the left
            // corners stay square.
            float[] radii = new float[8];
            radii[0] = 0f;
            radii[1] = 0f;

            radii[2] = resultRadius;
            radii[3] = resultRadius;

            radii[4] = resultRadius;
            radii[5] = resultRadius;

            radii[6] = 0f;
            radii[7] = 0f;
            roundCornerDrawable.setCornerRadii(radii);
        }
        return roundCornerDrawable;
    }

    /**
     * Blurs what rlBackground currently draws into ivForeground. A layout that has not been
     * measured yet has width 0 and would give an empty snapshot, so in that case the work waits
     * for the next global layout pass.
     */
    public static void setViewsBlurWithGlobalLoad(Context context, RelativeLayout rlBackground, ImageView ivForeground) {
        if (rlBackground.getMeasuredWidth() > 0) {
            setViewsBlur(context, rlBackground, ivForeground);
        } else {
            ViewTreeObserver vto = rlBackground.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    setViewsBlur(context, rlBackground, ivForeground);
                    // The listener removes itself after running, so the blur happens once rather
                    // than on every later layout pass.
                    rlBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Captures rlBackground through its drawing cache, then hands the copy to Glide, which applies
     * a BlurTransformation, shows the result in ivForeground and makes that view visible.
     */
    private static void setViewsBlur(Context mCont, RelativeLayout rlBackground, ImageView ivForeground) {
        rlBackground.setDrawingCacheEnabled(true);
        // The cached bitmap is copied into a mutable ARGB_8888 bitmap because destroyDrawingCache
        // on the next line releases the cache the copy came from.
        Bitmap blurBitmap = rlBackground.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, true);
        rlBackground.destroyDrawingCache();

        // 设置模糊背景
        RequestOptions optionsBackground = new RequestOptions();
        // This assignment replaces the empty RequestOptions created on the line above.
        optionsBackground = RequestOptions.bitmapTransform(new BlurTransformation(22));
        Glide.with(mCont).load(blurBitmap).apply(optionsBackground).into(ivForeground);
        ivForeground.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a new bgWidth x bgHeight bitmap painted with the theme gradient, with a glass shadow
     * image scaled to forgroundHeight, centered horizontally forgroundMarginTop pixels from the
     * top, and a cut-out shape erased from the middle of that shadow so the pixels there become
     * transparent.
     */
    public static Bitmap getAdviceDrinkBg(Context context, int forgroundMarginTop, int forgroundHeight, int bgWidth, int bgHeight) {
        //创建背景图
        Bitmap bitmapBg, bitmapForeground;

        //前景图横坐标
        int forgroundX;

        // Both images are copied to mutable ARGB_8888 bitmaps; scaleBitmap recycles them further
        // down.
        Bitmap foreground = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_glass_shadow_2).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap foreground_cut = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_glass_cut).copy(Bitmap.Config.ARGB_8888, true);

        //前景图缩放比
        float forgroundScal = 0f;

        //原背景图宽高
        int bitmapBgWidthPix = bgWidth, bitmapBgHeightPix = bgHeight;

        int startColor = context.getResources().getColor(SpHelper.getThemeRezColor());
        int endColor = context.getResources().getColor(ThemeHelper.getThemeGradientColor(SpHelper.getThemeRezColor()));

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        // setSize gives the drawable intrinsic dimensions, which the next line reads back to size
        // the bitmap, so the output is exactly bgWidth x bgHeight.
        gradientDrawable.setSize(bitmapBgWidthPix, bitmapBgHeightPix);
        bitmapBg = Bitmap.createBitmap(gradientDrawable.getIntrinsicWidth(), gradientDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasBottom = new Canvas(bitmapBg);
        gradientDrawable.setBounds(0, 0, canvasBottom.getWidth(), canvasBottom.getHeight());
        gradientDrawable.draw(canvasBottom);

        // One ratio taken from the shadow's height is used for both images, so the cut-out keeps
        // its size relative to the shadow; e.g. a 200 px tall shadow and forgroundHeight 300 give
        // 1.5.
        forgroundScal = forgroundHeight / (float) foreground.getHeight();
        // scaleBitmap recycles foreground, so it must not be used after this line.
        bitmapForeground = BitmapUtil.scaleBitmap(foreground, forgroundScal);

        LogUtil.logV("BitmapUnit", "bitmapForeground width:" + bitmapForeground.getWidth() + "  height:" + bitmapForeground.getHeight());

        // Centers horizontally: a 1080 px background and a 360 px wide scaled shadow give x = 360.
        forgroundX = (bitmapBg.getWidth() - bitmapForeground.getWidth()) / 2;
        canvasBottom.drawBitmap(bitmapForeground, new Rect(0, 0, bitmapForeground.getWidth(), bitmapForeground.getHeight()), new Rect(forgroundX, forgroundMarginTop, forgroundX + bitmapForeground.getWidth(), forgroundMarginTop + bitmapForeground.getHeight()), null);

        Bitmap cut_bitmap = BitmapUtil.scaleBitmap(foreground_cut, forgroundScal);
        int x = (bitmapBg.getWidth() - cut_bitmap.getWidth()) / 2;
        // The cut-out is centered vertically inside the shadow's drawn area, not within the whole
        // background.
        int y = forgroundMarginTop + (bitmapForeground.getHeight() - cut_bitmap.getHeight()) / 2;
        Rect rect1 = new Rect(0, 0, cut_bitmap.getWidth(), cut_bitmap.getHeight());
        Rect rect2 = new Rect(x, y, x + cut_bitmap.getWidth(), y + cut_bitmap.getHeight());
        Paint paint = new Paint();
        // DST_OUT keeps the destination only where the source is transparent, so the opaque pixels
        // of the cut image erase the gradient and shadow beneath them instead of painting over
        // them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvasBottom.drawBitmap(cut_bitmap, rect1, rect2, paint);
        // The scaled copies are only needed for drawing; bitmapBg holds its own pixels, so
        // recycling them frees memory without changing the result.
        BitmapUtil.recycleBitmap(bitmapForeground);
        BitmapUtil.recycleBitmap(cut_bitmap);

        return bitmapBg;
    }

    /**
     * Scales by ratio and recycles origin; call scaleBitmapRecycle with false to keep the source
     * usable.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        return scaleBitmapRecycle(origin, ratio, true);
    }

    /**
     * Returns a copy scaled by ratio on both axes with filtering, or null if origin is null or
     * already recycled.
     */
    public static Bitmap scaleBitmapRecycle(Bitmap origin, float ratio, boolean isNeedRecycleOrigin) {
        if (origin == null || origin.isRecycled()) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        if (isNeedRecycleOrigin) {
            recycleBitmap(origin);
        }
        return newBM;
    }

    /**
     * Null and repeated calls are no-ops, so callers need not track whether a bitmap was already
     * released.
     */
    public static void recycleBitmap(Bitmap b) {
        if (b == null || b.isRecycled()) {
            return;
        }
        b.recycle();
    }

    /**
     * Reads only the image header of resource id: with inJustDecodeBounds no pixels are allocated,
     * and only outWidth and outHeight are filled in.
     */
    public static Size getBitmapSize(Context context, int id) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), id, options);
        return new Size(options.outWidth, options.outHeight);
    }


    /**
     * Shows a device icon in ivDeviceLogo tinted with themeColor, and returns without changes if
     * any argument is null. Without a product id, the icon follows bindInfo's type: 4 gives the
     * ruler icon, and 7 gives the dinosaur icon for the name "Kyranno" and the astronaut icon
     * otherwise. With a product id, DataUtil classifies the device and each listed DeviceType maps
     * to its own icon. Any other case falls back to the generic device icon, and setDeviceLogo may
     * still replace the choice with a custom one.
     */
    public static void setDeviceLogoIv(Context context, ImageView ivDeviceLogo, BindInfo bindInfo, DeviceInfo deviceInfo, int themeColor) {
        if (context == null || ivDeviceLogo == null || bindInfo == null || deviceInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(deviceInfo.getProduct_id())) {
            if (bindInfo.getType() == 4) {
                setDeviceLogo(context, ivDeviceLogo, bindInfo.getName(), R.drawable.icon_ruler, themeColor);
            } else if (bindInfo.getType() == 7) {
                setDeviceLogo(context, ivDeviceLogo, bindInfo.getName(), "Kyranno".equals(bindInfo.getName()) ? R.drawable.icon_small_dinosaur : R.drawable.icon_small_astronaut, themeColor);
            } else {
                setDeviceLogo(context, ivDeviceLogo, bindInfo.getName(), R.drawable.icon_my_device_activity, themeColor);
            }
        } else {
            DeviceType deviceType = DataUtil.getDevType(bindInfo);
            if (deviceType.equals(DeviceType.Device_Ruler)) {
                setDeviceLogo(context, ivDeviceLogo, bindInfo.getName(), R.drawable.icon_ruler, themeColor);
            } else if (deviceType.equals(DeviceType.Device_1905)) {
                setDeviceLogo(context, ivDeviceLogo, bindInfo.getName(), R.drawable.icon_1905, themeColor);
            } else if (deviceType.equals(DeviceType.Device_1901)) {
                setDeviceLogo(context, ivDeviceLogo, bindInfo.getName(), R.drawable.icon_1901, themeColor);
            } else if (deviceType.equals(DeviceType.Device_1913)) {
                setDeviceLogo(context, ivDeviceLogo, bindInfo.getName(), R.drawable.icon_1913, themeColor);
            } else if (deviceType.equals(DeviceType.Device_Ble_Wifi)) {
                setDeviceLogo(context, ivDeviceLogo, bindInfo.getName(), R.drawable.icon_blue_wifi, themeColor);
            } else {
                setDeviceLogo(context, ivDeviceLogo, bindInfo.getName(), R.drawable.icon_my_device_activity, themeColor);
            }
        }
    }

    /**
     * 如果此设备有自定义图标，使用自定义图标，没有使用默认图标
     */
    private static void setDeviceLogo(Context context, ImageView ivDeviceLogo, String deviceName, int drawableResID, int themeColor) {
        // A non-empty entry for deviceName in the stored custom icon map wins and is loaded
        // through ImageLoaderUtil with the theme tint; an empty name or a missing or empty entry
        // uses drawableResID tinted through a color filter.
        String ableName = null;
        if (!TextUtils.isEmpty(deviceName) && SpHelper.getCustomerIconMap().containsKey(deviceName)) {
            ableName = SpHelper.getCustomerIconMap().get(deviceName);
        }
        if (TextUtils.isEmpty(ableName)) {
            ivDeviceLogo.setImageResource(drawableResID);
            ivDeviceLogo.setColorFilter(themeColor);
        } else {
            ImageLoaderUtil.loadNetUrlImgWithTheme(context, ableName, ivDeviceLogo, themeColor);
        }
    }

    /**
     * Encodes content as a widthPix x heightPix QR code, black modules on white, then overlays the
     * launcher icon at a fifth of the width. Returns null for null or empty content, or when
     * encoding throws WriterException.
     */
    public static Bitmap createQRCode(Context context,String content, int widthPix, int heightPix) {
        Bitmap logoBitmap = null;
        //加载中间的Logo图
        logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher).copy(Bitmap.Config.ARGB_8888, true);
        try {
            if (content == null || "".equals(content)) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // 设置二维码字符编码
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 设置纠错的高度等级
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//H等级支持遮30%
            // 设置白色强度
            hints.put(EncodeHintType.MARGIN, String.valueOf(SizeUtils.dp2px(1)));
            // 生成二维码矩阵信息
            QRCodeWriter writer = new QRCodeWriter();
            // The high error correction level set above lets the code still be read although
            // addLogo covers its center.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Pixels are stored row by row at index y * widthPix + x, e.g. x 3, y 2 in a
                    // 300 px wide image lands at 603.
                    if (bitMatrix.get(x, y)) {
                        // 记录黑块信息
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        // 记录白块信息
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // Stride widthPix matches the row-by-row layout built above.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            if (logoBitmap != null) {
                return addLogo(bitmap, logoBitmap);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap srcBitmap, Bitmap logoBitmap) {
        // A null source gives null, a null or zero-sized logo returns the QR bitmap unchanged, and
        // a zero-sized source gives null.
        if (srcBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return srcBitmap;
        }
        //获取图片的宽高
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return srcBitmap;
        }
        //logo大小为二维码整体大小的1/5
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            // Scaling around the bitmap center and then drawing the logo at its unscaled centered
            // position keeps it centered: its center stays at (srcWidth/2, srcHeight/2) while its
            // size shrinks by scaleFactor.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure makes the method return null rather than a partly drawn bitmap.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

}
