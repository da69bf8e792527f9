/*
 * Converts readings from the scale SDK's data types into the app's stored WeightInfo, Balance and
 * ElectrodeInfo records, and decides which metrics, labels and names the screens show for them. A
 * live or history reading is copied into a WeightInfo, and companion Balance and ElectrodeInfo
 * records are tied to it by freshly generated data ids stored on the weight. reCalcWtAndSave then
 * recomputes the body-composition fields through the SDK's algorithm manager for a chosen user.
 * Which user owns a reading is decided by comparing its weight with each user's latest stored
 * weight, allowing up to 2 kg of difference. Impedance lists travel as comma-joined strings:
 * listToString writes them and adcListStrToList reads them back for checks such as is10ImpDev. The
 * remaining helpers map language codes, email suffixes, waist-hip-ratio bands and device or
 * algorithm names.
 */
package cn.daldenix.daldenix.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import cn.daldenix.daldenix.MainApplication;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.constant.DeviceType;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.IcDataHelper;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.ReportRangeUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DataStandardInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.FileInfo;
import cn.daldenix.daldenix.mvp.model.entity.ImagePickInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.UserSettingEntity;
import cn.daldenix.daldenix.mvp.model.entity.WeightExtInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.icomon.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Holds only static helpers and has no fields of its own; any shared state comes from SpHelper and
 * SPUtils preferences, GreenDaoManager's database and the WLDeviceMgr singleton.
 */
public class DataUtil {
    /**
     * 通过语言标示,判断是不是韩国
     */
    public static boolean isKoLang(String lang) {
        // Case-insensitive exact match: "KO" gives true, "ko_KR" gives false, and null gives false
        // because the call is made on the literal.
        if ("ko".equalsIgnoreCase(lang)) {
            return true;
        }
        return false;
    }

    /**
     * Builds the ordered list of rows a result screen shows for one reading. Each entry is a new
     * WeightInfo that carries only a type code, and the list order is the display order. The scale
     * type from KoreaUtil picks the branch: an unknown type gets the detailed list, shaped by
     * heart rate, muscle values, electrode kind and language, while a known type gets a fixed
     * list.
     */
    public static ArrayList<WeightInfo> buildShowDatas(WeightInfo  wt, String language,boolean isCompare) {
        KoScaleType type = KoreaUtil.getKoScaleType(wt,language);
        boolean is10ImpDev = is10ImpDev(wt);
        ArrayList<WeightInfo> mDatas = new ArrayList<>();
        WeightInfo kg = new WeightInfo();
        kg.setType(1L);
        WeightInfo lb = new WeightInfo();
        lb.setType(2L);
        WeightInfo kgDivision = new WeightInfo();
        kgDivision.setType(3L);
        WeightInfo inChinese = new WeightInfo();
        inChinese.setType(32L);
        WeightInfo stLb = new WeightInfo();
        stLb.setType(20L);
        WeightInfo bmi = new WeightInfo();
        bmi.setType(5L);

        WeightInfo bfr = new WeightInfo();
        bfr.setType(6L);

        WeightInfo sfr = new WeightInfo();
        sfr.setType(7L);
        WeightInfo hr = new WeightInfo();
        hr.setType(19L);
        WeightInfo uvi = new WeightInfo();
        uvi.setType(9L);
        WeightInfo rom = new WeightInfo();
        rom.setType(10L);
        WeightInfo bmr = new WeightInfo();
        bmr.setType(11L);
        WeightInfo bmsr = new WeightInfo();
        bmsr.setType(12L);
        WeightInfo bodyAge = new WeightInfo();
        bodyAge.setType(15L);
        WeightInfo hrRe = new WeightInfo();
        hrRe.setType(4L);
        WeightInfo sensitiveBfr = new WeightInfo();
        sensitiveBfr.setType(25L);
        WeightInfo adv = new WeightInfo();
        adv.setType(21L);
        WeightInfo wao = new WeightInfo();
        wao.setType(18L);
        WeightInfo leftRightBfr = new WeightInfo();
        leftRightBfr.setType(26L);
        WeightInfo whr = new WeightInfo();
        whr.setType(13L);
        WeightInfo bWeight = new WeightInfo();
        bWeight.setType(16L);
        WeightInfo wb = new WeightInfo();
        wb.setType(22L);
        WeightInfo bodyWeight = new WeightInfo();
        bodyWeight.setType(14L);
        WeightInfo sm = new WeightInfo();
        sm.setType(17L);

        mDatas.add(kg);
        mDatas.add(lb);
        mDatas.add(kgDivision);

        // This is an exact comparison with "ko". A value such as "ko_x" therefore still gets
        // inChinese, although it passes the contains("ko") test further down.
        if (!"ko".equals(language)){
            mDatas.add(inChinese);
        }
        mDatas.add(stLb);
        // hrRe and adv appear only when the reading has a positive heart rate, so a reading with
        // hr 0 shows neither.
        if (wt.getHr() > 0){
            mDatas.add(hrRe);
            mDatas.add(adv);
        }
        if (type.equals(KoScaleType.UNKNOW)) {
            mDatas.add(bodyAge);
            mDatas.add(bmi);
            mDatas.add(bfr);
            mDatas.add(hr);
            // sfr is shown only when rosm is below rom. For example rosm 30 and rom 45 add it,
            // while rosm 45 with rom 30, or two equal values, leave it out.
            if (wt.getRosm() < wt.getRom()) {
                mDatas.add(sfr);
            }
            mDatas.add(uvi);
            // sensitiveBfr is added only when KoreaUtil judges the reading's electrode value to be
            // an electrode scale for this language.
            if(KoreaUtil.isEleScale(wt.getElectrode(),language)){
                mDatas.add(sensitiveBfr);
            }
            mDatas.add(rom);
            mDatas.add(bmr);
            mDatas.add(bmsr);
            // Comparison callers stop here and get none of the extra rows that follow.
            if (!isCompare){

                // The extra rows need a Korean or simplified-Chinese language string, or a reading
                // with ten positive impedances (see is10ImpDev).
                if (language.contains("ko") || language.contains("zh_hans") || is10ImpDev){
                    // leftRightBfr, and the bodyWeight and bWeight pair below, exclude each other:
                    // an electrode scale gets the first and a non-electrode scale gets the pair.
                    if (KoreaUtil.isEleScale(wt.getElectrode(),language)){
                        mDatas.add(leftRightBfr);
                    }
                    mDatas.add(whr);
                    if (!KoreaUtil.isEleScale(wt.getElectrode(),language)){
                        mDatas.add(bodyWeight);
                        mDatas.add(bWeight);
                    }
                    mDatas.add(wb);
                    mDatas.add(sm);
                    mDatas.add(wao);
                }
            }


        } else {
            mDatas.add(bmi);
            mDatas.add(hr);
            mDatas.add(sfr);
            mDatas.add(uvi);
            mDatas.add(sensitiveBfr);
            mDatas.add(leftRightBfr);
            mDatas.add(whr);
            mDatas.add(bodyWeight);
            mDatas.add(bWeight);
            mDatas.add(bmr);
            mDatas.add(bmsr);
            mDatas.add(sm);
            mDatas.add(wao);
        }
        return mDatas;
    }

    //两个数据的合并
    public static ArrayList<WeightInfo> buildCompareShowDatas(WeightInfo  wt,WeightInfo  wt2, String language, boolean isCompare) {
        boolean is10ImpDev = is10ImpDev(wt);  //是不是10电极测量的数据
        boolean is10ImpDev2 = is10ImpDev(wt2);  //是不是10电极测量的数据

        KoScaleType type = KoreaUtil.getKoScaleType(wt,language);
        KoScaleType type2 = KoreaUtil.getKoScaleType(wt2,language);
        //判断是否是电极秤
        boolean isEle1st = KoreaUtil.isEleScale(wt.getElectrode(),language);
        boolean isEle2st = KoreaUtil.isEleScale(wt2.getElectrode(),language);


        ArrayList<WeightInfo> mDatas = new ArrayList<>();
        WeightInfo kg = new WeightInfo();
        kg.setType(1L);
        WeightInfo lb = new WeightInfo();
        lb.setType(2L);
        WeightInfo kgDivision = new WeightInfo();
        kgDivision.setType(3L);

        WeightInfo stLb = new WeightInfo();
        stLb.setType(20L);
        WeightInfo bmi = new WeightInfo();
        bmi.setType(5L);
        WeightInfo bfr = new WeightInfo();
        bfr.setType(6L);
        WeightInfo sfr = new WeightInfo();
        sfr.setType(7L);
        WeightInfo hr = new WeightInfo();
        hr.setType(19L);
        WeightInfo uvi = new WeightInfo();
        uvi.setType(9L);
        WeightInfo rom = new WeightInfo();
        rom.setType(10L);
        WeightInfo bmr = new WeightInfo();
        bmr.setType(11L);
        WeightInfo bmsr = new WeightInfo();
        bmsr.setType(12L);
        WeightInfo bodyAge = new WeightInfo();
        bodyAge.setType(15L);
        WeightInfo hrRe = new WeightInfo();
        hrRe.setType(4L);

        WeightInfo sensitiveBfr = new WeightInfo();

        sensitiveBfr.setType(25L);
        WeightInfo adv = new WeightInfo();
        adv.setType(21L);
        WeightInfo wao = new WeightInfo();
        wao.setType(18L);
        WeightInfo leftRightBfr = new WeightInfo();
        leftRightBfr.setType(26L);
        WeightInfo whr = new WeightInfo();
        whr.setType(13L);

        WeightInfo bWeight = new WeightInfo();
        bWeight.setType(16L);
        WeightInfo wb = new WeightInfo();
        wb.setType(22L);
        WeightInfo bodyWeight = new WeightInfo();
        bodyWeight.setType(14L);


        WeightInfo sm = new WeightInfo();
        sm.setType(17L);
        WeightInfo inChinese = new WeightInfo();
        inChinese.setType(32L);

        mDatas.add(kg);
        mDatas.add(lb);
        mDatas.add(kgDivision);
        if (!"ko".equals(language)){
            mDatas.add(inChinese);
        }

        mDatas.add(stLb);
        // Both readings must have a positive heart rate; one hr of 0 drops hrRe and adv for the
        // pair.
        if (wt.getHr() > 0 && wt2.getHr() > 0){
            mDatas.add(hrRe);
            mDatas.add(adv);
        }
        // Both readings need a known scale type to take the fixed list. One unknown type is enough
        // to send the pair to the detailed branch.
        if (!type.equals(KoScaleType.UNKNOW) && !type2.equals(KoScaleType.UNKNOW)) {
            mDatas.add(bmi);
            mDatas.add(hr);
            mDatas.add(sfr);
            mDatas.add(uvi);
            mDatas.add(sensitiveBfr);
            mDatas.add(leftRightBfr);
            mDatas.add(whr);
            mDatas.add(bodyWeight);
            mDatas.add(bWeight);
            mDatas.add(wao);

        } else {  //至少有一个数据的秤类型未知
            mDatas.add(bodyAge);
            mDatas.add(bmi);
            mDatas.add(bfr);
            mDatas.add(hr);
            // sfr appears only if rosm is below rom in each reading separately.
            if (wt.getRosm() < wt.getRom() && wt2.getRosm() < wt2.getRom()) {
                mDatas.add(sfr);
            }
            mDatas.add(uvi);

            // Both readings must come from electrode scales before the electrode rows are added.
            // Unlike buildShowDatas, leftRightBfr is added here together with sensitiveBfr.
            if (isEle1st && isEle2st){
                mDatas.add(sensitiveBfr);
                mDatas.add(leftRightBfr);
            }
            mDatas.add(rom);
            mDatas.add(bmr);
            mDatas.add(bmsr);
            // The ten-impedance path counts only when both readings qualify; the language tests
            // need no readings. Unlike buildShowDatas, this block never adds wb, sm or wao.
            if (language.contains("ko") || language.contains("zh_hans") || (is10ImpDev && is10ImpDev2)){
                mDatas.add(whr);
                // The pair gets bodyWeight and bWeight unless both sides are electrode scales, so
                // a mixed pair still gets them.
                if (!(isEle1st && isEle2st)){
                    mDatas.add(bodyWeight);
                    mDatas.add(bWeight);
                }
            }
        }
        return mDatas;
    }

    /**
     * Returns only the three leading rows, kg, lb and kgDivision, which every other list also
     * starts with.
     */
    public static ArrayList<WeightInfo> buildListWithoutAdc() {
        ArrayList<WeightInfo> mDatas = new ArrayList<>();
        WeightInfo kg = new WeightInfo();
        kg.setType(1L);
        WeightInfo lb = new WeightInfo();
        lb.setType(2L);
        WeightInfo kgDivision = new WeightInfo();
        kgDivision.setType(3L);
        mDatas.add(kg);
        mDatas.add(lb);
        mDatas.add(kgDivision);
        return mDatas;
    }

    /**
     * 构建捏量尺的key部位值
     */
    public static ArrayList<ImagePickInfo> buildRulerPart(Context c) {
        ArrayList<ImagePickInfo> parts = new ArrayList<>();
        //颈围
        ImagePickInfo info = new ImagePickInfo();
        info.setIconRes(R.drawable.ruler_header);
        info.setPart(51);
        info.setStringRes(ViewUtil.getTransText("neck_short",c,R.string.neck_short));
        info.setPlaceHoder(true); //占位
        parts.add(info);
        //肩宽
        info = new ImagePickInfo();
        info.setIconRes(R.drawable.ruler_shoulder);
        info.setPart(52);
        info.setStringRes(ViewUtil.getTransText("shoulder_short",c,R.string.shoulder_short));

        parts.add(info);
        //上臂围
        info = new ImagePickInfo();
        info.setIconRes(R.drawable.ruler_arm);
        info.setPart(53);
        info.setStringRes(ViewUtil.getTransText("upper_arm_short",c,R.string.upper_arm_short));

        parts.add(info);
        //胸围
        info = new ImagePickInfo();
        info.setIconRes(R.drawable.ruler_chest);
        info.setPart(54);
        info.setStringRes(ViewUtil.getTransText("bust_short",c,R.string.bust_short));

        parts.add(info);

        //腰围
        info = new ImagePickInfo();
        info.setIconRes(R.drawable.ruler_waits);
        info.setPart(55);
        info.setStringRes(ViewUtil.getTransText("waist_short",c,R.string.waist_short));

        parts.add(info);
        //臀围
        info = new ImagePickInfo();
        info.setIconRes(R.drawable.ruler_hip);
        info.setPart(56);
        info.setStringRes(ViewUtil.getTransText("hipline_short",c,R.string.hipline_short));

        parts.add(info);
        //腿围
        info = new ImagePickInfo();
        info.setIconRes(R.drawable.ruler_thigh);
        info.setPart(57);
        info.setStringRes(ViewUtil.getTransText("thigh_short",c,R.string.thigh_short));

        parts.add(info);
        //小腿围
        info = new ImagePickInfo();
        info.setIconRes(R.drawable.ruler_calf);
        info.setPart(58);
        info.setStringRes(ViewUtil.getTransText("shank_short",c,R.string.shank_short));

        parts.add(info);
        //韩语最后添加腰臀比
        if (SpHelper.getLanguage().contains("ko")){
            info = new ImagePickInfo();
            info.setIconRes(R.drawable.ruler_whr);
            info.setPart(26);
            info.setStringRes(ViewUtil.getTransText("whr_key",c,R.string.whr_key));

            parts.add(info);
        }

        return parts;
    }


    /**
     * Copies an SDK reading into an existing entity, field by field, and returns without change if
     * either argument is null. Electrode, bfa type, data id and owner are not touched here, so the
     * caller must set them. Visceral fat, physical age and imp are narrowed to float.
     */
    public static void initWtInfo(WeightInfo mWt, ICWeightData mData) {
        if (mWt == null || mData == null) {
            return;
        }
        mWt.setWeight_g(mData.weight_g);
        mWt.setWeight_kg(mData.weight_kg);
        mWt.setWeight_lb(mData.weight_lb);
        mWt.setKg_scale_division(mData.kg_scale_division);//公斤精度
        mWt.setLb_scale_division(mData.lb_scale_division);//lb
        mWt.setBmi(mData.bmi);//BMI
        mWt.setBfr(mData.bodyFatPercent);//BFR
        mWt.setSfr(mData.subcutaneousFatPercent);//皮下脂肪
        mWt.setHr(mData.hr);//HR 心率
        mWt.setUvi((float) mData.visceralFat);//UVI 内脏脂肪
        mWt.setRom(mData.musclePercent); //RMW
        mWt.setBmr(mData.bmr);//基础热量
        mWt.setBm(mData.boneMass);//骨量
        mWt.setVwc(mData.moisturePercent);//水分
        mWt.setBodyage((float) mData.physicalAge);//身体年龄
        mWt.setPp(mData.proteinPercent);//蛋白
        mWt.setRosm(mData.smPercent);//SMP
        mWt.setAdc((float) mData.imp);//阻抗
        mWt.setMeasured_time(mData.time);
        mWt.setApp_ver("1.0.4");
        mWt.setSynchronize(1);
    }

    /**
     * All three conditions must hold. For example hr 72 and adc 500 still give false for a user
     * whose birthday yields age 9.
     */
    public static boolean showHr(WeightInfo wtInfo, User mUser) {
        if (wtInfo.getHr() <= 0) {
            return false;
        }
        if (wtInfo.getAdc() <= 0) {
            return false;
        }
        if (CalcAge.getAge(mUser.getBirthday()) < 10) {
            return false;
        }
        return true;
    }

    /**
     * The saved "don't remind" flag wins over everything else, and users under 10 never get the
     * dialog. Otherwise a non-positive-looking impedance or body fat (1 or less) triggers it: adc
     * 0 gives true even when bfr is 20.
     */
    public static boolean showNoBfrDialog(WeightInfo wtInfo, User mUser,boolean isIgrip) {
        //如果用户勾选了不在提示就不要提示了
        if (SpHelper.getShowNoBfrTips()) {
            return false;
        }
        if (CalcAge.getAge(mUser.getBirthday()) < 10) {
            return false;
        }
        if (wtInfo.getAdc() <= 1) {
            return true;
        }
        if (wtInfo.getBfr() <= 1) {
            return true;
        }
        return false;
    }

    /**
     * Makes a field-by-field copy into a new entity. Only the fields set below carry over;
     * adc_list, ext_data and data_calc_type, for instance, keep the new object's defaults, so a
     * new WeightInfo field must be added here to survive cloning.
     */
    public static WeightInfo cloneWt(WeightInfo wt) {
        WeightInfo wtNew = new WeightInfo();
        wtNew.setId(wt.getId());
        wtNew.setData_id(wt.getData_id());
        wtNew.setUid(wt.getUid());
        wtNew.setSuid(wt.getSuid());
        wtNew.setWeight_g(wt.getWeight_g());
        wtNew.setWeight_kg(wt.getWeight_kg());
        wtNew.setWeight_lb(wt.getWeight_lb());
        wtNew.setKg_scale_division(wt.getKg_scale_division());
        wtNew.setLb_scale_division(wt.getLb_scale_division());
        wtNew.setBmi(wt.getBmi());
        wtNew.setBfr(wt.getBfr());
        wtNew.setSfr(wt.getSfr());
        wtNew.setDevice_id(wt.getDevice_id());
        wtNew.setHr(wt.getHr());
        wtNew.setUvi(wt.getUvi());
        wtNew.setRom(wt.getRom());
        wtNew.setBmr(wt.getBmr());
        wtNew.setBm(wt.getBm());
        wtNew.setVwc(wt.getVwc());
        wtNew.setBodyage(wt.getBodyage());
        wtNew.setPp(wt.getPp());
        wtNew.setRosm(wt.getRosm());
        wtNew.setAdc(wt.getAdc());
        wtNew.setStart_time(wt.getStart_time());
        wtNew.setMeasured_time(wt.getMeasured_time());
        wtNew.setApp_ver(wt.getApp_ver());
        wtNew.setSynchronize(wt.getSynchronize());
        wtNew.setAvg_bfr(wt.getAvg_bfr());
        wtNew.setAvg_bmi(wt.getAvg_bmi());
        wtNew.setAvg_bmr(wt.getAvg_bmr());
        wtNew.setAvg_bmsr(wt.getAvg_bmsr());
        wtNew.setAvg_vwc(wt.getAvg_vwc());
        wtNew.setAvg_weight(wt.getAvg_weight());
        wtNew.setKey(wt.getKey());
        wtNew.setYear(wt.getYear());
        wtNew.setMonth(wt.getMonth());
        wtNew.setWeek(wt.getWeek());
        wtNew.setBalance_data_id(wt.getBalance_data_id());
        wtNew.setImp_data_id(wt.getImp_data_id());
        wtNew.setElectrode(wt.getElectrode());
        wtNew.setBfa_type(wt.getBfa_type());
        return wtNew;
    }

    /**
     * Walks userlist in order and stops at the first user whose latest stored weight is within 2
     * kg of upWt. That user's suid is written into upWt even when null is returned. The user is
     * returned only when it is not nowUser; if it is nowUser, or no one matches, the result is
     * null. A missing or non-positive lastWt returns null before any lookup.
     */
    public static User getRecalUser(WeightInfo lastWt, WeightInfo upWt,
                                    List<User> userlist, User nowUser,int bfaType) {

        User getUser;
        if (lastWt == null || lastWt.getWeight_kg() <= 0) {
            return null;
        }

        for (int i = 0; i < userlist.size(); i++) {
            getUser = userlist.get(i);
            WeightInfo mUserLastWt =
                    GreenDaoManager.loadCurrentUserLatelyWeightData(getUser.getUid(),getUser.getSuid());
            if (mUserLastWt == null || mUserLastWt.getWeight_kg() <= 0) {
                continue;
            }
            // The bound is inclusive: upWt 60.0 kg matches a stored 62.0 kg (difference 2.0) but
            // not 62.1 kg.
            if (Math.abs(mUserLastWt.getWeight_kg() - upWt.getWeight_kg()) <= 2) {
                //设置称重所属用户id
                upWt.setSuid(getUser.getSuid());  //必写。
                // The ids are compared with equals, so two separately boxed values with the same
                // number still count as the same user.
                if (!getUser.getSuid().equals(nowUser.getSuid())){  //其他的用户
                    return getUser;
                }
                break;
            }

        }
        return null;
    }

    /**
     * 统计最近体重与本次数据相差不超过2kg的用户数,只有一个时把数据归到该用户并重算
     */
    public static int getDataMathCount(Context context, WeightInfo upWt, List<User> userlist, User nowUser,
                                       int bfaType, boolean isHistroy) {
        User matchUser = null;
        int count = 0;
        for (int i = 0; i < userlist.size(); i++) {
            User getUser = userlist.get(i);
            //非历史数据时跳过当前用户
            if (!isHistroy && getUser.getSuid().equals(nowUser.getSuid())) {
                continue;
            }
            WeightInfo mUserLastWt =
                    GreenDaoManager.loadCurrentUserLatelyWeightData(getUser.getUid(),getUser.getSuid());
            // The conditions are written as negations, so a NaN weight or difference also fails
            // the test and the user is skipped. For example, a stored 58.5 kg and an incoming 60.5
            // kg match, while 58.4 kg does not.
            if (mUserLastWt == null || !(mUserLastWt.getWeight_kg() > 0)
                    || !(Math.abs(DecimalUtil.formatDouble1(mUserLastWt.getWeight_kg())
                    - DecimalUtil.formatDouble1(upWt.getWeight_kg())) <= 2)) {
                continue;
            }
            count++;
            matchUser = getUser;
        }
        // matchUser is always set when count is 1, because it is assigned on every counted match.
        if (count == 1) {
            upWt.setSuid(matchUser.getSuid());
            LogUtil.logV("重算", "重算" + matchUser.getSuid() + " nicks " + matchUser.getNickname());
            // Passing null for the electrode makes reCalcWtAndSave load the record by imp_data_id,
            // or create one.
            reCalcWtAndSave(upWt, matchUser, bfaType, null);
            String tips = ViewUtil.getTransText("data_user_portion", context, R.string.data_user_portion);
            // History imports stay silent; only live readings show the assignment toast.
            if (!isHistroy) {
                ToastUtils.showShort(tips + " " + matchUser.getNickname());
            }
        }
        return count;
    }

    /**
     * 判断是否是当前用户并且在里面设置的新的wt 的suid
     *
     * @param lastWt 上次数据
     * @param upWt   这次同步数据
     * @param user   当前用户
     * @return
     */
    public static boolean isCurrentUserData(WeightInfo lastWt, WeightInfo upWt, User user) {
        if (upWt == null || user == null) {
            return false;
        }
        if (lastWt == null || lastWt.getWeight_kg() <= 0) {
            upWt.setSuid(user.getSuid());

            LogUtil.logV("判断是否当前用户 ", "是 没有数据");
            return true;
        }
        if (Math.abs(lastWt.getWeight_kg() - upWt.getWeight_kg()) <= 2) { //为当前用户的条件
            upWt.setSuid(user.getSuid());
            LogUtil.logV("判断是否当前用户 ", "是");
            return true;
        }
        LogUtil.logV("判断是否当前用户 ", "不是");
        return false;
    }

    /**
     * 进行数据重构并在里面保存到数据库中
     */
    public static void reCalcWtAndSave(WeightInfo upWt, User mUser, int bfaType,ElectrodeInfo ele) {
        // The SDK input is rebuilt from stored fields: weight, imp, electrode, heart rate and the
        // impedance list parsed from adc_list.
        ICWeightData priDat = new ICWeightData();
        priDat.weight_kg = upWt.getWeight_kg();
        priDat.imp = upWt.getAdc();
        priDat.electrode = upWt.getElectrode();
        priDat.bfa_type = ICConstant.ICBFAType.valueOf(bfaType);
        priDat.hr = upWt.getHr();
        priDat.impendences = adcListStrToList(upWt.getAdc_list());
        priDat.bfa_type = ICConstant.ICBFAType.valueOf(bfaType);

        ICUserInfo info = new ICUserInfo();
        info.bfaType = ICConstant.ICBFAType.valueOf(bfaType);
        // The algorithm is chosen in three steps: the bfaType argument by default, then the
        // record's own bfa_type when it is positive, and finally WLA25 for any stored value above
        // 101. For example, a stored value of 0 keeps the argument, while 2801 ends as WLA25.
        if (upWt.getBfa_type() > 0){
            priDat.bfa_type = ICConstant.ICBFAType.valueOf(upWt.getBfa_type());
            info.bfaType = ICConstant.ICBFAType.valueOf(upWt.getBfa_type());
            if (upWt.getBfa_type() > 101){
                priDat.bfa_type = ICConstant.ICBFAType.ICBFATypeWLA25;
                info.bfaType = ICConstant.ICBFAType.ICBFATypeWLA25;
            }
        }
        // ICUserInfo's weight is the user's target weight; the measured weight travels in
        // priDat.weight_kg.
        info.weight = mUser.getTarget_weight();
        info.height = mUser.getHeight();

        info.age = CalcAge.getAge(mUser.getBirthday());
        info.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        // Sex defaults to female and becomes male only when sex is 0. Any positive people type
        // selects the sportsman profile.
        info.sex = ICConstant.ICSexType.ICSexTypeFemal;
        if (mUser.getPeople_type() > 0){
            info.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        if (mUser.getSex() == 0){
            info.sex = ICConstant.ICSexType.ICSexTypeMale;
        }
        ICBodyFatAlgorithmsManager algorithmsManager =
                WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager();
        // The Rev type is swapped for WLA02 only in the data passed to the SDK; info.bfaType keeps
        // what was chosen above.
        if (priDat.bfa_type.equals(ICConstant.ICBFAType.ICBFATypeRev)){
            priDat.bfa_type = ICConstant.ICBFAType.ICBFATypeWLA02;
        }
        // The SDK returns a new ICWeightData; priDat is only the input.
        ICWeightData wData = algorithmsManager.reCalcBodyFatWithWeightData(priDat, info);

        CalcAge.checkCnAge(mUser,wData);

        // Readings with data_calc_type 1 keep their stored metrics. Weight and heart rate are
        // never overwritten here, whatever the type.
        if (upWt.getData_calc_type() != 1){  //data_calc_type为1的数据不重算
            upWt.setBmi(wData.bmi);
            upWt.setBfr(wData.bodyFatPercent);//BFR
            upWt.setSfr(wData.subcutaneousFatPercent);//皮下脂肪
            upWt.setUvi((float) wData.visceralFat);//UVI 内脏脂肪
            upWt.setRom(wData.musclePercent); //RMW
            upWt.setBmr(wData.bmr);//基础热量
            upWt.setBm(wData.boneMass);//骨量
            upWt.setVwc(wData.moisturePercent);//水分
            upWt.setBodyage((float) wData.physicalAge);//身体年龄
            upWt.setPp(wData.proteinPercent);//蛋白
            upWt.setRosm(wData.smPercent);//SMP

            upWt.setAdc((float) wData.getImp());//阻抗
        }
        //根据生日设置相关参数
        CalcUtil.setParamsByBirthday(mUser.getBirthday(),upWt);

        List<Double> list = adcListStrToList(upWt.getAdc_list());
        //10电极 重新计算展示用户相关的 部位数据,然后将数据插入到数据库中
        if (upWt.getElectrode() == 8 && hasAllImp(list)) {
            // Prefers the caller's record, then the stored one linked by imp_data_id. It creates a
            // new record only when both are missing, and links it to upWt through a fresh
            // MD5-of-UUID id.
            if (ele == null){
                ele = GreenDaoManager.loadElectrodeInfo(upWt.getImp_data_id());
            }
            if (ele == null) {
                ele = new ElectrodeInfo();
                ele.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
                upWt.setImp_data_id(ele.getData_id());
            }
            ele.setSuid(upWt.getSuid());
            //本地通过sdk数据生成扩展数据
            initEleFromSdk(ele,wData);
            //韩语的话需要本地计算出部位肌肉量和体脂
            if (SpHelper.getLanguage().equals("ko")){
                initKoEleInfo(upWt,ele,mUser);
            }
            GreenDaoManager.insertElectrodeInfo(ele);
        }
        upWt.setSynchronize(1);
        // ele is still null here when the eight-electrode branch was skipped, and KoreaUtil
        // receives it that way.
        KoreaUtil.changeBfrOrNot(upWt,SpHelper.getString("DevBfaMap"),
                mUser,ele,MainApplication.getContext());
        ReportRangeUtil.rebuild2425ExtData(upWt, mUser);

        // setZero is given null, so the heart rate kept from upWt survives while the composition
        // fields go to zero.
        if (SpHelper.isUserOnlyWeightMeasure(mUser.getSuid())){
            setZero(upWt,null);
        }
    }

    /**
     * Creates a new WeightInfo for a live SDK reading. The device id comes from the binding stored
     * for the MAC address, or is the fixed string "123" when none exists. imp_data_id starts empty
     * until buildEleData links a record. user and ac must be non-null because they are read
     * without checks.
     */
    public static WeightInfo buildWtInfo(String mac, ICWeightData data, User user, AccountInfo ac) {
        WeightInfo weightInfo = new WeightInfo();
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(mac);
        if (bindInfo != null){
            weightInfo.setDevice_id(bindInfo.getDevice_id());

        }else {
            weightInfo.setDevice_id("123");
        }
        weightInfo.setId(null);
        weightInfo.setImp_data_id("");
        weightInfo.setWeight_kg(data.weight_kg);
        weightInfo.setWeight_g(data.weight_g);

        weightInfo.setWeight_lb(data.weight_lb);
        weightInfo.setKg_scale_division(data.kg_scale_division);
        weightInfo.setLb_scale_division(data.lb_scale_division);
        weightInfo.setHr(data.hr);
        weightInfo.setElectrode(data.electrode);
        weightInfo.setMeasured_time(data.time);
        weightInfo.setBmi(data.bmi);//BMI
        weightInfo.setBfr(data.bodyFatPercent);//BFR
        weightInfo.setSfr(data.subcutaneousFatPercent);//皮下脂肪
        weightInfo.setUvi((float) data.visceralFat);//UVI 内脏脂肪
        weightInfo.setRom(data.musclePercent); //RMW
        weightInfo.setBmr(data.bmr);//基础热量
        // The SDK enum is converted through CalcUtil into the numeric form stored on the account's
        // records.
        weightInfo.setBfa_type(CalcUtil.sdkEnumToAccountBfa(data.bfa_type));

        weightInfo.setBm(data.boneMass);//骨量
        weightInfo.setVwc(data.moisturePercent); //水分
        weightInfo.setBodyage((float) data.physicalAge);//身体年龄
        weightInfo.setPp(data.proteinPercent);//蛋白
        weightInfo.setRosm(data.smPercent);//SMP
        weightInfo.setData_calc_type(data.data_calc_type);
        //根据生日设置相关参数
        CalcUtil.setParamsByBirthday(user.getBirthday(),weightInfo);

        weightInfo.setAdc((float) data.imp);//阻抗

        weightInfo.setUid(ac.getUid());
        weightInfo.setSuid(user.getSuid());
        weightInfo.setSynchronize(1);
        weightInfo.setApp_ver("1.0.4");
        weightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        return weightInfo;
    }

    /**
     * The owner comes from the account's active_suid, not from the weight's suid. The new balance
     * id is written into weightInfo only when one is passed in.
     */
    public static Balance buildBalance(WeightInfo weightInfo, ICWeightCenterData data, AccountInfo ac) {
        Balance balance = new Balance();
        balance.setUid(ac.getUid());
        balance.setSuid(ac.getActive_suid());
        balance.setLeft_weight_kg(data.getLeft_weight_kg());
        balance.setRight_weight_kg(data.getRight_weight_kg());
        balance.setLeft_weight_lb(data.getLeft_weight_lb());
        balance.setRight_weight_lb(data.getRight_weight_lb());
        balance.setLeft_percent(data.getLeftPercent());
        balance.setRight_percent(data.getRightPercent());
        balance.setKg_scale_division(data.getKg_scale_division());
        balance.setLb_scale_division(data.getLb_scale_division());
        balance.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        if (weightInfo != null){
            weightInfo.setBalance_data_id(balance.getData_id());
        }
        return balance;
    }

    /**
     * Without extended SDK data an empty record is returned, with no data id and without linking
     * weightInfo, so callers can't tell it apart from a record that was never filled.
     */
    public static ElectrodeInfo buildEleData(WeightInfo weightInfo, ICWeightData data) {
        ElectrodeInfo elect = new ElectrodeInfo();
        if (data.extData == null) {
            return elect;
        }
        elect.setTorso_bfr(data.extData.all_body); //躯干体脂
        elect.setTorso_rom(data.extData.all_body_muscle);//躯干肌肉
        elect.setLh_bfr(data.extData.left_arm);//左臂部脂肪
        elect.setLh_rom(data.extData.left_arm_muscle);//左臂部肌肉
        elect.setLf_bfr(data.extData.left_leg);//左腿部脂肪
        elect.setLf_rom(data.extData.left_leg_muscle);//左腿部肌肉
        elect.setRh_bfr(data.extData.right_arm);//右臂部脂肪
        elect.setRh_rom(data.extData.right_arm_muscle);//右臂部肌肉
        elect.setRf_bfr(data.extData.right_leg);//右腿部脂肪
        elect.setRf_rom(data.extData.right_leg_muscle);//右腿部肌肉
        elect.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        elect.setImp(data.imp);
        elect.setImp2(data.imp2);
        elect.setImp3(data.imp3);
        elect.setImp4(data.imp4);
        elect.setImp5(data.imp5);
        if (weightInfo != null) {
            weightInfo.setImp_data_id(elect.getData_id());
        }
        return elect;
    }

    /**
     * 通过服务端计算结果填充体重数据并生成部位数据
     */
    public static ElectrodeInfo buildEleDataByCal2(WeightInfo weightInfo, SerCalResp da) {
        ElectrodeInfo elect = new ElectrodeInfo();
        weightInfo.setBfr(da.getBfp());
        weightInfo.setSfr(da.getSfp());
        weightInfo.setUvi((float) da.getVfp());
        weightInfo.setRom(da.getMp());
        weightInfo.setBmr(da.getBmr());
        weightInfo.setBmi(da.getBmi());
        weightInfo.setBm(da.getBm());
        weightInfo.setBodyage(da.getAge());
        weightInfo.setPp(da.getProtein());
        weightInfo.setRosm(da.getSmp());
        weightInfo.setVwc(da.getMop());

        elect.setLh_bfr(da.getLeft_arm());
        elect.setLh_rom(da.getLeft_arm_muscle());
        elect.setLf_bfr(da.getLeft_leg());
        elect.setLf_rom(da.getLeft_leg_muscle());
        elect.setTorso_bfr(da.getAll_body());
        elect.setTorso_rom(da.getAll_body_muscle());
        elect.setRh_bfr(da.getRight_arm());
        elect.setRh_rom(da.getRight_arm_muscle());
        elect.setRf_bfr(da.getRight_leg());
        elect.setRf_rom(da.getRight_leg_muscle());

        elect.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        weightInfo.setImp_data_id(elect.getData_id());
        return elect;
    }

    /**
     * Returns null when there is no weight or no linked imp_data_id. Otherwise it returns whatever
     * the database holds for that id, which can also be null.
     */
    public static ElectrodeInfo getEleInfo(WeightInfo weightInfo, AccountInfo ac) {
        if (weightInfo == null || StringUtils.isEmpty(weightInfo.getImp_data_id())) {
            return null;
        }

        return GreenDaoManager.loadElectrodeInfo(weightInfo.getImp_data_id());
    }


    /**
     * Reduces a locale string to the app's language code by prefix, testing in order. "en_US"
     * becomes "en". A string with no listed prefix, such as "nl" or "zh_CN", is returned
     * unchanged. The input must be non-null.
     */
    public static String getLanguage(String localLang) {
        String lang = localLang;
        if (localLang.startsWith("en")) {//欧美
            lang = "en";
        } else if (localLang.startsWith("ar")) {//阿拉伯
            lang = "ar";
        } else if (localLang.startsWith("de")) {//德语
            lang = "de";
        } else if (localLang.startsWith("es")) {//西班牙
            lang = "es";
        } else if (localLang.startsWith("fr")) {//法语
            lang = "fr";
        } else if (localLang.startsWith("it")) {//意大利
            lang = "it";
        } else if (localLang.startsWith("ja")) {//日语
            lang = "ja";
        } else if (localLang.startsWith("ko")) {//韩语
            lang = "ko";
        } else if (localLang.startsWith("mn")) {//蒙语
            lang = "mn";
        } else if (localLang.startsWith("pl")) {//波兰语
            lang = "pl";
        } else if (localLang.startsWith("pt")) {//葡萄牙语
            lang = "pt";
        } else if (localLang.startsWith("ru")) {//俄语
            lang = "ru";
        } else if (localLang.startsWith("th")) {//泰国
            lang = "th";
        } else if (localLang.startsWith("uk")) {//乌克兰语
            lang = "uk";
        } else if (localLang.startsWith("vi")) {//越南语
            lang = "vi";
        } else if (localLang.startsWith("zh_hans")) {
            lang = "zh_hans";
        } else if (localLang.startsWith("zh_hant")) {
            lang = "zh_hant";
        }
        return lang;
    }


    /**
     * A LinkedHashMap keeps insertion order, so this order is the order of the language picker.
     * The keys use the same codes that getLanguage produces.
     */
    public static LinkedHashMap<String, String> getLangListMap() {
        LinkedHashMap<String, String> langListMap = new LinkedHashMap<>();
        langListMap.put("en", "English");
        langListMap.put("zh_hans", "简体中文");
        langListMap.put("zh_hant", "繁體中文");
        langListMap.put("ja", "日本語");
        langListMap.put("ko", "한국어");
        langListMap.put("it", "Italiano");
        langListMap.put("uk", "УКРАЇНА");
        langListMap.put("vi", "Tiếng Việt");
        langListMap.put("pl", "Polski");
        langListMap.put("es", "Español");
        langListMap.put("de", "Deutsch");
        langListMap.put("fr", "Francais");
        langListMap.put("th", "ภาษาไทย");
        langListMap.put("pt", "Português");
        langListMap.put("ar", "العربية");
        langListMap.put("ru", "русский");
        langListMap.put("mn", "Монгол");
        langListMap.put("nl", "Nederlands");
        return langListMap;
    }

    //检查5个阻抗是否都有效
    public static boolean hasImp(ElectrodeInfo en) {
        if (en == null) return false;

        if (en.getImp() <= 0) {
            return false;
        }
        if (en.getImp2() <= 0) {
            return false;
        }
        if (en.getImp3() <= 0) {
            return false;
        }
        if (en.getImp4() <= 0) {
            return false;
        }
        if (en.getImp5() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Unlike hasAllImp, a null or empty SDK list gives false here; otherwise every impedance must
     * be positive.
     */
    public static boolean hasSdkEleImp(ICWeightData en){
        if (en.impendences != null && en.impendences.size() > 0){
            for (int i = 0; i < en.impendences.size(); i++) {
                if (en.impendences.get(i) <= 0){
                    return false;
                }
            }
            return true;
        }else {
            return false;
        }
    }

    /**
     * 数据库中wt数据是否是5个有效阻抗的数据
     */
    public static boolean isKoEle5ImpsData(WeightInfo en){
        List<Double> list = DataUtil.adcListStrToList(en.getAdc_list());
        if (list.size() != 5) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            Double d = list.get(i);
            if (d <= 0) {
                return false;
            }
        }
        return true;
    }
    /**
     * 用历史数据初始化体重数据
     */
    public static void initWeight(WeightInfo weightInfo,
                                  ICWeightHistoryData scaleHistoryData) {
        //重量
        weightInfo.setWeight_kg(scaleHistoryData.weight_kg);
        weightInfo.setWeight_g(scaleHistoryData.weight_g);
        weightInfo.setWeight_lb(scaleHistoryData.weight_lb);
        weightInfo.setKg_scale_division(scaleHistoryData.kg_scale_division);
        weightInfo.setLb_scale_division(scaleHistoryData.lb_scale_division);

        weightInfo.setHr(scaleHistoryData.hr);
        weightInfo.setElectrode(scaleHistoryData.electrode);
        weightInfo.setMeasured_time(scaleHistoryData.time);
        weightInfo.setAdc((float) scaleHistoryData.imp);
        weightInfo.setSynchronize(1);
        weightInfo.setBfa_type(scaleHistoryData.getBfa_type().getValue());
        weightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
    }


    /**
     * 初始化首页标记
     *
     * @return Map<Integer, Boolean>
     */
    public static HashMap<Integer, Boolean> initHomeMarkMap() {
        HashMap<Integer, Boolean> map = new HashMap<>();
        map.put(1,false);
        map.put(2,true);
        map.put(3,false);
        map.put(4,false);
        map.put(5,false);
        map.put(6,false);
        map.put(7,false);
        map.put(8,false);
        map.put(9,false);
        map.put(10,false);
        map.put(11,false);
        map.put(13,false);
        return map;
    }


    /**
     * 左右平衡数据
     */
    public static void initBalance(Balance balance,
                                   ICWeightCenterData weightCenterData) {
        if (balance == null) {
            balance = new Balance();
        }
        // Fills the balance from the SDK's center-of-gravity data and assigns a new data id on
        // every call, so a weight linked to the earlier id no longer points at it.
        balance.setLb_scale_division(weightCenterData.getLb_scale_division());
        balance.setKg_scale_division(weightCenterData.getKg_scale_division());
        balance.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));

        balance.setRight_weight_lb(weightCenterData.getRight_weight_lb());//右
        balance.setLeft_weight_lb(weightCenterData.getLeft_weight_lb());//左
        balance.setRight_weight_kg(weightCenterData.getRight_weight_kg());//右
        balance.setLeft_weight_kg(weightCenterData.getLeft_weight_kg());//左
        balance.setLeft_weight_g(weightCenterData.getLeft_weight_g());//左
        balance.setRight_weight_g(weightCenterData.getRight_weight_g());//右

        balance.setLeft_percent(weightCenterData.leftPercent);
        balance.setRight_percent(weightCenterData.rightPercent);
    }

    /**
     * Starts from the plain weight-scale type. With no stored device or product id, the binding's
     * communication type 4 selects the ruler. Otherwise the product model is matched by substring
     * in the order below, and an unmatched model becomes 1913. A missing product record returns
     * the weight type at once.
     */
    public static DeviceType getDevType(BindInfo mDeviceInfo) {
        DeviceType type = DeviceType.Device_Wt;

        DeviceInfo info =
                GreenDaoManager.loadDeviceByDeviceId(mDeviceInfo.getDevice_id());
        if (info == null || StringUtils.isEmpty(info.getProduct_id())) {
            //通过之前的类型判断是啥设备,然后做对应设备的操作
            if (mDeviceInfo.getCommunicationType() == 4) {
                type = DeviceType.Device_Ruler;
            }
        } else {
            ProductInfo info2 = GreenDaoManager.loadProductByDeviceId(info.getProduct_id());
            if (info2 == null) {
                return DeviceType.Device_Wt;
            }
            // Order matters: a model string containing both "1913" and "1905" resolves to 1913
            // because that test comes first.
            if (info2.getModel().contains("1913")) {
                type = DeviceType.Device_1913;
            } else if (info2.getModel().contains("1901")) {
                type = DeviceType.Device_1901;
            } else if (info2.getModel().contains("1905")) {
                type = DeviceType.Device_1905;
            } else if (info2.getModel().contains("FG300BF")) {
                type = DeviceType.Device_Ble_Wifi;
            } else if (info2.getModel().contains("FI2107ULB")) {//彩屏
                type = DeviceType.Device_Color_Screen;
            } else {
                type = DeviceType.Device_1913;
            }
        }

        return type;
    }

    //获取视频形象
    public static UserSettingEntity getSettingInfo() {
        List<UserSettingEntity> list = GreenDaoManager.loadUsetting(
                SpHelper.getUid()
        );
        List<UserSettingEntity> tempList = new ArrayList<>();
        if (list != null) {
            for (UserSettingEntity userSettingInfo : list) {
                if (userSettingInfo.getCls_name().equals("VideoScaleSetting")) {
                    tempList.add(userSettingInfo);
                }
            }
        }
        UserSettingEntity userSet = null;
        if (tempList.size() > 0) {
            userSet = tempList.get(0);
            SpHelper.setVideoImgSign(userSet.getUpdated_at());
        }

        return userSet;
    }

    /**
     * Returns true at the first bound device with a non-blank id whose stored device record has a
     * product id and communication type 0. Bindings with blank ids are skipped.
     */
    public static boolean hasWifiDev(){
        List<BindInfo> temp = GreenDaoManager.loadAccountBindDevices(SpHelper.getUid());
        if (temp != null && temp.size() >0){  //已绑定会有这个值
            for (BindInfo bindInfo : temp) {
                String devId = bindInfo.getDevice_id();
                if (!StringUtils.isTrimEmpty(devId)){
                    DeviceInfo devInfo = GreenDaoManager.loadNewDevById(devId);
                    if (devInfo != null  && devInfo.getProduct_id() != null
                            && devInfo.getCommunication_type() == 0){
                        return true;
                    }
                }
            }
        }
        return false;
    }



    /**
     * Joins the values, each passed through DecimalUtil.formatDouble1, with commas and drops the
     * final comma, so two values give "a,b". A null or empty list gives "", which adcListStrToList
     * turns back into an empty list.
     */
    public static String listToString(List<Double> list) {
        if (list == null || list.size() <= 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Double listDatum : list) {
            sb.append(DecimalUtil.formatDouble1(listDatum));
            sb.append(",");
        }
        String s = sb.toString();
        return s.substring(0, s.length() - 1);
    }

    /**
     * Null or "" gives an empty list. Because String.split drops trailing empty parts, "1,2,"
     * gives two values, while "1,,2" has an empty middle part and makes parseDouble throw
     * NumberFormatException.
     */
    public static List<Double> adcListStrToList(String adcStr) {
        List<Double> list = new ArrayList<>();
        if (adcStr == null || adcStr.isEmpty()){
            return list;
        }
        String[] arr = adcStr.split(",");
        for (String s : arr) {
            list.add(Double.parseDouble(s));
        }
        return list;
    }

    /**
     * Splits on commas into a list that can still be changed; null or "" gives an empty list, so
     * callers never receive null.
     */
    public static ArrayList<String> picUrlStrToList(String picStr) {
        if (picStr == null || picStr.isEmpty()) {
            return new ArrayList<>();
        } else {
            String[] arr = picStr.split(",");
            ArrayList<String> picUrls =
                    new ArrayList<>(Arrays.asList(arr));
            return picUrls;
        }
    }

    /**
     * Writes a Gson JSON array of the files' OSS URLs. This is not the comma-joined form that
     * picUrlStrToList splits. An empty or null list gives "".
     */
    public static String picListToString(ArrayList<FileInfo> mData) {
        if (mData == null || mData.size() <= 0) {
            return "";
        }
        ArrayList<String> ali = new ArrayList<>();
        for (FileInfo info : mData) {
            ali.add(info.getOssUrl());
        }
        Gson gson = new Gson();
        return gson.toJson(ali);
    }

    public static ArrayList<String> defaultEmailList(String lang) {
        // A JSON object that maps language codes to lists of email domain suffixes, parsed anew on
        // each call.
        String str = "{\"de\":[\"@gmail.com\",\"@web.de\",\"@gmx.de\",\"@t-online.de\",\"@yahoo.de\",\"@hotmail.de\"],\"mn\":[\"@gmail.com\",\"@hotmail.com\",\"@yahoo.com\"],\"ru\":[\"@gmail.com\",\"@mail.ru\",\"@ukr.net\",\"@yandex.ru\",\"@bk.ru\"],\"ko\":[\"@naver.com\",\"@gmail.com\",\"@hanmail.net\",\"@nate.com\",\"@daum.net\",\"@hotmail.com\",\"@icloud.com\",\"@korea.kr\",\"@kakao.com\",\"@sina.com\"],\"pt\":[\"@gmail.com\",\"@hotmail.com\",\"@yahoo.com.br\",\"@sapo.pt\"],\"bg\":[\"@gmail.com\",\"@abv.bg\",\"@mail.bg\"],\"en\":[\"@gmail.com\",\"@yahoo.com\",\"@hotmail.com\",\"@icloud.com\",\"@aol.com\",\"@outlook.com\",\"@yahoo.co.uk\",\"@naver.com\",\"@live.co.uk\",\"@googlemail.com\",\"@btinternet.com\",\"@me.com\",\"@live.com\",\"@msn.com\",\"@sky.com\"],\"zh_hant\":[\"@gmail.com\",\"@hotmail.com\",\"@yahoo.com.hk\",\"@yahoo.com.tw\",\"@naver.com\",\"@qq.com\"],\"it\":[\"@gmail.com\",\"@hotmail.it\",\"@libero.it\",\"@yahoo.it\",\"@live.it\",\"@alice.it\",\"@tiscali.it\",\"@hotmail.com\",\"@icloud.com\"],\"fr\":[\"@gmail.com\",\"@hotmail.fr\",\"@yahoo.fr\",\"@orange.fr\",\"@live.fr\",\"@outlook.fr\"],\"es\":[\"@gmail.com\",\"@hotmail.es\",\"@yahoo.es\"],\"ar\":[\"@gmail.com\",\"@hotmail.com\",\"@yahoo.com\"],\"vi\":[\"@gmail.com\",\"@yahoo.com.vn\"],\"zh_hans\":[\"@qq.com\",\"@gmail.com\",\"@163.com\",\"@naver.com\",\"@hotmail.com\",\"@126.com\",\"@outlook.com\",\"@139.com\",\"@icloud.com\",\"@yahoo.com\",\"@sina.com\"],\"th\":[\"@gmail.com\",\"@hotmail.com\",\"@hotmail.co.th\"],\"uk\":[\"@gmail.com\",\"@ukr.net\",\"@icloud.com\",\"@mail.ru\"],\"ja\":[\"@gmail.com\",\"@icloud.com\",\"@yahoo.co.jp\",\"@ezweb.ne.jp\",\"@docomo.ne.jp\",\"@i.softbank.jp\",\"@softbank.ne.jp\",\"@au.com\"],\"pl\":[\"@gmail.com\",\"@wp.pl\",\"@op.pl\"],\"nl\":[\"@gmail.com\",\"@hotmail.com\",\"@live.nl\",\"@hotmail.nl\",\"@ziggo.nl\",\"@home.nl\"]}";
        String temp = str.replace("\\", "");
        ArrayList<String> list = null;
        Gson gson = new Gson();
        try {
            HashMap<String, ArrayList<String>> map =
                    gson.fromJson(temp, new TypeToken<HashMap<String, ArrayList<String>>>() {
                    }.getType());
            // An unlisted code, or any parse failure, ends up as an empty list, so callers never
            // receive null.
            list = map.get(lang);
        } catch (Exception e) {
            list = null;
        }
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public static boolean isEmail(String strEmail) {
        String strPattern = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
        Pattern p = Pattern.compile(strPattern);
        java.util.regex.Matcher m = p.matcher(strEmail);
        return m.matches();

    }

    /**
     * Picks a waist-hip-ratio band from getWhrStandard's four thresholds. The first three bounds
     * are exclusive and the fourth is inclusive. For a female (thresholds 0.75, 0.80, 0.85, 0.90)
     * a ratio of 0.90 is "very high" and 0.91 is "extreme". For a male, 0.92 falls below 0.95 and
     * is "high risk".
     */
    public static DataStandardInfo getWhrDisplay(int age, int sex, double whr, Context c) {
        DataStandardInfo standard = new DataStandardInfo();
        //标准的
        double[] valueStandard = getWhrStandard(age, sex);
        if (whr < valueStandard[0]){
            standard.setStatusName(ViewUtil.getTransText("low_risk_key",c,R.string.low_risk_key));
            standard.setColor(Color.parseColor("#36CF9A"));
        }else if (whr < valueStandard[1]){
            standard.setStatusName(ViewUtil.getTransText("moderate_key",c,R.string.moderate_key));
            standard.setColor(Color.parseColor("#A3CD85"));
        }else if (whr < valueStandard[2]){
            standard.setStatusName(ViewUtil.getTransText("high_risk_key",c,R.string.high_risk_key));
            standard.setColor(Color.parseColor("#FDC127"));
        }else if (whr <= valueStandard[3]){
            standard.setStatusName(ViewUtil.getTransText("very_high_key",c,R.string.very_high_key));
            standard.setColor(Color.parseColor("#FE1000"));
        }else {
            standard.setStatusName(ViewUtil.getTransText("extreme_key",c,R.string.extreme_key));
            standard.setColor(Color.parseColor("#C41211"));
        }

        return standard;
    }

    /**
     * The thresholds depend only on sex: 0 gets the male set, and every other value the female
     * set.
     */
    public static double[] getWhrStandard(int age, int sex) {
        if (sex == 0){ //男
            return  new double[]{0.85, 0.90, 0.95, 1.00};
        }else {
            return  new double[]{0.75, 0.80, 0.85, 0.90};
        }
    }


    /**
     * Returns true for an empty list, since no value fails; any value of 0 or below makes it
     * false.
     */
    public static boolean hasAllImp(List<Double> values){
        boolean allHas = true;
        for (Double value : values) {
            if (value <= 0){
                allHas = false;
            }
        }
        return allHas;
    }

    /**
     * Needs electrode 8, exactly ten parsed impedances and all of them positive. Five valid values
     * give false here and true in is5ImpDev.
     */
    public static boolean is10ImpDev(WeightInfo wt){
        List<Double> values = adcListStrToList(wt.getAdc_list());
        if (wt.getElectrode() == 8 && values.size() == 10 && DataUtil.hasAllImp(values)){
            return true;
        }else {
            return  false;
        }
    }

    public static boolean is5ImpDev(WeightInfo wt){
        List<Double> values = adcListStrToList(wt.getAdc_list());
        if (wt.getElectrode() == 8 && values.size() == 5 && DataUtil.hasAllImp(values)){
            return true;
        }else {
            return  false;
        }
    }

    //获取体脂计算法名
    public static String getBfaDisplayName(HashMap<String, String> map, BindInfo info, Context c){
        if (map == null ||  map.get(info.getDevice_id()) == null){
            if (info.getType() == 4){
                return ViewUtil.getTransText("ruler_bfa_name",c,R.string.ruler_bfa_name);
            }else if (info.getType() == 16){
                return ViewUtil.getTransText("title_igrip2_v1_key",c,R.string.title_igrip2_v1_key);
            }else if (info.getType() == 8){
                return ViewUtil.getTransText("title_igrip1_v1_key",c,R.string.title_igrip1_v1_key);
            }else if (info.getName().equals("T8.") || info.getName().equals("T8")){
                return ViewUtil.getTransText("title_t8_v1_key",c,R.string.title_t8_v1_key);
            }
            return  "";
        }
        String value = map.get(info.getDevice_id());
        if (value.contains("10")){
            return ViewUtil.getTransText("title_igrip1_v1_key",c,R.string.title_igrip1_v1_key);
        }else if (value.contains("2801")){
            return ViewUtil.getTransText("title_igrip1_v2_key",c,R.string.title_igrip1_v2_key);
        }else if (value.contains("2401")){
            return ViewUtil.getTransText("title_t8_v2_key",c,R.string.title_t8_v2_key);
        }else if (value.contains("2400")){
            return ViewUtil.getTransText("title_t8_v1_key",c,R.string.title_t8_v1_key);
        }else if (value.contains("2802")){
            return "";
        }else if (value.contains("2900")){
            return ViewUtil.getTransText("ruler_bfa_name",c,R.string.ruler_bfa_name);
        }else if (info.getType() == 8){
            return ViewUtil.getTransText("title_igrip1_v1_key",c,R.string.title_igrip1_v1_key);
        }else {
            return  "";
        }
    }


    /**
     * Names are produced only when the saved language contains "ko" and the reading has a positive
     * weight and body fat. Unlike getBfaDisplayName, "10" must match exactly, since the number is
     * turned into a string first. For example, bfa 2401 gives the T8 v2 title, and an unmatched
     * type on an eight-electrode reading falls back to the iGrip v1 title.
     */
    public static String getBfaNameByValue(WeightInfo wt, Context c) {
        if (!SpHelper.getLanguage().contains("ko")){
            return "";
        }
        if (wt == null || wt.getWeight_kg() <= 0 || wt.getBfr() <= 0){
            return "";
        }
        String bfaValue = String.valueOf(wt.getBfa_type());
        if (bfaValue.equals("10")){
            return ViewUtil.getTransText("title_igrip1_v1_key",c,R.string.title_igrip1_v1_key);
        }else if (bfaValue.contains("2801")){
            return ViewUtil.getTransText("title_igrip1_v2_key",c,R.string.title_igrip1_v2_key);
        }else if (bfaValue.contains("2401")){
            return ViewUtil.getTransText("title_t8_v2_key",c,R.string.title_t8_v2_key);
        }else if (bfaValue.contains("2400")){
            return ViewUtil.getTransText("title_t8_v1_key",c,R.string.title_t8_v1_key);
        }else if (bfaValue.contains("2802")){
            return "";
        }else if (bfaValue.contains("2900")){
            return ViewUtil.getTransText("ruler_bfa_name",c,R.string.ruler_bfa_name);
        }else if (wt.getElectrode() == 8){
            return ViewUtil.getTransText("title_igrip1_v1_key",c,R.string.title_igrip1_v1_key);
        }else {
            return  "";
        }

    }

    /**
     * Maps the saved language to an image index by substring, in the order shown, starting from 2.
     * An empty or unlisted value keeps 2, and so do "en" and "it".
     */
    public static int getImageRes() {
        String lang = SPUtils.getInstance().getString("language");
        int imageId = 2;
        if (lang.contains("en")) {
            imageId = 2;
        } else if (lang.contains("it")) {
            imageId = 2;
        } else if (lang.contains("de")) {
            imageId = 4;
        } else if (lang.contains("fr")) {
            imageId = 5;
        } else if (lang.contains("zh_hans")) {
            imageId = 0;
        } else if (lang.contains("zh_hant")) {
            imageId = 1;
        } else if (lang.contains("ko")) {
            imageId = 3;
        } else if (lang.contains("ja")) {
            imageId = 6;
        } else if (lang.contains("vi")) {
            imageId = 7;
        }
        return imageId;
    }

    public static WeightInfo reCalOldReportData(WeightInfo wt, User user) {

        ICWeightData data = new ICWeightData();
        data.setWeight_kg(wt.getWeight_kg());
        data.setBfa_type(ICConstant.ICBFAType.ICBFATypeWLA25);
        List<Double> impList = DataUtil.adcListStrToList(wt.getAdc_list());
        data.setImpendences(impList);
        ICUserInfo info = new ICUserInfo();
        info.setAge(CalcAge.getAge(user.getBirthday()));
        // The height in cm is derived from BMI = kg / m². For example, 64 kg at BMI 25 gives
        // sqrt(2.56) = 1.6 m, so 160. A BMI of 0 makes the quotient infinite, and the int cast
        // then yields Integer.MAX_VALUE.
        int height = (int) (Math.sqrt(wt.getWeight_kg() / wt.getBmi()) * 100);
        info.setHeight(height);
        info.setSex(user.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal);

        WLDeviceMgr.shared().getIcDeviceManager().getBodyFatAlgorithmsManager();
        return wt;

    }

    /**
     * Fills ic.weightInfo in place from ic.icWeightData and returns the same object on both paths.
     * Ids start empty, suid starts at 0, and device id and balance link come from ic's bindInfo
     * and balance when present. Owner-dependent steps run only when both user and account are set:
     * weight-only zeroing for stabilized readings, an optional suid, the uid and the birthday
     * parameters.
     */
    public static WeightInfo initDataFromICWeightData(IcDataHelper ic){
        ic.weightInfo.setWeight_g(ic.icWeightData.weight_g);
        ic.weightInfo.setWeight_kg(ic.icWeightData.weight_kg);
        ic.weightInfo.setWeight_lb(ic.icWeightData.weight_lb);

        ic.weightInfo.setKg_scale_division(ic.icWeightData.kg_scale_division);//公斤精度
        ic.weightInfo.setLb_scale_division(ic.icWeightData.lb_scale_division);//lb精度
        ic.weightInfo.setBmi(ic.icWeightData.bmi);//BMI
        ic.weightInfo.setBfr(ic.icWeightData.bodyFatPercent);//BFR
        ic.weightInfo.setSfr(ic.icWeightData.subcutaneousFatPercent);//皮下脂肪
        ic.weightInfo.setData_calc_type(ic.icWeightData.data_calc_type);
        ic.weightInfo.setHr(ic.icWeightData.hr);//HR 心率
        ic.weightInfo.setUvi((float) ic.icWeightData.visceralFat);//UVI 内脏脂肪
        ic.weightInfo.setRom(ic.icWeightData.musclePercent); //RMW
        ic.weightInfo.setBmr(ic.icWeightData.bmr);//基础热量
        // The SDK may give no algorithm; type 1 is stored in that case so the field is never left
        // unset.
        if (ic.icWeightData.getBfa_type() != null){
            ic.weightInfo.setBfa_type(ic.icWeightData.getBfa_type().getValue());
        }else {
            ic.weightInfo.setBfa_type(1);
        }
        ic.weightInfo.setBm(ic.icWeightData.boneMass);//骨量
        ic.weightInfo.setVwc(ic.icWeightData.moisturePercent); //水分
        ic.weightInfo.setElectrode(ic.icWeightData.electrode);// 电极类型 0x08：10电极
        ic.weightInfo.setBodyage((float) ic.icWeightData.physicalAge);//身体年龄
        ic.weightInfo.setPp(ic.icWeightData.proteinPercent);//蛋白
        ic.weightInfo.setRosm(ic.icWeightData.smPercent);//SMP
        ic.weightInfo.setAdc((float) ic.icWeightData.imp);//阻抗
        ic.weightInfo.setMeasured_time(ic.icWeightData.time);

        ic.weightInfo.setBalance_data_id("");
        ic.weightInfo.setImp_data_id("");
        ic.weightInfo.setSuid(0L);
        ic.weightInfo.setIs_deleted(0L);
        ic.weightInfo.setApp_ver("1.0.4");
        ic.weightInfo.setSynchronize(1);
        ic.weightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));

        ic.weightInfo.setData_calc_type(ic.icWeightData.data_calc_type);
        ic.weightInfo.setTargetWeight(ic.icWeightData.targetWeight);
        ic.weightInfo.setBodyScore(ic.icWeightData.bodyScore);
        ic.weightInfo.setBodyType(ic.icWeightData.bodyType);
        // The SDK impedance list is stored as a comma-joined string; a null list becomes "".
        ic.weightInfo.setAdc_list(DataUtil.listToString(ic.icWeightData.impendences));
        // This copies ic.balance's id as it is now, so initBalanceFromSdk must have assigned the
        // final id before this runs.
        if (ic.balance != null){
            ic.weightInfo.setBalance_data_id(ic.balance.getData_id());
        }
        if (ic.bindInfo != null){
            ic.weightInfo.setDevice_id(ic.bindInfo.getDevice_id());
        }else {
            ic.weightInfo.setDevice_id("123");
        }
        if (ic.user != null && ic.accountInfo != null){
            // Weight-only handling applies only to stabilized readings; unstable ones keep their
            // SDK metrics.
            if (ic.icWeightData.isStabilized){ //稳定的时候的重量才给他赋值
                if (SpHelper.isUserOnlyWeightMeasure(ic.user.getSuid())){
                    // Any existing ext_data is parsed and kept, and only the weight-only flag is
                    // added. An empty or unparsable string starts a fresh WeightExtInfo.
                    String extJson = ic.weightInfo.getExt_data();
                    WeightExtInfo extInfo = null;
                    if (!TextUtils.isEmpty(extJson)){
                        extInfo = GsonUtil.jsonToWeightExtInfo(extJson);
                    }
                    if (extInfo == null){
                        extInfo = new WeightExtInfo();
                    }
                    extInfo.setOnlyMeasureWeight(1);
                    ic.weightInfo.setExt_data(GsonUtils.toJson(extInfo));
                    // Passing the SDK data restores the SDK heart rate after the composition
                    // fields are zeroed.
                    setZero(ic.weightInfo,ic.icWeightData);
                }

            }
            // The suid is written only when the helper asks for it; otherwise it stays at the 0
            // set above.
            if (ic.setSuid){
                ic.weightInfo.setSuid(ic.user.getSuid());
            }
            ic.weightInfo.setUid(ic.accountInfo.getUid());
            //根据生日设置相关参数
            CalcUtil.setParamsByBirthday(ic.user.getBirthday(),ic.weightInfo);
            return ic.weightInfo;
        }
        return ic.weightInfo;

    }


    /**
     * Fills ic.balance in place, which must therefore be non-null, and gives it a new data id on
     * every call. Because initDataFromICWeightData copies that id into the weight, this must run
     * first; running it afterwards leaves the weight pointing at the old id. The owner comes from
     * the account's active_suid.
     */
    public static Balance initBalanceFromSdk(IcDataHelper ic){
        ic.balance.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        ic.balance.setLeft_weight_g(ic.centerData.getLeft_weight_g());//左g
        ic.balance.setLeft_weight_kg(ic.centerData.getLeft_weight_kg());// 左kg
        ic.balance.setLeft_weight_lb(ic.centerData.getLeft_weight_lb());// 左lb
        ic.balance.setRight_weight_g(ic.centerData.getRight_weight_g());// 右g
        ic.balance.setRight_weight_kg(ic.centerData.getRight_weight_kg());// 右kg
        ic.balance.setRight_weight_lb(ic.centerData.getRight_weight_lb()); //右lb
        ic.balance.setLeft_percent(ic.centerData.getLeftPercent());// 左百分比
        ic.balance.setRight_percent(ic.centerData.getRightPercent());// 右百分比
        ic.balance.setKg_scale_division(ic.centerData.getKg_scale_division()); // kg间隔单位g
        ic.balance.setLb_scale_division(ic.centerData.getLb_scale_division());// lb 间隔单位lb
        if (ic.accountInfo != null){
            ic.balance.setUid(ic.accountInfo.getUid());
            ic.balance.setSuid(ic.accountInfo.getActive_suid());
        }

        return ic.balance;
    }

    /**
     * Copies the SDK's five impedances and extended part data into the given record and returns
     * it. Data id and suid are left alone, and imp_property is reset to 0.0. weightData.extData
     * must be non-null.
     */
    public static ElectrodeInfo initEleFromSdk(ElectrodeInfo electInfo,ICWeightData weightData){
        electInfo.setImp(weightData.imp);
        electInfo.setImp2(weightData.imp2);
        electInfo.setImp3(weightData.imp3);
        electInfo.setImp4(weightData.imp4);
        electInfo.setImp5(weightData.imp5);
        electInfo.setImp_property(0.0);

        electInfo.setLeft_arm_kg(weightData.extData.left_arm_kg);
        electInfo.setLeft_leg_kg(weightData.extData.left_leg_kg);
        electInfo.setRight_arm_kg(weightData.extData.right_arm_kg);
        electInfo.setRight_leg_kg(weightData.extData.right_leg_kg);
        electInfo.setAll_body_kg(weightData.extData.all_body_kg);

        electInfo.setTorso_rom(weightData.extData.all_body_muscle);//躯干部位肌肉
        electInfo.setLf_rom(weightData.extData.left_leg_muscle);//左腿部位肌肉
        electInfo.setLh_rom(weightData.extData.left_arm_muscle);//左臂部位肌肉
        electInfo.setRf_rom(weightData.extData.right_leg_muscle);//右腿部位肌肉
        electInfo.setRh_rom(weightData.extData.right_arm_muscle);//右臂部位肌肉

        electInfo.setLeft_arm_muscle_kg(weightData.extData.left_arm_muscle_kg);
        electInfo.setLeft_leg_muscle_kg(weightData.extData.left_leg_muscle_kg);
        electInfo.setRight_arm_muscle_kg(weightData.extData.right_arm_muscle_kg);
        electInfo.setRight_leg_muscle_kg(weightData.extData.right_leg_muscle_kg);
        electInfo.setAll_body_muscle_kg(weightData.extData.all_body_muscle_kg);

        electInfo.setLh_bfr(weightData.extData.left_arm);//左臂体脂
        electInfo.setLf_bfr(weightData.extData.left_leg);//左腿体脂
        electInfo.setRh_bfr(weightData.extData.right_arm);//右臂体脂
        electInfo.setRf_bfr(weightData.extData.right_leg);//右腿体脂
        electInfo.setTorso_bfr(weightData.extData.all_body);//躯干体脂

        return electInfo;
    }

    /**
     * Reads the saved DevBfaMap JSON map of device id to algorithm value. When this device maps to
     * "2801", the weight's bfa type is set before the part calculations run, so CalcUtil sees the
     * updated type. Both arrays need at least five entries, stored in the order left arm, left
     * leg, right arm, right leg, whole body.
     */
    public static ElectrodeInfo initKoEleInfo(WeightInfo wt, ElectrodeInfo elec, User mUser){
        String str = SpHelper.getString("DevBfaMap");

        String bfaType = GsonUtil.jsonToStrMap(str).get(wt.getDevice_id());
        if (bfaType != null && bfaType.equals("2801")){
            wt.setBfa_type(2801);
        }
        double[] partMm = CalcUtil.getElePartMm(wt,mUser.getSex(),elec,mUser);//部位肌肉量
        double[] partBfr = CalcUtil.getElPartBfr(wt,mUser.getSex(),mUser);//部位体脂

        elec.setLeft_arm_muscle_kg(partMm[0]);
        elec.setLeft_leg_muscle_kg(partMm[1]);
        elec.setRight_arm_muscle_kg(partMm[2]);
        elec.setRight_leg_muscle_kg(partMm[3]);
        elec.setAll_body_muscle_kg(partMm[4]);

        elec.setLh_bfr(partBfr[0]);
        elec.setLf_bfr(partBfr[1]);
        elec.setRh_bfr(partBfr[2]);
        elec.setRf_bfr(partBfr[3]);
        elec.setTorso_bfr(partBfr[4]);
        return elec;
    }


    /**
     * Zeroes the composition fields in place and returns the same object. Weight, BMI, electrode
     * and bfa type are untouched. Heart rate is replaced by the SDK value only when wtData is
     * given; with null it keeps its current value.
     */
    public static WeightInfo setZero(WeightInfo wt,ICWeightData wtData){
         wt.setBfr(0.0);
         wt.setAdc(0.0F);
         if (wtData != null){
             wt.setHr(wtData.hr);
         }
         wt.setUvi(0.0F);
         wt.setBmr(0.0F);
         wt.setSfr(0.0);
         wt.setRom(0.0);
         wt.setBm(0.0);
         wt.setVwc(0.0);
         wt.setBodyage(0.0F);
         wt.setPp(0.0);
         wt.setRosm(0.0);
        return wt;
    }


    /**
     * Returns a new zero-length array on every call.
     */
    public static String[] buildEmailAutoFilledArray() {
        return new String[]{};
    }

}
