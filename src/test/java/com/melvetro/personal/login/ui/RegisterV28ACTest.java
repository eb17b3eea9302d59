package com.melvetro.personal.login.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.receiveSms;
import static com.melvetro.personal.login.ui.LoginTestSupport.smsCode;
import static com.melvetro.personal.login.ui.LoginTestSupport.toastShows;
import static com.melvetro.personal.login.ui.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.melvetro.personal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register with the code the SMS brings, then on to the basic data. */
@RunWith(RobolectricTestRunner.class)
public class RegisterV28ACTest {

	private final LoginTestSupport s = new LoginTestSupport();

	private RegisterV28AC openFromLogin() {
		LoginAC login = Robolectric.buildActivity(LoginAC.class).setup().get();
		login.findViewById(R.id.ac_lg_register_tv).performClick();
		Intent intent = nextStarted(login, RegisterV28AC.class);
		return Robolectric.buildActivity(RegisterV28AC.class, intent).setup().get();
	}

	@Test
	public void smsCodeFillsInAndRegisteringOpensBasicData() throws Exception {
		RegisterV28AC reg = openFromLogin();
		type(reg, R.id.ac_rt_phone_et, "13800000201");
		String code = smsCode("13800000201", () -> reg.findViewById(R.id.ac_rt_get_verifycode_tv).performClick());
		receiveSms(code);
		assertEquals(code, ((EditText) reg.findViewById(R.id.ac_rt_verifycode_et)).getText().toString());
		type(reg, R.id.ac_rt_pwd_et, "secret1");
		reg.findViewById(R.id.ac_rt_regist_btn).performClick();

		Bundle userInfo = nextStarted(reg, WriteBaseDatasAC.class).getBundleExtra("userInfo");
		assertEquals("13800000201", userInfo.getString("account"));
		assertEquals("secret1", userInfo.getString("pwd"));
		assertEquals("success", LoginTestSupport.call("login", "", new org.json.JSONObject()
				.put("account", "13800000201").put("password", "secret1")).getString("stats"));
	}

	@Test
	public void wrongCodeAndTakenNumberAreRefused() throws Exception {
		RegisterV28AC reg = openFromLogin();
		type(reg, R.id.ac_rt_phone_et, "13800000202");
		reg.findViewById(R.id.ac_rt_regist_btn).performClick();
		toastShows(reg.getString(R.string.toast_request_verify_code_first));
		smsCode("13800000202", () -> reg.findViewById(R.id.ac_rt_get_verifycode_tv).performClick());
		type(reg, R.id.ac_rt_verifycode_et, "000000x");
		type(reg, R.id.ac_rt_pwd_et, "secret1");
		reg.findViewById(R.id.ac_rt_regist_btn).performClick();
		toastShows("验证码错误");
		assertNull(shadowOf(reg).getNextStartedActivity());
		assertFalse(reg.isFinishing());

		s.register("13800000203", "pw");
		type(reg, R.id.ac_rt_phone_et, "13800000203");
		reg.findViewById(R.id.ac_rt_get_verifycode_tv).performClick();
		toastShows("该手机号已注册");
	}
}
