/*
 * Renders a card comparing two height measurements received through the intent, together with the
 * user's avatar and nickname, and lets the user share that card as an image. initData fills the
 * card. It converts centimetres to inches for records that lack an inch value, picks a smile or
 * neutral face by whether height rose, and builds a styled sentence giving the days elapsed and
 * the difference in the account's ruler unit. The share icon starts goToShare, which changes which
 * controls are visible, snapshots the root view after a delay and passes the bitmap to
 * saveImageToGallery. That method writes a JPEG, announces it to the media scanner and opens a
 * share chooser, restoring the visible controls on success and on failure alike.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;

import com.blankj.utilcode.util.ScreenUtils;
import com.jess.arms.di.component.AppComponent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HeightShareAct extends SuperActivity {
    /**
     * Loaded account; its ruler unit decides between centimetre and feet/inch display.
     */
    private AccountInfo ac;
    /**
     * The earlier measurement comes from the "value" extra and the later one from "value2";
     * differences are always taken as right minus left.
     */
    private HeightInfo left;
    private HeightInfo right;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.height_share_ll)
    LinearLayoutCompat heightShareLl;
    @BindView(R.id.height_add_rs)
    AppCompatTextView heightAddRs;
    @BindView(R.id.height_share_face)
    AppCompatImageView heightShareFace;
    @BindView(R.id.height_share_left_time)
    AppCompatTextView heightShareLeftTime;

    @BindView(R.id.height_share_left_value)
    AppCompatTextView heightShareLeftValue;
    @BindView(R.id.height_share_right_time)
    AppCompatTextView heightShareRightTime;
    @BindView(R.id.height_share_right_value)
    AppCompatTextView heightShareRightValue;
    @BindView(R.id.height_share_avt)
    AppCompatImageView heightShareAvt;
    @BindView(R.id.height_share_nike)
    AppCompatTextView heightShareNike;
    @BindView(R.id.height_share_root)
    ConstraintLayout root;
    @BindView(R.id.share_text1)
    AppCompatTextView shareText1;
    @BindView(R.id.share_text2)
    AppCompatTextView shareText2;
    @BindView(R.id.share_text3)
    AppCompatTextView shareText3;
    @BindView(R.id.single_bt_share_root)
    LinearLayoutCompat singleBtShareRoot;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private User user;
    private int themeColor;

    /**
     * Renders v into a new ARGB_8888 bitmap. An unmeasured view falls back to the screen width and
     * to `top` as its height; for example, an unmeasured root gives a bitmap as wide as the screen
     * and 15 px high.
     */
    private Bitmap viewShot(View v, int top) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        if (width <= 0) {
            width = ScreenUtils.getScreenWidth();
        }
        if (height <= 0) {
            height = top;
        }
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Lays the view out to the bitmap's size before drawing, so the drawing fills the canvas.
        v.layout(0, 0, width, height);
        v.draw(c);

        return bmp;
    }

    /**
     * Writes bmp to images/<millis>.jpg in the cache dir at JPEG quality 100, broadcasts a media
     * scan, restores the toolbar controls and opens a share chooser. If the write fails, the
     * partial file is removed, the toolbar controls are restored and no chooser is opened.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {

        // 首先保存图片
        long timeStamp = System.currentTimeMillis();
        // A subfolder of the app cache dir; mkdir creates only this one level, which is enough
        // because the cache dir already exists.
        File file = new File(getCacheDir(), "images/");
        if (!file.exists()) {
            file.mkdir();
        }
        // A millisecond timestamp name gives each share its own file.
        String appName = timeStamp + ".jpg";
        File file1 = new File(file, appName);
        try {
            FileOutputStream fos = new FileOutputStream(file1);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // The loading indicator started in goToShare is cleared on success here and in both
            // catch blocks.
            setLoadingComplete();
        } catch (FileNotFoundException e) {
            setLoadingComplete();
            // FileNotFoundException is an IOException, so both catch blocks can hand their
            // exception to onSaveFailed.
            onSaveFailed(file1, e);
            return;
        } catch (IOException e) {
            setLoadingComplete();
            onSaveFailed(file1, e);
            return;
        }

        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = getFileUri(this, file1);// 7.0兼容
        intent.setData(uri);
        context.sendBroadcast(intent);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Shows the toolbar controls again and hides the share footer, reversing what goToShare
        // did before the snapshot.
        toolBarImg.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        singleBtShareRoot.setVisibility(View.INVISIBLE);
        startActivity(Intent.createChooser(shareIntent, ViewUtil.getTransText("share", this, R.string.share)));
    }

    /**
     * Prints the error, deletes the partly written file and restores the same visibility state as
     * the success path.
     */
    private void onSaveFailed(File file, IOException e) {
        e.printStackTrace();
        file.delete();
        toolBarImg.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        singleBtShareRoot.setVisibility(View.INVISIBLE);
    }

    /**
     * 7.0后通过FileProvider配置uri  文件分享兼容问题
     */
    private Uri getFileUri(Context context, File file) {
        if (file == null) {
            return null;
        }
        if (!file.exists()) {
            return null;
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".cameraalbum.fileprovider" and must match a
            // FileProvider declared for this app, or getUriForFile throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".cameraalbum.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 把uri路径转化为uri媒体共享路径，适配7.0
     */
    private Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            // Builds the URI from the base path plus the numeric id, e.g. id 42 gives
            // ".../images/media/42".
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Hides the back and share icons and shows the footer so the snapshot includes the footer but
     * not the toolbar controls. The Handler is bound to the calling (main) thread, and the
     * snapshot runs 2000 ms later, after those visibility changes have had time to lay out.
     */
    private void goToShare() {
        toolBarImg.setVisibility(View.INVISIBLE);
        back.setVisibility(View.INVISIBLE);
        singleBtShareRoot.setVisibility(View.VISIBLE);
        setLoading();
        new Handler().postDelayed(() -> {
            Bitmap bitmap = viewShot(root, 15);
            if (bitmap != null) {
                saveImageToGallery(HeightShareAct.this,
                        bitmap);
            }
        }, 2000);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource for this screen.
        return R.layout.act_height_share;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, themeColor);
        toolbar.setBackgroundColor(themeColor);
        heightShareLl.setBackgroundColor(themeColor);
        heightShareFace.setColorFilter(themeColor);
        heightShareLeftValue.setBackground(ThemeHelper.getShape(themeColor, 25));
        heightShareRightValue.setBackground(ThemeHelper.getShape(themeColor, 25));
        // The "USER", "value" and "value2" extras are used below without null checks, so the
        // caller must supply all three.
        user = getIntent().getParcelableExtra("USER");
        left = getIntent().getParcelableExtra("value");
        right = getIntent().getParcelableExtra("value2");
        // A non-positive inch value counts as missing and is derived from the centimetre height.
        if (left.getHeight_inch() <= 0) { // 处理兼容的
            left.setHeight_inch((float) CalcUtil.rulerCmToInch(left.getHeight_cm()));
        }
        if (right.getHeight_inch() <= 0) {
            right.setHeight_inch((float) CalcUtil.rulerCmToInch(right.getHeight_cm()));
        }
        ac = AccountHelper.loadAccount();
        back.setColorFilter(Color.WHITE);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageResource(R.drawable.menu_share);
        toolBarImg.setColorFilter(Color.WHITE);
        toolBarImg.setOnClickListener(view -> {
            goToShare();
        });
        singleBtShareRoot.setBackgroundColor(themeColor);
        shareText1.setText(ViewUtil.getTransText("share_text1", this, R.string.share_text1));
        shareText2.setText(ViewUtil.getTransText("share_text2", this, R.string.share_text2));
        shareText3.setText(ViewUtil.getTransText("share_text3", this, R.string.share_text3));
        ImageLoaderUtil.loadUserAvatar(this, user.getPhoto(), heightShareAvt, user.getSex());
        heightShareNike.setText(user.getNickname());
        // Any '-' separators in the formatted date become '/'.
        heightShareLeftTime.setText(TimeFormatUtil.getYearMonthDay(left.getMeasured_time()).replace("-", "/"));
        heightShareRightTime.setText(TimeFormatUtil.getYearMonthDay(right.getMeasured_time()).replace("-", "/"));
        // 两次测量相隔的天数
        long position = (right.getMeasured_time() * 1000L - left.getMeasured_time() * 1000L) / 86400000L;
        String dividerDay = String.valueOf(position);
        String tip = "";

        // Only a strict rise selects the smile face and the "added" text; equal or lower heights
        // use the neutral face and the "change" text.
        if (((right.getHeight_cm() - left.getHeight_cm()) > 0)) {
            tip = ViewUtil.getTransText("day", this, R.string.day) + "," + ViewUtil.getTransText("height_add_tips", this, R.string.height_add_tips);
            heightShareFace.setImageResource(R.drawable.height_share_smile);
        } else {
            tip = ViewUtil.getTransText("day", this, R.string.day) + "," + ViewUtil.getTransText("height_change", this, R.string.height_change);
            heightShareFace.setImageResource(R.drawable.height_share_normal);
        }
        SpannableStringBuilder builder = null;
        double curValue = -1;
        String deDiv = "";
        String unit = "cm";
        // Unit 0 means centimetres; any other value shows feet/inch strings from CalcUtil with an
        // empty unit suffix.
        if (ac.getRuler_unit() == 0) {
            double left1 = DecimalUtil.formatDouble1(left.getHeight_cm());
            double right2 = DecimalUtil.formatDouble1(right.getHeight_cm());
            heightShareLeftValue.setText(String.valueOf(left1).concat("cm"));
            heightShareRightValue.setText(String.valueOf(right2).concat("cm"));
            // The difference is taken from the already formatted values, made absolute and
            // formatted again, so it matches the two numbers shown.
            curValue = DecimalUtil.formatDouble1(Math.abs(right2 - left1));
            deDiv = String.valueOf(curValue);
        } else {
            //inch
            double left2 = DecimalUtil.formatDouble1(left.getHeight_inch());
            double right2 = DecimalUtil.formatDouble1(right.getHeight_inch());
            heightShareLeftValue.setText(CalcUtil.rulerInchToFtInStr(left2));
            heightShareRightValue.setText(CalcUtil.rulerInchToFtInStr(right2));
            // In this branch the absolute difference is not formatted again before conversion to
            // feet/inch text.
            curValue = Math.abs(left2 - right2);
            deDiv = CalcUtil.rulerInchToFtInStr(curValue);
            unit = "";

        }
        // Assembles days, a space, the tip, the difference and the unit, recording each boundary.
        // For "30 " + tip + "2.5" + "cm", the first span covers 0..2 ("30") and the second covers
        // the "2.5" between tipIndex and deDivIndex.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(dividerDay);
        int dividerDayIndex = stringBuilder.length();
        stringBuilder.append(" ").append(tip);
        int tipIndex = stringBuilder.length();
        stringBuilder.append(deDiv);
        int deDivIndex = stringBuilder.length();
        stringBuilder.append(unit);
        builder = new SpannableStringBuilder(stringBuilder.toString());
        // Both highlighted parts use a 22 dip size (the true flag means dip) in the theme colour.
        AbsoluteSizeSpan fromSizeSpan = new AbsoluteSizeSpan(22, true);
        ForegroundColorSpan fromColor = new ForegroundColorSpan(themeColor);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges from inheriting its style.
        builder.setSpan(fromSizeSpan, 0, dividerDayIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(fromColor, 0, dividerDayIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan toSizeSpan = new AbsoluteSizeSpan(22, true);
        ForegroundColorSpan toColor = new ForegroundColorSpan(themeColor);
        builder.setSpan(toSizeSpan, tipIndex, deDivIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(toColor, tipIndex, deDivIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        heightAddRs.setText(builder);


    }

    /**
     * Left empty: this screen injects no dependencies.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
