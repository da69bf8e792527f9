package cn.daldenix.daldenix.mvp.ui.activity.ap.wifi.wifiConnect;

/**
 * Why a Wi-Fi connection attempt failed.
 */
public enum ConnectionErrorCode {
    NETWORK_NOT_FOUND,
    AUTHENTICATION_ERROR,
    TIMEOUT,
    COULD_NOT_CONNECT
}
