/*
 * Pairs the device-screen View callbacks with the device Model's network calls as one MVP
 * contract. Each Model method takes an okhttp RequestBody, or a URL, and returns an RxJava
 * Observable; most wrap their payload in BaseResponse, and a few return the bare type. View
 * callbacks accept the same payload types the Model yields, so results from getConfigs,
 * bindDevice, delbind or getDeviceList can all reach onOperationSuccess, with the int operation
 * telling them apart.
 */
package cn.daldenix.daldenix.mvp.contract;

import cn.daldenix.daldenix.app.base.BaseResponse;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.OTAUpdateResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.SettingResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Url;

/**
 * <pre>
 *     desc   : 设备
 * </pre>
 */
public interface DeviceContract {
    interface View extends IView {
        /**
         * Several Model calls return DeviceOperatingResponse, and operation is the only parameter
         * here that can tell which request produced resp.
         */
        void onOperationSuccess(DeviceOperatingResponse resp, int operation);
        void onDataSuccess(RegisterOrLoginResponse resp, int operation);
        void getCalDataSuccess(SerCalResp calResp);
        /**
         * Differs from UserContract.View's onUploadWeightSuccess by taking isConn and a WeightInfo
         * list, so a class implementing both views must supply both overloads.
         */
        void onUploadWeightSuccess(WeightInfo weightInfo, int isConn, List<WeightInfo> list);
        void userOperatingSuccess(UserOperatingResponse response,int operation);
        void refreshTokenSuccess(RefrshTokenResp refrshTokenResp, int operation);
        void getFeedbackSuccess(List<QuestionInfo> questionInfos);
    }

    interface Model extends IModel {

        // 获取设备配置
        Observable<BaseResponse<DeviceOperatingResponse>> getConfigs(RequestBody body);
        Observable<BaseResponse<UserOperatingResponse>> configWifi(RequestBody body);
        // 绑定设备
        Observable<BaseResponse<DeviceOperatingResponse>> bindDevice(RequestBody body);
        // 删除设备
        Observable<BaseResponse<DeviceOperatingResponse>> delbind(RequestBody body);

        // 获取设备列表
        Observable<BaseResponse<DeviceOperatingResponse>> getDeviceList(RequestBody body);

        Observable<BaseResponse<DeviceOperatingResponse>> bindv2(RequestBody body);

        Observable<BaseResponse<DeviceOperatingResponse>> modifyname(RequestBody body);

        Observable<BaseResponse<DeviceOperatingResponse>> getDeviceInfo(RequestBody body);

        Observable<BaseResponse<SettingResp>> setting(RequestBody body);
        Observable<BaseResponse<UserOperatingResponse>> getsetting(RequestBody body);
        Observable<BaseResponse<OTAUpdateResponse>> getOtaUrl(RequestBody body);
        Observable<ResponseBody> downLoadFile(@Url String fileUrl);
        Observable<BaseResponse<RegisterOrLoginResponse>> synIncrements(RequestBody body);
        /**
         * uploadRulersData, uploadweightdata, updateFeedback, updateBfaType and uploadHeightData
         * are also declared on UserContract.Model; the declarations are independent, so editing
         * one does not change the other.
         */
        Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(RequestBody body);
        Observable<BaseResponse<WeightInfo>> uploadweightdata(RequestBody body);

        Observable<BaseResponse<UserOperatingResponse>> updateFeedback(RequestBody e);
        Observable<BaseResponse<UserOperatingResponse>> updateBfaType(RequestBody e);
        Observable<BaseResponse<HeightInfo>>  uploadHeightData(RequestBody e);
        Observable<BaseResponse<RefrshTokenResp>>  refreshtoken(RequestBody e);
        Observable<BaseResponse<List<QuestionInfo>>>  getFeedbackDatas(RequestBody e);
        Observable<BaseResponse<DeviceOperatingResponse>>  delFeedbackDatas(RequestBody e);
        /**
         * Returns DeviceOperatingResponse directly, not inside BaseResponse, so no wrapper fields
         * exist on this reply.
         */
        Observable<DeviceOperatingResponse> exchangeInstagramToken(RequestBody body);
    }
}
