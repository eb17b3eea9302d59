package server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend methods of chat friends and groups: users found by name, people to just look at, people
 * one may know (the same school), and the members of a partner task's group.
 */
class ChatMethods {

	static void register(Map<String, Api.Method> m) {
		m.put("searchFriend", ChatMethods::search);
		m.put("getJustLookPeople", ChatMethods::justLook);
		m.put("getMayKnowPeople", ChatMethods::mayKnow);
		m.put("getImGroupMembersV8", ChatMethods::groupMembers);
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
}
