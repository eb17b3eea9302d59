package com.melvetro.personal.sinceritymoney.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.melvetro.personal.R;
import com.melvetro.personal.hope.HopeServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;

/** Paying in sincerity money by Alipay or from the balance, and withdrawing it. */
@RunWith(RobolectricTestRunner.class)
public class SincerityMoneyTest extends HopeServerTest {

	private double deposit() throws Exception {
		return call("getCredibilityPointV6", new JSONObject().put("openId", openId)).getDouble("money");
	}

	/** The description page's button opens the operation screen with the amount. */
	private SinceritymoneyOperationAC operation() {
		Intent desc = new Intent(app, SinceritymoneyPayDescAC.class).putExtra("sinceritymoneyValue", "50");
		SinceritymoneyPayDescAC page = Robolectric.buildActivity(SinceritymoneyPayDescAC.class, desc).setup().get();
		page.findViewById(R.id.ac_spd_operation_tv).performClick();
		Intent asked = next(page);
		return Robolectric.buildActivity(SinceritymoneyOperationAC.class, asked).setup().get();
	}

	@Test
	public void alipayPayInCountsOnlyWhenPaid() throws Exception {
		SinceritymoneyOperationAC op = operation();
		assertEquals("支付宝", op.payWayText.getText().toString());
		op.findViewById(R.id.ac_so_submit_tv).performClick();
		toasted("支付失败");
		toasted("支付未完成");
		ShadowToast.reset();
		assertEquals(0.0, deposit(), 0.001);

		PayTask.answerPaidForTest(true);
		SinceritymoneyOperationAC paid = operation();
		paid.findViewById(R.id.ac_so_submit_tv).performClick();
		toasted("支付成功");
		toasted("充值成功");
		assertTrue(paid.isFinishing());
		assertEquals(50.0, deposit(), 0.001);
		assertTrue(app.walletChanged);
	}

	@Test
	public void payInFromBalanceNeedsTheRightPasswordAndWithdrawGivesItBack() throws Exception {
		walletWith("80");
		SinceritymoneyOperationAC op = operation();
		op.findViewById(R.id.ac_so_pay_way_rl).performClick();
		ListView ways = (ListView) shadowOf(app).getLatestPopupWindow().getContentView()
				.findViewById(R.id.popup_pw_lv);
		ways.performItemClick(null, 1, 1);
		assertEquals("蜜蜂余额", op.payWayText.getText().toString());
		op.findViewById(R.id.ac_so_submit_tv).performClick();
		Intent asked = next(op);
		assertEquals("50", asked.getStringExtra("money"));
		for (String pwd : new String[] { "", "654321", "123456" }) {
			PayUseBalanceAC pay = Robolectric.buildActivity(PayUseBalanceAC.class, asked).setup().get();
			((EditText) pay.findViewById(R.id.ac_pub_password_et)).setText(pwd);
			pay.findViewById(R.id.ac_pub_pay_tv).performClick();
			assertEquals(pwd.isEmpty() ? pay.getString(R.string.please_input_pay_password)
					: "654321".equals(pwd) ? "支付密码错误" : "支付成功", toast());
		}
		assertEquals(50.0, deposit(), 0.001);

		Intent withdraw = new Intent(app, SinceritymoneyWithdrawDescAC.class).putExtra("sinceritymoneyValue", "50");
		SinceritymoneyWithdrawDescAC out = Robolectric.buildActivity(SinceritymoneyWithdrawDescAC.class, withdraw)
				.setup().get();
		waitFor(() -> out.poolValueText.getText().length() > 0);
		assertEquals("50.00", out.poolValueText.getText().toString());
		toast();
		out.findViewById(R.id.ac_swd_submit_tv).performClick();
		assertEquals("提现成功", toast());
		assertEquals(0.0, deposit(), 0.001);
	}
}
