// Stand-in for the third-party login module (com.icomon.thirdlogin), which is not served: the
// answers a sign-in attempt gets.
package com.icomon.thirdlogin.thirdlogin;

public interface ThirdLoginListener {
    void onComplete(int nPlatformType, String strOpenID, String strAccessToken, String strExpiresIn);

    void onNoExitApp(int nPlatformType);

    void onUserCancel(int nPlatformType);

    void onError(int nPlatformType, String strError);
}
