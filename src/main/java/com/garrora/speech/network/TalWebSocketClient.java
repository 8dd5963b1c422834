/*
 * Subclasses the Java-WebSocket client with empty event callbacks, so instances override only the
 * events they need. It also turns on host name checking for TLS connections.
 */
package com.garrora.speech.network;

import android.os.Build;
import android.util.Log;

import java.net.URI;
import java.util.Map;

import javax.net.ssl.SSLParameters;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

public class TalWebSocketClient extends WebSocketClient {
    private static final String TAG = TalWebSocketClient.class.getSimpleName();

    public TalWebSocketClient(URI uri) {
        super(uri);
    }

    public TalWebSocketClient(URI uri, Draft draft) {
        super(uri, draft);
    }

    /**
     * The map is sent as HTTP headers of the opening handshake, and connectTimeout is in
     * milliseconds.
     */
    public TalWebSocketClient(URI uri, Draft draft, Map<String, String> user_agents, int connectTimeout) {
        super(uri, draft, user_agents, connectTimeout);
    }

    @Override
    public void onOpen(ServerHandshake handshakeData) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }

    /**
     * Called while the library prepares the TLS socket. With endpoint identification set to HTTPS,
     * the server certificate must match the host name. The setting is applied only on Android N
     * (API 24) and later, and any exception is logged rather than thrown.
     */
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 启用主机名验证
                sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            }
        } catch (Exception e) {
            Log.d(TAG, "onSetSSLParameters e:" + e);
        }
    }
}
