/*
 * Builds a binary pack of nickname images for an account's offline-measurement users and writes it
 * to the app cache, with the work running on an AsyncTask. savePack starts a HandleDataTask. In
 * the background it copies its delete flag into the shared colorScaleDel field, calls
 * savePackInTask, then posts an EventBus MessageEvent whose code depends on that flag.
 * savePackInTask renders each user's nickname into three bitmaps, packs them with ICAResPack,
 * stores a CRC8 of the pack in preferences, recycles the bitmaps and hands the bytes to
 * savePackByte. init must supply a Context before savePack or getFilePackPath, since both read
 * context.
 */
package cn.daldenix.daldenix.util.colorscale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.constant.DeviceConstant;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.ImageSaveUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.util.BitmapUtil;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OfflineMeasureUsersPackManger {

    /**
     * Created by getInstance on its first call; every later call returns the same object.
     */
    private static OfflineMeasureUsersPackManger INSTANCE;
    private static final String FOLDER_OFFLINE_MEASURE_USER = "offline_measure_user";
    private static final String FILE_OFFLINE_MEASURE_USER_PACK = "offline_measure_user_pack.bin";

    private Context context;
    /**
     * Set by each HandleDataTask just before it builds the pack; when true, savePackInTask packs
     * an empty user list instead of the stored users.
     */
    private boolean colorScaleDel;

    private HandleDataTask handleDataTask;

    public static OfflineMeasureUsersPackManger getInstance(){
        if (INSTANCE == null){
            INSTANCE = new OfflineMeasureUsersPackManger();
        }

        return INSTANCE;
    }

    /**
     * Returns the static INSTANCE rather than this, which is null if getInstance has not yet run;
     * the stored context is later used for the cache directory.
     */
    public OfflineMeasureUsersPackManger init(Context context){
        this.context = context;
        return INSTANCE;
    }

    /**
     * 账号是否绑定彩屏
     */
    public boolean hasColorScale(AccountInfo accountInfo){
        if (accountInfo == null){
            return false;
        }

        // Walks every device bound to the account's uid and returns true at the first one
        // DeviceConstant reports as a colour scale; a null bind list or no match gives false.
        List<BindInfo> bindInfos = GreenDaoManager.loadAccountBindDevices(accountInfo.getUid());
        if (bindInfos == null){
            return false;
        }

        for (int i = 0; i < bindInfos.size(); i++){
            DeviceInfo deviceInfo = GreenDaoManager.loadDeviceByDeviceId(bindInfos.get(i).getDevice_id());
            if (DeviceConstant.isColorScale(deviceInfo)){
                return true;
            }
        }

        return false;
    }

    /**
     * 保存压缩包数据
     * @param bDel 是否删除
     */
    public void savePack(boolean bDel){
        // cancel(true) only asks the running task to stop, and savePackInTask never checks
        // isCancelled. Each task keeps its own flag and sets colorScaleDel when it starts running;
        // tasks run one at a time on the serial executor, so an earlier run keeps its own value.
        if (handleDataTask != null && handleDataTask.getStatus() != AsyncTask.Status.FINISHED){
            handleDataTask.cancel(true);
        }

        handleDataTask = new HandleDataTask(bDel);
        handleDataTask.execute();
    }

    /**
     * Carries the delete flag of one savePack call, so a later call cannot change the value an
     * earlier task uses.
     */
    private class HandleDataTask extends AsyncTask<String, String, String>{
        private final boolean bDel;

        HandleDataTask(boolean bDel){
            this.bDel = bDel;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Copied here on the background thread rather than in savePack, so colorScaleDel
            // matches the task that is actually building the pack.
            colorScaleDel = bDel;
            savePackInTask();
            LogUtil.logV("OfflineMeasureUserPackManger", "handle data success");
            // The event is posted even when savePackInTask returned early for lack of an account;
            // a delete run and a normal save post different codes.
            if (bDel){
                EventBus.getDefault().post(new MessageEvent(1008, -1L));
            }else {
                EventBus.getDefault().post(new MessageEvent(890, -1L));
            }
            return null;
        }
    }
    private void savePackInTask(){
        AccountInfo accountInfo = AccountHelper.loadAccount();
        // Without a logged-in account nothing is packed, and the previous pack file and check code
        // stay as they were.
        if (accountInfo == null) return;
        // A delete run builds the pack from no users at all instead of the stored
        // offline-measurement users.
        List<User> listUser = colorScaleDel ? new ArrayList<>() : SpHelper.getSupportOfflineMeasureUser(accountInfo);
        // 获取用户bitmap
        ArrayList<ICAUserInfoModel> listUserInfoModel = new ArrayList<>();
        for (User user : listUser) {
            String nickname = user.getNickname();
            if (nickname == null) {
                nickname = "";
            }

            int nLength = nickname.length();

            int nWordGap = 22;

            // Each nickname is drawn on a 167x88 white card with 8px side gaps, corner radius 22
            // and text size 66 (nWordGap times three).
            Bitmap nicknameBitmap = getTextBitmapCenter(167, 88, 8, 22, nickname, nWordGap * 3);
            // The middle image is scaled to 49px wide: 49/167 gives a factor of about 0.293; the
            // 38px small image below uses about 0.228.
            float fImgScale = ((float)49 / nicknameBitmap.getWidth());
            Bitmap middleBitmap = BitmapUtil.scaleBitmapRecycle(nicknameBitmap, fImgScale, false);

            float fImgSmallScale = ((float)38 / nicknameBitmap.getWidth());
            Bitmap smallBitmap = BitmapUtil.scaleBitmapRecycle(nicknameBitmap, fImgSmallScale, false);

            ICAUserInfoModel userInfoModel = new ICAUserInfoModel();
            userInfoModel.accountId = accountInfo.getUid();
            userInfoModel.userId = user.getSuid();
            userInfoModel.nickName = nickname;
            userInfoModel.nickNameLarge = nicknameBitmap;
            userInfoModel.nickNameMiddleImg = middleBitmap;
            userInfoModel.nickNameSmallImg = smallBitmap;
            listUserInfoModel.add(userInfoModel);
        }

        // Bitmaps are recycled only after pack returns, which keeps them valid while pack reads
        // the models.
        byte[] packByte = ICAResPack.pack(listUserInfoModel);
        recycleUserNicknameBitmap(listUserInfoModel);
        // A null pack skips the checksum, and savePackByte then writes nothing, so both the stored
        // check code and the file keep their older values.
        if (packByte != null){
            LogUtil.logV("OfflineMeasureUsersPackManger", "crc no " + CRC8.calc(packByte));
            // The CRC8 is stored as a decimal string under a fixed preferences key.
            SpHelper.putString("ColorScalePackInfoCheckCode", String.valueOf(CRC8.calc(packByte)));
        }

        savePackByte(packByte);
    }

    /**
     * savePackByte writes to this same path, so the folder and file names here and there must stay
     * in step.
     */
    public String getFilePackPath(){
        return context.getCacheDir() + File.separator + FOLDER_OFFLINE_MEASURE_USER + File.separator
                + FILE_OFFLINE_MEASURE_USER_PACK;
    }

    private void savePackByte(byte[] byteArray){
        if (byteArray == null){
            return;
        }

        // The folder is created first because FileOutputStream does not create missing parent
        // directories.
        File folder = new File(context.getCacheDir() + File.separator + FOLDER_OFFLINE_MEASURE_USER);
        if (!folder.exists()){
            folder.mkdirs();
        }
        String filePath = getFilePackPath();
        File file = new File(filePath);
        // Any old pack is deleted before writing; if opening or writing then fails, the error is
        // only printed and the path may hold no file or a partial one.
        if (file.exists()){
            file.delete();
        }

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath, false);
            outputStream.write(byteArray);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null list is ignored; all three bitmaps of every model are passed to
     * BitmapUtil.recycleBitmap.
     */
    private void recycleUserNicknameBitmap(ArrayList<ICAUserInfoModel> listUserInfoModel) {
        if (listUserInfoModel == null) {
            return;
        }

        for (ICAUserInfoModel userInfo : listUserInfoModel) {
            BitmapUtil.recycleBitmap(userInfo.nickNameLarge);
            BitmapUtil.recycleBitmap(userInfo.nickNameMiddleImg);
            BitmapUtil.recycleBitmap(userInfo.nickNameSmallImg);
        }
    }

    /**
     * Saves through ImageSaveUtil and shows the success toast only when the bitmap exists and is
     * not recycled.
     */
    private void saveLocal(Bitmap bitmap) {
      if (bitmap != null && !bitmap.isRecycled()) {
        ImageSaveUtil.saveImageToOut(context, bitmap);
        ToastUtils.showShort(ViewUtil.getTransText("save_success", context, R.string.save_success));
      }
    }

    /**
     * Returns a new nWidth by nHeight ARGB bitmap that the caller owns and must recycle.
     */
    private Bitmap getTextBitmapCenter(int nWidth, int nHeight, int nLeftGap, int roundRadius, String strText, int nTextSize) {
        Bitmap bitmapNickname = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasNickname = new Canvas(bitmapNickname);

        // nickname背景
        GradientDrawable gradientDrawableNickname = getShape(Color.WHITE, roundRadius);
        gradientDrawableNickname.setBounds(0, 0,
                canvasNickname.getWidth(), canvasNickname.getHeight());
        gradientDrawableNickname.draw(canvasNickname);

        //文字画笔
        TextPaint textPaintTemp = new TextPaint();
        textPaintTemp.setAntiAlias(true);
        textPaintTemp.setTextSize(nTextSize);
        textPaintTemp.setColor(Color.BLACK);

        // Text wraps at nWidth minus both side gaps, 151px for the nickname card, and is centred
        // horizontally within that width.
        StaticLayout staticLayoutTemp = new StaticLayout(strText, textPaintTemp,
                nWidth - (nLeftGap * 2), Layout.Alignment.ALIGN_CENTER, 0, 0, false);

        // 最多只显示一行
        if(staticLayoutTemp.getLineCount() > 1) {
            String strTempTemp = strText.substring(0, staticLayoutTemp.getLineEnd(0));
            staticLayoutTemp = new StaticLayout(strTempTemp, textPaintTemp,
                    nWidth - (nLeftGap * 2), Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false);
        }

        // Vertical centring uses integer division: an 88px card with a 40px text layout is shifted
        // down by 24px.
        canvasNickname.translate(nLeftGap, (nHeight - staticLayoutTemp.getHeight()) / 2);

        staticLayoutTemp.draw(canvasNickname);

        return bitmapNickname;
    }

    private GradientDrawable getShape(int color, int roundRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(roundRadius);
        return gradientDrawable;
    }

}
