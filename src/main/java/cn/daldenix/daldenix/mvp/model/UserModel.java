/*
 * Gives the presenter layer network calls for user, measurement, feedback and Fitbit-link
 * operations by forwarding each one to the Retrofit UserService. Every method gets that service
 * from the repository manager held by BaseModel and passes the caller's request body or multipart
 * data through unchanged. It returns the service's Observable with no scheduler, mapping or error
 * handling added. Most results come wrapped in BaseResponse, but the Fitbit weight, fat,
 * token-status, revoke and refresh calls return their response types bare, so callers read status
 * from those objects directly.
 */
package cn.daldenix.daldenix.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import cn.daldenix.daldenix.app.base.BaseResponse;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.model.api.service.UserService;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.FitBitFatResp;
import cn.daldenix.daldenix.mvp.model.response.FitBitWeightResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.SettingResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;

import timber.log.Timber;

/**
 * Dagger's ActivityScope shares one instance within the activity-scoped component that provides
 * it, so every injection there gets the same model.
 */
@ActivityScope
public class UserModel extends BaseModel implements UserContract.Model {
    public static final int USERS_PER_PAGE = 10;

    /**
     * Dagger builds the model through this constructor. The repository manager passed to super
     * becomes mRepositoryManager, which every method below uses to reach UserService.
     */
    @Inject
    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Like every method here, this only builds the request. With Retrofit's RxJava Observables,
     * nothing goes out until a caller subscribes, and each new subscription sends the request
     * again. The body must already be encoded by the caller.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> addsub(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).addsub(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> delsub(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).delsub(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> activeuser(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).activeuser(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> modifysub(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).modifysub(route);
    }

    /**
     * The server's answer carries a WeightInfo record rather than the generic operation result
     * most other calls return.
     */
    @Override
    public Observable<BaseResponse<WeightInfo>> uploadweightdata(@Body RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadweightdata(route);
    }

    /**
     * Mirrors the weight upload but yields a HeightInfo record.
     */
    @Override
    public Observable<BaseResponse<HeightInfo>> uploadHeightData(@Body RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadHeightData(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> setUnit(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).setUnit(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> delWeightData(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).delWeightData(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> deleteRulersData(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).deleteRulersData(route);
    }

    /**
     * Forwards to the service method named unbind. The model and service names differ here, so
     * search for both when tracing this call.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> unbindFit(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).unbind(route);
    }

    /**
     * Forwards to the service method named bind.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> bindFitbit(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).bind(route);
    }

    /**
     * Forwards to fitbitUplog. The result is a bare FitBitWeightResp with no BaseResponse wrapper,
     * so there is no common status envelope to check.
     */
    @Override
    public Observable<FitBitWeightResp> logWeight(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).fitbitUplog(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> feedback(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).feedback(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadRulersData(route);
    }

    /**
     * Takes a single multipart part, a file, instead of a RequestBody, so the caller must build
     * the part with its form name and media type.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> uploadLog(MultipartBody.Part file) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadLog(file);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> updateBfaType(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateBfaType(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> updateWeightData(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateWeightData(route);
    }

    /**
     * Returns a SerCalResp wrapped in BaseResponse. The body's fields are whatever the caller
     * supplies.
     */
    @Override
    public Observable<BaseResponse<SerCalResp>> calc2(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).calc2(route);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> getAberrantData(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getAberrantData(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> delWeightDatas(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).delWeightDatas(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> updateFeedback(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateFeedback(route);
    }

    /**
     * Forwards to fitTokenRevoke and returns a bare UserOperatingResponse, unlike the wrapped
     * results of the non-Fitbit calls.
     */
    @Override
    public Observable<UserOperatingResponse> fitbitTokenRevoke(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).fitTokenRevoke(route);
    }

    @Override
    public Observable<UserOperatingResponse> getFitbitTokenStatus(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getFitbitTokenStatus(route);
    }

    @Override
    public Observable<FitBitFatResp> fitbitUpFatlog(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).fitbitUpFatlog(route);
    }

    @Override
    public Observable<UserOperatingResponse> fitBitRevokeRefresh(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).fitBitRevokeRefresh(route);
    }

    @Override
    public Observable<BaseResponse<SettingResp>> setting(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).setting(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> delHeightDatas(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).delHeightDatas(route);
    }

    @Override
    public Observable<BaseResponse<UserOperatingResponse>> updateHeightData(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).updateHeightData(route);
    }

    /**
     * Forwards to getUnKnownHeightDatas. The spelling differs from this method's name, and the
     * result type is RegisterOrLoginResponse, not a height type.
     */
    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> getUnKnowHeightData(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUnKnownHeightDatas(route);
    }

    /**
     * Takes a whole MultipartBody, not one part, so several parts can be sent in a single request.
     */
    @Override
    public Observable<BaseResponse<UserOperatingResponse>> uploadOfflineMeasureUsersPack(MultipartBody params) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadOfflineMeasureUsersPack(params);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> logout(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).logout(route);
    }

    /**
     * Runs on the pause event when this model is registered as an observer of a lifecycle. It only
     * writes a debug log and releases nothing itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        Timber.d("Release Resource");
    }
}
