package cn.daldenix.daldenix.mvp.ui.callback;

import cn.daldenix.daldenix.mvp.model.entity.UserAccess;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.TokenResponse;

/**
 * Result of a Fitbit token exchange or refresh: the token response or the error, and the access
 * record built from it.
 */
public interface FitbitCallBack {
    void onResult(TokenResponse tokenResponse, AuthorizationException ex, UserAccess userAccess);
}
