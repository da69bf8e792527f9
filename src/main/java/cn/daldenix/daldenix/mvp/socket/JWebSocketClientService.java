package cn.daldenix.daldenix.mvp.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;

import java.net.URI;

/**
 * Push channel of the Wi-Fi scales: keeps a WebSocket to the app server open and hands every
 * message on as the broadcast "cn.daldenix.daldenix.content" (extra "message") to this app only.
 * The server says "1" when new readings wait to be synced and "logout" when the session ended.
 * A dropped connection is tried again after a pause that grows up to a minute, until
 * closeConnect is called.
 */
public class JWebSocketClientService extends Service {

    private static final String TAG = "JWebSocketClientService";
    public static final String ACTION_MESSAGE = "cn.daldenix.daldenix.content";
    private static final long RECONNECT_MIN_MS = 5 * 1000;
    private static final long RECONNECT_MAX_MS = 60 * 1000;

    public JWebSocketClient client;

    private final JWebSocketClientBinder binder = new JWebSocketClientBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reconnectTask = this::connect;
    private long reconnectDelay = RECONNECT_MIN_MS;
    private boolean closed;

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        closed = false;
        if (client == null) {
            connect();
        }
        return START_STICKY;
    }

    /**
     * ws(s)://host/socket?uid=..&token=.. on the app server's host (SpHelper.getDomain()).
     */
    static URI socketUri(String domain, long uid, String token) {
        String base = domain.endsWith("/") ? domain : domain + "/";
        if (base.startsWith("https://")) {
            base = "wss://" + base.substring("https://".length());
        } else if (base.startsWith("http://")) {
            base = "ws://" + base.substring("http://".length());
        }
        return URI.create(base + "socket?uid=" + uid + "&token=" + (token == null ? "" : token));
    }

    private void connect() {
        if (closed) {
            return;
        }
        URI uri;
        try {
            uri = socketUri(SpHelper.getDomain(), SpHelper.getUid(), SpHelper.getToken());
        } catch (IllegalArgumentException e) {
            LogUtil.logV(TAG, "bad socket address " + e.getMessage());
            return;
        }
        client = new JWebSocketClient(uri) {
            @Override
            public void onOpen(org.java_websocket.handshake.ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                reconnectDelay = RECONNECT_MIN_MS;
            }

            @Override
            public void onMessage(String message) {
                super.onMessage(message);
                Intent intent = new Intent(ACTION_MESSAGE);
                intent.setPackage(getPackageName());
                intent.putExtra("message", message);
                sendBroadcast(intent);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                scheduleReconnect();
            }
        };
        LogUtil.logV(TAG, "connect " + uri);
        client.connect();
    }

    private void scheduleReconnect() {
        if (closed) {
            return;
        }
        handler.removeCallbacks(reconnectTask);
        handler.postDelayed(reconnectTask, reconnectDelay);
        reconnectDelay = Math.min(reconnectDelay * 2, RECONNECT_MAX_MS);
    }

    /**
     * Closes the socket for good (logout); the service stays bound but idle.
     */
    public void closeConnect() {
        closed = true;
        handler.removeCallbacks(reconnectTask);
        if (client != null) {
            try {
                client.close();
            } catch (Exception e) {
                LogUtil.logV(TAG, "close " + e.getMessage());
            }
            client = null;
        }
    }

    @Override
    public void onDestroy() {
        closeConnect();
        super.onDestroy();
    }
}
