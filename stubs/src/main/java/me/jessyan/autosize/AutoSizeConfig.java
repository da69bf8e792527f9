// Stand-in for AndroidAutoSize 1.2.x (me.jessyan.autosize), which no registry serves: written from this app's callers.
package me.jessyan.autosize;

/** Holds the screen width that density adaptation works from. */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int mScreenWidth;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
        return this;
    }
}
