package server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend methods of chat friends and groups: users found by name, people to just look at, people
 * one may know (the same school), the members of a partner task's group, chat friends made and
 * removed, a user's friends with their account type, and the chat users' names and pictures.
 */
class ChatMethods {

	static void register(Map<String, Api.Method> m) {
		m.put("searchFriend", ChatMethods::search);
		m.put("getJustLookPeople", ChatMethods::justLook);
		m.put("getMayKnowPeople", ChatMethods::mayKnow);
		m.put("getImGroupMembersV8", ChatMethods::groupMembers);
		m.put("editFriendV3", ChatMethods::editFriend);
		m.put("accountTypeV3", ChatMethods::accountType);
		m.put("getAccountInfoV9", ChatMethods::accountInfo);
	}

	/** A user as the people lists read him. */
	static JSONObject person(State.User u) throws Exception {
		return new JSONObject().put("avatar", u.info.optString("avatar")).put("phone", u.account)
				.put("name", u.info.optString("name")).put("marks", u.info.optString("evaluate")).put("openid", u.openId);
	}

	interface Match {
		boolean test(State.User other);
	}

	/** {startNum, endNum}: the matching users other than the caller, as {count, list}. */
	static JSONObject people(Api.Call c, Match match) throws Exception {
		State.User me = c.user();
		JSONArray all = new JSONArray();
		for (State.User u : c.state.usersByAccount.values()) {
			if (u != me && match.test(u)) {
				all.put(person(u));
			}
		}
		return Api.ok().put("count", String.valueOf(all.length()))
				.put("list", StartMethods.slice(all, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}

	/** {phone, startNum, endNum, account}: users whose name holds the words or whose phone they are. */
	static JSONObject search(Api.Call c) throws Exception {
		final String words = c.param("account").trim();
		if (words.isEmpty()) {
			throw new Api.Fail("请输入要查找的内容");
		}
		return people(c, u -> u.account.equals(words) || u.info.optString("name").contains(words));
	}

	/** {phone, startNum, endNum}: every other user, in the order they signed up. */
	static JSONObject justLook(Api.Call c) throws Exception {
		return people(c, u -> true);
	}

	/** {phone, startNum, endNum}: the other users of the caller's school. */
	static JSONObject mayKnow(Api.Call c) throws Exception {
		final String school = c.user().info.optString("schoolname");
		return people(c, u -> !school.isEmpty() && school.equals(u.info.optString("schoolname")));
	}

	/** {groupid: "group--" + the chat group id}: the group's members, its owner marked isower "1". */
	static JSONObject groupMembers(Api.Call c) throws Exception {
		c.user();
		JSONObject claim = PartnerMethods.claimOfGroup(c.state, c.param("groupid").replace("group--", ""));
		if (claim == null) {
			throw new Api.Fail("该群不存在");
		}
		JSONArray list = new JSONArray();
		JSONArray members = claim.getJSONArray("members");
		for (int i = 0; i < members.length(); i++) {
			State.User u = c.state.usersByAccount.get(members.getString(i));
			list.put(person(u).put("isower", u.openId.equals(claim.getString("openId")) ? "1" : "0")
					.put("member", u.account));
		}
		return Api.ok().put("count", String.valueOf(list.length())).put("list", list);
	}

	/** A registered user by his account (chat user names are the accounts in lower case). */
	static State.User account(Api.Call c, String account) throws Api.Fail {
		State.User u = c.state.usersByAccount.get(account);
		if (u == null) {
			throw new Api.Fail("用户不存在");
		}
		return u;
	}

	/** {account1, account2, type add|remove, friendid}: the two users become, or stop being, friends. */
	static JSONObject editFriend(Api.Call c) throws Exception {
		c.user();
		State.User a = account(c, c.param("account1")), b = account(c, c.param("account2"));
		if ("add".equals(c.param("type"))) {
			a.friends.add(b.account);
			b.friends.add(a.account);
		} else if ("remove".equals(c.param("type"))) {
			a.friends.remove(b.account);
			b.friends.remove(a.account);
		} else {
			throw new Api.Fail("未知的操作");
		}
		return Api.ok();
	}

	/** {account}: the user's friends with their account type ("0": a user of the app). */
	static JSONObject accountType(Api.Call c) throws Exception {
		c.user();
		JSONArray list = new JSONArray();
		for (String friend : account(c, c.param("account")).friends) {
			State.User u = c.state.usersByAccount.get(friend);
			list.put(new JSONObject().put("avatar", u.info.optString("avatar")).put("account", u.account)
					.put("name", u.info.optString("name")).put("type", "0").put("openid", u.openId));
		}
		return Api.ok().put("count", String.valueOf(list.length())).put("list", list);
	}

	/** message [account, ...]: name and picture of each of those chat users the backend knows. */
	static JSONObject accountInfo(Api.Call c) throws Exception {
		c.user();
		JSONArray accounts = c.request.optJSONArray("message");
		JSONArray list = new JSONArray();
		for (int i = 0; accounts != null && i < accounts.length(); i++) {
			State.User u = c.state.usersByAccount.get(accounts.optString(i));
			if (u != null) {
				list.put(new JSONObject().put("account", u.account).put("logo", u.info.optString("avatar"))
						.put("name", u.info.optString("name")));
			}
		}
		return Api.ok().put("count", String.valueOf(list.length())).put("list", list);
	}
}
