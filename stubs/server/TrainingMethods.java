package server;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Backend methods of trainings (details, applying, comments), job requests a user posts for the
 * platform to find work for him, the events (activity) lists and pages, and the partner status.
 * What users do is kept beside data.json's lists in State.data, so /reset forgets it.
 */
class TrainingMethods {

	static void register(Map<String, Api.Method> m) {
		m.put("getTrainingDetailV11", TrainingMethods::detail);
		m.put("applyTrainingV11", TrainingMethods::apply);
		m.put("getTrainingCommentV11", TrainingMethods::comments);
		m.put("commentTrainingV11", TrainingMethods::addComment);
		m.put("addFindParttimeV4", TrainingMethods::addRequest);
		m.put("myFindParttimeV4", TrainingMethods::myRequests);
		m.put("avtivityManageV5", TrainingMethods::activities);
		m.put("getActivityById", TrainingMethods::activity);
		m.put("getMyPartnerV8", TrainingMethods::partner);
	}

	/** The fields of a training's details the app reads; those data.json leaves out are blank. */
	private static final String[] DETAIL_KEYS = { "", "name", "trainningclass", "aprice", "oprice", "aymentmethod",
			"starttime", "cycle", "address", "linkphone", "note", "isensurejob", "companyid", "entaccount", "entlogo",
			"entname" };

	static JSONObject training(Api.Call c) throws Api.Fail {
		JSONObject t = c.state.find("trainings", c.param("trainingId"));
		if (t == null) {
			throw new Api.Fail("该培训不存在");
		}
		return t;
	}

	/** {trainingId, openId}. */
	static JSONObject detail(Api.Call c) throws Exception {
		JSONObject t = training(c);
		State.User u = StartMethods.viewer(c, "openId");
		JSONObject d = new JSONObject();
		for (String k : DETAIL_KEYS) {
			d.put(k, t.optString(k));
		}
		d.put("timgs", t.optJSONArray("timgs") != null ? t.getJSONArray("timgs") : new JSONArray());
		d.put("dimgs", t.optJSONArray("dimgs") != null ? t.getJSONArray("dimgs") : new JSONArray());
		d.put("applyNum", String.valueOf(StartMethods.applicants(c.state, t)));
		d.put("isapply", u != null && u.appliedTrainings.contains(t.getString("id")) ? "1" : "0");
		int classes = 0;
		JSONArray all = c.state.list("trainings");
		for (int i = 0; i < all.length(); i++) {
			if (t.optString("entaccount").equals(all.getJSONObject(i).optString("entaccount"))) {
				classes++;
			}
		}
		JSONObject company = c.state.find("companies", t.optString("companyid"));
		d.put("classNum", String.valueOf(classes)).put("fans", company == null ? "" : company.optString("fans"));
		return Api.ok().put("training", d);
	}

	/** {userOpenid, trainingId}: once per training. */
	static JSONObject apply(Api.Call c) throws Exception {
		State.User u = c.user();
		String id = training(c).getString("id");
		if (u.appliedTrainings.contains(id)) {
			throw new Api.Fail("你已报名该培训");
		}
		u.appliedTrainings.add(id);
		return Api.ok("报名成功");
	}

	static JSONArray trainingComments(State s, String id) throws Exception {
		JSONArray all = JobMethods.records(s, "trainingComments");
		JSONArray newest = new JSONArray();
		for (int i = all.length() - 1; i >= 0; i--) {
			if (id.equals(all.getJSONObject(i).optString("trainingid"))) {
				newest.put(all.getJSONObject(i));
			}
		}
		return newest;
	}

	/** {trainingId, startNum, pageSize}: newest first. */
	static JSONObject comments(Api.Call c) throws Exception {
		JSONArray newest = trainingComments(c.state, training(c).getString("id"));
		int first = c.intParam("startNum", 0);
		return Api.ok().put("count", String.valueOf(newest.length()))
				.put("root", StartMethods.slice(newest, first, first + c.intParam("pageSize", 10) - 1));
	}

	/** {trainingId, userOpenid, note}: by users who applied. */
	static JSONObject addComment(Api.Call c) throws Exception {
		State.User u = c.user();
		String id = training(c).getString("id");
		if (c.param("note").trim().isEmpty()) {
			throw new Api.Fail("评论内容不能为空");
		}
		if (!u.appliedTrainings.contains(id)) {
			throw new Api.Fail("报名该培训后才能评论");
		}
		String name = u.info.optString("name");
		JobMethods.records(c.state, "trainingComments").put(new JSONObject().put("id", c.state.newId())
				.put("trainingid", id).put("useropenid", u.openId).put("useravatar", u.info.optString("avatar"))
				.put("username", name.isEmpty() ? u.account : name).put("note", c.param("note"))
				.put("ctime", State.now()));
		return Api.ok("评论成功");
	}

	/** {openid, contact, content, imgurl}: a request waiting for review (st 0). */
	static JSONObject addRequest(Api.Call c) throws Exception {
		State.User u = c.user();
		if (c.param("contact").trim().isEmpty() || c.param("content").trim().isEmpty()) {
			throw new Api.Fail("请填写联系方式和求职描述");
		}
		JobMethods.records(c.state, "findParttime").put(new JSONObject().put("id", c.state.newId())
				.put("useropenid", u.openId).put("contact", c.param("contact")).put("note", c.param("content"))
				.put("pnote", c.param("content")).put("imgurl", c.param("imgurl")).put("st", "0")
				.put("auditnote", "").put("money", "0.00").put("ctime", State.now()));
		return Api.ok("提交成功，请等待审核");
	}

	/** {openid, startNum, endNum}: the user's requests, newest first. */
	static JSONObject myRequests(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONArray all = JobMethods.records(c.state, "findParttime");
		JSONArray mine = new JSONArray();
		for (int i = all.length() - 1; i >= 0; i--) {
			if (u.openId.equals(all.getJSONObject(i).optString("useropenid"))) {
				mine.put(all.getJSONObject(i));
			}
		}
		return Api.ok().put("count", String.valueOf(mine.length()))
				.put("list", StartMethods.slice(mine, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}

	/** An activity as the app reads it. */
	static JSONObject activityItem(JSONObject a) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : new String[] { "id", "url", "imgurl", "title", "todate", "content", "rv1" }) {
			o.put(k, a.optString(k));
		}
		return o.put("type", a.optInt("type", 1));
	}

	/** {type ("0" every type), startNum, endNum, rv2 (the list: "1" events, "2" discover)}. */
	static JSONObject activities(Api.Call c) throws Exception {
		String type = c.param("type");
		String list = c.param("rv2");
		JSONArray all = c.state.list("activities");
		JSONArray matches = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject a = all.getJSONObject(i);
			if (!"0".equals(type) && !type.isEmpty() && !type.equals(a.optString("type"))) {
				continue;
			}
			if (!list.isEmpty() && !Arrays.asList(a.optString("rv2").split(",")).contains(list)) {
				continue;
			}
			matches.put(activityItem(a));
		}
		return Api.ok().put("count", String.valueOf(matches.length()))
				.put("list", StartMethods.slice(matches, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}

	/** {activityid}. */
	static JSONObject activity(Api.Call c) throws Exception {
		JSONObject a = c.state.find("activities", c.param("activityid"));
		if (a == null) {
			throw new Api.Fail("该活动不存在");
		}
		return Api.ok().put("activity", activityItem(a));
	}

	/** {openId}: the user's partner record ({"st"}); a blank st when he never applied to be one. */
	static JSONObject partner(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONObject partners = c.state.data.optJSONObject("partners");
		JSONObject p = partners == null ? null : partners.optJSONObject(u.openId);
		return Api.ok().put("partner", p != null ? p : new JSONObject().put("st", ""));
	}
}
