/*
 * Wraps Glide to put images into image views: cached or uncached bitmaps, GIFs, avatars with a
 * default picked by sex, and photos named by a key under ossUrl. Each method builds its
 * RequestOptions and starts a request bound to the given context, and Glide fills the view
 * asynchronously. The avatar methods fall back to built-in male or female drawables when the url
 * is blank. The themed variant tints the view once a bitmap arrives.
 */
package cn.daldenix.daldenix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.daldenix.daldenix.R;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ImageLoaderUtil {

    /**
     * The photo store that uploadPhoto puts pictures into under their key: the "OssUrl" setting,
     * else the app server's oss/ folder.
     */
    public static String ossUrl() {
        return SpHelper.getString("OssUrl", SpHelper.getDomain() + "oss/");
    }

    public static void loadImageSkipCache(Context context, Object path, ImageView imageView) {
        // Neither the memory cache nor the disk cache is read or written, so every call loads the
        // path again and a changed file at the same path is shown rather than a cached copy.
        RequestOptions mOptions = new RequestOptions().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).asBitmap()
                .apply(mOptions)
                .load(path).load(path)
                .into(imageView);
    }

    public static void loadGif(Context context, Object url, final ImageView imageView) {

        // Both listener methods return false, so Glide keeps its default handling: it sets the GIF
        // on the view on success and runs its error path on failure.
        RequestBuilder<GifDrawable> listener = Glide.with(context)
                .asGif()
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model,
                                                Target<GifDrawable> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource,
                                                   Object model,
                                                   Target<GifDrawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        return false;
                    }

                });
        try {
            listener.load(url)
                    .into(imageView);
        } catch (Exception e) {
            listener.load(url)
                    .into(imageView);
        }

    }

    /**
     * 从本地加载圆形头像
     */
    public static void loadUserAvatarFromLocal(Context context, String imageUrl, AppCompatImageView userImg, int sex) {
        // Blank or whitespace-only urls skip loading entirely: sex 0 shows the male drawable and
        // any other value shows the female one.
        if (StringUtils.isTrimEmpty(imageUrl)) {
            if (sex == 0)
                userImg.setImageResource(R.drawable.user_male);
            else
                userImg.setImageResource(R.drawable.user_female);
        } else {
            // The image is cropped to a circle and cached on disk in both source and transformed
            // form, with the gray background shown while loading and on error. The url is loaded
            // as given, without the ossUrl prefix.
            RequestOptions mOption = RequestOptions.circleCropTransform()
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.gray_default_user_bg)
                    .error(R.drawable.gray_default_user_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).asBitmap()
                    .apply(mOption)
                    .load(imageUrl)
                    .into(userImg);
        }
    }

    public static void loadLocalImage(Context context, Object imageUrl, ImageView imageView) {
        // Unlike loadImageSkipCache, results are kept in memory and in both disk caches, so a file
        // changed at the same path may still show the cached image.
        RequestOptions mOption = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asBitmap()
                .apply(mOption)
                .load(imageUrl).load(imageUrl)
                .into(imageView);
    }


    public static void loadImage(Context context, Object o, ImageView imageView, int defRes) {
        // RESOURCE caches only the decoded, transformed result on disk. defRes appears only when
        // the load fails; no placeholder is shown while loading.
        RequestOptions mOption = new RequestOptions()
                .error(defRes)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).asBitmap().
                load(o).apply(mOption)
                .into(imageView);
    }


    public static void loadOssNetUrlImg(Context context, String url, ImageView userImg) {
        // url is a key appended to ossUrl(). The placeholder is the view's current drawable and
        // animation is off, so the old picture stays until the new one replaces it without a fade.
        RequestOptions mOption = RequestOptions
                .noTransformation()
                .placeholder(userImg.getDrawable())
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asBitmap()
                .apply(mOption)
                .load(ossUrl() + url)
                .into(userImg);
    }

    public static void loadUserAvatar(Context context, String imageUrl, AppCompatImageView userImg, int sex) {
        // Uses the same blank-url fallback as loadUserAvatarFromLocal. For a non-blank key, the
        // error drawable is female only when sex is 1, so a sex of 2 gets the female default when
        // blank but the male one on error.
        if (StringUtils.isTrimEmpty(imageUrl)) {

            if (sex == 0)
                userImg.setImageResource(R.drawable.user_male);
            else
                userImg.setImageResource(R.drawable.user_female);
        } else {
            RequestOptions mOption = RequestOptions.circleCropTransform()
                    .placeholder(userImg.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(sex == 1 ? R.drawable.user_female : R.drawable.user_male)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The key is loaded from under ossUrl() and cropped to a circle, with the current
            // drawable kept as placeholder.
            Glide.with(context).asBitmap()
                    .apply(mOption)
                    .load(ossUrl() + imageUrl)
                    .into(userImg);
        }
    }

    public static void loadNetUrlImg(Context context, String url, ImageView imageView) {
        // Only non-empty strings containing "http" get "#url_ignore" appended; anything else, such
        // as a local path, is loaded unchanged with identical options.
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            String urlFinally = url + "#url_ignore";
            RequestOptions mOption = RequestOptions
                    .noTransformation()
                    .placeholder(imageView.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).asBitmap()
                    .apply(mOption)
                    .load(urlFinally)
                    .into(imageView);
        } else {
            RequestOptions mOption = RequestOptions
                    .noTransformation()
                    .placeholder(imageView.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).asBitmap()
                    .apply(mOption)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Handles the url the same way as loadNetUrlImg. The theme colour is applied as a colour
     * filter only after a bitmap is ready, and because the listener returns false, Glide still
     * sets that bitmap itself. A failed load leaves the view's filter untouched.
     */
    public static void loadNetUrlImgWithTheme(Context context, String url, final ImageView imageView, final int themeColor) {
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            String urlFinally = url + "#url_ignore";
            RequestOptions mOption = RequestOptions
                    .noTransformation()
                    .placeholder(imageView.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).asBitmap()
                    .apply(mOption)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setColorFilter(themeColor);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .load(urlFinally)
                    .into(imageView);
        } else {
            RequestOptions mOption = RequestOptions
                    .noTransformation()
                    .placeholder(imageView.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).asBitmap()
                    .apply(mOption)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            imageView.setColorFilter(themeColor);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .load(url)
                    .into(imageView);
        }
    }
}
