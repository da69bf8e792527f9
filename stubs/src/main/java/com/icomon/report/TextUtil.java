// Stand-in for the report drawing module (com.icomon.report), which is not served: the body-type
// names. Each of the nine body types (0 to 8) has a translation key; its text comes from the
// translations given, else from the app's string of that name, else it is empty.
package com.icomon.report;

import android.content.Context;

import java.util.HashMap;

public class TextUtil {
    private static final String[] BODY_TYPE_KEYS = {
            "recessive_obesity_key", "fatty_key", "obese_key",
            "less_muscle_key", "fit_key", "muscular_key",
            "thin_key", "low_fat_key", "athletic_key"
    };

    private final Context context;
    private final HashMap translations;

    public TextUtil(Context context, HashMap translations) {
        this.context = context;
        this.translations = translations;
    }

    public String getBodyTypeText(int bodyType) {
        if (bodyType < 0 || bodyType >= BODY_TYPE_KEYS.length) {
            return "";
        }
        String key = BODY_TYPE_KEYS[bodyType];
        Object text = translations == null ? null : translations.get(key);
        if (text != null) {
            return text.toString();
        }
        if (context != null) {
            int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return "";
    }
}
