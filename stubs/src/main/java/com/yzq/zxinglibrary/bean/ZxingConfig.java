package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Stand-in for the yzq zxing scanner's ZxingConfig (library not served): scanner settings passed
 * to CaptureActivity as the "zxingConfig" extra. The stand-in scanner has no scan frame, so the
 * full-screen setting is only carried.
 */
public class ZxingConfig implements Serializable {

    private boolean fullScreenScan = true;

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}
