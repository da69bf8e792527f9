// Stand-in for the Samsung Health Data SDK (com.samsung.android.sdk.healthdata), which is not
// served. It is an outside service: why a connection failed and whether the user can resolve it.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

public class HealthConnectionErrorResult {
    public static final int PLATFORM_NOT_INSTALLED = 2;
    public static final int OLD_VERSION_PLATFORM = 4;
    public static final int PLATFORM_DISABLED = 6;
    public static final int USER_AGREEMENT_NEEDED = 9;

    private final int errorCode;
    private final boolean resolution;

    HealthConnectionErrorResult(int errorCode, boolean resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution;
    }

    /** There is no resolution to start. */
    public void resolve(Activity activity) {
    }
}
