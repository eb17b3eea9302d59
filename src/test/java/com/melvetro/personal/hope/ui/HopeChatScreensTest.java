package com.melvetro.personal.hope.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chatuidemo.activity.AddContactByConditionActivity;
import com.easemob.chatuidemo.activity.AddFriendsActivity;
import com.easemob.chatuidemo.activity.AddJustLookActivity;
import com.easemob.chatuidemo.activity.AddMayKnowPeopleAC;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.activity.GroupsActivity;
import com.easemob.chatuidemo.activity.ShowNormalFileActivity;
import com.easemob.chat.EMChatService;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.melvetro.personal.R;
import com.melvetro.personal.ScreenCheck;
import com.melvetro.personal.hhr.ui.ApplyToPartnerAC;
import com.melvetro.personal.hhr.ui.PartnerAcceptDetailAC;
import com.melvetro.personal.hhr.ui.PartnerAcceptedAC;
import com.melvetro.personal.hhr.ui.PartnerApplyPersonAC;
import com.melvetro.personal.hhr.ui.PartnerListAC;
import com.melvetro.personal.hhr.ui.PartnerTaskDetailAC;
import com.melvetro.personal.wechat.ChatServerTest;
import com.melvetro.personal.wechat.ui.GroupChatActivity;
import com.melvetro.personal.wechat.ui.GroupMemberListAC;

import java.io.File;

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
		return rows(screen, R.id.ac_mkp_xlv);
	}

	/** The data rows of the screen's list. */
	private static int rows(Activity screen, int id) {
		ListView list = (ListView) screen.findViewById(id);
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
		ListView billList = (ListView) bills.findViewById(R.id.ac_rpmh_xlv);
		shadowOf(billList).populateItems();
		billList.getChildAt(1).findViewById(R.id.ap_rpmb_content_rl).performClick();
		RePaymentBillDetailAC bill = Robolectric.buildActivity(RePaymentBillDetailAC.class,
				shadowOf(bills).getNextStartedActivityForResult().intent).setup().get();
		waitFor(() -> bill.allOrders != null && bill.allOrders.size() == 6);
		look(bill, "hope-bill-detail");

		ask("applyOrderV5", new JSONObject().put("pmoney", "800.0").put("periods", "3").put("smoney", "0.2")
				.put("note", "camera").put("img", new JSONArray().put("http://x/c.png")));
		MyHopeOrderAC orders = Robolectric.buildActivity(MyHopeOrderAC.class).setup().get();
		waitFor(() -> orders.orders.size() == 2);
		look(orders, "hope-orders");
		((ListView) orders.findViewById(R.id.ac_hol_xlv)).performItemClick(null, 1, 1);
		OrderDetailAC detail = Robolectric.buildActivity(OrderDetailAC.class,
				shadowOf(orders).getNextStartedActivityForResult().intent).setup().get();
		waitFor(() -> detail.bottomRl.isShown());
		look(detail, "hope-order-detail");
		HopeMainAC main = Robolectric.buildActivity(HopeMainAC.class).setup().get();
		waitFor(() -> main.levelCode != null);
		look(main, "hope-main");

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

		PartnerListAC tasks = Robolectric.buildActivity(PartnerListAC.class, new Intent().putExtra("partnerSt", 2)).setup().get();
		waitFor(() -> rows(tasks, R.id.ac_pl_xlv) == 2);
		look(tasks, "partner-tasks");
		((ListView) tasks.findViewById(R.id.ac_pl_xlv)).performItemClick(null, 1, 1);
		look(Robolectric.buildActivity(PartnerTaskDetailAC.class, shadowOf(tasks).getNextStartedActivityForResult().intent).setup().get(),
				"partner-task-detail");
		PartnerAcceptedAC accepted = Robolectric.buildActivity(PartnerAcceptedAC.class).setup().get();
		waitFor(() -> rows(accepted, R.id.ac_pl_xlv) == 1);
		look(accepted, "partner-accepted");
		((ListView) accepted.findViewById(R.id.ac_pl_xlv)).performItemClick(null, 1, 1);
		PartnerAcceptDetailAC claimed = Robolectric.buildActivity(PartnerAcceptDetailAC.class, shadowOf(accepted).getNextStartedActivity())
				.setup().get();
		look(claimed, "partner-accepted-detail");
		claimed.findViewById(R.id.ac_pnad_apply_tv).performClick();
		PartnerApplyPersonAC applicants = Robolectric.buildActivity(PartnerApplyPersonAC.class, shadowOf(claimed).getNextStartedActivity())
				.setup().get();
		waitFor(() -> rows(applicants, R.id.ac_pnap_xlv) == 1);
		look(applicants, "partner-applicants");

		EMMessage hi = EMMessage.createSendMessage(EMMessage.Type.TXT);
		hi.setFrom("13810000092");
		hi.setTo("13810000091");
		hi.addBody(new TextMessageBody("明天几点到？"));
		EMChatService.deliver(hi);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "13810000092")
				.putExtra("userNick", "Bob")).setup().get();
		ListView messages = (ListView) chat.findViewById(R.id.ac_chat_lv);
		((EditText) chat.findViewById(R.id.ac_chat_input_et)).setText("九点");
		chat.findViewById(R.id.ac_chat_send_btn).performClick();
		waitFor(() -> messages.getCount() == 2 && ((EMMessage) messages.getItemAtPosition(1)).status == EMMessage.Status.SUCCESS);
		look(chat, "chat-single");
		look(Robolectric.buildActivity(ShowNormalFileActivity.class, new Intent().putExtra("msgbody",
				new NormalFileMessageBody(new File("/sdcard/Download/排班表.xlsx")))).setup().get(), "chat-file");
		look(Robolectric.buildActivity(GroupsActivity.class).setup().get(), "chat-groups");
		GroupChatActivity groupChat = Robolectric.buildActivity(GroupChatActivity.class, new Intent().putExtra("chatType", 2)
				.putExtra("groupId", group.replace("group--", ""))).setup().get();
		ListView groupMessages = groupChat.getListView();
		((EditText) groupChat.findViewById(R.id.ac_chat_input_et)).setText("大家好");
		groupChat.findViewById(R.id.ac_chat_send_btn).performClick();
		waitFor(() -> groupMessages.getCount() == 1 && ((EMMessage) groupMessages.getItemAtPosition(0)).status == EMMessage.Status.SUCCESS);
		look(groupChat, "chat-group");

		assertEquals("controls that can't be seen or tapped", new ArrayList<String>(), faults);
	}
}
