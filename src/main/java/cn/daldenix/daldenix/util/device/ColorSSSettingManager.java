/*
 * Keeps per-device display settings for seven body measurement items and supplies their translated
 * labels. Items are identified by the int constants. getDefaultSequence gives their default order.
 * initDefault stores that order under the device's SN or MAC when no setting exists yet and posts
 * an EventBus MessageEvent. getItemText maps a constant to a translated string, using the context
 * that init must set first.
 */
package cn.daldenix.daldenix.util.device;

import android.content.Context;
import android.text.TextUtils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.constant.DeviceConstant;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ColorSSSettingManager {
    /**
     * Item type codes held in the stored sequence and read by getItemText; changing a value
     * changes what already saved sequences mean.
     */
    public static final int WEIGHT = 1;
    public static final int BODY_FAT_RATE = 2;
    public static final int BMI = 3;
    public static final int BODY_WATER_RATE = 4;
    public static final int MUSCLE_MASS = 5;
    public static final int BONE_MASS = 6;
    public static final int HEART_RATE = 7;


    private Context context;
    private static ColorSSSettingManager INSTANCE;

    public static ColorSSSettingManager getInstance(){
        if (INSTANCE == null){
            INSTANCE = new ColorSSSettingManager();
        }

        return INSTANCE;
    }

    public ColorSSSettingManager init(Context context){
        this.context = context;
        return INSTANCE;
    }

    /**
     * Writes defaults only when no setting is stored for this device, so an existing order is not
     * overwritten here.
     */
    public void initDefault(DeviceInfo deviceInfo){
        String padresId = DeviceConstant.getSnOrMac(deviceInfo);
        if (TextUtils.isEmpty(padresId)){
            return;
        }

        if (SpHelper.getColorSSSetting(padresId) == null){
            initDefaultForce(deviceInfo);
        }
    }

    /**
     * Overwrites whatever is stored with the default order and an empty second list, then posts an
     * event; a device with no SN or MAC is skipped and posts nothing.
     */
    private void initDefaultForce(DeviceInfo deviceInfo){
        String padresId = DeviceConstant.getSnOrMac(deviceInfo);
        if (TextUtils.isEmpty(padresId)){
            return;
        }

        SpHelper.putColorSSSetting(padresId, getDefaultSequence(), new ArrayList<Integer>());

        EventBus.getDefault().post(new MessageEvent(788, -1L));
    }

    /**
     * Returns a new list on each call, in display order rather than numeric order: BMI comes
     * before body fat rate, giving 1, 3, 2, 4, 5, 6, 7.
     */
    public List<Integer> getDefaultSequence(){
        List<Integer> listDefault = new ArrayList();

        listDefault.add(WEIGHT);
        listDefault.add(BMI);
        listDefault.add(BODY_FAT_RATE);
        listDefault.add(BODY_WATER_RATE);
        listDefault.add(MUSCLE_MASS);
        listDefault.add(BONE_MASS);
        listDefault.add(HEART_RATE);

        return listDefault;
    }

    /**
     * Any code outside 1 to 7 falls through the switch and yields an empty string.
     */
    public String getItemText(int nType){
        switch (nType){
            case WEIGHT:{
                return ViewUtil.getTransText(context, R.string.weight);
            }
            case BODY_FAT_RATE:{
                return ViewUtil.getTransText(context, R.string.bfr);
            }
            case BMI:{
                return ViewUtil.getTransText(context, R.string.bmi);
            }
            case BODY_WATER_RATE:{
                return ViewUtil.getTransText(context, R.string.vwc);
            }
            case MUSCLE_MASS:{
                return ViewUtil.getTransText(context, R.string.rom_mass);
            }
            case BONE_MASS:{
                return ViewUtil.getTransText(context, R.string.bm);
            }
            case HEART_RATE:{
                return ViewUtil.getTransText(context, R.string.heart_rate);
            }
        }

        // OTHER
        return "";
    }
}
