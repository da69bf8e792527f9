package com.luck.picture.lib.tools;

/**
 * Stand-in for PictureSelector 2.x's SPUtils (library not served). It hands on to blankj
 * utilcode's default SPUtils, so it reads and writes the same preferences as the rest of the app.
 */
public final class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(key);
    }

    public long getLong(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getLong(key);
    }

    public void put(String key, boolean value) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(key, value);
    }
}
