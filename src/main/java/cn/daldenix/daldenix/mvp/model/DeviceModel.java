/*
 * Routes the device, measurement, feedback, settings and sync requests of the Device contract to
 * same-named calls on the UserService interface, obtained through the repository manager inherited
 * from BaseModel. Every method passes its argument through unchanged and returns the service's
 * Observable as is. Scheduling, subscription and error handling are left to the caller. The class
 * keeps no fields of its own, so the only shared state is what BaseModel holds.
 */
package cn.daldenix.daldenix.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import cn.daldenix.daldenix.app.base.BaseResponse;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.model.api.service.UserService;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.OTAUpdateResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SettingResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Url;

import timber.log.Timber;

/**
 * Activity-scoped, so one instance is shared within a scoped component; every method below relies
 * on the mRepositoryManager that BaseModel keeps.
 */
@ActivityScope
public class DeviceModel extends BaseModel implements DeviceContract.Model {

    @Inject
    public DeviceModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Called on the ON_PAUSE event of a lifecycle this model is observing; it only writes a debug
     * log through Timber.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }

    /**
     * Like every method in this class, fetches the UserService proxy from the repository manager
     * on each call and forwards the caller-built RequestBody unchanged; the returned Observable is
     * not subscribed here.
     */
    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> bindDevice(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).bindDevice(route);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> getDeviceList(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getDeviceList(route);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> modifyname(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).modifyname(route);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> delbind(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).delbind(route);
    }

    @Override
    public Observable<BaseResponse<RefrshTokenResp>> refreshtoken(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).refreshtoken(route);
    }

    @Override
    public Observable<BaseResponse<WeightInfo>> uploadweightdata(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadweightdata(route);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> getConfigs(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getConfigs(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadRulersData(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> updateBfaType(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateBfaType(route);
    }

    /**
     * Unlike the other methods, takes a URL string instead of a RequestBody and returns the raw
     * OkHttp ResponseBody with no BaseResponse wrapper, so the caller reads the bytes itself and
     * must close the body when done.
     */
    @Override
    public Observable<ResponseBody> downLoadFile(@Url String fileUrl) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).downLoadFile(fileUrl);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> bindv2(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).bindv2(route);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> getDeviceInfo(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getDeviceInfo(route);
    }

    @Override
    public Observable<BaseResponse<List<QuestionInfo>>> getFeedbackDatas(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getFeedbackDatas(route);
    }

    @Override
    public Observable<BaseResponse<DeviceOperatingResponse>> delFeedbackDatas(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).delFeedbackDatas(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> updateFeedback(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateFeedback(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> getsetting(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getsetting(route);
    }

    /**
     * Returns DeviceOperatingResponse directly rather than inside BaseResponse as the other calls
     * do, so handling written against BaseResponse does not apply to this result.
     */
    @Override
    public Observable<DeviceOperatingResponse> exchangeInstagramToken(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).exchangeInstagramToken(route);
    }

    @Override
    public Observable<BaseResponse<SettingResp>> setting(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).setting(route);
    }

    /**
     * Mirrors uploadweightdata, with HeightInfo instead of WeightInfo as the payload type.
     */
    @Override
    public Observable<BaseResponse<HeightInfo>> uploadHeightData(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadHeightData(route);
    }

    @Override
    public Observable<BaseResponse<OTAUpdateResponse>> getOtaUrl(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getOtaUrl(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> configWifi(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).configWifi(route);
    }

    /**
     * Typed with RegisterOrLoginResponse, the same payload most of LoginModel's calls use, rather
     * than a device response type.
     */
    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> synIncrements(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).synIncrements(route);
    }
}
