package cn.daldenix.daldenix.mvp.model.api;

import android.net.Uri;

/**
 * Addresses the app opens outside the Retrofit service: the web pages handed to the web-view
 * screen as its "type" extra, and the Fitbit OAuth endpoints handed to AppAuth. The app server's
 * own address is not here; it comes from SpHelper.getDomain().
 */
public interface Api {

    String APP_FAQ_URL = "https://www.service.example/app/faq.html";
    String APP_PRIVACY_URL = "https://www.service.example/app/privacy.html";
    String APP_AGREE_URL = "https://www.service.example/app/agreement.html";
    String APP_FAQ_FIT = "https://www.service.example/app/faq_fitbit.html";
    String APP_FAQ_GOOGLE_FIT = "https://www.service.example/app/faq_google_fit.html";
    String APP_KO_BLUETOOTH_FAQ_URL = "https://www.service.example/app/ko/faq_bluetooth.html";

    Uri Fitbit_authURL = Uri.parse("https://www.fitbit.com/oauth2/authorize");
    Uri Fitbit_tokenURL = Uri.parse("https://api.fitbit.com/oauth2/token");
    Uri Fitbit_RefreshTokenAuthURL = Uri.parse("https://www.fitbit.com/oauth2/authorize");
    Uri Fitbit_RefreshTokenURL = Uri.parse("https://api.fitbit.com/oauth2/token");
    /**
     * AppAuth's redirect activity must be declared in the manifest for this scheme.
     */
    Uri Fitbit_redirectURL = Uri.parse("cn.daldenix.daldenix://fitbit/callback");
}
