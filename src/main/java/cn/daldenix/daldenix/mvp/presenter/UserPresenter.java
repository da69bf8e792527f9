/*
 * Turns screen actions about family members, weight, height and girth records, units, account
 * settings, feedback, log files, the colour-scale user pack and the Fitbit link into requests to
 * the model, then reports the outcome to the view. Most methods build a map, serialise it through
 * toBody, send it with mModel, run it through the RxUtils chain and subscribe with an
 * ErrorHandleSubscriber built on the injected mErrorHandler. A few success paths change local
 * state first (the GreenDao records, SpHelper or SPUtils values, the device manager) and only then
 * call the view, so the screen can reload what was just written. The photo upload and the two pack
 * and log uploads send files instead of JSON. onDestroy clears the injected fields, so every
 * request has to be started before the presenter is destroyed.
 */
package cn.daldenix.daldenix.mvp.presenter;

import android.app.Application;

import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.RxUtils;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.SerElcData;
import cn.daldenix.daldenix.mvp.model.entity.UserAccess;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.FitBitFatResp;
import cn.daldenix.daldenix.mvp.model.response.FitBitWeightResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.SettingResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionMsg;
import cn.daldenix.daldenix.util.colorscale.OfflineMeasureUsersPackManger;
import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 用户、成员、测量数据、反馈 mvp模式 p层
 * <p>
 * Each method builds its JSON body, calls the model, unwraps the envelope with RxUtils and hands
 * the result to the view. The request type passed with a shared callback is the one the screens
 * branch on: 1 units, 2 photo/Fitbit bind, 3 height upload/height delete/Fitbit unbind, 4 log
 * upload (Korean)/Fitbit unbind failed, 5 log upload failed (Korean)/Fitbit bind failed, 33
 * feedback sent, 39/41 log uploaded, 42 log upload failed, 43/44 Fitbit token active/expired,
 * 171 logout, -1 everything else.
 */
@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {

    /**
     * Handed to every ErrorHandleSubscriber created below; subscribers that keep the default
     * onError pass failures to it, and onDestroy sets it to null.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;

    /**
     * Dagger builds the presenter per activity; the model and view passed to the base class are
     * read below as mModel and mRootView.
     */
    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Takes any object Gson can serialise: plain maps, entity beans such as SerElcData, and the
     * JsonObject tree that feedback builds. Each call uses a fresh Gson with default settings and
     * labels the body as UTF-8 JSON.
     */
    static RequestBody toBody(Object map) {
        String responseBody = new Gson().toJson(map);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), responseBody);
    }

    /**
     * A girth record in the shape the server uses in rulers_list (neck instead of neckgirth).
     */
    static Map<String, Object> rulerItem(BustInfo bustInfo) {
        // A capacity of 32 at the default load factor of 0.75 holds 24 entries without resizing,
        // which covers the 21 fields put here.
        Map<String, Object> item = new HashMap<>(32);
        item.put("suid", bustInfo.getSuid());
        item.put("uid", bustInfo.getUid());
        item.put("data_id", bustInfo.getData_id());
        item.put("device_id", bustInfo.getDevice_id());
        item.put("measured_time", bustInfo.getMeasured_time());
        item.put("createTime", bustInfo.getCreateTime());
        item.put("fromDevice", bustInfo.getFromDevice());
        item.put("appVersion", bustInfo.getAppVersion());
        item.put("unit", bustInfo.getUnit());
        item.put("measure_mode", bustInfo.getMeasure_mode());
        item.put("precision_cm", bustInfo.getPrecision_cm());
        item.put("precision_in", bustInfo.getPrecision_in());
        item.put("neck", bustInfo.getNeckgirth());
        item.put("shoudler", bustInfo.getShoudler());
        item.put("bust", bustInfo.getBust());
        item.put("waistline", bustInfo.getWaistline());
        item.put("hipline", bustInfo.getHipline());
        item.put("thighgirth", bustInfo.getThighgirth());
        item.put("calfgirth", bustInfo.getCalfgirth());
        item.put("upperarmgirth", bustInfo.getUpperarmgirth());
        item.put("ext_data", bustInfo.getExt_data());
        return item;
    }

    /**
     * Hashes the app_uuid stored in SPUtils on every call, so it gives the same id for as long as
     * that stored value stays the same; both feedback paths send it.
     */
    private static String clientId() {
        return MD5Util.getMD5String(SPUtils.getInstance().getString("app_uuid"));
    }

    /**
     * Creates a member under the account given by token; the view is told with request type -1
     * whatever the screen sent.
     */
    public void addsub(String token, String nickname, int sex, String birthday, int height, float targetWeight,
                       int peopleType, String photo, boolean hasQuestion, String question) {
        // A capacity of 16 holds 12 entries before resizing; addsub puts at most nine.
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", token);
        responseMap.put("nickname", nickname);
        responseMap.put("sex", sex);
        responseMap.put("birthday", birthday);
        responseMap.put("height", height);
        responseMap.put("target_weight", targetWeight);
        responseMap.put("people_type", peopleType);
        responseMap.put("photo", photo);
        // The Korean form also sends the answers to its two security questions.
        if (hasQuestion) {
            responseMap.put("question", question);
        }
        RequestBody body = toBody(responseMap);
        LogUtil.logV("call--> addsub ->", body.toString());
        // The chain shared by the server calls here: applySchedulers ties the work to the view,
        // errorDispatch handles the answer, and the subscriber takes the result. This subscriber
        // does not override onError, so on a failure the view gets no
        // onUserOperatingResponseSuccess call from here.
        mModel.addsub(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, -1);
                    }
                });
    }

    /**
     * Identifies the member by suid alone, with no token, and sends the same profile fields as
     * addsub apart from the security question.
     */
    public void modifysub(Long suid, String nickname, int sex, String birthday, int height, float targetWeight,
                          int peopleType, String photo) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("suid", suid);
        responseMap.put("nickname", nickname);
        responseMap.put("sex", sex);
        responseMap.put("birthday", birthday);
        responseMap.put("height", height);
        responseMap.put("target_weight", targetWeight);
        responseMap.put("people_type", peopleType);
        responseMap.put("photo", photo);
        RequestBody body = toBody(responseMap);
        LogUtil.logV("call--> modifysub ->", body.toString());
        mModel.modifysub(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, -1);
                    }
                });
    }

    /**
     * Sends both the account token and the member's suid; success reaches the view as -1.
     */
    public void delsub(String token, Long suid) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", token);
        responseMap.put("suid", suid);
        mModel.delsub(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, -1);
                    }
                });
    }

    /**
     * The screen has already switched the active user locally; the server is only told.
     */
    public void activeuser(Long suid) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("suid", suid);
        // onNext below only writes a log line, so this subscriber gives the view no callback on
        // either success or failure.
        mModel.activeuser(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        LogUtil.logV(TAG, "activeuser success " + suid);
                    }
                });
    }

    /**
     * isWeightUnit tells whether the weight unit is the one that changed (the screens update the
     * scales themselves); all three units are sent either way.
     */
    public void setUnit(int weightUnit, int rulerUnit, int kitchenUnit, boolean isWeightUnit) {
        // Request type 1 is reported however isWeightUnit is set; the flag only shows up in the
        // log line.
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("weight_unit", weightUnit);
        responseMap.put("ruler_unit", rulerUnit);
        responseMap.put("kitchen_unit", kitchenUnit);
        RequestBody body = toBody(responseMap);
        LogUtil.logV("call--> setUnit ->", body.toString() + " weight:" + isWeightUnit);
        mModel.setUnit(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, 1);
                    }
                });
    }

    /**
     * Sends bfa_type on its own, with no token or suid in the body.
     */
    public void updateBfaType(int bfaType) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("bfa_type", bfaType);
        mModel.updateBfaType(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, -1);
                    }
                });
    }

    /**
     * Stores one setting of the account as {cls_name, content}; getsetting and the login answer
     * hand the same pairs back.
     */
    public void setting(String clsName, String content) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("cls_name", clsName);
        responseMap.put("content", content);
        RequestBody body = toBody(responseMap);
        LogUtil.logV("call--> setting ->", clsName + " " + content);
        // onNext only logs the class name, so the view is never told that the setting was stored.
        mModel.setting(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<SettingResp>(mErrorHandler) {
                    @Override
                    public void onNext(SettingResp response) {
                        LogUtil.logV(TAG, "setting success " + clsName);
                    }
                });
    }

    /**
     * The map becomes a JSON string first and is then sent as the string value of content, so the
     * server gets text holding JSON rather than a nested object.
     */
    public void setting(String clsName, HashMap<String, String> content) {
        setting(clsName, GsonUtil.strMapToJson(content));
    }

    /**
     * Like the map overload, the list is turned into a JSON string and sent as text in content.
     */
    public void setting(String clsName, List<String> content) {
        setting(clsName, GsonUtil.beanToJson(content));
    }

    /**
     * Here the view gets the WeightInfo parsed from the answer; updateWeightData hands back the
     * record it sent instead.
     */
    public void uploadweightdata(WeightInfo weightInfo, Balance balance, ElectrodeInfo electrodeInfo) {
        mModel.uploadweightdata(toBody(weightBody(weightInfo, balance, electrodeInfo)))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeightInfo>(mErrorHandler) {
                    @Override
                    public void onNext(WeightInfo response) {
                        mRootView.onUploadWeightSuccess(response, -1);
                    }
                });
    }

    /**
     * A claimed record goes back with its new owner; the screens finish the claim in
     * onUploadWeightSuccess with the record they sent.
     */
    public void updateWeightData(WeightInfo weightInfo, Balance balance, ElectrodeInfo electrodeInfo) {
        mModel.updateWeightData(toBody(weightBody(weightInfo, balance, electrodeInfo)))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        // The answer holds no record, so the weightInfo that was sent is the one
                        // handed on.
                        mRootView.onUploadWeightSuccess(weightInfo, -1);
                    }
                });
    }

    /**
     * Wraps the single record in one-element lists. balance_list and impedance_list are added only
     * when their argument is not null, so a missing part leaves the key out rather than sending an
     * empty list. For example, a weight with electrode data but no balance becomes
     * {"weight_list":[w],"impedance_list":[e]}.
     */
    private static Map<String, Object> weightBody(WeightInfo weightInfo, Balance balance, ElectrodeInfo electrodeInfo) {
        Map<String, Object> responseMap = new HashMap<>(16);
        List<WeightInfo> weightList = new ArrayList<>();
        weightList.add(weightInfo);
        responseMap.put("weight_list", weightList);
        if (balance != null) {
            List<Balance> balanceList = new ArrayList<>();
            balanceList.add(balance);
            responseMap.put("balance_list", balanceList);
        }
        if (electrodeInfo != null) {
            List<ElectrodeInfo> impedanceList = new ArrayList<>();
            impedanceList.add(electrodeInfo);
            responseMap.put("impedance_list", impedanceList);
        }
        return responseMap;
    }

    /**
     * The record is identified by member, data_id and measured_time together.
     */
    public void delWeightData(long suid, String dataId, long measuredTime) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("suid", suid);
        responseMap.put("data_id", dataId);
        responseMap.put("measured_time", measuredTime);
        mModel.delWeightData(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, -1);
                    }
                });
    }

    /**
     * A null list throws a NullPointerException in the loop before any request is made; an empty
     * list sends "data_ids":[].
     */
    public void delWeightDatas(List<WeightInfo> weightInfos) {
        // The ids are collected in the same order as the records passed in.
        List<String> dataIds = new ArrayList<>();
        for (WeightInfo weightInfo : weightInfos) {
            dataIds.add(weightInfo.getData_id());
        }
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("data_ids", dataIds);
        mModel.delWeightDatas(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, -1);
                    }
                });
    }

    /**
     * The records measured by nobody (suid 0) of this account, for the claim list.
     */
    public void getAberrantData() {
        // The answer goes to getUnknowDataList, the same callback that getUnKnowHeightData uses,
        // so the screen has to know which of the two lists it asked for.
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("uid", SpHelper.getUid());
        mModel.getAberrantData(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        mRootView.getUnknowDataList(response);
                    }
                });
    }

    /**
     * Server-side body composition from the impedances (weights of data_calc_type 2).
     */
    public void cal2(SerElcData serElcData) {
        // The SerElcData bean is serialised as it stands, with no wrapping map; the result goes to
        // getCalDataSuccess.
        mModel.calc2(toBody(serElcData))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<SerCalResp>(mErrorHandler) {
                    @Override
                    public void onNext(SerCalResp response) {
                        mRootView.getCalDataSuccess(response);
                    }
                });
    }

    /**
     * Sends the record as a one-element height_list next to the token.
     */
    public void uploadHeightData(String token, HeightInfo heightInfo) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", token);
        List<HeightInfo> heightList = new ArrayList<>();
        heightList.add(heightInfo);
        responseMap.put("height_list", heightList);
        mModel.uploadHeightData(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<HeightInfo>(mErrorHandler) {
                    @Override
                    public void onNext(HeightInfo response) {
                        // The HeightInfo that comes back is not used; the view gets an empty
                        // response with type 3, the same type that delHeightDatas reports.
                        mRootView.onUserOperatingResponseSuccess(new UserOperatingResponse(), 3);
                    }
                });
    }

    /**
     * Unlike uploadHeightData, no token goes with the list, and success is reported as -1.
     */
    public void updateHeightData(HeightInfo heightInfo) {
        Map<String, Object> responseMap = new HashMap<>(16);
        List<HeightInfo> heightList = new ArrayList<>();
        heightList.add(heightInfo);
        responseMap.put("height_list", heightList);
        mModel.updateHeightData(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, -1);
                    }
                });
    }

    /**
     * The ids are sent as given, together with the member's suid.
     */
    public void delHeightDatas(List<String> dataIds, long suid) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("data_ids", dataIds);
        responseMap.put("suid", suid);
        mModel.delHeightDatas(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, 3);
                    }
                });
    }

    public void getUnKnowHeightData() {
        Map<String, Object> responseMap = new HashMap<>(16);
        // Uses the uid stored by SpHelper, like getAberrantData.
        responseMap.put("uid", SpHelper.getUid());
        mModel.getUnKnowHeightData(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        mRootView.getUnknowDataList(response);
                    }
                });
    }

    /**
     * The record is already stored locally with synchronize 1; it is marked synchronized once the
     * server has it.
     */
    public void uploadRulersData(BustInfo bustInfo) {
        // rulerItem gives the record the server's field layout; it is sent as a one-element
        // rulers_list.
        Map<String, Object> responseMap = new HashMap<>(16);
        List<Map<String, Object>> rulersList = new ArrayList<>();
        rulersList.add(rulerItem(bustInfo));
        responseMap.put("rulers_list", rulersList);
        mModel.uploadRulersData(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        // The local row is rewritten as synchronised before the view is called, so
                        // a screen that reloads from the database in the callback already sees the
                        // new state. If the request fails, onNext is never reached and the row
                        // stays unsynchronised.
                        bustInfo.setSynchronize(0);
                        GreenDaoManager.insertRulerData(bustInfo);
                        mRootView.onUserOperatingResponseSuccess(response, -1);
                    }
                });
    }

    /**
     * girthId is the local key of the record, removed once the server has deleted it.
     */
    public void delRulerData(long girthId, String dataId) {
        // Only the server's data_id goes in the request; girthId is used only for the local
        // delete.
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("data_id", dataId);
        mModel.deleteRulersData(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        // The local row goes only after the server has confirmed; a failed request
                        // leaves it in place. Success is reported as type 1, the same type that
                        // setUnit uses.
                        GreenDaoManager.delBustData(girthId);
                        mRootView.onUserOperatingResponseSuccess(response, 1);
                    }
                });
    }

    /**
     * Puts the picture into the object store under objectKey; the key is what the profile and the
     * feedback keep.
     */
    public void uploadPhoto(String objectKey, String localPath) {
        // The blocking OkHttp call runs inside fromCallable on whatever thread applySchedulers
        // subscribes it on, and it uses a new OkHttpClient for each upload. The file is sent as a
        // PUT to the object-store address returned by ImageLoaderUtil.ossUrl() followed by the
        // key.
        Observable.fromCallable(() -> {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new File(localPath));
            Request request = new Request.Builder().url(ImageLoaderUtil.ossUrl() + objectKey).put(body).build();
            // try-with-resources closes the response whether or not the status check throws.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // Any non-2xx status turns into an IOException, so it reaches onError below just
                // as a network failure from execute does.
                if (!response.isSuccessful()) {
                    throw new IOException("upload photo " + response.code());
                }
            }
            return objectKey;
        })
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<String>(mErrorHandler) {
                    @Override
                    public void onNext(String key) {
                        // The returned key is ignored; the caller already knows objectKey, and the
                        // view is only given type 2.
                        mRootView.onUserOperatingResponseSuccess(new UserOperatingResponse(), 2);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Because super.onError is not called, mErrorHandler never sees this
                        // failure; the view alone deals with it through uploadPhotoFailure.
                        LogUtil.logV(TAG, "uploadPhoto failed " + t.getMessage());
                        mRootView.uploadPhotoFailure();
                    }
                });
    }

    /**
     * Builds the multipart part named file, using the file's own name and a generic binary type;
     * both log uploads and the colour-scale pack upload use it.
     */
    private static MultipartBody.Part filePart(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    /**
     * The answer carries the stored path of the zip: 41 when the feedback waits for it (isSubmit),
     * 39 otherwise; 42 lets the feedback go without a log.
     */
    public void uploadLog(File file, boolean isSubmit) {
        mModel.uploadLog(filePart(file))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, isSubmit ? 41 : 39);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError still passes the failure to mErrorHandler; after that the
                        // view gets 42 with an empty response.
                        super.onError(t);
                        mRootView.onUserOperatingResponseSuccess(new UserOperatingResponse(), 42);
                    }
                });
    }

    /**
     * Same upload as uploadLog but reports 4 on success and 5 on failure, each after the handler
     * has seen the error.
     */
    public void uploadLogKo(File file) {
        mModel.uploadLog(filePart(file))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, 4);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onUserOperatingResponseSuccess(new UserOperatingResponse(), 5);
                    }
                });
    }

    /**
     * A question without data_id opens a new thread (its first message is the question itself,
     * with the log and contact of qMsg); one with data_id gets qMsg as a reply. The data_id the
     * server answers (of the thread, or of the reply) is stored before the view hears of it, so
     * the view can load the record by it.
     */
    public void feedback(QuestionInfo questionInfo, QuestionMsg qMsg) {
        Gson gson = new Gson();
        // StringUtils.isEmpty treats both null and "" as having no id, so either one starts a new
        // thread. After a successful new thread, onNext stores the returned data_id on
        // questionInfo, so sending the same object again counts as a reply.
        boolean isNew = StringUtils.isEmpty(questionInfo.getData_id());
        // Gson skips null fields by default, so a qMsg without log_url or contact has no such keys
        // in this tree.
        JsonObject msg = gson.toJsonTree(qMsg).getAsJsonObject();
        JsonObject body = new JsonObject();
        JsonObject question;
        if (isNew) {
            // A new thread carries the account uid and client id inside the question object, and
            // client_id is also added at the top level further down.
            questionInfo.setUid(SpHelper.getUid());
            questionInfo.setClient_id(clientId());
            question = gson.toJsonTree(questionInfo).getAsJsonObject();
            // Only log_url and contact are copied from the message into the question; a new
            // thread's body has no msg key at all.
            for (String key : new String[]{"log_url", "contact"}) {
                if (msg.has(key)) {
                    question.add(key, msg.get(key));
                }
            }
        } else {
            // The message has to be serialised again because the tree built above was made before
            // feedback_data_id was set on it.
            qMsg.setFeedback_data_id(questionInfo.getData_id());
            msg = gson.toJsonTree(qMsg).getAsJsonObject();
            // A reply's question object holds only the thread's data_id and feedback_no, not the
            // full QuestionInfo.
            question = new JsonObject();
            question.addProperty("data_id", questionInfo.getData_id());
            question.addProperty("feedback_no", questionInfo.getFeedback_no());
            body.add("msg", msg);
        }
        body.add("question", question);
        body.addProperty("client_id", clientId());
        mModel.feedback(toBody(body))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        // isNew is captured from before the request, so the answer is applied to
                        // whichever object was sent: a new thread stores its data_id and
                        // feedback_no on questionInfo, and a reply stores its data_id on qMsg.
                        if (isNew) {
                            questionInfo.setData_id(response.getData_id());
                            questionInfo.setFeedback_no(response.getFeedback_no());
                            GreenDaoManager.saveOrReplaceQuestion(questionInfo);
                        } else {
                            qMsg.setData_id(response.getData_id());
                            GreenDaoManager.saveOrReplaceQuestionMsg(qMsg);
                        }
                        mRootView.onUserOperatingResponseSuccess(response, 33);
                    }
                });
    }

    /**
     * Sends one flat map to the same endpoint as feedback, with none of the thread structure.
     */
    public void feedbackKo(long uid, int type, String content, String pictureUrl, String logUrl, String contact) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("uid", uid);
        responseMap.put("client_id", clientId());
        responseMap.put("type", type);
        responseMap.put("content", content);
        responseMap.put("picture_url", pictureUrl);
        responseMap.put("log_url", logUrl);
        responseMap.put("contact", contact);
        responseMap.put("platform_type", 1);
        // Seconds since the epoch stored as int: 1,700,000,000,000 ms becomes 1,700,000,000 s,
        // which is exact while the value stays at or below Integer.MAX_VALUE (2,147,483,647).
        responseMap.put("feedback_time", (int) (System.currentTimeMillis() / 1000L));
        mModel.feedback(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, 33);
                    }
                });
    }

    /**
     * requestType is handed back unchanged: 31/32 log request declined/accepted, 34 read, 35
     * replied flag cleared.
     */
    public void updateFeedback(String dataId, int isChecked, int isUpload, int isReplied, int requestType) {
        // Each call sends all three flags, so the caller passes the value it wants kept for every
        // flag, not only the one it is changing.
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("data_id", dataId);
        responseMap.put("is_checked", isChecked);
        responseMap.put("is_upload", isUpload);
        responseMap.put("is_replied", isReplied);
        mModel.updateFeedback(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, requestType);
                    }
                });
    }

    /**
     * Like LoginPresenter.logout: the PIN goes first, the bound scales and the uid after the
     * server has answered.
     */
    public void logout(String token) {
        // The stored PIN hash is cleared before the request, so it stays cleared even if the
        // logout call fails.
        SpHelper.putMd5PinNum("");
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", token);
        mModel.logout(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        List<BindInfo> mBindDevices = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
                        if (mBindDevices != null) {
                            ArrayList<ICDevice> clearDevices = new ArrayList<>();
                            for (BindInfo bindInfo : mBindDevices) {
                                // Bindings with no MAC are skipped; each remaining one becomes an
                                // ICDevice that carries only its MAC address, which is enough to
                                // remove it.
                                if (bindInfo.getMac() != null) {
                                    ICDevice device = new ICDevice();
                                    device.setMacAddr(bindInfo.getMac());
                                    clearDevices.add(device);
                                }
                            }
                            WLDeviceMgr.shared().removeDevices(clearDevices);
                        }
                        SPUtils.getInstance().put("uid", 0L);
                        // Logout answers through onDataSuccess, not
                        // onUserOperatingResponseSuccess, with type 171.
                        mRootView.onDataSuccess(response, 171);
                    }
                });
    }

    /**
     * Fitbit authorisation kept with the account: 2 bound, 5 failed.
     */
    public void bindFitbit(UserAccess userAccess) {
        // enable 1 together with the user id, tokens and expiry is what the server keeps for the
        // link; unbindFit sends enable 0.
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("enable", 1);
        responseMap.put("user_id", userAccess.getUserId());
        responseMap.put("access_token", userAccess.getAccessToken());
        responseMap.put("refresh_token", userAccess.getRefreshToken());
        responseMap.put("expiration_date", userAccess.getExpirationDate());
        mModel.bindFitbit(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, 2);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The handler sees the error first, then the view gets type 5 with an
                        // empty response.
                        super.onError(t);
                        mRootView.onUserOperatingResponseSuccess(new UserOperatingResponse(), 5);
                    }
                });
    }

    /**
     * 3 unbound, 4 failed.
     */
    public void unbindFit(String token) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", token);
        responseMap.put("enable", 0);
        // The body holds only the token and enable 0; the authorisation data is not sent again.
        mModel.unbindFit(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, 3);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure is reported to the view as type 4 after mErrorHandler has
                        // handled it.
                        super.onError(t);
                        mRootView.onUserOperatingResponseSuccess(new UserOperatingResponse(), 4);
                    }
                });
    }

    /**
     * Revokes the Fitbit token at Fitbit (domain "fitTokenRevoke") and forgets it here.
     */
    public void fitBitTokenRevoke() {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", SpHelper.getFitbitToken());
        // Unlike the app-server calls, this one has no errorDispatch step, and the view is never
        // called on either outcome.
        mModel.fitbitTokenRevoke(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        // All four stored Fitbit values are cleared only after revocation
                        // succeeds; if it fails they stay as they were.
                        SpHelper.putFitbitToken("");
                        SpHelper.putFitbitReFreshToken("");
                        SpHelper.putFitbitUid("");
                        SpHelper.putFitInfo("");
                    }
                });
    }

    /**
     * Asks Fitbit (domain "fitTokenStatus") whether the token still works: 43 it does (the view
     * keeps its expiry), 44 it does not (the view refreshes and binds again).
     */
    public void getFitTokenStatus() {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", SpHelper.getFitbitToken());
        // Also goes without errorDispatch; the answer's isActive value decides between 43 and 44.
        mModel.getFitbitTokenStatus(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        mRootView.onUserOperatingResponseSuccess(response, response.isActive() ? 43 : 44);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Without super.onError, mErrorHandler is skipped, and any failure,
                        // including a network error, is reported as 44, the same as an inactive
                        // token.
                        LogUtil.logV(TAG, "getFitTokenStatus failed " + t.getMessage());
                        mRootView.onUserOperatingResponseSuccess(new UserOperatingResponse(), 44);
                    }
                });
    }

    /**
     * The body carries both the app token and the stored Fitbit token; onNext only logs, so the
     * view is not told about success or failure.
     */
    public void logWeight(double weightKg, double bfr, String date, String time, String token) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", token);
        responseMap.put("weight", weightKg);
        responseMap.put("fat", bfr);
        responseMap.put("date", date);
        responseMap.put("time", time);
        responseMap.put("fitbit_token", SpHelper.getFitbitToken());
        mModel.logWeight(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<FitBitWeightResp>(mErrorHandler) {
                    @Override
                    public void onNext(FitBitWeightResp response) {
                        LogUtil.logV(TAG, "fitbit weight logged");
                    }
                });
    }

    /**
     * Sends only the fat value, date and time with the stored Fitbit token; as with logWeight, the
     * view gets no callback.
     */
    public void logFitbitFat(double fat, String date, String time) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("fat", fat);
        responseMap.put("date", date);
        responseMap.put("time", time);
        responseMap.put("fitbit_token", SpHelper.getFitbitToken());
        mModel.fitbitUpFatlog(toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<FitBitFatResp>(mErrorHandler) {
                    @Override
                    public void onNext(FitBitFatResp response) {
                        LogUtil.logV(TAG, "fitbit fat logged");
                    }
                });
    }

    /**
     * Sends the nickname pack that OfflineMeasureUsersPackManger has written (type 1 new colour
     * scale, 2 after an OTA, 3 users changed) so the colour scales can fetch it.
     */
    public void uploadOfflineMeasureUsersPack(int type) {
        // The pack manager is set up with the view's activity before its path is read; the file
        // has to be written beforehand, because this method writes nothing.
        String path = OfflineMeasureUsersPackManger.getInstance().init(mRootView.getActivity()).getFilePackPath();
        File file = new File(path);
        // When no pack file exists, the method logs and returns without a request or a view
        // callback.
        if (!file.exists()) {
            LogUtil.logV(TAG, "uploadOfflineMeasureUsersPack no pack " + path);
            return;
        }
        // The form holds the type as text, the check code stored under ColorScalePackInfoCheckCode
        // and the pack file under the field name file.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("check_code", SpHelper.getString("ColorScalePackInfoCheckCode"))
                .addPart(filePart(file))
                .build();
        mModel.uploadOfflineMeasureUsersPack(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        LogUtil.logV(TAG, "uploadOfflineMeasureUsersPack success " + type);
                    }
                });
    }

    /**
     * After the last colour scale is removed the pack holds no user.
     */
    public void uploadOfflineMeasureUsersEmptyPack() {
        // Uploads whatever the pack file holds at that moment as type 3; it only has no users if
        // the pack manager has already rewritten it that way.
        uploadOfflineMeasureUsersPack(3);
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first, and then the injected references are cleared;
        // requests started after this would build their subscribers with a null handler.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
