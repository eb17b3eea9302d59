package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketClose;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketMessage;
import org.eclipse.jetty.websocket.api.annotations.WebSocket;
import org.json.JSONObject;

/**
 * Stands for the backend's presence websocket (/saturn/websocket.ws): the app sends a JSON text
 * whose context.deviceSt is "front" or "back"; the last one is kept per connection (and per user,
 * context.openid).
 */
@WebSocket
public class Presence {

	/** Last state per open connection. */
	static final Map<Session, String> BY_CONNECTION = new ConcurrentHashMap<Session, String>();
	/** Last state per user openid. */
	static final Map<String, String> BY_USER = new ConcurrentHashMap<String, String>();

	/** Forgets the states and closes the open connections (a client then connects anew). */
	static void clear() {
		for (Session session : BY_CONNECTION.keySet()) {
			session.close();
		}
		BY_CONNECTION.clear();
		BY_USER.clear();
	}

	@OnWebSocketMessage
	public void onText(Session session, String text) {
		try {
			JSONObject ctx = new JSONObject(text).getJSONObject("context");
			String st = ctx.getString("deviceSt");
			BY_CONNECTION.put(session, st);
			BY_USER.put(ctx.optString("openid"), st);
		} catch (Exception e) {
			System.err.println("[backend] websocket: unreadable message " + text);
		}
	}

	@OnWebSocketClose
	public void onClose(Session session, int code, String reason) {
		BY_CONNECTION.remove(session);
	}
}
