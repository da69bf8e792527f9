/*
 * Pairs the user-screen View callbacks with the user Model's network calls as one MVP contract.
 * Model methods take okhttp request bodies, or multipart data for uploads, and return RxJava
 * Observables. Most wrap the payload in BaseResponse, while fitbitUpFatlog, logWeight,
 * fitbitTokenRevoke, fitBitRevokeRefresh and getFitbitTokenStatus return their types unwrapped.
 * The View exposes getActivity so code holding only the View can obtain an Activity, and shared
 * response types reach callbacks tagged with an int operation code.
 */
package cn.daldenix.daldenix.mvp.contract;

import android.app.Activity;

import cn.daldenix.daldenix.app.base.BaseResponse;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.FitBitFatResp;
import cn.daldenix.daldenix.mvp.model.response.FitBitWeightResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.SettingResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 用户
 * </pre>
 */
public interface UserContract {
    interface View extends IView {
        /**
         * Many Model calls return UserOperatingResponse; operation is the only parameter that can
         * tell those calls apart.
         */
        void onUserOperatingResponseSuccess(UserOperatingResponse response, int operation);
        /**
         * Takes an operation code where DeviceContract.View's version takes isConn and a list, so
         * the two signatures are separate overloads.
         */
        void onUploadWeightSuccess(WeightInfo weightInfo, int operation);
        void getCalDataSuccess(SerCalResp calResp);
        /**
         * Receives the whole RegisterOrLoginResponse, the payload type that getAberrantData and
         * getUnKnowHeightData return.
         */
        void getUnknowDataList(RegisterOrLoginResponse response);
        //上传图片失败回调
        void uploadPhotoFailure();
        /**
         * Lets code that holds only this View obtain an android Activity, for example to use as a
         * Context.
         */
        Activity getActivity();
        void onDataSuccess(RegisterOrLoginResponse resp, int operation);
    }

    interface Model extends IModel {
        /**
         * These two return their response types directly, without the BaseResponse wrapper the
         * other calls use.
         */
        Observable<FitBitFatResp> fitbitUpFatlog(RequestBody e);
        Observable<FitBitWeightResp> logWeight(RequestBody e);

        Observable<BaseResponse<SettingResp>> setting(RequestBody e);

        Observable<BaseResponse<SerCalResp>> calc2(RequestBody e);

        //添加家庭成员
        Observable<BaseResponse<UserOperatingResponse>> addsub(RequestBody e);
        //删除家庭成员
        Observable<BaseResponse<UserOperatingResponse>> delsub(RequestBody e);
        //修改家庭成员信息
        Observable<BaseResponse<UserOperatingResponse>> modifysub(RequestBody e);
        //用户反馈
        Observable<BaseResponse<UserOperatingResponse>> feedback(RequestBody e);
        //设置单位公制英制
        Observable<BaseResponse<UserOperatingResponse>> setUnit(RequestBody e);
        //删除一条体重数据
        Observable<BaseResponse<UserOperatingResponse>> delWeightData(RequestBody e);
        //用户注销
        Observable<BaseResponse<RegisterOrLoginResponse>> logout(RequestBody e);
        //上传日志文件
        Observable<BaseResponse<UserOperatingResponse>> uploadLog(MultipartBody.Part e);
        // 修改体重数据
        Observable<BaseResponse<UserOperatingResponse>> updateWeightData(RequestBody e);
        /**
         * Takes a complete MultipartBody, whereas uploadLog takes a single MultipartBody.Part, so
         * callers build the upload differently for each.
         */
        Observable<BaseResponse<UserOperatingResponse>> uploadOfflineMeasureUsersPack(MultipartBody e);
        Observable<BaseResponse<UserOperatingResponse>> delWeightDatas(RequestBody e);
        Observable<BaseResponse<RegisterOrLoginResponse>> getAberrantData(RequestBody e);
        Observable<BaseResponse<RegisterOrLoginResponse>> getUnKnowHeightData(RequestBody e);
        /**
         * Same signature as DeviceContract.Model.updateBfaType, but declared independently;
         * updateFeedback below is in the same position.
         */
        Observable<BaseResponse<UserOperatingResponse>> updateBfaType(RequestBody e);
        Observable<BaseResponse<UserOperatingResponse>> bindFitbit(RequestBody e);
        Observable<BaseResponse<UserOperatingResponse>> unbindFit(RequestBody e);
        Observable<BaseResponse<UserOperatingResponse>> delHeightDatas(RequestBody e);
        Observable<BaseResponse<UserOperatingResponse>> updateFeedback(RequestBody e);
        /**
         * These three return UserOperatingResponse unwrapped, unlike the BaseResponse calls around
         * them.
         */
        Observable<UserOperatingResponse> fitbitTokenRevoke(RequestBody e);
        Observable<UserOperatingResponse> fitBitRevokeRefresh(RequestBody e);
        Observable<UserOperatingResponse> getFitbitTokenStatus(RequestBody e);

        Observable<BaseResponse<UserOperatingResponse>> activeuser(RequestBody e);

        Observable<BaseResponse<UserOperatingResponse>> uploadRulersData(RequestBody e);
        /**
         * uploadweightdata and uploadHeightData return the record types WeightInfo and HeightInfo
         * rather than a generic operation response.
         */
        Observable<BaseResponse<WeightInfo>> uploadweightdata(RequestBody e);
        Observable<BaseResponse<UserOperatingResponse>> updateHeightData(RequestBody e);
        Observable<BaseResponse<UserOperatingResponse>> deleteRulersData(RequestBody e);
        Observable<BaseResponse<HeightInfo>> uploadHeightData(RequestBody e);
    }

}
