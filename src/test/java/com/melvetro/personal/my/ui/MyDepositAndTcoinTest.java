package com.melvetro.personal.my.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.melvetro.personal.R;
import com.melvetro.personal.main.ui.MainV2AC;
import com.melvetro.personal.main.ui.SimpleWebViewAC;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyDepositAndTcoinTest {

	@After
	public void unpaid() {
		PayTask.answerPaidForTest(false);
	}

	private SincerityPayMethodAC pay(int payType, double money) {
		return Robolectric.buildActivity(SincerityPayMethodAC.class,
				new Intent().putExtra("payType", payType).putExtra("money", money)).setup().get();
	}

	/** Alipay answers unpaid: "支付失败", nothing is bought; the deposit overview and log stay empty. */
	@Test
	public void unpaidDepositChangesNothing() throws Exception {
		MyServerUser user = new MyServerUser("13900000061");
		final SincerityPayMethodAC pay = pay(1, 50);
		pay.findViewById(R.id.ac_spm_alipay_tv).performClick();
		MyServerUser.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", user.call("getMybondLogsV6", new JSONObject().put("startNum", "0").put("endNum", "9")).getString("count"));
	}

	/** Paid deposit: synced, submitted, back to the main screen; the overview opens the log that lists it. */
	@Test
	public void paidDepositShowsInOverviewAndLog() throws Exception {
		MyServerUser user = new MyServerUser("13900000062");
		PayTask.answerPaidForTest(true);
		final SincerityPayMethodAC pay = pay(1, 50);
		pay.findViewById(R.id.ac_spm_alipay_tv).performClick();
		MyServerUser.waitForStarted(pay, MainV2AC.class);

		JSONObject c = user.call("getCredibilityPointV6", new JSONObject());
		// As main/ui/SincerityMoneyHandler starts it from the DepositStatusTask answer.
		MySincerityMoneyAC overview = Robolectric.buildActivity(MySincerityMoneyAC.class, new Intent()
				.putExtra("jf", c.getInt("jf")).putExtra("money", c.getDouble("money")).putExtra("bond", c.getDouble("bond"))).setup().get();
		assertEquals("50.00", ((TextView) overview.findViewById(R.id.ac_msm_money_tv)).getText().toString());
		overview.findViewById(R.id.ac_msm_detail_tv).performClick();
		Intent toLog = shadowOf(overview).getNextStartedActivity();
		final MySincerityDetailAC log = Robolectric.buildActivity(MySincerityDetailAC.class, toLog).setup().get();
		MyServerUser.waitFor(() -> log.records.size() == 1);
		assertEquals("50.00", log.records.get(0).getcMoney());
	}

	/** T-coins: the new user's grant, then a bought order on top; the mall opens with the user's openid. */
	@Test
	public void tcoinHistoryAndMall() throws Exception {
		MyServerUser user = new MyServerUser("13900000063");
		PayTask.answerPaidForTest(true);
		final SincerityPayMethodAC pay = pay(2, 30);
		pay.findViewById(R.id.ac_spm_alipay_tv).performClick();
		MyServerUser.waitForStarted(pay, MainV2AC.class);

		final MyTcoinDetailAC tcoin = Robolectric.buildActivity(MyTcoinDetailAC.class).setup().get();
		MyServerUser.waitFor(() -> tcoin.tcoinList.size() == 2);
		assertEquals("购买T币", tcoin.tcoinList.get(0).getContent());
		assertEquals("40", tcoin.tcoinList.get(0).getTotalJifen());

		tcoin.findViewById(R.id.ac_mtd_store_tv).performClick();
		Intent toMall = shadowOf(tcoin).getNextStartedActivity();
		assertEquals(SimpleWebViewAC.class.getName(), toMall.getComponent().getClassName());
		assertEquals("https://tcoin-mall.example/mecury3/tmoney.html?openid=" + user.openId, toMall.getStringExtra("url"));
	}
}
