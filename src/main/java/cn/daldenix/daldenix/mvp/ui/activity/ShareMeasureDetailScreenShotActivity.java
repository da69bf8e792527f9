/*
 * Receives a weight record and a user through intent extras, turns them into an ordered list of
 * typed rows for SingleShareAdapter, and shows them in a RecyclerView. Once the first layout pass
 * gives the list a width, a one-shot listener renders every adapter row off-screen into a single
 * tall bitmap, including rows that never scroll into view. That bitmap is written as a JPEG into
 * the app cache, and the file's Uri goes back to the caller as the "value" result extra before the
 * activity finishes. The capture relies on initData having set the adapter before that layout
 * pass.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.ViewTypeInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.SingleShareAdapter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareMeasureDetailScreenShotActivity extends SuperActivity {
    @BindView(R.id.rcy_share_or_compare)
    RecyclerView rcyShareOrCompare;

    private AccountInfo accountInfo;
    private WeightInfo weightInfo;
    private User user;
    private boolean isEle;
    private int model;
    private KoScaleType koScaleType;
    private String language;
    private ArrayList<WeightInfo> data;
    private int themeColor;
    private SingleShareAdapter adapter;
    private File file;
    private Uri uri;
    /**
     * Random five-digit string: Math.random() is in [0, 1), so (r * 9 + 1) * 10000 lies in [10000,
     * 100000) and the int cast gives 10000 to 99999; r = 0.5 gives 55000.
     */
    private String nickname = String.valueOf((int) ((Math.random() * 9.0 + 1.0) * 10000.0));



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme only applies to views inflated after the call, so it is done before
        // super.onCreate rather than after.
        setThemeTranslucent8();
        super.onCreate(savedInstanceState);

    }


    private void setThemeTranslucent8() {
        // Translucent theme only on API 26 and 27
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            setTheme(R.style.TranslucentTheme_8);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_share_detail_screen_shot;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG,"initData");
        // Extras "value" (the weight record) and "value2" (the user) are required, since both are
        // dereferenced below without a null check; model defaults to 0 when absent.
        weightInfo = getIntent().getParcelableExtra("value");
        user = getIntent().getParcelableExtra("value2");
        model = getIntent().getIntExtra("model",0);
        themeColor = SpHelper.getThemeColor();
        ElectrodeInfo electrodeInfo = null;
        Balance balance = null;
        // Electrode details are looked up only when the record has an impedance id and a positive
        // getBfr(); otherwise electrodeInfo stays null.
        if (weightInfo.getImp_data_id() != null && weightInfo.getBfr() > 0) {
            electrodeInfo = GreenDaoManager.loadElectrodeInfo(weightInfo.getImp_data_id());
        }

        // With no stored electrode details, an 8-electrode record is relabelled as 4-electrode, so
        // the record handed to the adapter never claims 8 electrodes alongside a null
        // electrodeInfo.
        if (electrodeInfo == null && weightInfo.getElectrode() == 8){
            weightInfo.setElectrode(4);
        }

        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        ThemeHelper.setRcyShadowColor(rcyShareOrCompare,themeColor);
        accountInfo = AccountHelper.loadAccount();
        // Without an account, event 63 is posted and setup stops here: no adapter and no layout
        // listener are installed, so no image is captured and this screen neither sets a result
        // nor finishes itself.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        language = SPUtils.getInstance().getString("language");
        koScaleType = KoreaUtil.getKoScaleType(weightInfo, language);

        // Rows fall back to the list without impedance values when body fat or adc is not positive
        // or the user is under 10, and getBfr() is then zeroed for the adapter too. Example: an
        // 8-year-old with bfr 22.5 and adc 500 gets bfr 0 and the reduced list, which loses its
        // last entry when a weight device is stored.
        if (weightInfo.getBfr() <=0  || weightInfo.getAdc() <= 0 || CalcAge.getAge(user.getBirthday()) < 10){
            weightInfo.setBfr(0);
            data = DataUtil.buildListWithoutAdc();
            if (GreenDaoManager.isHadWeightDevice()) data.remove(data.size() - 1);
        }else {
            data = DataUtil.buildShowDatas(weightInfo, language, false);
        }

        // BMI is cleared only under age 6, so a user aged 6 to 9 keeps BMI but loses body fat.
        if (CalcAge.getAge(user.getBirthday()) < 6) weightInfo.setBmi(0);

        // Row order here is the order of the final image: header (59), a balance row (106) if a
        // local balance record exists, a model row (63 or 64) if one applies, one row 61 per entry
        // of data, then the footer (60).
        List<ViewTypeInfo> listData = new ArrayList<>();

        ViewTypeInfo headInfo = new ViewTypeInfo();
        headInfo.setViewType(59);
        listData.add(headInfo);
        if (weightInfo != null && weightInfo.getBalance_data_id() != null ){
            //存在平衡测试的本地数据
            balance = GreenDaoManager.getBalanceByDataId(weightInfo.getBalance_data_id());
            if (balance != null) {
                ViewTypeInfo balanceInfo = new ViewTypeInfo();
                balanceInfo.setViewType(106);
                listData.add(balanceInfo);
            }
        }

        // The model row is added only for a nonzero model outside Korean language: model 1 gives
        // type 63, and any other nonzero value gives 64.
        if (model != 0 && !SpHelper.getLanguage().contains("ko")) {
            ViewTypeInfo modelInfo = new ViewTypeInfo();
            modelInfo.setViewType(model == 1 ? 63 : 64);
            listData.add(modelInfo);
        }

        // The loop variable shadows the weightInfo field; each entry of data gets its own row
        // carrying that entry.
        for (WeightInfo weightInfo : data) {
            ViewTypeInfo viewTypeInfo = new ViewTypeInfo();
            viewTypeInfo.setViewType(61);
            viewTypeInfo.setWeightInfo(weightInfo);
            listData.add(viewTypeInfo);
        }

        ViewTypeInfo footInfo = new ViewTypeInfo();
        footInfo.setViewType(60);
        listData.add(footInfo);
        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(this));
        // The last argument is true only for model 2 with a non-Korean language, the same case in
        // which row 64 was added.
        adapter = new SingleShareAdapter(this,listData,user,weightInfo,accountInfo,electrodeInfo,balance,!SpHelper.getLanguage().contains("ko") && model == 2);
        rcyShareOrCompare.setAdapter(adapter);

        // Capture waits for a global layout so the RecyclerView has a real width to measure rows
        // against; the listener removes itself after its first call, so the image is saved and the
        // activity finished only once.
        rcyShareOrCompare.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Bitmap bitmap = getScreenshotFromRecyclerView(rcyShareOrCompare);
                // A null bitmap happens only with no adapter; it skips saving, so no result is set
                // and the activity stays open.
                if (bitmap != null){
                    saveImageToGallery(ShareMeasureDetailScreenShotActivity.this,bitmap);
                }
                rcyShareOrCompare.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named by the current time in milliseconds into the
     * app cache folder images/, then returns the file Uri as result extra "value" and finishes.
     * The result is sent even when writing fails; the file is then missing, getFileUri returns
     * null and the extra is null.
     */
    public void saveImageToGallery(Context context,Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(getCacheDir(), "images/");
        // mkdir creates only this one level, which works because getCacheDir() already exists; an
        // existing folder is emptied so each run leaves a single image.
        if (!appDir.exists()) {
            appDir.mkdir();
        }else{
            FileUtils.deleteAllInDir(appDir);
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        file = new File(appDir, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            setLoadingComplete();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write deletes the partial file, which makes the returned Uri null.
            file.delete();
            setLoadingComplete();
        } finally {
            // This close covers a write that throws before the close above; closing an already
            // closed FileOutputStream does nothing.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Intent intent = new Intent();
        // The assignment also keeps the Uri in the uri field.
        intent.putExtra("value",uri = getFileUri(this,file));
        setResult(Activity.RESULT_OK,intent);
        setLoadingComplete();
        finish();
    }

    private Uri getFileUri(Context context,File file) {
        Uri uri = null;
        if (file != null && file.exists()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                //兼容android7.0 使用共享文件的形式
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".cameraalbum.fileprovider", file);

            }
        }
        return uri;
    }

    private Uri getImageContentUri(Context context,File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Creates and binds a fresh ViewHolder for every adapter position instead of reading the
     * attached children, so rows outside the visible area are captured too. Each row is measured
     * at exactly the RecyclerView's width with unbounded height, laid out, drawn on white into its
     * own RGB_565 bitmap, and its height added to the total. All pieces are then stacked top to
     * bottom in one ARGB_8888 bitmap: rows of 200, 640 and 120 px give a 960 px tall image with
     * rows drawn at y 0, 200 and 840. Returns null when there is no adapter.
     */
    public Bitmap getScreenshotFromRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;

        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // maxMemory is in KB, so a 256 MB heap gives 262144 and cacheSize 32768; with sizeOf
            // not overridden, LruCache counts each entry as 1, so this acts as an entry limit.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);

                // An UNSPECIFIED height lets each row take its full content height, while the
                // EXACTLY width matches the on-screen list.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(holder.itemView.getWidth(),holder.itemView.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // RGB_565 has no alpha, so filling with white first gives transparent parts of the
                // row a white background.
                canvas.drawColor(Color.WHITE);
                holder.itemView.draw(canvas);
                bitmaCache.put(String.valueOf(i), bitmap);
                height +=  holder.itemView.getMeasuredHeight();
            }
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                // iHeight is the running top edge, advanced by each piece's height so the rows sit
                // flush.
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                // Each piece is recycled as soon as it has been copied into the big bitmap.
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }
}
