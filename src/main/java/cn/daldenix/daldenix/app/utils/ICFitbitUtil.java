/*
 * Runs the Fitbit OAuth flow through AppAuth. The shared instance builds the authorization request
 * once when it is constructed. doAuthorization launches the login screen for a request code, and
 * exChangeFitbitToken trades the returned code for tokens and packs them into a UserAccess.
 * mAuthState and mFitbitAuthService carry state between those two calls, so an exchange has to
 * follow the authorization whose response it receives. refreshFitBitToken works apart from them:
 * it takes the refresh token stored in SpHelper, writes the new tokens back there and into the
 * saved Fitbit info, and can unbind Fitbit from the current account.
 */
package cn.daldenix.daldenix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.api.Api;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.UserAccess;
import cn.daldenix.daldenix.mvp.ui.callback.FitbitCallBack;

import com.auth0.android.jwt.JWT;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Objects;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.GrantTypeValues;
import net.openid.appauth.TokenRequest;

public class ICFitbitUtil {
    private static final String TAG = "ICFitbitUtil";
    private static ICFitbitUtil mInstance;
    /**
     * Service used only by refreshFitBitToken; it is created once and reused.
     */
    private AuthorizationService mAuthService;
    private AuthState mAuthState;
    /**
     * Service for the authorization and code exchange; it is recreated per authorization and
     * disposed after each exchange.
     */
    private AuthorizationService mFitbitAuthService;
    private AuthorizationServiceConfiguration serviceConfig;
    /**
     * Built once in the constructor and reused by every doAuthorization call.
     */
    private AuthorizationRequest mAuthRequest;

    public static ICFitbitUtil getInstance() {

        if (mInstance == null) {
            synchronized (ICFitbitUtil.class) {
                if (mInstance == null) {
                    mInstance = new ICFitbitUtil();
                }
            }
        }
        return mInstance;
    }

    public ICFitbitUtil() {
        initFitbitAuthorConfig();
    }

    //fitbit授权
    public void initFitbitAuthorConfig() {
        serviceConfig = new AuthorizationServiceConfiguration(
                Api.Fitbit_authURL, // authorization endpoint
                Api.Fitbit_tokenURL // token endpoint
        );
        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(
                serviceConfig,
                "YOUR_FITBIT_CLIENT_ID",
                "code",
                Api.Fitbit_redirectURL
        );
        mAuthState = new AuthState(serviceConfig);
        // Only the "weight" scope is requested, and prompt "login consent" asks the user to sign
        // in and consent again on each authorization.
        mAuthRequest = builder.setScopes("weight").setResponseType("code").setPrompt("login consent").build();
    }

    //获取授权码
    public void doAuthorization(Activity activity, int reqCode) {
        // The previous service is released before a new one is bound to this activity, so repeated
        // calls keep only one live service.
        if (mFitbitAuthService != null)
            mFitbitAuthService.dispose();
        mFitbitAuthService = new AuthorizationService(activity);
        Intent authIntent = mFitbitAuthService.getAuthorizationRequestIntent(mAuthRequest);
        // The result comes back to the activity's onActivityResult under reqCode, and
        // exChangeFitbitToken takes the AuthorizationResponse built from it.
        activity.startActivityForResult(authIntent, reqCode);
    }

    //交换fitbit授权码，获取token
    public void exChangeFitbitToken(AuthorizationResponse authResp, Context context, FitbitCallBack fitbitCallBack) {
        // The client secret is sent with HTTP Basic authentication on the token request.
        ClientAuthentication authentication = new ClientSecretBasic("YOUR_FITBIT_CLIENT_SECRET");
        // If the service was already disposed by an earlier exchange or never created, a new one
        // is made from the given context.
        if (mFitbitAuthService == null)
            mFitbitAuthService = new AuthorizationService(context);
        LogUtil.logV(TAG, "获取授权码交换token");
        mFitbitAuthService.performTokenRequest(authResp.createTokenExchangeRequest(), authentication, (tokenResponse, ex) -> {
            // This update has to happen before initAccessBean, which reads the tokens from
            // mAuthState. When ex is set, initAccessBean is skipped and the error goes straight
            // to the callback.
            mAuthState.update(tokenResponse, ex);
            // Disposing and clearing here means the next authorization or exchange always starts
            // with a fresh service.
            if (mFitbitAuthService != null) {
                mFitbitAuthService.dispose();
                mFitbitAuthService = null;
            }
            if (null != ex) {
                LogUtil.logV(TAG, "获取授权码交换token错误" + ex.toString());
                fitbitCallBack.onResult(tokenResponse, ex, null);
                return;
            }
            UserAccess bean = initAccessBean();
            if (null != tokenResponse) {
                // user_id is not a standard token field, so it is read from the response's
                // additional parameters.
                bean.setUserId(tokenResponse.additionalParameters.get("user_id"));
            }
            fitbitCallBack.onResult(tokenResponse, ex, bean);
        });
    }

    /**
     * Decodes the access token in mAuthState as a JWT without verifying it and copies its subject,
     * expiry, "scopes" and "sub_type" claims into a new UserAccess marked valid_token.
     * requireNonNull throws if the state has no access token or the token has no expiry claim, and
     * that throw happens inside the exchange callback.
     */
    private UserAccess initAccessBean() {
        UserAccess bean = new UserAccess();
        JWT jwt = new JWT(Objects.requireNonNull(mAuthState.getAccessToken()));
        LogUtil.logV(TAG, "获取授权码交换token成功" + mAuthState.toString());
        bean.setSubject(jwt.getSubject());
        bean.setAccessToken(mAuthState.getAccessToken());
        bean.setRefreshToken(mAuthState.getRefreshToken());
        bean.setExpirationDate(Objects.requireNonNull(jwt.getExpiresAt()).getTime());
        bean.setScope(jwt.getClaim("scopes").asString());
        bean.setSubjectType(jwt.getClaim("sub_type").asString());
        bean.setStatus("valid_token");
        return bean;
    }


    public void refreshFitBitToken(Context context, FitbitCallBack fitbitCallBack) {
        LogUtil.logV(TAG, "去刷新FitbitToken ");
        // Refresh uses its own endpoints and a new local AuthState per call, so mAuthState from
        // the authorization flow is not touched.
        AuthorizationServiceConfiguration serviceConfiguration = new AuthorizationServiceConfiguration(
                Api.Fitbit_RefreshTokenAuthURL, // authorization endpoint
                Api.Fitbit_RefreshTokenURL // token endpoint
        );
        if (mAuthService == null) {
            mAuthService = new AuthorizationService(context);
        }
        AuthState authState = new AuthState(serviceConfiguration);
        ClientAuthentication authentication = new ClientSecretBasic("YOUR_FITBIT_CLIENT_SECRET");
        // A refresh_token grant whose refresh token comes from SpHelper rather than from
        // mAuthState.
        TokenRequest request = new TokenRequest.Builder(serviceConfiguration, "YOUR_FITBIT_CLIENT_ID")
                .setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken(SpHelper
                        .getFitbitReFreshToken()).build();
        mAuthService.performTokenRequest(request, authentication, (tokenResponse, ex) -> {
            authState.update(tokenResponse, ex);
            if (null != ex) {
                LogUtil.logV(TAG, "fitbitoken刷新失败 " + ex.toString());
                // A failed refresh on a bound account, other than a network error, clears every
                // stored Fitbit value and marks the account unbound, so the user has to authorize
                // again. The callback is not invoked.
                if (ex.type == AuthorizationException.TYPE_GENERAL_ERROR
                        && ex.code == AuthorizationException.GeneralErrors.NETWORK_ERROR.code)
                    return;
                AccountInfo accountInfo = GreenDaoManager.loadAccountInfo(SpHelper.getUid());
                if (null != accountInfo && accountInfo.isFitbitBound()) {
                    ToastUtils.showShort(ViewUtil.getTransText("key_fitbit_verify_failed", context, R.string.key_fitbit_verify_failed));
                    //去除fitbit绑定
                    SpHelper.putFitbitToken("");
                    SpHelper.putFitbitReFreshToken("");
                    SpHelper.putFitbitExpTime(0L);
                    SpHelper.putFitInfo("");
                    accountInfo.setFitbitBound(false);
                    GreenDaoManager.saveOrUpdateAccount(accountInfo);
                }
                return;
            }
            // A response with no error and no token data ends silently, without invoking the
            // callback.
            if (null == tokenResponse)
                return;
            SpHelper.putFitbitToken(tokenResponse.accessToken);
            SpHelper.putFitbitReFreshToken(tokenResponse.refreshToken);
            // If no readable Fitbit info is stored, the new tokens are still saved, but the expiry
            // time, the stored info and the callback are skipped.
            UserAccess fitBean = GsonUtil.jsonToFitBean(SpHelper.getFitInfo());

            if (null != fitBean) {
                fitBean.setAccessToken(tokenResponse.accessToken);
                // accessTokenExpirationTime is an absolute time in milliseconds computed by
                // AppAuth, not a duration.
                fitBean.setExpirationDate(tokenResponse.accessTokenExpirationTime);
                fitBean.setRefreshToken(tokenResponse.refreshToken);
                SpHelper.putFitbitExpTime(tokenResponse.accessTokenExpirationTime);
                SpHelper.putFitInfo(fitBean.toJson());
                LogUtil.logV(TAG, "fitbitoken刷新成功 " + fitBean.toString());
                // On success the callback gets no response and no exception, only the updated
                // bean.
                fitbitCallBack.onResult(null, null, fitBean);
            }
        });
    }
}
