package cn.daldenix.daldenix.common;

import java.util.Locale;

/**
 * The Locale for one of the app's language codes ("en", "zh_hans", "zh_hant", "ko", "pt", ...,
 * the keys of DataUtil.getLangListMap). Chinese codes name the script, so they map to the region
 * that uses it; any other code is taken as an ISO language.
 */
public class WLLocale {

    private WLLocale() {
    }

    public static Locale getLocal(String languageCode) {
        if (languageCode == null || languageCode.isEmpty()) {
            return Locale.ENGLISH;
        }
        String code = languageCode.toLowerCase(Locale.ROOT);
        if (code.startsWith("zh_hans") || code.equals("zh") || code.equals("zh_cn")) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        if (code.startsWith("zh_hant") || code.equals("zh_tw") || code.equals("zh_hk")) {
            return Locale.TRADITIONAL_CHINESE;
        }
        int separator = code.indexOf('_');
        if (separator > 0) {
            return new Locale(code.substring(0, separator), code.substring(separator + 1).toUpperCase(Locale.ROOT));
        }
        return new Locale(code);
    }
}
