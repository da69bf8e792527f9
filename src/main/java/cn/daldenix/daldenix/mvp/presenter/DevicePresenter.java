/*
 * Presenter for device binding, app configuration, feedback, firmware lookup and data sync. Each
 * public method puts its parameters in a map keyed by the server's field names and hands the model
 * a body made by UserPresenter.toBody. It then reacts to the answer in an ErrorHandleSubscriber.
 * Most answers go to the view with a numeric request type, so one view callback can serve several
 * requests. Some answers are first written to GreenDao or SharedPreferences, so the view sees the
 * stored state. The injected fields must be set before any request starts, and onDestroy clears
 * them.
 */
package cn.daldenix.daldenix.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.RxUtils;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.TranslationInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.OTAUpdateResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SettingResp;
import cn.daldenix.daldenix.mvp.model.response.TranslationFileResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.mvp.model.entity.AppSetting;
import cn.daldenix.daldenix.util.HandleSysData;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备、配置、同步 mvp模式 p层
 * <p>
 * Request types handed to the view: 899 bound (binddevice), 120 device info, 121 bound (bindv2),
 * 14 renamed, 15 unbound, 36 feedback deleted, 113 settings loaded, 2 girth records uploaded,
 * 1 token refreshed, -1 everything else.
 */
@ActivityScope
public class DevicePresenter extends BasePresenter<DeviceContract.Model, DeviceContract.View> {

    /**
     * Settings kept in SharedPreferences under their own class name.
     */
    private static final String[] SP_SETTINGS = {"SETTING_ADVICE_DRINK", "SETTING_ADVICE_EXERCISE_TARGET",
            "SETTING_MEASURE_COMPARE_WEIGHT", "SETTING_RULER_TYPE", "SETTING_COLOR_DEVICE",
            "SETTING_USER_SUPPORT_OFFLINE_MEASURE", "SETTING_USER_MEASURE_INFO"};

    /**
     * Receives the firmware the server offers for a device.
     */
    public interface OnOtaUrlListener {
        /**
         * Gets the OTAUpdateResponse unchanged: getOtaUrl does not inspect it, so the implementer
         * decides whether an update applies.
         */
        void onResult(OTAUpdateResponse response);
    }

    /**
     * These three fields are set by field injection after the constructor has run, so they are not
     * yet usable inside it. They are not private because field injection must reach them.
     * mErrorHandler goes into every subscriber below.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;

    /**
     * The base class keeps the model and view as mModel and mRootView, which every request in this
     * class uses.
     */
    @Inject
    public DevicePresenter(DeviceContract.Model model, DeviceContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The binding, and the device it names, are stored before the view hears of them.
     */
    public void binddevice(String token, String name, String mac, int communicationType, int deviceType) {
        // 16 is only a starting capacity; the map grows if more keys are added.
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", token);
        responseMap.put("name", name);
        responseMap.put("mac", mac);
        responseMap.put("communication_type", communicationType);
        responseMap.put("device_type", deviceType);
        LogUtil.logV("call--> binddevice ->", name + " " + mac);
        // UserPresenter.toBody turns the map into the request body. Every request here then
        // applies the two RxUtils transformers in this order, except the translation download,
        // which sets its own threads.
        mModel.bindDevice(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse response) {
                        // The server's device record may lack fields. An empty device_id falls
                        // back to the record's id, and an empty mac to the mac sent. For example,
                        // id "42" with no device_id is saved with device_id "42".
                        DeviceInfo deviceInfo = response.getDevices();
                        if (deviceInfo != null) {
                            if (TextUtils.isEmpty(deviceInfo.getDevice_id())) {
                                deviceInfo.setDevice_id(deviceInfo.getId());
                            }
                            if (TextUtils.isEmpty(deviceInfo.getMac())) {
                                deviceInfo.setMac(mac);
                            }
                            GreenDaoManager.saveOrUpdateDevice(deviceInfo);
                        }
                        // The binding keeps the server's mac and name when they are given and
                        // falls back to the caller's. Type and communication type are always
                        // overwritten with the caller's values.
                        BindInfo bindInfo = response.getBind_device();
                        if (bindInfo != null) {
                            if (TextUtils.isEmpty(bindInfo.getMac())) {
                                bindInfo.setMac(mac);
                            }
                            if (TextUtils.isEmpty(bindInfo.getName())) {
                                bindInfo.setName(name);
                            }
                            bindInfo.setType(deviceType);
                            bindInfo.setCommunicationType(communicationType);
                            GreenDaoManager.saveOrUpdateBindDevice(bindInfo);
                        }
                        // Reached even when both records are null, so the view gets 899 for every
                        // successful answer, after any local saves have finished.
                        mRootView.onOperationSuccess(response, 899);
                    }
                });
    }

    public void bindv2(String deviceId) {
        // A null name leaves the name key out of the body, just as an empty name does in the
        // two-argument form.
        bindv2(deviceId, null);
    }

    /**
     * Binds a device the server already knows (Wi-Fi and colour scales), by its server id.
     */
    public void bindv2(String deviceId, String name) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("device_id", deviceId);
        if (!TextUtils.isEmpty(name)) {
            responseMap.put("name", name);
        }
        mModel.bindv2(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse response) {
                        // Nothing is stored locally here, unlike binddevice; the view gets 121
                        // with the server's answer.
                        mRootView.onOperationSuccess(response, 121);
                    }
                });
    }

    /**
     * Looks a device up by its serial number (or the QR code that carries it).
     */
    public void getDeviceInfo(String sn) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("sn", sn);
        deviceInfo(responseMap);
    }

    /**
     * Looks a scanned device up by its MAC, name and model; the server keeps the type the phone
     * stores for it.
     */
    public void getDeviceInfo(String mac, String name, String model, int deviceType) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("mac", mac);
        responseMap.put("name", name);
        responseMap.put("model", model);
        responseMap.put("device_type", deviceType);
        deviceInfo(responseMap);
    }

    /**
     * Both getDeviceInfo forms end here, so the view gets 120 whichever key was sent and must tell
     * the answers apart itself.
     */
    private void deviceInfo(Map<String, Object> responseMap) {
        mModel.getDeviceInfo(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse response) {
                        mRootView.onOperationSuccess(response, 120);
                    }
                });
    }

    /**
     * Sends the new name as remark_name. Nothing local changes; the view gets 14.
     */
    public void modifyname(String token, String name, String deviceId) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", token);
        responseMap.put("remark_name", name);
        responseMap.put("device_id", deviceId);
        mModel.modifyname(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse response) {
                        mRootView.onOperationSuccess(response, 14);
                    }
                });
    }

    /**
     * Only the server binding is removed here; no GreenDao record is touched before the view gets
     * 15.
     */
    public void delbind(String token, String deviceId) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", token);
        responseMap.put("device_id", deviceId);
        mModel.delbind(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse response) {
                        mRootView.onOperationSuccess(response, 15);
                    }
                });
    }

    /**
     * App configuration: customer icons, colours, codes and images, the e-mail suffix lists and
     * the device name map, all kept in SharedPreferences.
     */
    public void getConfigs(Context context) {
        Map<String, Object> responseMap = new HashMap<>(16);
        // The stored language chooses the language of the configuration answer.
        responseMap.put("language", SpHelper.getLanguage());
        mModel.getConfigs(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse response) {
                        // The four customer maps are stored as they come. The e-mail list and name
                        // map are written only when present, so a missing one keeps the earlier
                        // stored value.
                        SpHelper.putCustomerIcon(response.getCustomer_icon_maps());
                        SpHelper.putCustomerCode(response.getCustomer_code_maps());
                        SpHelper.putCustomerColor(response.getCustomer_color_maps());
                        SpHelper.putCustomerImage(response.getCustomer_image_maps());
                        if (response.getEmail_list() != null) {
                            SpHelper.putEmailList(new Gson().toJson(response.getEmail_list()));
                        }
                        if (response.getName_maps() != null) {
                            // The name map goes through SPUtils directly, as JSON under
                            // "configMap".
                            SPUtils.getInstance().put("configMap", GsonUtil.strMapToJson(response.getName_maps()));
                        }
                        TranslationFileResp lang = response.getLang();
                        if (lang != null) {
                            // The server's language list replaces the built-in one only when it
                            // names languages.
                            if (lang.getLanguages() != null && !lang.getLanguages().isEmpty()) {
                                SpHelper.putLangMap(GsonUtil.strMapToJson(lang.getLanguages()));
                            }
                            // The version is compared with != rather than >, so a change in either
                            // direction triggers a download. With stored 3, offered 4 or 2 both
                            // fetch, and offered 3 does not. An empty url skips the download
                            // whatever the version.
                            if (!TextUtils.isEmpty(lang.getUrl()) && lang.getVersion() != SpHelper.getTranslationVer()) {
                                downloadTranslation(lang);
                            }
                        }
                        // The context is used only in this log line.
                        LogUtil.logV(TAG, "getConfigs success " + context);
                    }
                });
    }

    /**
     * The translation table is a JSON object of languages, each a map of text keys to texts. It
     * replaces the stored table, and its version is kept so that it is fetched once.
     */
    private void downloadTranslation(TranslationFileResp lang) {
        // The file is read and parsed on an io thread, and only the storing runs on the main
        // thread. A failure reaches the error handler only; the view gets no callback.
        mModel.downLoadFile(lang.getUrl())
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    List<TranslationInfo> rows = new ArrayList<>();
                    // The whole body is read as one string. A body that is not a JSON object, or a
                    // language whose value is not an object, throws and ends the chain before
                    // anything is stored.
                    JsonObject table = JsonParser.parseString(body.string()).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> language : table.entrySet()) {
                        for (Map.Entry<String, JsonElement> text : language.getValue().getAsJsonObject().entrySet()) {
                            // Each language and text key pair gives one row. For example,
                            // {"en":{"ok":"OK"},"de":{"ok":"Gut"}} gives ("en","ok","OK") and
                            // ("de","ok","Gut").
                            rows.add(new TranslationInfo(null, language.getKey(), text.getKey(), text.getValue().getAsString()));
                        }
                    }
                    return rows;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<List<TranslationInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(List<TranslationInfo> rows) {
                        // The old rows go before the new ones are saved, and the version is stored
                        // only after that. A failed download therefore keeps the old table and
                        // version, and the next getConfigs tries again. resetTransMap runs last,
                        // once the new rows are in place.
                        GreenDaoManager.removeTranslation();
                        GreenDaoManager.saveTranslation(rows);
                        SpHelper.putTranslationVer(lang.getVersion());
                        GreenDaoManager.resetTransMap();
                    }
                });
    }

    public void getFeedbackDatas() {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("uid", SpHelper.getUid());
        // client_id is the MD5 of the stored app_uuid, so one install sends the same id on every
        // call.
        responseMap.put("client_id", MD5Util.getMD5String(SPUtils.getInstance().getString("app_uuid")));
        mModel.getFeedbackDatas(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<QuestionInfo>>(mErrorHandler) {
                    @Override
                    public void onNext(List<QuestionInfo> response) {
                        mRootView.getFeedbackSuccess(response);
                    }
                });
    }

    /**
     * The threads are removed locally once the server has deleted them.
     */
    public void delFeedbackDatas(ArrayList<String> dataIds) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("data_ids", dataIds);
        mModel.delFeedbackDatas(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeviceOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(DeviceOperatingResponse response) {
                        // Local threads are removed only once the server has answered, one data id
                        // at a time. On failure both copies stay.
                        for (String dataId : dataIds) {
                            GreenDaoManager.delFeedbackByDataId(dataId);
                        }
                        mRootView.onOperationSuccess(response, 36);
                    }
                });
    }

    /**
     * The listener hears only of an answer; a failure goes to the error handler.
     */
    public void getOtaUrl(String name, String mac, String model, String firmwareVer, String hardwareVer,
                          OnOtaUrlListener listener) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("name", name);
        responseMap.put("mac", mac);
        responseMap.put("model", model);
        responseMap.put("firmware_ver", firmwareVer);
        responseMap.put("hardware_ver", hardwareVer);
        mModel.getOtaUrl(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<OTAUpdateResponse>(mErrorHandler) {
                    @Override
                    public void onNext(OTAUpdateResponse response) {
                        listener.onResult(response);
                    }
                });
    }

    /**
     * Loads the settings of the account into SharedPreferences, the same pairs the screens upload
     * with setting(). A failure is handed on as a null answer, so the home screen still starts
     * its timers.
     */
    public void getsetting() {
        // The method takes no parameters, so an empty map goes through toBody.
        mModel.getsetting(UserPresenter.toBody(new HashMap<String, Object>(16)))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        if (response.getApp_set() != null) {
                            for (AppSetting setting : response.getApp_set()) {
                                // Deleted entries and entries without a class name are skipped. A
                                // deleted setting therefore leaves the stored value in place
                                // instead of clearing it.
                                if (setting.getIs_deleted() != 0 || setting.getCls_name() == null) {
                                    continue;
                                }
                                String clsName = setting.getCls_name();
                                // These two class names are matched ignoring case and stored under
                                // other keys. Any other name must match an SP_SETTINGS entry
                                // exactly and keeps its name: "SETTING_RULER_TYPE" is stored,
                                // while "setting_ruler_type" is dropped.
                                if ("WLWeightDirectionDic".equalsIgnoreCase(clsName)) {
                                    SpHelper.putString("TargetWeightStatusMap", setting.getContent());
                                } else if ("KODeviceAlgorithmDic".equalsIgnoreCase(clsName)) {
                                    SpHelper.putString("DevBfaMap", setting.getContent());
                                } else {
                                    for (String key : SP_SETTINGS) {
                                        if (key.equals(clsName)) {
                                            SpHelper.putString(key, setting.getContent());
                                        }
                                    }
                                }
                            }
                        }
                        // Sent even when app_set is null or every entry was skipped.
                        mRootView.userOperatingSuccess(response, 113);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first so the error handler still handles the failure;
                        // the view then gets null with the same type 113.
                        super.onError(t);
                        mRootView.userOperatingSuccess(null, 113);
                    }
                });
    }

    /**
     * Tells the server which network a Wi-Fi scale joined.
     */
    public void configWifi(String deviceId, String ssid) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("device_id", deviceId);
        responseMap.put("ssid", ssid);
        mModel.configWifi(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        // Success is only logged; the view gets no callback.
                        LogUtil.logV(TAG, "configWifi success " + deviceId);
                    }
                });
    }

    public void setting(String clsName, String content) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("cls_name", clsName);
        responseMap.put("content", content);
        mModel.setting(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<SettingResp>(mErrorHandler) {
                    @Override
                    public void onNext(SettingResp response) {
                        // The SettingResp is not read and nothing is stored locally here; only the
                        // class name is logged.
                        LogUtil.logV(TAG, "setting success " + clsName);
                    }
                });
    }

    /**
     * A refused refresh ends the session (event 63).
     */
    public void refreshtoken(String token, String refreshToken) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", token);
        responseMap.put("refresh_token", refreshToken);
        mModel.refreshtoken(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RefrshTokenResp>(mErrorHandler) {
                    @Override
                    public void onNext(RefrshTokenResp response) {
                        // Both tokens are stored before the view hears type 1, so a view that
                        // reads SPUtils in its callback sees the new pair.
                        SPUtils.getInstance().put("token", response.getToken());
                        SPUtils.getInstance().put("refresh_token", response.getRefresh_token());
                        mRootView.refreshTokenSuccess(response, 1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An IOException, such as no network, leaves the session alone so the
                        // stored tokens can be tried again later. Any other error, such as an HTTP
                        // error, posts event 63 with -1.
                        if (!(t instanceof IOException)) {
                            EventBus.getDefault().post(new MessageEvent(63, -1L));
                        }
                    }
                });
    }

    public void uploadweightList(String token, List<WeightInfo> weightInfos) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("token", token);
        responseMap.put("weight_list", weightInfos);
        mModel.uploadweightdata(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeightInfo>(mErrorHandler) {
                    @Override
                    public void onNext(WeightInfo response) {
                        // The view gets -1 and the very list that was sent, so it can mark exactly
                        // those records; the server's WeightInfo comes with them.
                        mRootView.onUploadWeightSuccess(response, -1, weightInfos);
                    }
                });
    }

    /**
     * The home screen marks the records synchronized in refreshTokenSuccess with type 2.
     */
    public void uploadRulersData(List<BustInfo> bustInfos) {
        List<Map<String, Object>> rulersList = new ArrayList<>();
        // Each BustInfo becomes one map through UserPresenter.rulerItem, in list order. An empty
        // list still sends an empty rulers_list.
        for (BustInfo bustInfo : bustInfos) {
            rulersList.add(UserPresenter.rulerItem(bustInfo));
        }
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("rulers_list", rulersList);
        mModel.uploadRulersData(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserOperatingResponse>(mErrorHandler) {
                    @Override
                    public void onNext(UserOperatingResponse response) {
                        // refreshTokenSuccess is reused with a null answer; type 2 tells the view
                        // this is a ruler upload and not a token refresh.
                        mRootView.refreshTokenSuccess(null, 2);
                    }
                });
    }

    /**
     * Heights read from a height ruler's memory.
     */
    public void uploadHeightDataList(List<HeightInfo> heightInfos) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("height_list", heightInfos);
        mModel.uploadHeightData(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<HeightInfo>(mErrorHandler) {
                    @Override
                    public void onNext(HeightInfo response) {
                        // Only the count sent is logged; the view gets no callback for heights.
                        LogUtil.logV(TAG, "uploadHeightDataList success " + heightInfos.size());
                    }
                });
    }

    /**
     * Pulls what changed on the server since the last sync (for example readings a Wi-Fi scale
     * sent) and stores it; the sync time only moves forward.
     */
    public void sysDataEvery15Second(AccountInfo accountInfo) {
        Map<String, Object> responseMap = new HashMap<>(16);
        responseMap.put("uid", accountInfo.getUid());
        // The last stored sync time is sent, so the answer holds the changes made after it.
        responseMap.put("sync_time", SpHelper.getLastSysDataTime());
        mModel.synIncrements(UserPresenter.toBody(responseMap))
                .compose(RxUtils.applySchedulers(mRootView))
                .compose(RxUtils.errorDispatch(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterOrLoginResponse>(mErrorHandler) {
                    @Override
                    public void onNext(RegisterOrLoginResponse response) {
                        // Bindings are stored before the measurements below.
                        HandleSysData.sysBindDevices(response, false, accountInfo);
                        List<Balance> balanceList = response.getBalance_list();
                        if (balanceList != null) {
                            List<Balance> keep = new ArrayList<>();
                            for (Balance balance : balanceList) {
                                // A null or 0 is_deleted counts as live. Any other value deletes
                                // the local row with that data id, if one exists, and leaves the
                                // entry out of the batch.
                                if (balance.getIs_deleted() == null || balance.getIs_deleted() == 0) {
                                    keep.add(balance);
                                } else {
                                    Balance old = GreenDaoManager.getBalanceByDataId(balance.getData_id());
                                    if (old != null) {
                                        GreenDaoManager.getInstance().getDaoSession().getBalanceDao().delete(old);
                                    }
                                }
                            }
                            // Live rows go in one transaction, each replacing a stored row with
                            // the same key; an empty keep list writes nothing.
                            GreenDaoManager.getInstance().getDaoSession().getBalanceDao().insertOrReplaceInTx(keep);
                        }
                        List<ElectrodeInfo> impedanceList = response.getImpedance_list();
                        if (impedanceList != null) {
                            List<ElectrodeInfo> keep = new ArrayList<>();
                            for (ElectrodeInfo electrodeInfo : impedanceList) {
                                if (electrodeInfo.getIs_deleted() == null || electrodeInfo.getIs_deleted() == 0) {
                                    keep.add(electrodeInfo);
                                } else {
                                    // Deleted impedance rows are removed by data id in one
                                    // GreenDaoManager call, where balances are looked up first and
                                    // then deleted.
                                    GreenDaoManager.delEleDataByDataId(electrodeInfo.getData_id());
                                }
                            }
                            GreenDaoManager.getInstance().getDaoSession().getElectrodeInfoDao().insertOrReplaceInTx(keep);
                        }
                        // With 1000 stored, an answer of 1200 stores 1200, while an answer of 900
                        // keeps 1000, so an older answer cannot move the window back.
                        if (SpHelper.getLastSysDataTime() <= response.getSync_time()) {
                            SpHelper.putLastSysDataTime(response.getSync_time());
                        }
                        // Zero or a negative value keeps the previous interval; for example, 0
                        // from the server leaves a stored 15 as it is.
                        if (response.getInterval_time() > 0) {
                            SpHelper.putSysIntervalTime(response.getInterval_time());
                        }
                        // The view gets -1 only after all local writes above have run.
                        mRootView.onDataSuccess(response, -1);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class tears down first, then the three injected references are dropped.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
