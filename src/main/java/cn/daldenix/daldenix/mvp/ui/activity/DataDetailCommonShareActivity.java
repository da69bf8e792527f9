/*
 * Renders the current measurement detail into a single JPEG and returns it to the caller. The rows
 * come from the request and result kept in IcCustomBfaHelper: a head row, the balance view, the
 * electrode view (left out for Korean), the helper's rows, and a foot row. After the first global
 * layout, each row is drawn off screen and the rows are stacked into one bitmap. That bitmap is
 * written to cache/images, and its Uri goes back in the "value" extra before the screen finishes.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.LruCache;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.calc.bfa.IcCustomBfaHelper;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaResult;
import cn.daldenix.daldenix.mvp.model.entity.ViewTypeInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.DataDetailCommonShareAdapter;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DataDetailCommonShareActivity extends SuperActivity {

    @BindView(R.id.rcy_share_or_compare)
    RecyclerView rcyShareOrCompare;

    private DataDetailCommonShareAdapter adapter;
    private Uri uri;
    private File file;

    private int themeColor;
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent theme is applied only on API 26 and 27, and it must be set before
        // super.onCreate builds the window.
        setThemeTranslucent8();
        super.onCreate(savedInstanceState);
    }

    private void setThemeTranslucent8() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setTheme(R.style.TranslucentTheme_8);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_share_detail_screen_shot;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        ThemeHelper.setRcyShadowColor(rcyShareOrCompare,themeColor);

        // No data arrives by intent; the request and result are read from the helper.
        IcCustomBfaHelper helper = IcCustomBfaHelper.getInstance(null);
        IcCustomBfaReqParams reqParams = helper.getReqParams();
        IcCustomBfaResult result = helper.getResult();
        ArrayList<MultiItemEntity> data = new ArrayList<>();

        //头部
        ViewTypeInfo headType = new ViewTypeInfo();
        headType.setViewType(59);
        data.add(headType);

        // This loop only logs item types; rows are added further down.
        for (MultiItemEntity entity : result.getAdapterList()) {
            int itemType = entity.getItemType();
            LogUtil.logV(TAG,"itemType:  "+itemType);
        }
        // Example for helper rows [A, B]: in other languages the list is [head, balance,
        // electrode, A, B, foot]. In Korean it is [head, balance, A, B, foot].
        if (result.getBalanceView() != null) {
            data.add(result.getBalanceView());
        }
        String lang = reqParams.getLang();
        if (result.getElectrodeView() != null && !lang.contains("ko")) {
            data.add(result.getElectrodeView());
        }

        data.addAll(result.getAdapterList());

        if (result.getElectrodeView() != null) {
            lang.contains("ko");
        }

        //脚注
        ViewTypeInfo footType = new ViewTypeInfo();
        footType.setViewType(60);
        data.add(footType);

        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DataDetailCommonShareAdapter(this, data, reqParams,result);
        rcyShareOrCompare.setAdapter(adapter);

        // The capture waits for layout, because rows are measured against the RecyclerView's
        // width.
        rcyShareOrCompare.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The result is null only when no adapter is attached; in that case nothing is
                // saved and the screen stays open.
                Bitmap screenshot = getScreenshotFromRecyclerView(rcyShareOrCompare);

                    if (screenshot != null) {
                        saveImageToGallery(DataDetailCommonShareActivity.this, screenshot);
                    }

                // The listener removes itself, so only the first layout pass triggers a capture.
                rcyShareOrCompare.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Clears the images folder first, so only the newest screenshot stays. If writing fails the
     * file is gone, getFileUri yields null and the screen closes with RESULT_CANCELED.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // mkdir creates a single level under the cache dir. An existing folder is emptied, so
        // older shares disappear.
        File appDir = new File(getCacheDir(), "images/");
        if (!appDir.exists()) {
            appDir.mkdir();
        } else {
            FileUtils.deleteAllInDir(appDir);
        }
        // The name is the current time in milliseconds, for example 1700000000000.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // If compress returns false, the code throws, so a failed encode takes the same
            // cleanup path as a failed write.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("JPEG encoding failed");
            }
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            setLoadingComplete();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            // The partial file is removed, so getFileUri finds nothing and the result becomes
            // RESULT_CANCELED.
            file.delete();
            setLoadingComplete();
        }
        Intent intent = new Intent();
        uri = getFileUri(this, file);
        intent.putExtra("value", uri);
        setResult(uri != null ? RESULT_OK : RESULT_CANCELED, intent);
        setLoadingComplete();
        DataDetailCommonShareActivity.this.finish();
    }

    private Uri getFileUri(Context context, File file) {
        if (file == null || !file.exists())
            return null;
        // From API 24 a content Uri from FileProvider is used. The authority must match a provider
        // declared for the cache images path; older versions get a file Uri.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(context, context.getPackageName() + ".cameraalbum.fileprovider", file) : Uri.fromFile(file);
    }

    /**
     * Each row is drawn on its own bitmap; then all of them are stacked top to bottom into a
     * single ARGB_8888 bitmap as wide as the RecyclerView.
     */
    public Bitmap getScreenshotFromRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // With no sizeOf override, LruCache counts entries, so this limit is a number of
            // bitmaps. For example, a 256 MB heap gives 262144 KB and a limit of 32768.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // 使用最大可用内存的 1/8 作为缓存的大小。
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache;
            bitmaCache = new LruCache<>(cacheSize);

            for (int i = 0; i < size; i++) {
                // A fresh holder is created and bound for every position. Rows off screen are
                // captured too, without touching the views on screen.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // The width is fixed to the RecyclerView's width and the height is left free, so
                // each row takes its natural height.
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                // Each row bitmap uses RGB_565 over a white fill.
                Bitmap bitmap = Bitmap.createBitmap(holder.itemView.getWidth(), holder.itemView.getHeight(), Bitmap.Config.RGB_565);
                Canvas bigCanvas = new Canvas(bitmap);
                bigCanvas.drawColor(Color.WHITE);
                holder.itemView.draw(bigCanvas);
                //加入缓存
                bitmaCache.put(String.valueOf(i), bitmap);
                // The running total of row heights becomes the height of the final bitmap; the
                // list always holds at least the head and foot rows.
                iHeight += holder.itemView.getMeasuredHeight();
            }
            // 创建要求大小的bitmap，內存不够抛OOM
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), iHeight, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);
            for (int i = 0; i < size; i++) {
                // 加载缓存的bmp
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                //绘制到要求精确大小的bitmap中
                bigCanvas.drawBitmap(bitmap, 0f, height, paint);
                height += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }



    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
