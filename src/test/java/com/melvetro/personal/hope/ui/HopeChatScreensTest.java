package com.melvetro.personal.hope.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chatuidemo.activity.AddContactByConditionActivity;
import com.easemob.chatuidemo.activity.AddFriendsActivity;
import com.easemob.chatuidemo.activity.AddJustLookActivity;
import com.easemob.chatuidemo.activity.AddMayKnowPeopleAC;
import com.melvetro.personal.R;
import com.melvetro.personal.ScreenCheck;
import com.melvetro.personal.hhr.ui.ApplyToPartnerAC;
import com.melvetro.personal.wechat.ChatServerTest;
import com.melvetro.personal.wechat.ui.GroupMemberListAC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The hope, partner and chat screens, opened with data at phone size: every control they listen on can be seen and tapped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HopeChatScreensTest extends ChatServerTest {

	private final List<String> faults = new ArrayList<>();

	private void look(Activity screen, String name) throws Exception {
		faults.addAll(ScreenCheck.check(screen, name));
	}

	private JSONObject ask(String method, JSONObject message) throws Exception {
		JSONObject reply = call(method, token, message.put("openId", openId).put("openid", openId));
		assertEquals(reply.toString(), "success", reply.getString("stats"));
		return reply;
	}

	/** The people rows of the chat screens' result list. */
	private static int rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.ac_mkp_xlv);
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void screensCanBeSeenAndTapped() throws Exception {
		register("13810000091", "Amy", "复旦大学");
		String bob = register("13810000092", "Bob", "复旦大学");
		logIn("13810000091", "CHAT_PASSWORD_PLACEHOLDER");

		HopeLevelAC level = Robolectric.buildActivity(HopeLevelAC.class).setup().get();
		waitFor(() -> level.levels != null);
		look(level, "hope-level");

		CouponAC coupons = Robolectric.buildActivity(CouponAC.class, new Intent().putExtra("from", 22)
				.putExtra("mTotalMoney", "2000.0").putExtra("mCouponType", "1")).setup().get();
		waitFor(() -> coupons.usableCoupons.size() == 2);
		look(coupons, "hope-coupons");

		SubmitHopeOrderAC submit = Robolectric.buildActivity(SubmitHopeOrderAC.class).setup().get();
		waitFor(() -> SubmitHopeOrderAC.mInstallmentItem != null);
		((EditText) submit.findViewById(R.id.ac_sho_goods_total_price_et)).setText("1000");
		look(submit, "hope-submit-order");

		// an order of 1000 whose down payment of 200 was paid from the wallet
		ask("createMywalletPassV3", new JSONObject().put("password", "123456"));
		String no = ask("getOuttradenoV3", new JSONObject()).getString("outtradeno");
		ask("editAlipayOrderV3", new JSONObject().put("outtradeno", no).put("totalfee", "500").put("tradestats", "TRADE_SUCCESS"));
		ask("editMybondV3", new JSONObject().put("type", "1").put("money", "500"));
		String wallet = ask("getMywalletFavV3", new JSONObject()).getJSONObject("wcMywallet").getString("id");
		ask("applyOrderV5", new JSONObject().put("pmoney", "1000.0").put("periods", "6").put("smoney", "0.2")
				.put("note", "phone").put("img", new JSONArray().put("http://x/p.png")));
		String order = ask("getMyOrderListV5", new JSONObject().put("startNum", "0").put("endNum", "0"))
				.getJSONArray("list").getJSONObject(0).getString("ordernum");
		ask("myWalletFirstMoneyV5", new JSONObject().put("walletid", wallet).put("money", "200.0").put("ordernum", order)
				.put("couponid", "").put("password", "123456").put("useTB", "0"));
		MyRepaymentAC bills = Robolectric.buildActivity(MyRepaymentAC.class).setup().get();
		waitFor(() -> bills.billingOrders.size() == 1);
		look(bills, "hope-repayment");

		look(Robolectric.buildActivity(ApplyToPartnerAC.class).setup().get(), "partner-apply");

		look(Robolectric.buildActivity(AddFriendsActivity.class).setup().get(), "chat-add-friends");
		AddJustLookActivity justLook = Robolectric.buildActivity(AddJustLookActivity.class).setup().get();
		waitFor(() -> rows(justLook) == 1);
		look(justLook, "chat-just-look");
		AddMayKnowPeopleAC mayKnow = Robolectric.buildActivity(AddMayKnowPeopleAC.class).setup().get();
		waitFor(() -> rows(mayKnow) == 1);
		look(mayKnow, "chat-may-know");
		AddContactByConditionActivity search = Robolectric.buildActivity(AddContactByConditionActivity.class).setup().get();
		((EditText) search.findViewById(R.id.edit_note)).setText("Bob");
		search.findViewById(R.id.search).performClick();
		waitFor(() -> rows(search) == 1);
		look(search, "chat-search-friends");

		// Bob applied for the task's job, so he is in the group of the claimed task with Amy, its owner
		call("addApplyJob", bob, new JSONObject().put("companyId", "101").put("version", ""));
		becomePartner("Amy", "13810000091");
		ask("addPartnerAuctionTaskV8", new JSONObject().put("auctionId", "pa1").put("taskId", "pa1-1").put("parttimeId", "-1")
				.put("money", "600"));
		String group = ask("getMyPartnerAuctionV8", new JSONObject().put("startNum", "0").put("endNum", "0")).getJSONArray("list")
				.getJSONObject(0).getJSONObject("groups").getJSONArray("root").getJSONObject(0).getString("groupid");
		GroupMemberListAC members = Robolectric.buildActivity(GroupMemberListAC.class,
				new Intent().putExtra("groupId", group.replace("group--", ""))).setup().get();
		ListView memberList = (ListView) members.findViewById(R.id.ac_gml_ltv);
		waitFor(() -> memberList.getAdapter() != null && memberList.getAdapter().getCount() == 2);
		look(members, "chat-group-members");

		assertEquals("controls that can't be seen or tapped", new ArrayList<String>(), faults);
	}
}
