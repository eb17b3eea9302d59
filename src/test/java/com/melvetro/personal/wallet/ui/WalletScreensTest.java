package com.melvetro.personal.wallet.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.smsCode;
import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.melvetro.personal.R;
import com.melvetro.personal.ScreenCheck;
import com.melvetro.personal.company.ui.CompanyDetailV28AC;
import com.melvetro.personal.company.ui.CompanyReleasedAC;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.main.parser.WalletResult;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The wallet's and the company's screens, with data, at phone size: every control they listen on can be seen and tapped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WalletScreensTest {

	private static final String PHONE = "13900000311";
	private final LoginTestSupport s = new LoginTestSupport();
	private final List<String> faults = new ArrayList<>();

	private JSONObject call(String method, JSONObject message) throws Exception {
		return LoginTestSupport.call(method, s.token, message.put("openId", s.openId));
	}

	/** Saves the screen as target/screens/NAME.png and notes what can't be seen or tapped on it. */
	private <T extends Activity> T look(T screen, String name) throws Exception {
		faults.addAll(ScreenCheck.check(screen, name));
		return screen;
	}

	private static <T extends Activity> T start(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, nextStarted(from, type)).setup().get();
	}

	/** The list's first row holds the views the code listens on, with room for a finger. */
	private void rowHolds(Activity screen, ListView list, int... ids) {
		ViewGroup row = (ViewGroup) list.getChildAt(list.getHeaderViewsCount());
		float dp = screen.getResources().getDisplayMetrics().density;
		for (int id : ids) {
			View v = row.findViewById(id);
			if (v.getHeight() < 8 * dp || v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0) {
				faults.add(screen.getResources().getResourceEntryName(id) + " is empty or " + v.getHeight() + " px high");
			}
		}
	}

	private void hidden(Activity screen, int... ids) {
		for (int id : ids) {
			int type = ((EditText) screen.findViewById(id)).getInputType();
			if (type != (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
				faults.add(screen.getResources().getResourceEntryName(id) + " shows what is typed");
			}
		}
	}

	@Test
	public void walletScreensCanBeSeenAndTapped() throws Exception {
		s.login(PHONE, "secret1");
		call("createMywalletPassV3", new JSONObject().put("password", "123456"));
		String no = call("getOuttradenoV3", new JSONObject()).getString("outtradeno");
		call("editAlipayOrderV3", new JSONObject().put("outtradeno", no).put("totalfee", "100").put("tradestats", "TRADE_SUCCESS"));
		call("editMybondV3", new JSONObject().put("type", "1").put("money", "100"));
		for (String[] card : new String[][] { { "建设银行", "6227001234567890" }, { "支付宝", PHONE } }) {
			call("bindMywalletCardV3", new JSONObject().put("type", card[0]).put("cardno", card[1]).put("cardname", "Li Hua"));
		}
		call("defaultMywalletCardV3", new JSONObject().put("cardno", "6227001234567890"));
		String code = smsCode(PHONE, () -> {
			try {
				call("requestVerifyCode", new JSONObject().put("msisdn", PHONE).put("type", ""));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		call("withdrewMywalletBalanceV3", new JSONObject().put("phone", PHONE).put("verifyCode", code).put("password", "123456")
				.put("money", "30").put("cardno", "6227001234567890").put("cardname", "Li Hua").put("cardtype", "建设银行"));

		Activity my = Robolectric.buildActivity(Activity.class).setup().get();
		JSONObject fav = call("getMywalletFavV3", new JSONObject());
		Intent wallet = Tools.goToMyWalletMainAC(new WalletResult(fav.toString()).toMap(), my);
		MyWalletMainAC home = look(Robolectric.buildActivity(MyWalletMainAC.class, wallet).setup().get(), "wallet-home");
		rowHolds(home, home.cardListView, R.id.ap_card_function_del_ll, R.id.ap_card_function_default_ll);
		home.findViewById(R.id.ac_mwm_balance_rl).performClick();
		MyBalanceAC balance = look(start(home, MyBalanceAC.class), "wallet-balance");
		balance.findViewById(R.id.ac_mb_withdraw_balance_tv).performClick();
		WithdrawBalanceAC withdraw = look(start(balance, WithdrawBalanceAC.class), "wallet-withdraw");
		hidden(withdraw, R.id.ac_wb_safe_pwd_et);
		withdraw.findViewById(R.id.ac_wb_account_rl).performClick();
		look(start(withdraw, SelectCardAC.class), "wallet-select-card");
		balance.findViewById(R.id.ac_mb_head).findViewById(R.id.common_head_right_tv).performClick();
		WithdrawProcessAC records = start(balance, WithdrawProcessAC.class);
		waitFor(() -> records.processList.size() == 1);
		look(records, "wallet-withdraw-records");

		home.findViewById(R.id.ac_mwm_add_bank_card_btn).performClick();
		look(start(home, BindCardAC2.class), "wallet-add-card");
		Intent v3 = new Intent(s.app, BindCardAC.class).putExtra("type", R.id.ac_mwm_add_bank_card_btn);
		look(Robolectric.buildActivity(BindCardAC.class, v3).setup().get(), "wallet-bind-card");
		if (!Arrays.asList(s.app.getResources().getStringArray(R.array.bank_type_array)).contains("招商银行")) {
			faults.add("the bank picker (bank_type_array) names no bank");
		}
		Intent check = new Intent(s.app, CheckInformationAC.class).putExtra("type", "卡号").putExtra("cardType", "建设银行")
				.putExtra("cardNum", "6227001234567890").putExtra("ownerName", "Li Hua");
		look(Robolectric.buildActivity(CheckInformationAC.class, check).setup().get(), "wallet-check-information");

		home.findViewById(R.id.ac_mwm_head).findViewById(R.id.common_head_right_tv).performClick();
		SafePwdManageAC menu = look(start(home, SafePwdManageAC.class), "wallet-pay-password-menu");
		menu.findViewById(R.id.ac_spm_modify_safe_pwd_rl).performClick();
		ModifyPayPwdAC modify = look(start(menu, ModifyPayPwdAC.class), "wallet-modify-pay-password");
		hidden(modify, R.id.ac_mpp_pwd_input_1_et, R.id.ac_mpp_pwd_input_2_et, R.id.ac_mpp_pwd_input_3_et,
				R.id.ac_mpp_pwd_input_4_et, R.id.ac_mpp_pwd_input_5_et, R.id.ac_mpp_pwd_input_6_et);
		menu.findViewById(R.id.ac_spm_retrieve_safe_pwd_rl).performClick();
		look(start(menu, VerifyPhoneVerifycodeAC.class), "wallet-verify-phone");
		assertEquals("[]", faults.toString());
	}

	@Test
	public void companyScreensCanBeSeenAndTapped() throws Exception {
		s.login("13900000312", "secret1");
		Intent detail = new Intent(s.app, CompanyDetailV28AC.class).putExtra("companyId", "c1");
		CompanyDetailV28AC page = Robolectric.buildActivity(CompanyDetailV28AC.class, detail).setup().get();
		ViewGroup items = (ViewGroup) page.findViewById(R.id.ac_cdv28_release_job_container_ll);
		waitFor(() -> items.getChildCount() > 2);
		look(page, "company-detail");
		Intent released = new Intent(s.app, CompanyReleasedAC.class).putExtra("companyId", "c1");
		CompanyReleasedAC list = Robolectric.buildActivity(CompanyReleasedAC.class, released).setup().get();
		ListView jobs = (ListView) list.findViewById(R.id.ac_company_released_xlv);
		waitFor(() -> jobs.getAdapter().getCount() > jobs.getHeaderViewsCount() + jobs.getFooterViewsCount() + 1);
		look(list, "company-released-jobs");
		assertEquals("[]", faults.toString());
	}
}
