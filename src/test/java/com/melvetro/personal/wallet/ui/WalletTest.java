package com.melvetro.personal.wallet.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.smsCode;
import static com.melvetro.personal.login.ui.LoginTestSupport.toastShows;
import static com.melvetro.personal.login.ui.LoginTestSupport.type;
import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.main.parser.WalletResult;
import com.melvetro.personal.model.BankInfo;
import com.melvetro.personal.model.WithdrawProcess;
import com.melvetro.personal.personalcenter.ui.SimpleSelectInfoAfterLoginAC;
import com.melvetro.personal.tool.Tools;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Wallet home, balance and withdrawal, withdraw records, adding a card, the pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

	private static final String PHONE = "13900000301";
	private final LoginTestSupport s = new LoginTestSupport();

	private JSONObject call(String method, JSONObject message) throws Exception {
		JSONObject reply = LoginTestSupport.call(method, s.token, message);
		assertEquals(reply.toString(), "success", reply.getString("stats"));
		return reply;
	}

	/** Logs in, opens the wallet (pay password 123456), puts money in its balance, binds the cards. */
	private void walletWith(String money, String... typeAndNumber) throws Exception {
		s.login(PHONE, "secret1");
		call("createMywalletPassV3", new JSONObject().put("openId", s.openId).put("password", "123456"));
		if (money != null) {
			String no = call("getOuttradenoV3", new JSONObject().put("openId", s.openId)).getString("outtradeno");
			call("editAlipayOrderV3", new JSONObject().put("openId", s.openId).put("outtradeno", no)
					.put("totalfee", money).put("tradestats", "TRADE_SUCCESS"));
			call("editMybondV3", new JSONObject().put("openId", s.openId).put("type", "1").put("money", money));
		}
		for (int i = 0; i < typeAndNumber.length; i += 2) {
			call("bindMywalletCardV3", new JSONObject().put("openId", s.openId).put("type", typeAndNumber[i])
					.put("cardno", typeAndNumber[i + 1]).put("cardname", "Li Hua"));
		}
	}

	private JSONObject walletFav() throws Exception {
		return call("getMywalletFavV3", new JSONObject().put("openId", s.openId));
	}

	/** The wallet home as the "my" page opens it (Tools.goToMyWalletMainAC with the wallet fetched). */
	private MyWalletMainAC home() throws Exception {
		Activity my = Robolectric.buildActivity(Activity.class).setup().get();
		Intent intent = Tools.goToMyWalletMainAC(new WalletResult(walletFav().toString()).toMap(), my);
		return Robolectric.buildActivity(MyWalletMainAC.class, intent).setup().get();
	}

	private static <T extends Activity> T start(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, nextStarted(from, type)).setup().get();
	}

	private static View row(MyWalletMainAC home, int position) {
		return home.cardAdapter.getView(position, null, home.cardListView);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void keys(ModifyPayPwdAC a, String digits) {
		int[] ids = { R.id.ac_mpp_keyboard_key_0_tv, R.id.ac_mpp_keyboard_key_1_tv, R.id.ac_mpp_keyboard_key_2_tv,
				R.id.ac_mpp_keyboard_key_3_tv, R.id.ac_mpp_keyboard_key_4_tv, R.id.ac_mpp_keyboard_key_5_tv,
				R.id.ac_mpp_keyboard_key_6_tv, R.id.ac_mpp_keyboard_key_7_tv, R.id.ac_mpp_keyboard_key_8_tv,
				R.id.ac_mpp_keyboard_key_9_tv };
		for (char c : digits.toCharArray()) {
			a.findViewById(ids[c - '0']).performClick();
		}
	}

	private static void deleteAll(ModifyPayPwdAC a) {
		for (int i = 0; i < 6; i++) {
			a.findViewById(R.id.ac_mpp_keyboard_key_del_iv).performClick();
		}
	}

	private static void clickHeadRight(Activity a, int headId) {
		a.findViewById(headId).findViewById(R.id.common_head_right_tv).performClick();
	}

	private String code(Runnable request) throws Exception {
		return smsCode(PHONE, request);
	}

	@Test
	public void createPayPasswordOpensTheWallet() throws Exception {
		s.login(PHONE, "secret1");
		Intent create = new Intent(s.app, ModifyPayPwdAC.class).putExtra("from", 0);
		ModifyPayPwdAC pwd = Robolectric.buildActivity(ModifyPayPwdAC.class, create).setup().get();
		keys(pwd, "123456");
		keys(pwd, "654321");
		pwd.findViewById(R.id.ac_mpp_done_btn).performClick();
		toastShows(pwd.getString(R.string.toast_twice_pwd_not_same));
		deleteAll(pwd);
		keys(pwd, "123456");
		pwd.findViewById(R.id.ac_mpp_done_btn).performClick();
		toastShows("钱包开通成功");
		nextStarted(pwd, MyWalletMainAC.class);
		assertEquals(0, MyWalletMainAC.wallet.getCardList().size());
	}

	@Test
	public void modifyPayPasswordChecksTheOldOne() throws Exception {
		walletWith(null);
		SafePwdManageAC menu = Robolectric.buildActivity(SafePwdManageAC.class).setup().get();
		menu.findViewById(R.id.ac_spm_modify_safe_pwd_rl).performClick();
		ModifyPayPwdAC pwd = start(menu, ModifyPayPwdAC.class);
		keys(pwd, "111111");
		toastShows("支付密码错误");
		deleteAll(pwd);
		keys(pwd, "123456");
		toastShows("验证成功");
		keys(pwd, "654321");
		keys(pwd, "654321");
		pwd.findViewById(R.id.ac_mpp_done_btn).performClick();
		toastShows("支付密码修改成功");
		assertTrue(pwd.isFinishing());
		call("validateMywalletPassV3", new JSONObject().put("openId", s.openId).put("password", "654321"));
	}

	@Test
	public void retrievePayPasswordAfterThePhoneCode() throws Exception {
		walletWith(null);
		MyWalletMainAC home = home();
		clickHeadRight(home, R.id.ac_mwm_head);
		SafePwdManageAC menu = start(home, SafePwdManageAC.class);
		menu.findViewById(R.id.ac_spm_retrieve_safe_pwd_rl).performClick();
		VerifyPhoneVerifycodeAC verify = start(menu, VerifyPhoneVerifycodeAC.class);
		verify.findViewById(R.id.ac_vpv_next_step_btn).performClick();
		toastShows(verify.getString(R.string.toast_request_verify_code_first));
		String code = code(() -> verify.findViewById(R.id.ac_vpv_get_verifycode_tv).performClick());
		type(verify, R.id.ac_vpv_verifycode_et, code.equals("000000") ? "000001" : "000000");
		verify.findViewById(R.id.ac_vpv_next_step_btn).performClick();
		toastShows("验证码错误");
		type(verify, R.id.ac_vpv_verifycode_et, code);
		verify.findViewById(R.id.ac_vpv_next_step_btn).performClick();
		ModifyPayPwdAC pwd = start(verify, ModifyPayPwdAC.class);
		assertEquals(2, pwd.getIntent().getIntExtra("from", -1));
		keys(pwd, "222333");
		keys(pwd, "222333");
		pwd.findViewById(R.id.ac_mpp_done_btn).performClick();
		toastShows("支付密码已重置");
		call("validateMywalletPassV3", new JSONObject().put("openId", s.openId).put("password", "222333"));
	}

	@Test
	public void walletHomeSetsTheDefaultCardDeletesOneAndCallsSupport() throws Exception {
		walletWith(null, "建设银行", "6227001234567890", "支付宝", "13900000301");
		MyWalletMainAC home = home();
		assertEquals(2, home.cardAdapter.getCount());
		row(home, 1).findViewById(R.id.ap_card_function_default_ll).performClick();
		toastShows("设置成功");
		assertEquals(1, home.cards.get(1).getIsDefault());
		assertEquals(home.getString(R.string.already_default),
				((TextView) row(home, 1).findViewById(R.id.ap_card_function_default_tv)).getText().toString());

		row(home, 0).findViewById(R.id.ap_card_function_del_ll).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		toastShows("删除成功");
		assertEquals(1, home.cards.size());
		assertEquals("支付宝", walletFav().getJSONArray("list").getJSONObject(0).getString("type"));

		TextView contact = (TextView) home.findViewById(R.id.ac_mwm_contact_num_tv);
		Spanned tip = (Spanned) contact.getText();
		tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(contact);
		Intent dial = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("4000000000", dial.getData().toString());
	}

	@Test
	public void withdrawToAChosenCardNeedsTheCodeAndThePayPassword() throws Exception {
		walletWith("100", "建设银行", "6227001234567890", "工商银行", "6222021234567890");
		call("defaultMywalletCardV3", new JSONObject().put("openId", s.openId).put("cardno", "6227001234567890"));
		MyWalletMainAC home = home();
		row(home, 0);
		home.findViewById(R.id.ac_mwm_balance_rl).performClick();
		MyBalanceAC balance = start(home, MyBalanceAC.class);
		assertEquals("100.00", text(balance, R.id.ac_mb_balance_value_tv));
		balance.findViewById(R.id.ac_mb_withdraw_balance_tv).performClick();
		WithdrawBalanceAC withdraw = start(balance, WithdrawBalanceAC.class);
		assertEquals("建设银行", text(withdraw, R.id.ac_wb_account_type_tv));

		withdraw.findViewById(R.id.ac_wb_account_rl).performClick();
		SelectCardAC select = start(withdraw, SelectCardAC.class);
		((android.widget.ListView) select.findViewById(R.id.ac_sc_ltv)).performItemClick(null, 1, 1);
		shadowOf(withdraw).receiveResult(select.getIntent(), shadowOf(select).getResultCode(),
				shadowOf(select).getResultIntent());
		assertEquals("6222021234567890", text(withdraw, R.id.ac_wb_account_num_tv));

		withdraw.findViewById(R.id.ac_wb_withdraw_balance_tv).performClick();
		toastShows(withdraw.getString(R.string.toast_please_input_your_withdraw_money));
		type(withdraw, R.id.ac_wb_money_et, "40");
		type(withdraw, R.id.ac_wb_safe_pwd_et, "000000");
		withdraw.findViewById(R.id.ac_wb_withdraw_balance_tv).performClick();
		toastShows(withdraw.getString(R.string.toast_request_verify_code_first));
		String code = code(() -> withdraw.findViewById(R.id.ac_wb_get_verifycode_tv).performClick());
		type(withdraw, R.id.ac_wb_verifycode_et, code);
		withdraw.findViewById(R.id.ac_wb_withdraw_balance_tv).performClick();
		toastShows("支付密码错误");
		type(withdraw, R.id.ac_wb_safe_pwd_et, "123456");
		type(withdraw, R.id.ac_wb_verifycode_et, code.equals("000000") ? "000001" : "000000");
		withdraw.findViewById(R.id.ac_wb_withdraw_balance_tv).performClick();
		toastShows("验证码错误");
		type(withdraw, R.id.ac_wb_verifycode_et, code);
		withdraw.findViewById(R.id.ac_wb_withdraw_balance_tv).performClick();
		toastShows("提现申请已提交");
		assertEquals(148, shadowOf(withdraw).getResultCode());
		assertEquals(60.0, walletFav().getJSONObject("wcMywallet").getDouble("balance"), 0.001);
		shadowOf(balance).receiveResult(withdraw.getIntent(), 148, null);
		assertEquals("60.00", text(balance, R.id.ac_mb_balance_value_tv));
	}

	@Test
	public void theBalanceOpensUnderALocaleWithADecimalComma() throws Exception {
		walletWith("100");
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			MyWalletMainAC home = home();
			home.findViewById(R.id.ac_mwm_balance_rl).performClick();
			MyBalanceAC balance = start(home, MyBalanceAC.class);
			assertEquals("100,00", text(balance, R.id.ac_mb_balance_value_tv));
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void pastingAnAmountWithALeadingZeroAndThreeDecimalsKeepsTwo() throws Exception {
		walletWith("100", "建设银行", "6227001234567890");
		call("defaultMywalletCardV3", new JSONObject().put("openId", s.openId).put("cardno", "6227001234567890"));
		MyWalletMainAC home = home();
		home.findViewById(R.id.ac_mwm_balance_rl).performClick();
		MyBalanceAC balance = start(home, MyBalanceAC.class);
		balance.findViewById(R.id.ac_mb_withdraw_balance_tv).performClick();
		WithdrawBalanceAC withdraw = start(balance, WithdrawBalanceAC.class);
		((ClipboardManager) withdraw.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText("", "045.678"));
		EditText money = (EditText) withdraw.findViewById(R.id.ac_wb_money_et);
		money.requestFocus();
		assertTrue(money.onTextContextMenuItem(android.R.id.paste));
		assertEquals("45.67", money.getText().toString());
	}

	@Test
	public void theBalanceAndWithdrawalKeepTheirWalletAndInputWhenRotated() throws Exception {
		walletWith("100", "建设银行", "6227001234567890");
		call("defaultMywalletCardV3", new JSONObject().put("openId", s.openId).put("cardno", "6227001234567890"));
		MyWalletMainAC home = home();
		home.findViewById(R.id.ac_mwm_balance_rl).performClick();
		ActivityController<MyBalanceAC> balance = Robolectric.buildActivity(MyBalanceAC.class,
				nextStarted(home, MyBalanceAC.class)).setup();
		balance.get().findViewById(R.id.ac_mb_withdraw_balance_tv).performClick();
		ActivityController<WithdrawBalanceAC> withdraw = Robolectric.buildActivity(WithdrawBalanceAC.class,
				nextStarted(balance.get(), WithdrawBalanceAC.class)).setup();
		type(withdraw.get(), R.id.ac_wb_money_et, "40");
		withdraw.recreate();
		balance.recreate();
		assertFalse(withdraw.get().isFinishing());
		assertEquals("建设银行", text(withdraw.get(), R.id.ac_wb_account_type_tv));
		assertEquals("40", text(withdraw.get(), R.id.ac_wb_money_et));
		assertFalse(balance.get().isFinishing());
		assertEquals("100.00", text(balance.get(), R.id.ac_mb_balance_value_tv));
	}

	private void withdrawByBackend(String money, String cardno, String type) throws Exception {
		String code = code(() -> {
			try {
				call("requestVerifyCode", new JSONObject().put("msisdn", PHONE).put("type", ""));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		call("withdrewMywalletBalanceV3", new JSONObject().put("openId", s.openId).put("phone", PHONE)
				.put("verifyCode", code).put("password", "123456").put("money", money).put("cardno", cardno)
				.put("cardname", "Li Hua").put("cardtype", type));
	}

	private static String status(WithdrawProcessAC records, int position) {
		return ((TextView) records.adapter.getView(position, null, records.listView).findViewById(R.id.ap_wp_status_tv))
				.getText().toString();
	}

	@Test
	public void withdrawRecordsAreReviewedAndAFailedOneExplained() throws Exception {
		walletWith("100", "建设银行", "6227001234567890", "未知银行", "6200001111222233");
		MyWalletMainAC home = home();
		home.findViewById(R.id.ac_mwm_balance_rl).performClick();
		MyBalanceAC balance = start(home, MyBalanceAC.class);
		withdrawByBackend("30", "6227001234567890", "建设银行");
		withdrawByBackend("20", "6200001111222233", "未知银行");
		clickHeadRight(balance, R.id.ac_mb_head);
		WithdrawProcessAC records = start(balance, WithdrawProcessAC.class);
		waitFor(() -> records.processList.size() == 2);
		assertEquals("审核中", status(records, 0));
		assertEquals("审核中", status(records, 1));

		Thread.sleep(2100);
		records.onRefresh();
		waitFor(() -> records.processList.size() == 2 && records.processList.get(0).getSt() == 2);
		assertEquals("提现失败", status(records, 0));
		assertEquals("提现成功", status(records, 1));
		assertEquals(70.0, walletFav().getJSONObject("wcMywallet").getDouble("balance"), 0.001);

		int header = records.listView.getHeaderViewsCount();
		records.listView.performItemClick(null, header + 1, header + 1);
		assertNull(shadowOf(records).getNextStartedActivity());
		records.listView.performItemClick(null, header, header);
		WithdrawProcessDetailsAC details = start(records, WithdrawProcessDetailsAC.class);
		assertEquals("无法识别开户银行，提现失败，金额已退回余额", text(details, R.id.ac_wpd_desc_tv));
	}

	@Test
	public void aWithdrawalOlderThanADayShowsItsChineseWeekday() throws Exception {
		WithdrawProcess sunday = new WithdrawProcess();
		sunday.setCtime(new GregorianCalendar(2024, Calendar.JUNE, 2, 12, 0).getTimeInMillis());
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		View row = new WithdrawProcessAdapter(a, Arrays.asList(sunday)).getView(0, null, null);
		assertEquals("周日", ((TextView) row.findViewById(R.id.ap_wp_date_tv)).getText().toString());
		assertEquals("06-02", ((TextView) row.findViewById(R.id.ap_wp_time_tv)).getText().toString());
	}

	@Test
	public void recordsFromAPushAskAVisitorToLogInAndGoBackToTheStart() throws Exception {
		Intent push = new Intent(s.app, WithdrawProcessAC.class).putExtra("from", 17);
		WithdrawProcessAC visitor = Robolectric.buildActivity(WithdrawProcessAC.class, push).setup().get();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(visitor.listView);
		visitor.finish();
		s.app.activities.clear();

		walletWith(null);
		WithdrawProcessAC records = Robolectric.buildActivity(WithdrawProcessAC.class, push).setup().get();
		waitFor(() -> records.tipsTv.isShown());
		assertEquals(records.getString(R.string.no_match_withdraw_process), records.tipsTv.getText().toString());
		records.onBackPressed();
		nextStarted(records, com.melvetro.personal.login.ui.StartupAC.class);
	}

	@Test
	public void addingABankCardMatchesItsBankAndStopsAtTheIdCardCheck() throws Exception {
		walletWith(null);
		MyWalletMainAC home = home();
		home.findViewById(R.id.ac_mwm_add_bank_card_btn).performClick();
		BindCardAC2 bind = start(home, BindCardAC2.class);
		waitFor(() -> s.app.getDb().findAll(BankInfo.class).size() == 8);
		clickHeadRight(bind, R.id.ac_bc_head);
		toastShows(bind.getString(R.string.toast_input_card_owner));
		type(bind, R.id.ac_bc_owner_et, "Li Hua");
		type(bind, R.id.ac_bc_account_et, "62270");
		clickHeadRight(bind, R.id.ac_bc_head);
		toastShows(bind.getString(R.string.toast_input_right_cardnum));
		bind.loadBankInfos(true);
		type(bind, R.id.ac_bc_account_et, "6227001234567890");
		clickHeadRight(bind, R.id.ac_bc_head);
		Intent check = nextStarted(bind, CheckInformationAC.class);
		assertEquals("卡号", check.getStringExtra("type"));
		assertEquals("建设银行", check.getStringExtra("cardType"));

		CheckInformationAC info = Robolectric.buildActivity(CheckInformationAC.class, check).setup().get();
		type(info, R.id.ac_ckim_idcard_et, "110101199001011234");
		type(info, R.id.ac_ckim_phone_et, PHONE);
		String code = code(() -> info.findViewById(R.id.ac_ckim_getcode_tv).performClick());
		type(info, R.id.ac_ckim_code_et, code);
		info.findViewById(R.id.ac_ckim_sure_btn).performClick();
		// Tools.isIdCard's pattern is a blank hidden string, so no ID number passes it.
		toastShows(info.getString(R.string.toast_input_right_idcard));
		assertEquals(0, walletFav().getJSONArray("list").length());
	}

	@Test
	public void olderAddCardScreensMatchTheBankOrBindWithAPickedOne() throws Exception {
		walletWith(null);
		Intent old = new Intent(s.app, OldBindCardAC2.class).putExtra("type", R.id.ac_mwm_add_bank_card_btn);
		OldBindCardAC2 oldBind = Robolectric.buildActivity(OldBindCardAC2.class, old).setup().get();
		type(oldBind, R.id.ac_bc_owner_et, "Li Hua");
		type(oldBind, R.id.ac_bc_account_et, "6222021234567890");
		clickHeadRight(oldBind, R.id.ac_bc_head);
		assertEquals("工商银行", nextStarted(oldBind, CheckInformationAC.class).getStringExtra("cardType"));

		Intent v3 = new Intent(s.app, BindCardAC.class).putExtra("type", R.id.ac_mwm_add_bank_card_btn);
		BindCardAC bind = Robolectric.buildActivity(BindCardAC.class, v3).setup().get();
		type(bind, R.id.ac_bc_account_et, "6225881234567890");
		clickHeadRight(bind, R.id.ac_bc_head);
		toastShows(bind.getString(R.string.toast_input_card_type));
		bind.findViewById(R.id.ac_bc_bank_rl).performClick();
		Intent pick = nextStarted(bind, SimpleSelectInfoAfterLoginAC.class);
		assertEquals(R.id.ac_bc_bank_rl, pick.getIntExtra("from", 0));
		shadowOf(bind).receiveResult(pick, 145, new Intent().putExtra("selectItem", "招商银行"));
		clickHeadRight(bind, R.id.ac_bc_head);
		toastShows("添加成功");
		assertEquals(146, shadowOf(bind).getResultCode());
		JSONArray cards = walletFav().getJSONArray("list");
		assertEquals("招商银行", cards.getJSONObject(0).getString("type"));
		assertEquals("6225881234567890", cards.getJSONObject(0).getString("cardno"));
	}
}
