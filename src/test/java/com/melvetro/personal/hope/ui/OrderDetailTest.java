package com.melvetro.personal.hope.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.hope.HopeServerTest;
import com.melvetro.personal.wechat.ChatServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders, an order's details and paying its down payment by Alipay or the wallet. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends HopeServerTest {

	/** Opens my orders, taps the first row and starts the detail screen it asked for. */
	private OrderDetailAC openNewestOrder() throws Exception {
		MyHopeOrderAC list = Robolectric.buildActivity(MyHopeOrderAC.class).setup().get();
		waitFor(() -> list.orders.size() == 2);
		XListView lv = (XListView) list.findViewById(R.id.ac_hol_xlv);
		lv.performItemClick(null, 1, 1); // row 0 is the list's header
		Intent asked = next(list);
		OrderDetailAC detail = Robolectric.buildActivity(OrderDetailAC.class, asked).setup().get();
		waitFor(() -> detail.bottomRl.isShown());
		return detail;
	}

	private Dialog payDialog(OrderDetailAC detail) throws Exception {
		ShadowDialog.reset();
		detail.findViewById(R.id.ac_od_pay_tv).performClick();
		// the loading dialog shows first; the pay dialog once the wallet has answered
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dpm_balance_rl) != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void downPaymentByAlipayIsRefusedUnpaidThenPaid() throws Exception {
		applyOrder("old phone");
		applyOrder("camera");
		OrderDetailAC detail = openNewestOrder();
		assertEquals("camera", text(detail, R.id.ac_od_name_tv));
		assertEquals("1张可用", text(detail, R.id.ac_od_coupon_count_tv));
		assertEquals("\uffe5200.0", text(detail, R.id.ac_od_price_tv));
		// the T-coins (10 for a new user) come off the price
		detail.findViewById(R.id.ac_od_tb_rl).performClick();
		assertEquals("\uffe5190.0", text(detail, R.id.ac_od_price_tv));

		payDialog(detail).findViewById(R.id.dpm_alipay_rl).performClick();
		toasted("支付失败");
		toasted("支付未完成");
		ShadowToast.reset();

		PayTask.answerPaidForTest(true);
		payDialog(detail).findViewById(R.id.dpm_alipay_rl).performClick();
		toasted("支付成功");
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		waitFor(() -> "已支付首付(待发货)".equals(text(detail, R.id.ac_od_status_tv)));
		detail.finish();
		assertEquals(0xA9, shadowOf(detail).getResultCode());
	}

	@Test
	public void downPaymentFromWalletChecksThePassword() throws Exception {
		walletWith("300");
		applyOrder("old phone");
		applyOrder("camera");
		OrderDetailAC detail = openNewestOrder();
		for (String pwd : new String[] { "111111", "123456" }) {
			payDialog(detail).findViewById(R.id.dpm_balance_rl).performClick();
			Dialog password = ShadowDialog.getLatestDialog();
			for (char d : pwd.toCharArray()) {
				password.findViewById(detail.getResources().getIdentifier("dpp_keyboard_key_" + d + "_tv", "id",
						detail.getPackageName())).performClick();
			}
			assertEquals("111111".equals(pwd) ? "支付密码错误" : "支付成功", toast());
		}
		waitFor(() -> "已支付首付(待发货)".equals(text(detail, R.id.ac_od_status_tv)));
		assertEquals(100.0, call("getMywalletFavV3", new org.json.JSONObject().put("openId", openId))
				.getJSONObject("wcMywallet").getDouble("balance"), 0.001);
	}

	/** "Chat with customer service" on an order: the message reaches the service's account, which holds it. */
	@Test
	public void serviceChatOpensAfterChatLoginAndReachesTheService() throws Exception {
		applyOrder("old phone");
		applyOrder("camera");
		OrderDetailAC detail = openNewestOrder();
		detail.findViewById(R.id.ac_od_service_tv).performClick();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent asked = next(detail);
		assertEquals("蜜蜂客服", asked.getStringExtra("userNick"));
		String service = asked.getStringExtra("userId");
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, asked).setup().get();
		ListView list = (ListView) chat.findViewById(R.id.ac_chat_lv);
		((EditText) chat.findViewById(R.id.ac_chat_input_et)).setText("订单什么时候发货");
		chat.findViewById(R.id.ac_chat_send_btn).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1
				&& ((EMMessage) list.getAdapter().getItem(0)).status == EMMessage.Status.SUCCESS);

		assertEquals("订单什么时候发货", ChatServerTest.lastTextHeldBy(service, PHONE));
	}
}
