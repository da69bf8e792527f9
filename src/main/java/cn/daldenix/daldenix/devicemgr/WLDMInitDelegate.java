package cn.daldenix.daldenix.devicemgr;

/**
 * Callback for the end of the SDK initialisation.
 */
public interface WLDMInitDelegate {
    //代理 - 初始化完成
    public void onDMInit(boolean success);
}
