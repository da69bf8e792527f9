/*
 * Declares the app server calls for Retrofit, grouped into account, sub-user, measurement,
 * settings, device, feedback and file, Fitbit and Instagram sections. Each method returns an
 * RxJava Observable, so the request is sent only when a caller subscribes, and it is sent once per
 * subscription. The generic response type decides how the JSON reply is parsed, and several
 * unrelated paths share RegisterOrLoginResponse, UserOperatingResponse or DeviceOperatingResponse
 * as their result type.
 */
package cn.daldenix.daldenix.mvp.model.api.service;

import cn.daldenix.daldenix.app.base.BaseResponse;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.FitBitFatResp;
import cn.daldenix.daldenix.mvp.model.response.FitBitWeightResp;
import cn.daldenix.daldenix.mvp.model.response.OTAUpdateResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.SettingResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.VerifyCodeResponse;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app server's API, relative to the base URL (SpHelper.getDomain()). Every call posts a JSON
 * body and is answered with the BaseResponse envelope, except where noted. The signed-in token
 * travels in the "token" header (and in the body where a caller puts it there).
 */
public interface UserService {
    // Account
    @POST("account/register")
    Observable<BaseResponse<RegisterOrLoginResponse>> register(@Body RequestBody route);

    /**
     * Parsed into the same RegisterOrLoginResponse as register, so both calls are read by the same
     * response class.
     */
    @POST("account/login")
    Observable<BaseResponse<RegisterOrLoginResponse>> login(@Body RequestBody route);

    @POST("account/third_login")
    Observable<BaseResponse<RegisterOrLoginResponse>> thirdLogin(@Body RequestBody route);

    /**
     * Sending a code is parsed as RegisterOrLoginResponse, while checking the code in the next
     * call gives VerifyCodeResponse.
     */
    @POST("account/verify_code/send")
    Observable<BaseResponse<RegisterOrLoginResponse>> getverifycode(@Body RequestBody route);

    @POST("account/verify_code/check")
    Observable<BaseResponse<VerifyCodeResponse>> verifycode(@Body RequestBody route);

    /**
     * Password reset is parsed as VerifyCodeResponse, the same type as the code check.
     */
    @POST("account/password/reset")
    Observable<BaseResponse<VerifyCodeResponse>> resetPsw(@Body RequestBody route);

    @POST("account/recover")
    Observable<BaseResponse<RegisterOrLoginResponse>> resetaccount(@Body RequestBody route);

    @POST("account/email")
    Observable<BaseResponse<RegisterOrLoginResponse>> modifyemail(@Body RequestBody route);

    @POST("account/delete")
    Observable<BaseResponse<RegisterOrLoginResponse>> deleteAccount(@Body RequestBody route);

    @POST("account/logout")
    Observable<BaseResponse<RegisterOrLoginResponse>> logout(@Body RequestBody route);

    /**
     * The only call typed with RefrshTokenResp.
     */
    @POST("account/refresh_token")
    Observable<BaseResponse<RefrshTokenResp>> refreshtoken(@Body RequestBody route);

    /**
     * Account-level preference changes, here and in bfa_type, come back as UserOperatingResponse.
     */
    @POST("account/unit")
    Observable<BaseResponse<UserOperatingResponse>> setUnit(@Body RequestBody route);

    @POST("account/bfa_type")
    Observable<BaseResponse<UserOperatingResponse>> updateBfaType(@Body RequestBody route);


    // Sub-users
    @POST("user/add")
    Observable<BaseResponse<UserOperatingResponse>> addsub(@Body RequestBody route);

    /**
     * All four sub-user calls share UserOperatingResponse, so one parser serves add, modify,
     * delete and activate.
     */
    @POST("user/modify")
    Observable<BaseResponse<UserOperatingResponse>> modifysub(@Body RequestBody route);

    @POST("user/delete")
    Observable<BaseResponse<UserOperatingResponse>> delsub(@Body RequestBody route);

    @POST("user/active")
    Observable<BaseResponse<UserOperatingResponse>> activeuser(@Body RequestBody route);


    // Measurements and sync
    @POST("data/sync")
    Observable<BaseResponse<RegisterOrLoginResponse>> syncFromServer(@Body RequestBody route);

    /**
     * Incremental sync is parsed like the full sync above, as RegisterOrLoginResponse.
     */
    @POST("data/sync_increment")
    Observable<BaseResponse<RegisterOrLoginResponse>> synIncrements(@Body RequestBody route);

    /**
     * Upload returns the stored WeightInfo entity, while update and delete only return
     * UserOperatingResponse.
     */
    @POST("weight/upload")
    Observable<BaseResponse<WeightInfo>> uploadweightdata(@Body RequestBody route);

    @POST("weight/update")
    Observable<BaseResponse<UserOperatingResponse>> updateWeightData(@Body RequestBody route);

    @POST("weight/delete")
    Observable<BaseResponse<UserOperatingResponse>> delWeightData(@Body RequestBody route);

    /**
     * Batch delete has its own path, separate from the single delete above, and the same result
     * type.
     */
    @POST("weight/delete_batch")
    Observable<BaseResponse<UserOperatingResponse>> delWeightDatas(@Body RequestBody route);

    /**
     * Unclaimed weights are read with the RegisterOrLoginResponse type, like the sync calls.
     */
    @POST("weight/unclaimed")
    Observable<BaseResponse<RegisterOrLoginResponse>> getAberrantData(@Body RequestBody route);

    /**
     * The only call typed with SerCalResp.
     */
    @POST("weight/calc")
    Observable<BaseResponse<SerCalResp>> calc2(@Body RequestBody route);

    /**
     * Like the weight upload, this returns the stored HeightInfo entity.
     */
    @POST("height/upload")
    Observable<BaseResponse<HeightInfo>> uploadHeightData(@Body RequestBody route);

    @POST("height/update")
    Observable<BaseResponse<UserOperatingResponse>> updateHeightData(@Body RequestBody route);

    /**
     * The name is plural, but the path is height/delete.
     */
    @POST("height/delete")
    Observable<BaseResponse<UserOperatingResponse>> delHeightDatas(@Body RequestBody route);

    @POST("height/unclaimed")
    Observable<BaseResponse<RegisterOrLoginResponse>> getUnKnownHeightDatas(@Body RequestBody route);

    /**
     * Girth has upload and delete calls but no update.
     */
    @POST("girth/upload")
    Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(@Body RequestBody route);

    @POST("girth/delete")
    Observable<BaseResponse<UserOperatingResponse>> deleteRulersData(@Body RequestBody route);


    // Settings
    @POST("setting/save")
    Observable<BaseResponse<SettingResp>> setting(@Body RequestBody route);

    /**
     * Reading settings is a POST typed as UserOperatingResponse, while saving them returns
     * SettingResp.
     */
    @POST("setting/list")
    Observable<BaseResponse<UserOperatingResponse>> getsetting(@Body RequestBody route);


    // Devices
    @POST("device/bind")
    Observable<BaseResponse<DeviceOperatingResponse>> bindDevice(@Body RequestBody route);

    /**
     * bind_v2 is a separate path that shares DeviceOperatingResponse with the first bind.
     */
    @POST("device/bind_v2")
    Observable<BaseResponse<DeviceOperatingResponse>> bindv2(@Body RequestBody route);

    @POST("device/info")
    Observable<BaseResponse<DeviceOperatingResponse>> getDeviceInfo(@Body RequestBody route);

    @POST("device/list")
    Observable<BaseResponse<DeviceOperatingResponse>> getDeviceList(@Body RequestBody route);

    @POST("device/rename")
    Observable<BaseResponse<DeviceOperatingResponse>> modifyname(@Body RequestBody route);

    @POST("device/unbind")
    Observable<BaseResponse<DeviceOperatingResponse>> delbind(@Body RequestBody route);

    /**
     * The only call typed with OTAUpdateResponse.
     */
    @POST("device/ota")
    Observable<BaseResponse<OTAUpdateResponse>> getOtaUrl(@Body RequestBody route);

    @POST("device/wifi")
    Observable<BaseResponse<UserOperatingResponse>> configWifi(@Body RequestBody route);

    /**
     * App configuration is parsed with the device response type, DeviceOperatingResponse.
     */
    @POST("config/app")
    Observable<BaseResponse<DeviceOperatingResponse>> getConfigs(@Body RequestBody route);


    // Feedback and files
    @POST("feedback/submit")
    Observable<BaseResponse<UserOperatingResponse>> feedback(@Body RequestBody route);

    @POST("feedback/update")
    Observable<BaseResponse<UserOperatingResponse>> updateFeedback(@Body RequestBody route);

    /**
     * The only call whose envelope holds a list, here of QuestionInfo.
     */
    @POST("feedback/list")
    Observable<BaseResponse<List<QuestionInfo>>> getFeedbackDatas(@Body RequestBody route);

    /**
     * Deleting feedback is typed with DeviceOperatingResponse, unlike the other feedback calls.
     */
    @POST("feedback/delete")
    Observable<BaseResponse<DeviceOperatingResponse>> delFeedbackDatas(@Body RequestBody route);

    @Multipart
    @POST("file/log")
    Observable<BaseResponse<UserOperatingResponse>> uploadLog(@Part MultipartBody.Part file);

    @POST("file/offline_pack")
    Observable<BaseResponse<UserOperatingResponse>> uploadOfflineMeasureUsersPack(@Body MultipartBody params);

    /**
     * Fetches a whole URL (for example the translation file named by getConfigs); no envelope.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);

    // Fitbit: bind/unbind store the Fitbit authorisation with the account; the logs are passed on
    // by the server and answered in Fitbit's own shape, without the envelope.
    @POST("fitbit/bind")
    Observable<BaseResponse<UserOperatingResponse>> bind(@Body RequestBody route);

    /**
     * Shares UserOperatingResponse with the bind call above.
     */
    @POST("fitbit/unbind")
    Observable<BaseResponse<UserOperatingResponse>> unbind(@Body RequestBody route);

    /**
     * Parsed straight into FitBitWeightResp, so a reply in the envelope shape would not map onto
     * it.
     */
    @POST("fitbit/weight_log")
    Observable<FitBitWeightResp> fitbitUplog(@Body RequestBody route);

    /**
     * Parsed straight into FitBitFatResp, like the weight log.
     */
    @POST("fitbit/fat_log")
    Observable<FitBitFatResp> fitbitUpFatlog(@Body RequestBody route);

    // Fitbit's own OAuth endpoints, reached through the RetrofitUrlManager domains that the
    // callers register ("fitTokenStatus", "fitTokenRevoke"); no envelope.
    @Headers("Domain-Name: fitTokenStatus")
    @POST("oauth2/introspect")
    Observable<UserOperatingResponse> getFitbitTokenStatus(@Body RequestBody route);

    /**
     * RetrofitUrlManager's interceptor reads the Domain-Name header and swaps the base URL for the
     * one registered under that name.
     */
    @Headers("Domain-Name: fitTokenRevoke")
    @POST("oauth2/revoke")
    Observable<UserOperatingResponse> fitTokenRevoke(@Body RequestBody route);

    /**
     * Same path and domain as fitTokenRevoke. Only the method name, and so the body each caller
     * builds, tells the two apart.
     */
    @Headers("Domain-Name: fitTokenRevoke")
    @POST("oauth2/revoke")
    Observable<UserOperatingResponse> fitBitRevokeRefresh(@Body RequestBody route);

    /**
     * Instagram code-for-token exchange; answered without the envelope.
     */
    @POST("oauth/access_token")
    Observable<DeviceOperatingResponse> exchangeInstagramToken(@Body RequestBody route);
}
