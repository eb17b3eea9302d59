package com.melvetro.personal.hope.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.hope.HopeServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My bills and repayment history, a bill's stages, repaying chosen stages from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentTest extends HopeServerTest {

	/** Two orders whose down payments were paid from the wallet. */
	private void twoOrdersInRepayment() throws Exception {
		walletWith("700");
		String walletId = call("getMywalletFavV3", new JSONObject().put("openId", openId)).getJSONObject("wcMywallet")
				.getString("id");
		for (String name : new String[] { "phone", "bike" }) {
			ok(call("myWalletFirstMoneyV5", new JSONObject().put("openid", openId).put("walletid", walletId)
					.put("money", "200.0").put("ordernum", applyOrder(name).getString("ordernum")).put("couponid", "")
					.put("password", "123456").put("useTB", "0")));
		}
	}

	@Test
	public void chosenStagesAreRepaidFromTheWalletAndShowInHistory() throws Exception {
		twoOrdersInRepayment();
		MyRepaymentAC bills = Robolectric.buildActivity(MyRepaymentAC.class).setup().get();
		waitFor(() -> bills.billingOrders.size() == 2);
		XListView lv = (XListView) bills.findViewById(R.id.ac_rpmh_xlv);
		shadowOf(lv).populateItems();
		lv.getChildAt(1).findViewById(R.id.ap_rpmb_content_rl).performClick();
		Intent asked = next(bills);
		assertEquals(RePaymentBillDetailAC.class.getName(), asked.getComponent().getClassName());

		RePaymentBillDetailAC detail = Robolectric.buildActivity(RePaymentBillDetailAC.class, asked).setup().get();
		waitFor(() -> detail.allOrders.size() == 6);
		assertEquals("bike", text(detail, R.id.ac_rpbd_name_tv));
		detail.findViewById(R.id.ac_rpbd_pay_tv).performClick();
		assertEquals(detail.getString(R.string.please_choose_repayment_stages), toast());
		ListView stages = detail.orderListView;
		shadowOf(stages).populateItems();
		// tapping stage 2 chooses stages 1 and 2
		stages.performItemClick(stages.getChildAt(1), 1, 1);
		assertEquals(2, detail.selectedOrders.size());
		waitFor(() -> text(detail, R.id.ac_rpbd_coupon_tv).equals("1张可用"));
		assertEquals(279.48, detail.totalFee, 0.001);

		detail.findViewById(R.id.ac_rpbd_pay_tv).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dpm_balance_rl) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dpm_balance_rl).performClick();
		Dialog password = ShadowDialog.getLatestDialog();
		for (char d : "123456".toCharArray()) {
			password.findViewById(detail.getResources().getIdentifier("dpp_keyboard_key_" + d + "_tv", "id",
					detail.getPackageName())).performClick();
		}
		assertEquals("还款成功", toast());
		waitFor(() -> text(detail, R.id.ac_rpbd_pay_money_tv).startsWith("已还279.48元"));
		detail.finish();
		assertEquals(169, shadowOf(detail).getResultCode());

		bills.findViewById(R.id.ac_rpmh_tab_history_rl).performClick();
		waitFor(() -> bills.historyOrders.size() == 2);
	}

	@Test
	public void noBillsShowsTheEmptyTip() throws Exception {
		MyRepaymentAC bills = Robolectric.buildActivity(MyRepaymentAC.class).setup().get();
		waitFor(() -> bills.tipsText.isShown());
		assertEquals(bills.getString(R.string.no_match_repayment_bill), bills.tipsText.getText().toString());
	}
}
