/*
 * WebSocket client that only logs its lifecycle. Open, each text message, the close reason and
 * errors all go to Timber at error level, and nothing is parsed or passed on.
 */
package cn.daldenix.daldenix.mvp.socket;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import timber.log.Timber;

public class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri) {
        // Draft_6455 fixes the handshake and framing to the RFC 6455 protocol.
        super(serverUri, new Draft_6455());
    }


    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Timber.e("JWebSocketClient" + "onOpen");
    }

    @Override
    public void onMessage(String message) {
        Timber.e("JWebSocketClient" + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Only the reason text is logged. The close code and the remote flag are dropped.
        Timber.e("JWebSocketClient" + "onClose " + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        Timber.e("JWebSocketClient onError" + "  " + ex.toString());
    }
}
