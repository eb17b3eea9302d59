package com.melvetro.personal.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.request.DesCrypto;
import com.melvetro.personal.request.FileUploader;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.BackendServer;

/**
 * The start path against the backend replacement, through NetworkClient, and an avatar upload
 * through FileUploader and UploadAvatarCallback as Tools.uploadAvatar joins them (the start-path
 * tasks, their Response classes and Tools are still excluded from the build).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartPathServerTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void resetServer() {
		BackendServer.reset();
	}

	private JSONObject call(String method, String token, JSONObject message) throws Exception {
		return LoginTestSupport.call(method, token, message);
	}

	/** Registers with the code the server "texts" (prints) and logs in; returns the login reply. */
	private JSONObject registerAndLogin(String phone, String pwd) throws Exception {
		LoginTestSupport.signUp(phone, pwd);
		return call("login", "", new JSONObject().put("account", phone).put("userType", "1").put("password", pwd));
	}

	@Test
	public void registeredUserLogsInAndSeesHomeJobs() throws Exception {
		JSONObject login = registerAndLogin("13800000001", "secret1");
		assertEquals("success", login.getString("stats"));
		String token = login.getString("token");
		String openId = login.getJSONObject("userInfo").getString("openid");

		JSONObject jobs = call("getHomeParttimeV10", token, new JSONObject().put("openId", openId)
				.put("startNum", "0").put("endNum", "1").put("workpattern", "").put("searchConditions", ""));
		assertEquals("6", jobs.getString("count"));
		assertEquals(2, jobs.getJSONArray("root").length());
		assertEquals("0", jobs.getJSONArray("root").getJSONObject(0).getString("isapply"));

		JSONObject wrong = call("login", "", new JSONObject().put("account", "13800000001").put("password", "nope"));
		assertEquals("fail", wrong.getString("stats"));
		JSONObject again = call("registerV2", "", new JSONObject().put("account", "13800000001")
				.put("password", "x").put("verifyCode", "000000"));
		assertEquals("fail", again.getString("stats"));
	}

	@Test
	public void avatarUploadReturnsStoredPathToCallback() throws Exception {
		JSONObject login = registerAndLogin("13800000002", "secret2");
		String token = login.getString("token");
		String openId = login.getJSONObject("userInfo").getString("openid");
		File pic = File.createTempFile("avatar", ".png");
		Files.write(pic.toPath(), new byte[] { 1, 2, 3, 4 });

		final Message[] result = new Message[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				result[0] = Message.obtain(msg);
			}
		};
		FileUploader.uploadType1("http://server.example:8083/saturn/servlet/uploadServlet", pic,
				DesCrypto.encrypt(openId), new UploadAvatarCallback(handler, app, "", new ImageView(app)));
		for (int i = 0; i < 200 && result[0] == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, result[0].what);
		JSONObject reply = new JSONObject((String) result[0].obj);
		assertEquals("success", reply.getString("stats"));
		String path = reply.getString("path");

		JSONObject info = call("getUserInfoV3", token, new JSONObject().put("openId", openId));
		assertEquals(path, info.getJSONObject("userInfo").getString("avatar"));
		try (InputStream in = new URL(path).openStream()) {
			assertEquals(4, in.readAllBytes().length);
		}
	}
}
