/*
 * Declares the MVP contract for accounts. The Model sends each request as a RequestBody and
 * returns an RxJava Observable of the server's BaseResponse wrapper. The View takes the unwrapped
 * response objects through two callbacks.
 */
package cn.daldenix.daldenix.mvp.contract;

import cn.daldenix.daldenix.app.base.BaseResponse;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.VerifyCodeResponse;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * <pre>
 *     desc   : 登录、注册，找回密码
 * </pre>
 */
public interface LoginContract {
    /**
     * The int argument tells the view which request finished.
     */
    interface View extends IView {
        /**
         * Takes RegisterOrLoginResponse, the payload type of every Model call except verifycode
         * and resetPsw.
         */
        void onDataSuccess(RegisterOrLoginResponse response, int requestType);
        /**
         * Takes VerifyCodeResponse, the payload type of verifycode and resetPsw.
         */
        void onResetPswSuccess(VerifyCodeResponse response, int requestType);
    }

    interface Model extends IModel {
        /**
         * Every method takes one RequestBody carrying the whole payload. Its content is built by
         * the caller.
         */
        Observable<BaseResponse<RegisterOrLoginResponse>> register(RequestBody route);
        Observable<BaseResponse<RegisterOrLoginResponse>> login(RequestBody route);
        Observable<BaseResponse<RegisterOrLoginResponse>> thirdLogin(RequestBody route);
        /**
         * getverifycode carries a RegisterOrLoginResponse while verifycode carries a
         * VerifyCodeResponse, so by type their results fit different View callbacks.
         */
        Observable<BaseResponse<RegisterOrLoginResponse>> getverifycode(RequestBody route);
        Observable<BaseResponse<VerifyCodeResponse>> verifycode(RequestBody route);
        Observable<BaseResponse<VerifyCodeResponse>> resetPsw(RequestBody route);
        Observable<BaseResponse<RegisterOrLoginResponse>> logout(RequestBody route);
        Observable<BaseResponse<RegisterOrLoginResponse>> syncFromServer(RequestBody route);
        Observable<BaseResponse<RegisterOrLoginResponse>> delAccount(RequestBody route);
        Observable<BaseResponse<RegisterOrLoginResponse>> resetaccount(RequestBody route);
        Observable<BaseResponse<RegisterOrLoginResponse>> modifyemail(RequestBody route);
    }
}
