package com.melvetro.personal.main.ui;

import static com.melvetro.personal.AppSession.until;

import android.content.Intent;

import com.easemob.chat.EMChatService;
import com.easemob.chat.EMContactManager;
import com.melvetro.personal.AppSession;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.ChatServerTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat tab's contact listener reports to the backend (editFriendV3) a friend who agreed
 * to the user's invitation and one who deleted the user; the backend's friend list (accountTypeV3)
 * follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactListenerTest extends ChatServerTest {

	private static String friends(String token, String account) throws Exception {
		JSONArray list = call("accountTypeV3", token, new JSONObject().put("account", account)).optJSONArray("list");
		StringBuilder accounts = new StringBuilder();
		for (int i = 0; list != null && i < list.length(); i++) {
			accounts.append(list.getJSONObject(i).getString("account")).append(' ');
		}
		return accounts.toString().trim();
	}

	@Test
	public void agreedAndDeletedFriendsReachTheBackend() throws Exception {
		AppSession.logIn("13800000072", "peer72");
		Intent afterLogin = AppSession.logIn("13800000071", "secret71");
		final MainV2AC main = Robolectric.buildActivity(MainV2AC.class, afterLogin).setup().get();
		until(() -> main.bchatFragment.isVisible());
		final String token = Tools.getCurrentUserToken(main);

		// the invitation Tools.addChatFriend sends, accepted on the friend's own phone
		EMContactManager.getInstance().addContact("13800000072", "请求添加您为好友");
		EMChatService.accept("13800000072", "13800000071");
		until(() -> friends(token, "13800000071").equals("13800000072"));

		EMChatService.removeContact("13800000072", "13800000071");
		until(() -> friends(token, "13800000071").isEmpty());
	}
}
