package com.melvetro.personal.login.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.smsCode;
import static com.melvetro.personal.login.ui.LoginTestSupport.toastShows;
import static com.melvetro.personal.login.ui.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;

import com.melvetro.personal.R;
import com.melvetro.personal.main.ui.MainV2AC;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Retrieve the password in three steps (phone, code, new password), then logged in. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePwdACTest {

	private final LoginTestSupport s = new LoginTestSupport();

	private RetrievePwdAC openFromLogin() {
		LoginAC login = Robolectric.buildActivity(LoginAC.class).setup().get();
		login.findViewById(R.id.ac_lg_retrieve_pwd_tv).performClick();
		return Robolectric.buildActivity(RetrievePwdAC.class, nextStarted(login, RetrievePwdAC.class)).setup().get();
	}

	private String askCode(RetrievePwdAC r, String phone) throws Exception {
		type(r, R.id.ac_rp_input_1_et, phone);
		return smsCode(phone, () -> r.findViewById(R.id.ac_rp_next_step_btn).performClick());
	}

	@Test
	public void threeStepsSetNewPasswordAndLogIn() throws Exception {
		s.register("13800000301", "old111");
		RetrievePwdAC r = openFromLogin();
		String code = askCode(r, "13800000301");
		LoginTestSupport.waitFor(() -> r.step == 2);
		type(r, R.id.ac_rp_input_1_et, code);
		r.findViewById(R.id.ac_rp_next_step_btn).performClick();
		LoginTestSupport.waitFor(() -> r.step == 3);
		type(r, R.id.ac_rp_input_1_et, "new222");
		type(r, R.id.ac_rp_input_2_et, "new222");
		r.findViewById(R.id.ac_rp_next_step_btn).performClick();

		assertEquals("manual", nextStarted(r, MainV2AC.class).getStringExtra("from"));
		assertEquals("13800000301", s.app.getPrefs().getString("last_login_suc_account", ""));
		assertEquals("fail", LoginTestSupport.call("login", "", new JSONObject().put("account", "13800000301")
				.put("password", "old111")).getString("stats"));
	}

	@Test
	public void wrongCodeStaysAtStepTwoAndShortPasswordIsRefused() throws Exception {
		s.register("13800000302", "old111");
		RetrievePwdAC r = openFromLogin();
		String code = askCode(r, "13800000302");
		LoginTestSupport.waitFor(() -> r.step == 2);
		type(r, R.id.ac_rp_input_1_et, "1" + code);
		r.findViewById(R.id.ac_rp_next_step_btn).performClick();
		toastShows("验证码错误");
		assertEquals(2, r.step);
		type(r, R.id.ac_rp_input_1_et, code);
		r.findViewById(R.id.ac_rp_next_step_btn).performClick();
		LoginTestSupport.waitFor(() -> r.step == 3);
		type(r, R.id.ac_rp_input_1_et, "abc");
		type(r, R.id.ac_rp_input_2_et, "abc");
		r.findViewById(R.id.ac_rp_next_step_btn).performClick();
		toastShows(r.getString(R.string.toast_new_pwd_length_not_enough));
	}

	@Test
	public void unknownNumberGetsNoCode() throws Exception {
		RetrievePwdAC r = openFromLogin();
		type(r, R.id.ac_rp_input_1_et, "13800000309");
		r.findViewById(R.id.ac_rp_next_step_btn).performClick();
		toastShows("该手机号尚未注册");
		assertEquals(1, r.step);
	}
}
