/*
 * Opens BaseWebViewActivity for the FAQ, privacy or agreement page. Each method passes the page
 * URL constant as the "type" extra and a display title as "title". Each one starts the activity
 * through ActivityUtils, so the given context is used only to build the intent.
 */
package cn.daldenix.daldenix.app.utils;

import android.content.Context;
import android.content.Intent;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.mvp.model.api.Api;
import cn.daldenix.daldenix.mvp.ui.activity.BaseWebViewActivity;

import com.blankj.utilcode.util.ActivityUtils;

public class IntentUtils {
    public static void toFaq(Context context) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("type", Api.APP_FAQ_URL);
        // The title comes from ViewUtil.getTransText with a key string and a fallback resource id.
        // The Chinese variants below read their resource directly instead.
        intent.putExtra("title", ViewUtil.getTransText("FAQ", context, R.string.FAQ));
        ActivityUtils.startActivity(intent);
    }

    public static void toPrivacy(Context context) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("type", Api.APP_PRIVACY_URL);
        intent.putExtra("title", ViewUtil.getTransText("privacy_agreement", context, R.string.privacy_agreement));
        ActivityUtils.startActivity(intent);
    }

    /**
     * Uses the same URL as toPrivacy, and only the title resource differs.
     */
    public static void toPrivacyChinese(Context context) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("type", Api.APP_PRIVACY_URL);
        intent.putExtra("title", context.getString(R.string.privacy_agreement_3));
        ActivityUtils.startActivity(intent);
    }

    public static void toAgreeChinese(Context context) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("type", Api.APP_AGREE_URL);
        intent.putExtra("title", context.getString(R.string.privacy_agreement_2));
        ActivityUtils.startActivity(intent);
    }

}
