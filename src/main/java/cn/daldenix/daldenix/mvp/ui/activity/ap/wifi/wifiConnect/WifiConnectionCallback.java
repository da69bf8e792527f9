/*
 * Interface through which a Wi-Fi connection attempt reports its outcome: either success, or
 * failure with a ConnectionErrorCode.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ap.wifi.wifiConnect;

public interface WifiConnectionCallback {

	void errorConnect(ConnectionErrorCode errorCode);

	void successfulConnect();
}
