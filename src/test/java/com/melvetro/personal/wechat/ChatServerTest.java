package com.melvetro.personal.wechat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melvetro.personal.GlobalApp;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

import com.melvetro.personal.tool.Tools;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/**
 * Shared set-up of the chat and partner tests: users registered at the backend replacement (which
 * makes their chat accounts), one of them logged in as the app keeps a login, and in to chat
 * through ChatLoginHelper.
 */
public abstract class ChatServerTest {

	protected GlobalApp app;
	protected String token, openId;

	@Before
	public void resetServer() {
		BackendServer.reset();
		app = (GlobalApp) RuntimeEnvironment.getApplication();
	}

	protected static JSONObject call(String method, String token, JSONObject message) throws Exception {
		return LoginTestSupport.call(method, token, message);
	}

	/** Registers a user with the code the server prints, names him and logs him in; returns his token. */
	protected static String register(String phone, String name, String school) throws Exception {
		LoginTestSupport.signUp(phone, "pwd123");
		call("modifyUserInfoV2", "", new JSONObject().put("account", phone).put("name", name).put("school", school));
		return call("login", "", new JSONObject().put("account", phone).put("password", "pwd123")).getString("token");
	}

	/** Logs the user in on this device (preferences, local user row) and in to his chat account. */
	protected void logIn(String phone, String chatPassword) throws Exception {
		LoginTestSupport s = LoginTestSupport.loggedIn(phone, "pwd123");
		token = s.token;
		openId = s.openId;
		final int[] result = new int[1];
		Activity host = Robolectric.buildActivity(Activity.class).get();
		ChatLoginHelper.login(phone, chatPassword, host, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				result[0] = msg.what;
			}
		});
		waitFor(() -> result[0] != 0);
		assertEquals(ChatLoginHelper.LOGIN_SUCCESS, result[0]);
	}

	/** Logs in to the chat account (as its owner would elsewhere) and returns the last text it holds from the sender. */
	public static String lastTextHeldBy(String account, String from) {
		boolean[] in = new boolean[1];
		EMChatManager.getInstance().login(account, "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {
			public void onSuccess() { in[0] = true; }
			public void onError(int code, String error) { }
			public void onProgress(int progress, String status) { }
		});
		waitFor(() -> in[0]);
		List<EMMessage> held = EMChatManager.getInstance().getConversation(from).getAllMessages();
		return ((TextMessageBody) held.get(held.size() - 1).getBody()).getMessage();
	}

	/** Uploads two ID-card photos as ApplyToPartnerAC does and applies to be a partner (set-up of the partner tests). */
	protected void becomePartner(String name, String phone) throws Exception {
		String[] paths = new String[2];
		for (int i = 0; i < 2; i++) {
			File card = File.createTempFile("idcard", ".jpg");
			Files.write(card.toPath(), new byte[] { 1, 2, 3 });
			final String[] reply = new String[1];
			Tools.uploadPartnerPic(app, "http://partner.example:8083/saturn/servlet/uploadServlet", card, openId,
					new Handler(Looper.getMainLooper()) {
						@Override
						public void handleMessage(Message msg) {
							reply[0] = (String) msg.obj;
						}
					});
			waitFor(() -> reply[0] != null);
			paths[i] = new JSONObject(reply[0]).getString("path");
		}
		JSONObject r = call("addPartnerV8", token, new JSONObject().put("openId", openId).put("name", name).put("phone", phone)
				.put("school", "复旦大学").put("schoolId", "s1").put("idcardImg1", paths[0]).put("idcardImg2", paths[1]));
		assertEquals("success", r.getString("stats"));
	}

	/** Runs the main looper (background tasks and the server answer meanwhile) until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		LoginTestSupport.waitFor(condition);
	}
}
