/*
 * Forwards the Login contract's account requests, such as registration, login, verification codes
 * and account changes, to UserService through the repository manager inherited from BaseModel.
 * Each Observable is returned untouched. Gson and Application are field-injected after
 * construction and cleared in onDestroy.
 */
package cn.daldenix.daldenix.mvp.model;

import android.app.Application;

import cn.daldenix.daldenix.app.base.BaseResponse;
import cn.daldenix.daldenix.mvp.contract.LoginContract;
import cn.daldenix.daldenix.mvp.model.api.service.UserService;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.VerifyCodeResponse;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {
    /**
     * Set after construction by LoginModel_MembersInjector, which LoginModel_Factory.get calls, so
     * this is still null inside the constructor; onDestroy sets it back to null.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Runs BaseModel's teardown first, then drops the injected Gson and Application references;
     * anything reading them afterwards sees null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    /**
     * Each method fetches UserService from the repository manager per call and forwards the body
     * as is; nothing is subscribed here.
     */
    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> register(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).register(route);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> login(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).login(route);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> getverifycode(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getverifycode(route);
    }

    /**
     * verifycode and resetPsw are typed with VerifyCodeResponse, while the other calls here use
     * RegisterOrLoginResponse.
     */
    @Override
    public Observable<BaseResponse<VerifyCodeResponse>> verifycode(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).verifycode(route);
    }

    @Override
    public Observable<BaseResponse<VerifyCodeResponse>> resetPsw(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).resetPsw(route);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> logout(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).logout(route);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> syncFromServer(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).syncFromServer(route);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> thirdLogin(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).thirdLogin(route);
    }

    /**
     * The only method whose name differs from its service call: delAccount forwards to
     * UserService.deleteAccount.
     */
    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> delAccount(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).deleteAccount(route);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> resetaccount(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).resetaccount(route);
    }

    @Override
    public Observable<BaseResponse<RegisterOrLoginResponse>> modifyemail(RequestBody route) {
        return mRepositoryManager.obtainRetrofitService(UserService.class).modifyemail(route);
    }
}
