package server;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for the app's backend API (the JSON that request.NetworkClient posts): one handler per
 * method name. Each area registers its handlers in its own file; adding a method is one line in
 * that file's register() plus its handler.
 */
public class Api {

	/** One backend method: reads the call, changes the state, returns the reply's own fields. */
	public interface Method {
		JSONObject handle(Call call) throws Exception;
	}

	/** A refused call: answered as {"stats":"fail","message":...,"count":"0"}. */
	public static class Fail extends Exception {
		public Fail(String message) {
			super(message);
		}
	}

	/** The request as the app sends it: {"os","method","token","message":{...}}. */
	public static class Call {
		public final String method;
		/** The whole request (answerQuestionsV9 sends its message as an array). */
		public final JSONObject request;
		public final String token;
		public final JSONObject message;
		public final State state;

		Call(JSONObject request, State state) {
			this.method = request.optString("method");
			this.request = request;
			this.token = request.optString("token");
			JSONObject m = request.optJSONObject("message");
			this.message = m != null ? m : new JSONObject();
			this.state = state;
		}

		public String param(String key) {
			return message.optString(key);
		}

		public int intParam(String key, int def) {
			try {
				return Integer.parseInt(message.optString(key).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** The user the token belongs to; refuses the call when the token is not a live one. */
		public State.User user() throws Fail {
			State.User u = state.usersByToken.get(token);
			if (u == null) {
				throw new Fail("登录已失效，请重新登录");
			}
			return u;
		}

		/** The user the token belongs to, or null (lists that also serve visitors). */
		public State.User userOrNull() {
			return state.usersByToken.get(token);
		}
	}

	static final Map<String, Method> METHODS = new HashMap<String, Method>();

	static {
		StartMethods.register(METHODS);
		LoginMethods.register(METHODS);
		SettingsMethods.register(METHODS);
		JobMethods.register(METHODS);
		TrainingMethods.register(METHODS);
		WalletMethods.register(METHODS);
		HopeMethods.register(METHODS);
		ProfileMethods.register(METHODS);
		ChatMethods.register(METHODS);
		PartnerMethods.register(METHODS);
		MyMethods.register(METHODS);
	}

	static JSONObject ok() {
		JSONObject o = new JSONObject();
		try {
			o.put("stats", "success");
			o.put("message", "请求成功");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}

	static JSONObject ok(String message) throws JSONException {
		return ok().put("message", message);
	}

	/** A failure lists nothing: "count" is "0", as the list parsers read it before the status. */
	static JSONObject fail(String message) {
		JSONObject o = new JSONObject();
		try {
			o.put("stats", "fail");
			o.put("message", message);
			o.put("count", "0");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}

	/** Answers one posted request body. */
	static String answer(String body, State state) {
		JSONObject request;
		try {
			request = new JSONObject(body);
		} catch (JSONException e) {
			return fail("请求格式错误").toString();
		}
		Call call = new Call(request, state);
		Method m = METHODS.get(call.method);
		if (m == null) {
			System.err.println("[backend] no handler for method " + call.method);
			return fail("未知的接口: " + call.method).toString();
		}
		try {
			synchronized (state) {
				return m.handle(call).toString();
			}
		} catch (Fail f) {
			return fail(f.getMessage()).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return fail("服务器错误").toString();
		}
	}
}
