/*
 * Shows a cached chart image with the current user's name and avatar on a theme-colored gradient,
 * then shares the whole scrollable content as a JPEG. onCreate loads the account, theme color and
 * user, styles the views, and posts shotRunnable to the main-thread handler to fire 3000 ms later.
 * The runnable and a manual tap both run the same share-icon listener. That listener renders
 * nsv_shot into a bitmap, saves it to the cache directory and opens a share chooser. A tap cancels
 * the pending runnable, and so does onDestroy, so the share runs at most once per automatic post.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ChartShareCache;
import cn.daldenix.daldenix.mvp.model.entity.User;

import java.io.File;
import java.io.FileOutputStream;

import me.yokeyword.fragmentation.SupportActivity;

public class ChartShareShotActivity extends SupportActivity {
    /**
     * 截图操作放到消息队列中，延迟自动触发
     */

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fires the share icon's click listener, so the automatic capture takes exactly the same path
     * as a user tap.
     */
    private Runnable shotRunnable = new Runnable() {
        @Override
        public void run() {
            // callOnClick only invokes the attached listener; it does no press feedback or
            // accessibility reporting.
            tool_bar_img.callOnClick();
        }
    };

    private Toolbar toolbar;
    private ImageView back;
    private TextView toolbar_title;
    private ImageView tool_bar_img;

    /**
     * Container whose background gets the vertical theme gradient.
     */
    private FrameLayout fl_shot;
    private ImageView iv_shot;
    /**
     * The view whose full content, not only the visible part, becomes the shared image.
     */
    private NestedScrollView nsv_shot;

    // ---------  User Info

    private AppCompatImageView user_avatar;
    private AppCompatTextView user_name;

    private TextView chart_shot_daldenix;
    private TextView chart_shot_know_you;
    private TextView chart_shot_join_us;

    /**
     * All three are loaded once in onCreate and are not refreshed while the screen is open.
     */
    private User mUser;
    private AccountInfo accountInfo;
    private int themeColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chart_share_shot);

        // Runs after setContentView and changes only window flags, so content is laid out under a
        // transparent status bar.
        fullScreen(this);

        accountInfo = AccountHelper.loadAccount();
        themeColor = SpHelper.getThemeColor();
        // The user is looked up by uid plus the active sub-id, and mUser.getSex() is read below.
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());

        toolbar = findViewById(R.id.toolbar);
        back = findViewById(R.id.back);
        toolbar_title = findViewById(R.id.toolbar_title);
        tool_bar_img = findViewById(R.id.tool_bar_img);

        iv_shot = findViewById(R.id.iv_shot);
        nsv_shot = findViewById(R.id.nsv_shot);
        fl_shot = findViewById(R.id.fl_shot);

        user_avatar = findViewById(R.id.user_avatar);
        user_name = findViewById(R.id.user_name);

        chart_shot_daldenix = findViewById(R.id.chart_shot_daldenix);
        chart_shot_know_you = findViewById(R.id.chart_shot_know_you);
        chart_shot_join_us = findViewById(R.id.chart_shot_join_us);


        // -----------  Apply theme style

        toolbar.setBackgroundColor(Color.TRANSPARENT);

        back.setImageResource(R.drawable.back_white);
        back.setColorFilter(Color.WHITE);
        tool_bar_img.setImageResource(R.drawable.share_white2);
        tool_bar_img.setColorFilter(Color.WHITE);
        tool_bar_img.setVisibility(View.VISIBLE);

        // The gradient runs top to bottom, from themeColor to the companion color ThemeHelper
        // derives from it.
        fl_shot.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{themeColor, ThemeHelper.getChartShareGradientColor(themeColor)}
        ));


        ViewUtil.fillUserNameAndAvatar(user_name, user_avatar, mUser, this);
        // Sex 0 selects the male icon and any other value the female one; it is placed at the end
        // (relative) position of the name text.
        user_name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, mUser.getSex() == 0 ?
                R.drawable.icon_male : R.drawable.icon_female, 0);

        // Shows the bitmap held in the static ChartShareCache.shot field.
        iv_shot.setImageBitmap(ChartShareCache.shot);


        // ----------- Listener

        tool_bar_img.setOnClickListener(v -> {
            // Cancels the pending automatic trigger so a manual tap does not lead to a second
            // share 3 s later.
            handler.removeCallbacks(shotRunnable);
            // The back and share icons are invisible only while the capture runs and are shown
            // again immediately after.
            ViewUtil.setVis(View.INVISIBLE, back, tool_bar_img);
            Uri uriDest = saveImageToGallery(ChartShareShotActivity.this, shotNestedScrollView(nsv_shot));
            ViewUtil.setVis(View.VISIBLE, back, tool_bar_img);

            Intent intent = new Intent(Intent.ACTION_SEND);
            // The MIME type matches the JPEG format that saveImageToGallery writes.
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uriDest);

            startActivity(Intent.createChooser(intent, ViewUtil.getTransText("share", ChartShareShotActivity.this, R.string.share)));
        });

        chart_shot_daldenix.setTextColor(themeColor);
        chart_shot_know_you.setText(ViewUtil.getTransText("chart_shot_know_you", this, R.string.chart_shot_know_you));
        chart_shot_join_us.setText(ViewUtil.getTransText("chart_shot_join_us", this, R.string.chart_shot_join_us));

        // Starts the 3000 ms countdown to the automatic share.
        handler.postDelayed(shotRunnable, 3000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending runnable so it cannot click views of a destroyed activity.
        handler.removeCallbacks(shotRunnable);
        super.onDestroy();
    }

    /**
     * On API 21+ the layout extends under the status bar, which is made transparent. On API 19–20
     * only the translucent-status flag is set, and below 19 nothing changes.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {  // 5.0以上
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {        // 5.0以下
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Applies fitsSystemWindows to the first child of the content frame. If the frame has no
     * children, nothing happens.
     */
    public static void setFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        ViewGroup mContentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View childView = mContentView.getChildAt(0);
        if (childView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            childView.setFitsSystemWindows(fitSystemWindows);
        }
    }

    /**
     * The height is the sum of the children's heights, so content scrolled out of view is
     * included. Example: children of 800 and 1200 px at width 1080 give a 1080×2000 ARGB_8888
     * bitmap of 1080*2000*4 = 8,640,000 bytes. Bitmap.createBitmap throws if the width or summed
     * height is 0, for example before layout.
     */
    public Bitmap shotNestedScrollView(NestedScrollView nestedScrollView) {
        int h = 0;
        Bitmap bitmap;
        // 获取NestedScrollView实际高度
        for (int i = 0; i < nestedScrollView.getChildCount(); i++) {
            h += nestedScrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(nestedScrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        nestedScrollView.draw(canvas);
        return bitmap;
    }


    /**
     * 将图片保存到缓存目录并通知图库更新
     */
    public Uri saveImageToGallery(Context context, Bitmap bmp) {
        // Creates only the images/ folder inside the app cache directory.
        File appDir = new File(getCacheDir(), "images/");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds, e.g. 1700000000000.jpg.
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, name);
        // Write errors are printed and the partial file is deleted; the method still broadcasts
        // and returns whatever getFileUri gives.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the maximum JPEG quality.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }

        // 通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // This is null when the file no longer exists, for example after a failed write deleted
        // it; that null is both broadcast and returned.
        Uri uri = getFileUri(ChartShareShotActivity.this, file);
        intent.setData(uri);
        context.sendBroadcast(intent);

        return uri;
    }

    private Uri getFileUri(Context mContext, File file) {
        if (file == null || !file.exists()) return null;
        Uri path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".cameraalbum.fileprovider", file);
        } else {
            path = Uri.fromFile(file);
        }
        return path;
    }


}
