package server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

import com.easemob.chat.EMChatService;
import com.easemob.exceptions.EaseMobException;

/**
 * Backend methods of partners: applying to become one (the review passes once both ID-card photos
 * are stored uploads), the partner tasks of data.json and their sub-tasks, claiming a sub-task
 * (which makes the task's chat group of the partner and the job's applicants so far), the
 * partner's claimed tasks and the applicants of a task's job. Partner records ("partners", by
 * openId, as getMyPartnerV8 reads them) and claims ("partnerClaims") are kept in State.data, so
 * /reset forgets them.
 */
class PartnerMethods {

	/** System property holding the hook that makes chat groups: {groupId, groupName, member...}. */
	static final String GROUP_HOOK = "backend.server.chatGroups";

	static void register(Map<String, Api.Method> m) {
		m.put("addPartnerV8", PartnerMethods::apply);
		m.put("getPartnerAuctionV8", PartnerMethods::tasks);
		m.put("getPartnerAuctionTaskV8", PartnerMethods::subTasks);
		m.put("addPartnerAuctionTaskV8", PartnerMethods::claim);
		m.put("getMyPartnerAuctionV8", PartnerMethods::claimedTasks);
		m.put("getApplyUserV8", PartnerMethods::applicants);
	}

	static JSONObject record(State s, String name) throws Exception {
		JSONObject o = s.data.optJSONObject(name);
		if (o == null) {
			o = new JSONObject();
			s.data.put(name, o);
		}
		return o;
	}

	static JSONArray claims(State s) throws Exception {
		JSONArray a = s.data.optJSONArray("partnerClaims");
		if (a == null) {
			a = new JSONArray();
			s.data.put("partnerClaims", a);
		}
		return a;
	}

	static JSONObject claimOfGroup(State s, String groupId) throws Exception {
		JSONArray all = claims(s);
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("groupid").equals(groupId)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	static boolean isStoredUpload(String url) {
		return url.startsWith(Uploads.FILES_URL)
				&& new File(BackendServer.uploadDir, url.substring(Uploads.FILES_URL.length())).isFile();
	}

	/** {openId, name, phone, school, schoolId, idcardImg1, idcardImg2}: st 2 once the photos are stored uploads. */
	static JSONObject apply(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONObject partners = record(c.state, "partners");
		if (partners.has(u.openId)) {
			throw new Api.Fail("您已申请过合伙人");
		}
		if (c.param("name").trim().isEmpty() || c.param("phone").trim().isEmpty()) {
			throw new Api.Fail("请填写姓名和手机号");
		}
		if (!isStoredUpload(c.param("idcardImg1")) || !isStoredUpload(c.param("idcardImg2"))) {
			throw new Api.Fail("请上传身份证正反面照片");
		}
		partners.put(u.openId, new JSONObject().put("st", "2").put("name", c.param("name")).put("phone", c.param("phone"))
				.put("school", c.param("school")).put("schoolid", c.param("schoolId"))
				.put("idcardimg1", c.param("idcardImg1")).put("idcardimg2", c.param("idcardImg2")));
		return Api.ok("申请已提交");
	}

	static JSONObject task(Api.Call c) throws Api.Fail {
		JSONObject t = c.state.find("partnerTasks", c.param("auctionId"));
		if (t == null) {
			throw new Api.Fail("该任务不存在");
		}
		return t;
	}

	/** A task as the task lists read it, without its sub-tasks. */
	static JSONObject taskItem(JSONObject t, String taskst, Object groups) throws Exception {
		JSONObject item = new JSONObject(t.toString());
		item.remove("subtasks");
		return item.put("taskst", taskst).put("groups", groups);
	}

	static JSONObject claimOf(State s, String taskId, String subTaskId) throws Exception {
		JSONArray all = claims(s);
		for (int i = 0; i < all.length(); i++) {
			JSONObject claim = all.getJSONObject(i);
			if (claim.getString("auctionId").equals(taskId) && claim.getString("taskId").equals(subTaskId)) {
				return claim;
			}
		}
		return null;
	}

	/** {openId, startNum, endNum}: every partner task. */
	static JSONObject tasks(Api.Call c) throws Exception {
		c.user();
		JSONArray all = c.state.list("partnerTasks");
		JSONArray items = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			items.put(taskItem(all.getJSONObject(i), "", ""));
		}
		return Api.ok().put("count", String.valueOf(items.length()))
				.put("list", StartMethods.slice(items, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}

	/** {auctionId}: the task's sub-tasks nobody has claimed. */
	static JSONObject subTasks(Api.Call c) throws Exception {
		c.user();
		JSONObject t = task(c);
		JSONArray subs = t.getJSONArray("subtasks");
		JSONArray list = new JSONArray();
		for (int i = 0; i < subs.length(); i++) {
			JSONObject sub = subs.getJSONObject(i);
			if (claimOf(c.state, t.getString("id"), sub.getString("id")) == null) {
				list.put(new JSONObject(sub.toString()).put("auctionid", t.getString("id")));
			}
		}
		return Api.ok().put("count", String.valueOf(list.length())).put("list", list);
	}

	/**
	 * {openId, auctionId, taskId (the sub-task), parttimeId, money}: a partner claims a free
	 * sub-task; the task's chat group of the partner and the job's applicants is made.
	 */
	static JSONObject claim(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONObject partner = record(c.state, "partners").optJSONObject(u.openId);
		if (partner == null || !"2".equals(partner.optString("st"))) {
			throw new Api.Fail("您还不是合伙人");
		}
		JSONObject t = task(c);
		JSONObject sub = null;
		JSONArray subs = t.getJSONArray("subtasks");
		for (int i = 0; i < subs.length(); i++) {
			if (subs.getJSONObject(i).getString("id").equals(c.param("taskId"))) {
				sub = subs.getJSONObject(i);
			}
		}
		if (sub == null) {
			throw new Api.Fail("请选择要认领的任务");
		}
		if (claimOf(c.state, t.getString("id"), sub.getString("id")) != null) {
			throw new Api.Fail("该任务已被认领");
		}
		List<String> members = new ArrayList<String>();
		members.add(u.account);
		for (State.User other : c.state.usersByAccount.values()) {
			if (other != u && other.appliedJobs.contains(t.getString("parttimeid"))) {
				members.add(other.account);
			}
		}
		String groupId = "pt" + State.newToken().substring(0, 12);
		String groupName = t.getString("title");
		List<String> hookArgs = new ArrayList<String>();
		hookArgs.add(groupId);
		hookArgs.add(groupName);
		hookArgs.addAll(members);
		@SuppressWarnings("unchecked")
		Consumer<String[]> chat = (Consumer<String[]>) System.getProperties().get(GROUP_HOOK);
		(chat != null ? chat : (Consumer<String[]>) PartnerMethods::createChatGroup).accept(hookArgs.toArray(new String[0]));
		claims(c.state).put(new JSONObject().put("openId", u.openId).put("auctionId", t.getString("id"))
				.put("taskId", sub.getString("id")).put("money", sub.getString("money")).put("groupid", groupId)
				.put("groupname", groupName).put("members", new JSONArray(members)).put("taskst", "1"));
		return Api.ok("认领成功");
	}

	/** Makes the chat group in the chat service: {groupId, groupName, member...}. */
	static void createChatGroup(String[] args) {
		String[] members = new String[args.length - 2];
		System.arraycopy(args, 2, members, 0, members.length);
		try {
			EMChatService.createGroup(args[0], args[1], members);
		} catch (EaseMobException e) {
			System.err.println("[backend] chat group " + args[0] + ": " + e);
		}
	}

	/** {openId, startNum, endNum}: the tasks the user claimed, with their state and chat group. */
	static JSONObject claimedTasks(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONArray all = claims(c.state);
		JSONArray items = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject claim = all.getJSONObject(i);
			if (!claim.getString("openId").equals(u.openId)) {
				continue;
			}
			JSONObject group = new JSONObject().put("ower", u.account).put("groupname", claim.getString("groupname"))
					.put("groupid", "group--" + claim.getString("groupid"));
			JSONObject groups = new JSONObject().put("count", "1").put("root", new JSONArray().put(group));
			JSONObject t = c.state.find("partnerTasks", claim.getString("auctionId"));
			items.put(taskItem(t, claim.getString("taskst"), groups).put("totalmoney", claim.getString("money")));
		}
		return Api.ok().put("count", String.valueOf(items.length()))
				.put("list", StartMethods.slice(items, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}

	/** {parttimeId, startNum, endNum}: the users who applied for the job. */
	static JSONObject applicants(Api.Call c) throws Exception {
		c.user();
		JSONArray all = new JSONArray();
		for (State.User u : c.state.usersByAccount.values()) {
			if (u.appliedJobs.contains(c.param("parttimeId"))) {
				all.put(new JSONObject().put("id", u.resumeId).put("openid", u.openId).put("name", u.info.optString("name"))
						.put("phone", u.account).put("avatar", u.info.optString("avatar")));
			}
		}
		return Api.ok().put("count", String.valueOf(all.length()))
				.put("list", StartMethods.slice(all, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}
}
