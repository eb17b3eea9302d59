package com.melvetro.personal.set.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.toastShows;
import static com.melvetro.personal.login.ui.LoginTestSupport.type;
import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.melvetro.personal.R;
import com.melvetro.personal.login.ui.LoginAC;
import com.melvetro.personal.login.ui.LoginTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change password (then logged out), feedback and the list of it. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdAndAdviceTest {

	private final LoginTestSupport s = new LoginTestSupport();

	private ModifyPwdAC modify(String oldPwd, String newPwd) {
		ModifyPwdAC m = Robolectric.buildActivity(ModifyPwdAC.class).setup().get();
		type(m, R.id.ac_mp_old_pwd_et, oldPwd);
		type(m, R.id.ac_mp_new_pwd_et, newPwd);
		type(m, R.id.ac_mp_sure_new_pwd_et, newPwd);
		m.findViewById(R.id.ac_mp_sure_modify_btn).performClick();
		return m;
	}

	@Test
	public void changedPasswordLogsOutAndIsTheNewOne() throws Exception {
		s.login("13800000901", "secret1");
		ModifyPwdAC wrong = modify("nope11", "newpw2");
		toastShows("原密码错误");
		assertEquals("", ((EditText) wrong.findViewById(R.id.ac_mp_old_pwd_et)).getText().toString());

		ModifyPwdAC m = modify("secret1", "newpw2");
		nextStarted(m, LoginAC.class);
		toastShows("密码修改成功");
		assertEquals("success", LoginTestSupport.call("login", "", new JSONObject().put("account", "13800000901")
				.put("password", "newpw2")).getString("stats"));
	}

	@Test
	public void feedbackIsSentAndListed() throws Exception {
		s.login("13800000902", "secret1");
		AdviceAC advice = Robolectric.buildActivity(AdviceAC.class).setup().get();
		advice.findViewById(R.id.advice_submit_bt).performClick();
		toastShows(advice.getString(R.string.toast_input_advice));
		for (String text : new String[] { "希望增加夜班兼职", "报名后多久有回复？" }) {
			type(advice, R.id.ac_av_edit_et, text);
			advice.findViewById(R.id.advice_submit_bt).performClick();
			waitFor(() -> advice.adviceEdit.getText().length() == 0);
		}
		advice.findViewById(R.id.ac_av_head).findViewById(R.id.common_head_right_tv).performClick();
		MyAdviceListAC list = Robolectric.buildActivity(MyAdviceListAC.class, nextStarted(advice, MyAdviceListAC.class))
				.setup().get();
		waitFor(() -> list.adviceList.size() == 2);
		assertEquals("报名后多久有回复？", list.adviceList.get(0).getMyContent());
	}
}
