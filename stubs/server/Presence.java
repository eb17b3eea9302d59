package server;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketClose;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketConnect;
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

	/** Open connections. */
	static final Set<Session> OPEN = ConcurrentHashMap.newKeySet();

	/** Forgets the states and closes the open connections (a client then connects anew); waits for their close. */
	static void clear() {
		for (Session s : OPEN) {
			s.close();
		}
		for (int i = 0; i < 200 && !OPEN.isEmpty(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		BY_CONNECTION.clear();
		BY_USER.clear();
	}

	@OnWebSocketConnect
	public void onConnect(Session session) {
		OPEN.add(session);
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
		OPEN.remove(session);
	}
}
