package server;

import java.util.Map;
import java.util.Random;
import java.util.function.BiConsumer;

import org.json.JSONObject;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Backend methods of the account: verify codes (the server prints them: it stands for the SMS
 * gateway), registration, login, the user's profile and the push binding.
 */
class LoginMethods {

	/** The password the app logs in to its chat account with (main/ui/MainV2AC and others). */
	static final String CHAT_PASSWORD = "CHAT_PASSWORD_PLACEHOLDER";

	/** System property holding the hook that makes chat accounts (set by ensureStarted). */
	static final String CHAT_HOOK = "backend.server.chatAccounts";

	private static final Random RANDOM = new Random();

	static void register(Map<String, Api.Method> m) {
		m.put("requestVerifyCode", LoginMethods::requestVerifyCode);
		m.put("registerV2", LoginMethods::register);
		m.put("login", LoginMethods::login);
		m.put("getUserInfoV3", LoginMethods::userInfo);
		m.put("bindUser", LoginMethods::bindUser);
		m.put("retrievePassword", LoginMethods::retrievePassword);
		m.put("retrieveModifyPassword", LoginMethods::retrieveModifyPassword);
		m.put("modifyUserInfoV2", LoginMethods::modifyUserInfo);
	}

	/** {msisdn, type}: "register" needs a new number, every other type a registered one. */
	static JSONObject requestVerifyCode(Api.Call c) throws Exception {
		String phone = c.param("msisdn").trim();
		if (!phone.matches("1\\d{10}")) {
			throw new Api.Fail("手机号格式不正确");
		}
		boolean registered = c.state.usersByAccount.containsKey(phone);
		if ("register".equals(c.param("type")) && registered) {
			throw new Api.Fail("该手机号已注册");
		}
		if (!"register".equals(c.param("type")) && !registered) {
			throw new Api.Fail("该手机号尚未注册");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		c.state.verifyCodes.put(phone, code);
		System.out.println("[backend] SMS to " + phone + ": verify code " + code);
		return Api.ok("验证码已发送");
	}

	/** {account, password, userType, verifyCode, rCode}. */
	static JSONObject register(Api.Call c) throws Exception {
		String phone = c.param("account").trim();
		String code = c.param("verifyCode").trim();
		if (c.state.usersByAccount.containsKey(phone)) {
			throw new Api.Fail("该手机号已注册");
		}
		if (code.isEmpty() || !code.equals(c.state.verifyCodes.get(phone))) {
			throw new Api.Fail("验证码错误");
		}
		c.state.verifyCodes.remove(phone);
		c.state.addUser(phone, c.param("password"));
		chatAccount(phone);
		return Api.ok("注册成功");
	}

	/** Makes the chat account through the chat service of the caller's class loader (CHAT_HOOK). */
	static void chatAccount(String user) {
		@SuppressWarnings("unchecked")
		BiConsumer<String, String> chat = (BiConsumer<String, String>) System.getProperties().get(CHAT_HOOK);
		(chat != null ? chat : (BiConsumer<String, String>) LoginMethods::createChatAccount).accept(user, CHAT_PASSWORD);
	}

	/** Makes the new user's account in the chat service (the app logs in to it with the phone). */
	static void createChatAccount(String user, String pwd) {
		try {
			EMChatManager.getInstance().createAccountOnServer(user, pwd);
		} catch (EaseMobException e) {
			System.err.println("[backend] chat account " + user + ": " + e);
		}
	}

	/** {account, userType, password}: a new token on each login. */
	static JSONObject login(Api.Call c) throws Exception {
		State.User u = c.state.usersByAccount.get(c.param("account").trim());
		if (u == null) {
			throw new Api.Fail("该账号不存在");
		}
		if (!u.password.equals(c.param("password"))) {
			throw new Api.Fail("密码错误");
		}
		c.state.usersByToken.remove(u.token);
		u.token = State.newToken();
		c.state.usersByToken.put(u.token, u);
		return Api.ok("登录成功").put("token", u.token).put("userInfo", c.state.userInfo(u));
	}

	/** {openId}: the token's user. */
	static JSONObject userInfo(Api.Call c) throws Exception {
		State.User u = c.user();
		return Api.ok().put("userInfo", c.state.userInfo(u));
	}

	/** {appId, channelId, errorCode, requestId, userId, openId}: the push registration. */
	static JSONObject bindUser(Api.Call c) throws Exception {
		State.User u = c.user();
		u.pushBinding = new JSONObject(c.message.toString());
		return Api.ok("绑定成功");
	}

	/** {account, verifyCode}: a right code lets the account set a new password once. */
	static JSONObject retrievePassword(Api.Call c) throws Exception {
		String phone = c.param("account").trim();
		State.User u = c.state.usersByAccount.get(phone);
		if (u == null) {
			throw new Api.Fail("该手机号尚未注册");
		}
		String code = c.param("verifyCode").trim();
		if (code.isEmpty() || !code.equals(c.state.verifyCodes.get(phone))) {
			throw new Api.Fail("验证码错误");
		}
		c.state.verifyCodes.remove(phone);
		u.mayResetPassword = true;
		return Api.ok("验证成功");
	}

	/** {account, password}: only after retrievePassword checked a code for the account. */
	static JSONObject retrieveModifyPassword(Api.Call c) throws Exception {
		State.User u = c.state.usersByAccount.get(c.param("account").trim());
		if (u == null || !u.mayResetPassword) {
			throw new Api.Fail("请先验证手机号");
		}
		u.mayResetPassword = false;
		u.password = c.param("password");
		return Api.ok("密码修改成功");
	}

	/** The profile fields of modifyUserInfoV2 and the userInfo keys they are read back under. */
	private static final String[][] PROFILE_KEYS = { { "name", "name" }, { "myHeight", "myheight" },
			{ "birthday", "birthday" }, { "occupation", "occupation" }, { "school", "schoolname" },
			{ "schoolId", "schoolid" }, { "schoolYear", "schoolyear" }, { "grade", "grade" },
			{ "profession", "profession" }, { "mySkill", "myskill" }, { "myinterest", "myinterest" },
			{ "email", "email" }, { "sex", "sex" } };

	/** {account, name, sex, myHeight, birthday, occupation, school, schoolId, ...}: the profile after registering. */
	static JSONObject modifyUserInfo(Api.Call c) throws Exception {
		State.User u = c.state.usersByAccount.get(c.param("account").trim());
		if (u == null) {
			throw new Api.Fail("该账号不存在");
		}
		if (c.param("name").trim().isEmpty()) {
			throw new Api.Fail("姓名不能为空");
		}
		for (String[] k : PROFILE_KEYS) {
			if (c.message.has(k[0])) {
				u.info.put(k[1], c.param(k[0]));
			}
		}
		return Api.ok("保存成功");
	}
}
