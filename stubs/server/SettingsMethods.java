package server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend methods of the settings area: change password, feedback and its replies, reports on
 * jobs and trainings with their replies, the hot search words and the sign-in records.
 */
class SettingsMethods {

	static void register(Map<String, Api.Method> m) {
		m.put("modifyPassword", SettingsMethods::modifyPassword);
		m.put("addFeedback", SettingsMethods::addFeedback);
		m.put("getFeedbackReply", c -> list(c.user().feedbacks, "list"));
		m.put("complaintParttime", c -> complaint(c, c.user().jobComplaints, "parttimeCompanyid"));
		m.put("getComplaintReply", c -> list(c.user().jobComplaints, "list"));
		m.put("complaintTrainingV11", c -> complaint(c, c.user().trainingComplaints, "trainingid"));
		m.put("getWcTrainingComplaintReply", c -> list(c.user().trainingComplaints, "root"));
		m.put("getkeyword", SettingsMethods::hotWords);
		m.put("getsignRecordV3", SettingsMethods::signRecords);
	}

	/** {openId, oldPassword, newPassowrd}: the key is spelled as the app sends it. */
	static JSONObject modifyPassword(Api.Call c) throws Exception {
		State.User u = c.user();
		if (!u.password.equals(c.param("oldPassword"))) {
			throw new Api.Fail("原密码错误");
		}
		String pwd = c.param("newPassowrd");
		if (pwd.isEmpty()) {
			throw new Api.Fail("新密码不能为空");
		}
		u.password = pwd;
		return Api.ok("密码修改成功");
	}

	/** A sent text with the blank reply fields the reply lists read. */
	private static JSONObject entry(String textKey, String text) throws Exception {
		return new JSONObject().put("ctime", State.now()).put(textKey, text).put("doname", "").put("doctime", "")
				.put("docontent", "");
	}

	/** {openId, content}. */
	static JSONObject addFeedback(Api.Call c) throws Exception {
		State.User u = c.user();
		String content = c.param("content").trim();
		if (content.isEmpty()) {
			throw new Api.Fail("反馈内容不能为空");
		}
		u.feedbacks.put(entry("content", content));
		return Api.ok("提交成功");
	}

	/** {openId, note, name, phone, <name>, <id>, type}: a report on a job or a training. */
	static JSONObject complaint(Api.Call c, JSONArray into, String idKey) throws Exception {
		String note = c.param("note").trim();
		if (note.isEmpty()) {
			throw new Api.Fail("举报内容不能为空");
		}
		if (c.param(idKey).isEmpty()) {
			throw new Api.Fail("举报对象不存在");
		}
		into.put(entry("note", note).put("type", c.param("type")).put(idKey, c.param(idKey)));
		return Api.ok("举报成功");
	}

	/** The user's entries, newest first, under the list key the app's parser reads. */
	static JSONObject list(JSONArray all, String key) throws Exception {
		JSONArray newest = new JSONArray();
		for (int i = all.length() - 1; i >= 0; i--) {
			newest.put(all.get(i));
		}
		return Api.ok().put("count", String.valueOf(newest.length())).put(key, newest);
	}

	/** {openId}: the hot words the operators set (data.json "hotKeywords"). */
	static JSONObject hotWords(Api.Call c) throws Exception {
		JSONArray words = c.state.list("hotKeywords");
		JSONArray list = new JSONArray();
		for (int i = 0; i < words.length(); i++) {
			list.put(new JSONObject().put("keyword", words.getString(i)));
		}
		return Api.ok().put("count", String.valueOf(list.length())).put("list", list);
	}

	/** {openId, startNum, endNum}: the jobs the user applied for (where the user signs in), as the job parser reads them. */
	static JSONObject signRecords(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONArray jobs = c.state.list("jobs");
		JSONArray mine = new JSONArray();
		for (int i = 0; i < jobs.length(); i++) {
			JSONObject job = jobs.getJSONObject(i);
			if (u.appliedJobs.contains(job.getString("id"))) {
				mine.put(MyMethods.record(c, u, job).put("parttimetypeimg", job.optString("parttimetypeimg"))
						.put("partnerid", job.optString("partnerid")));
			}
		}
		return Api.ok().put("count", String.valueOf(mine.length()))
				.put("list", StartMethods.slice(mine, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}
}
