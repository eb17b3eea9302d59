package server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend methods of a job: its details and the viewer's state on it, applying (with the
 * questions asked before), saved jobs, shares, comments, and the notices companies send.
 * What users do is kept beside data.json's lists in State.data, so /reset forgets it.
 */
class JobMethods {

	static void register(Map<String, Api.Method> m) {
		m.put("getParttimeDetailV10", JobMethods::detail);
		m.put("getDynamicDetails", JobMethods::dynamic);
		m.put("addApplyJob", JobMethods::apply);
		m.put("getQuestionsV9", JobMethods::questions);
		m.put("answerQuestionsV9", JobMethods::answer);
		m.put("collectParttime", JobMethods::collect);
		m.put("cancelCollectParttime", JobMethods::uncollect);
		m.put("getCollectParttime", JobMethods::collected);
		m.put("shareSuccessV3", JobMethods::shared);
		m.put("getUserCommentsV3", JobMethods::comments);
		m.put("addCommentV2", JobMethods::addComment);
		m.put("getUserNotifyListV10", JobMethods::notifies);
	}

	/** The fields of a job's details the app reads; those data.json leaves out are blank. */
	private static final String[] DETAIL_KEYS = { "", "logo", "companyname", "companyid", "workpattern",
			"sumarisetime", "advertisetitle", "advertiseposition", "salary", "timecount", "salaryscope",
			"positiondescription", "startterm", "endterm", "workarea", "piclist", "description", "limittime",
			"address", "ctime", "linkman", "telephone", "expiretime", "county", "worktime", "locationx",
			"locationy", "interview", "interview2", "parttimetypeimg", "phonelimitStart", "phonelimtEnd",
			"partnerid", "isquestion", "companyphone", "numbers" };

	/** A list of State.data that the calls add to, made on first use (data.json may seed it). */
	static JSONArray records(State s, String name) throws JSONException {
		JSONArray a = s.data.optJSONArray(name);
		if (a == null) {
			a = new JSONArray();
			s.data.put(name, a);
		}
		return a;
	}

	/** The ids a user has under a name (saved jobs, answered jobs...), made on first use. */
	static JSONArray userIds(State s, String name, State.User u) throws JSONException {
		JSONObject byUser = s.data.optJSONObject(name);
		if (byUser == null) {
			byUser = new JSONObject();
			s.data.put(name, byUser);
		}
		JSONArray ids = byUser.optJSONArray(u.openId);
		if (ids == null) {
			ids = new JSONArray();
			byUser.put(u.openId, ids);
		}
		return ids;
	}

	static int indexOf(JSONArray a, String id) {
		for (int i = 0; i < a.length(); i++) {
			if (id.equals(a.optString(i))) {
				return i;
			}
		}
		return -1;
	}

	static JSONObject job(Api.Call c, String key) throws Api.Fail {
		JSONObject job = c.state.find("jobs", c.param(key));
		if (job == null) {
			throw new Api.Fail("该兼职不存在");
		}
		return job;
	}

	/** The comments written on a job, oldest first. */
	static JSONArray jobComments(State s, String jobId) throws JSONException {
		JSONArray all = records(s, "comments");
		JSONArray mine = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (jobId.equals(all.getJSONObject(i).optString("parttimeid"))) {
				mine.put(all.getJSONObject(i));
			}
		}
		return mine;
	}

	/** {parttimeid}: the job (one more view) and the company's other jobs. */
	static JSONObject detail(Api.Call c) throws Exception {
		JSONObject job = job(c, "parttimeid");
		job.put("hits", job.optInt("hits") + 1);
		JSONObject company = c.state.find("companies", job.optString("companyid"));
		JSONObject p = new JSONObject();
		for (String k : DETAIL_KEYS) {
			p.put(k, job.optString(k));
		}
		p.put("logo", job.optString("entLogo"));
		p.put("companyphone", job.optString("entPhoneCoder"));
		p.put("imgs", job.optJSONArray("imgs") != null ? job.getJSONArray("imgs") : new JSONArray());
		if (p.optString("salary").isEmpty()) {
			p.put("salary", job.optString("salaryscope"));
		}
		if (company != null) {
			if (p.optString("address").isEmpty()) {
				p.put("address", company.optString("entaddress"));
			}
			if (p.optString("telephone").isEmpty()) {
				p.put("telephone", company.optString("linkmanphone"));
			}
		}
		JSONArray comments = jobComments(c.state, job.getString("id"));
		double stars = 0;
		for (int i = 0; i < comments.length(); i++) {
			stars += comments.getJSONObject(i).optInt("starts");
		}
		p.put("avgstart", comments.length() == 0 ? 0 : stars / comments.length());
		p.put("hits", job.getInt("hits"));
		JSONArray others = new JSONArray();
		JSONArray jobs = c.state.list("jobs");
		for (int i = 0; i < jobs.length(); i++) {
			JSONObject o = jobs.getJSONObject(i);
			if (o != job && o.optString("companyid").equals(job.optString("companyid"))) {
				others.put(o);
			}
		}
		return Api.ok().put("parttime", p)
				.put("parttimeArr", new JSONObject().put("count", String.valueOf(others.length())).put("root", others));
	}

	/** {companyId (the job's id), openId}: views, and whether the viewer applied, saved, commented. */
	static JSONObject dynamic(Api.Call c) throws Exception {
		JSONObject job = job(c, "companyId");
		String id = job.getString("id");
		State.User u = StartMethods.viewer(c, "openId");
		boolean commented = false;
		JSONArray comments = jobComments(c.state, id);
		for (int i = 0; u != null && i < comments.length(); i++) {
			commented |= u.openId.equals(comments.getJSONObject(i).optString("commentOpenid"));
		}
		int questions = "1".equals(job.optString("isquestion")) ? c.state.list("questions").length() : 0;
		JSONObject d = new JSONObject().put("hits", job.optInt("hits"))
				.put("isapply", u != null && u.appliedJobs.contains(id) ? 1 : 0)
				.put("iscollect", u != null && indexOf(userIds(c.state, "collects", u), id) >= 0 ? 1 : 0)
				.put("iscomment", commented ? 1 : 0)
				.put("questionNum", u != null && indexOf(userIds(c.state, "answered", u), id) >= 0 ? 0 : questions);
		return Api.ok().put("details", d);
	}

	/** {openId, companyId (the job's id), version}: once per job, after its questions are answered. */
	static JSONObject apply(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONObject job = job(c, "companyId");
		String id = job.getString("id");
		if (u.appliedJobs.contains(id)) {
			throw new Api.Fail("你已申请过该兼职");
		}
		if ("1".equals(job.optString("isquestion")) && indexOf(userIds(c.state, "answered", u), id) < 0) {
			throw new Api.Fail("请先回答企业的问题");
		}
		u.appliedJobs.add(id);
		return Api.ok("申请成功，请等待企业联系");
	}

	/** {num, qtype, openid}: the first num questions of the type (every type when blank). */
	static JSONObject questions(Api.Call c) throws Exception {
		c.user();
		int num = c.intParam("num", Integer.MAX_VALUE);
		String type = c.param("qtype");
		JSONArray all = c.state.list("questions");
		JSONArray list = new JSONArray();
		for (int i = 0; i < all.length() && list.length() < num; i++) {
			JSONObject q = all.getJSONObject(i);
			if (type.isEmpty() || type.equals(q.optString("qtype"))) {
				list.put(q);
			}
		}
		return Api.ok().put("count", String.valueOf(list.length())).put("list", list);
	}

	/** The message is an array: [{questionsid, parttimeid, openid, li:[{mark,type,content}]}]. */
	static JSONObject answer(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONArray answers = c.request.optJSONArray("message");
		if (answers == null || answers.length() == 0) {
			throw new Api.Fail("请回答问题");
		}
		JSONArray kept = records(c.state, "answers");
		for (int i = 0; i < answers.length(); i++) {
			JSONObject a = answers.getJSONObject(i);
			if (c.state.find("jobs", a.optString("parttimeid")) == null) {
				throw new Api.Fail("该兼职不存在");
			}
			if (a.optJSONArray("li") == null || a.getJSONArray("li").length() == 0) {
				throw new Api.Fail("请回答所有问题");
			}
		}
		JSONArray answered = userIds(c.state, "answered", u);
		for (int i = 0; i < answers.length(); i++) {
			JSONObject a = answers.getJSONObject(i);
			kept.put(new JSONObject(a.toString()).put("openid", u.openId));
			if (indexOf(answered, a.getString("parttimeid")) < 0) {
				answered.put(a.getString("parttimeid"));
			}
		}
		return Api.ok("提交成功");
	}

	/** {openId, parttimeId}. */
	static JSONObject collect(Api.Call c) throws Exception {
		State.User u = c.user();
		String id = job(c, "parttimeId").getString("id");
		JSONArray ids = userIds(c.state, "collects", u);
		if (indexOf(ids, id) >= 0) {
			throw new Api.Fail("已收藏过该兼职");
		}
		ids.put(id);
		return Api.ok("收藏成功");
	}

	/** {openId, companyId (the job's id)}. */
	static JSONObject uncollect(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONArray ids = userIds(c.state, "collects", u);
		int i = indexOf(ids, c.param("companyId"));
		if (i < 0) {
			throw new Api.Fail("未收藏该兼职");
		}
		ids.remove(i);
		return Api.ok("已取消收藏");
	}

	/** {openId}: the saved jobs, last saved first, in the home list's shape. */
	static JSONObject collected(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONArray ids = userIds(c.state, "collects", u);
		JSONArray list = new JSONArray();
		for (int i = ids.length() - 1; i >= 0; i--) {
			JSONObject job = c.state.find("jobs", ids.getString(i));
			list.put(new JSONObject(job.toString()).put("isapply", u.appliedJobs.contains(job.getString("id")) ? "1" : "0"));
		}
		return Api.ok().put("count", String.valueOf(list.length())).put("list", list);
	}

	/** {openId}: counts the user's shares. */
	static JSONObject shared(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONObject counts = c.state.data.optJSONObject("shares");
		if (counts == null) {
			counts = new JSONObject();
			c.state.data.put("shares", counts);
		}
		counts.put(u.openId, counts.optInt(u.openId) + 1);
		return Api.ok("分享成功");
	}

	/**
	 * {parttimeId, startNum, endNum, openId}: newest first, both ends included; only the comments
	 * of the user openId names when it is not blank.
	 */
	static JSONObject comments(Api.Call c) throws Exception {
		JSONObject job = job(c, "parttimeId");
		JSONArray mine = jobComments(c.state, job.getString("id"));
		String openId = c.param("openId").trim();
		JSONArray newest = new JSONArray();
		for (int i = mine.length() - 1; i >= 0; i--) {
			JSONObject o = new JSONObject(mine.getJSONObject(i).toString());
			if (!openId.isEmpty() && !openId.equals(o.optString("commentOpenid"))) {
				continue;
			}
			o.put("advertisetitle", job.optString("advertisetitle")).put("companyid", job.optString("companyid"))
					.put("companyname", job.optString("companyname"));
			for (String k : new String[] { "avatar", "replytime", "replycontent" }) {
				o.put(k, o.optString(k));
			}
			newest.put(o);
		}
		return Api.ok().put("count", String.valueOf(newest.length()))
				.put("list", StartMethods.slice(newest, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}

	/** {commnetOpenid, message, nikeName, starts, companyId (the job's id), ...}: once, after applying. */
	static JSONObject addComment(Api.Call c) throws Exception {
		State.User u = c.user();
		String id = job(c, "companyId").getString("id");
		if (c.param("message").trim().isEmpty()) {
			throw new Api.Fail("评论内容不能为空");
		}
		if (!u.appliedJobs.contains(id)) {
			throw new Api.Fail("申请过该兼职才能评论");
		}
		JSONArray comments = jobComments(c.state, id);
		for (int i = 0; i < comments.length(); i++) {
			if (u.openId.equals(comments.getJSONObject(i).optString("commentOpenid"))) {
				throw new Api.Fail("你已评论过该兼职");
			}
		}
		records(c.state, "comments").put(new JSONObject().put("id", c.state.newId()).put("parttimeid", id)
				.put("commentOpenid", u.openId).put("nikename", c.param("nikeName"))
				.put("avatar", u.info.optString("avatar")).put("message", c.param("message"))
				.put("starts", c.intParam("starts", 0)).put("ctime", State.now()));
		return Api.ok("评论成功");
	}

	/**
	 * {useropenid, startNum, endNum}: the work chances (type 2, a job) and resume views (type 1, a
	 * company), newest first; the listed ones count as read.
	 */
	static JSONObject notifies(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONArray chances = c.state.list("workChances");
		JSONArray all = new JSONArray();
		for (int i = chances.length() - 1; i >= 0; i--) {
			JSONObject w = chances.getJSONObject(i);
			String type = w.optString("type", "2");
			JSONObject company;
			String operId;
			if ("1".equals(type)) {
				operId = w.optString("companyid");
				company = c.state.find("companies", operId);
			} else {
				JSONObject job = c.state.find("jobs", w.optString("parttimeid"));
				operId = job == null ? "" : job.getString("id");
				company = job == null ? null : c.state.find("companies", job.optString("companyid"));
			}
			all.put(new JSONObject().put("id", operId).put("type", type).put("applyctime", w.optString("ctime"))
					.put("companyname", company == null ? "" : company.optString("entname"))
					.put("entLogo", company == null ? "" : company.optString("logo")).put("nid", w.getString("id")));
		}
		JSONArray page = StartMethods.slice(all, c.intParam("startNum", 0), c.intParam("endNum", 0));
		for (int i = 0; i < page.length(); i++) {
			u.readNotifyIds.add(page.getJSONObject(i).getString("nid"));
		}
		return Api.ok().put("count", String.valueOf(all.length())).put("root", page);
	}
}
