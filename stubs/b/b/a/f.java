// Stand-in for a websocket client library's connection, under its shortened name f. It hands the
// work on to Java-WebSocket's WebSocketClient and calls the j handler on the Android main thread.
package b.b.a;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;

public class f implements d {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private WebSocketClient client;

	public f() {
	}

	@Override
	public synchronized boolean a() {
		return client != null && client.isOpen();
	}

	@Override
	public synchronized void a(String uri, final j handler) throws k {
		if (a()) {
			throw new k("already connected");
		}
		URI u;
		try {
			u = new URI(uri);
		} catch (URISyntaxException e) {
			throw new k(e.getMessage());
		}
		if (!"ws".equals(u.getScheme()) && !"wss".equals(u.getScheme())) {
			throw new k("not a websocket address: " + uri);
		}
		if (client != null) {
			client.close();
		}
		client = new WebSocketClient(u) {
			@Override
			public void onOpen(ServerHandshake handshake) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						handler.onOpen();
					}
				});
			}

			@Override
			public void onMessage(final String message) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						handler.onTextMessage(message);
					}
				});
			}

			@Override
			public void onClose(final int code, final String reason, boolean remote) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						handler.onClose(code, reason);
					}
				});
			}

			@Override
			public void onError(Exception ex) {
				// a failed connection is followed by onClose, which tells the handler
			}
		};
		client.connect();
	}

	@Override
	public synchronized void a(String payload) {
		if (a()) {
			client.send(payload);
		}
	}
}
