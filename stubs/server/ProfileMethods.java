package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend methods of the user's profile: the resumes (list, detail, add, edit, open/hide, remove),
 * the base profile, single profile fields, free time, work experiences, identity verification and
 * the school search. Resumes and the verification live beside each user (forgotten with it on
 * reset); the open resume is copied into the user's userInfo, as the app reads it at login.
 */
class ProfileMethods {

	/** What the server keeps per user beyond State.User. */
	static class Profile {
		/** Resumes in the order they were made: the fields the app sends, plus id, isshow, exps. */
		final List<JSONObject> resumes = new ArrayList<JSONObject>();
		/** Fields the userInfo reply has no own key for (the sex, read under a hidden key). */
		final JSONObject extra = new JSONObject();
		/** Verification: "1" none, "2" submitted and waiting, with the data submitted. */
		String authStatus = "1";
		JSONObject auth;
	}

	private static final Map<State.User, Profile> PROFILES = new WeakHashMap<State.User, Profile>();

	/** The resume fields the app sends and reads back under the same names. */
	private static final String[] RESUME_FIELDS = { "title", "worktype", "city", "county", "locationx", "locationy",
			"sumarisetime", "jobyear", "gototime", "expectsalary", "expectprice", "portrait", "evalute", "myinterest",
			"worktime" };

	/** Open-resume fields copied into userInfo: resume key, userInfo key. */
	private static final String[][] TO_USER_INFO = { { "worktype", "worktype" }, { "city", "city" },
			{ "county", "county" }, { "locationx", "locationx" }, { "locationy", "locationy" },
			{ "sumarisetime", "sumarisetime" }, { "jobyear", "jobyear" }, { "gototime", "gototime" },
			{ "expectsalary", "expectsalary" }, { "expectprice", "expectprice" }, { "portrait", "portrait" },
			{ "evalute", "evaluate" }, { "myinterest", "myinterest" }, { "worktime", "worktime" },
			{ "starttime", "workstarttime" }, { "endtime", "workendtime" } };

	static void register(Map<String, Api.Method> m) {
		m.put("getResumeListV11", ProfileMethods::resumeList);
		m.put("getResumeDetailV11", ProfileMethods::resumeDetail);
		m.put("addResumeListV11", ProfileMethods::addResume);
		m.put("editResumeListV11", ProfileMethods::editResume);
		m.put("showResumeListV11", ProfileMethods::showResume);
		m.put("removeResumeListV11", ProfileMethods::removeResume);
		m.put("editResumeV11", ProfileMethods::editBaseInfo);
		m.put("editorUserInfoV3", ProfileMethods::editField);
		m.put("editWorktimeV4", ProfileMethods::editWorktime);
		m.put("editParttimeExpV3", ProfileMethods::editExp);
		m.put("authenticationUserV5", ProfileMethods::authenticate);
		m.put("searchSchoolV3", ProfileMethods::searchSchool);
	}

	static Profile profile(State.User u) {
		Profile p = PROFILES.get(u);
		if (p == null) {
			p = new Profile();
			PROFILES.put(u, p);
		}
		return p;
	}

	/** The caller, who must be the user the openId sent names (when one is sent). */
	static State.User owner(Api.Call c, String openIdKey) throws Api.Fail {
		State.User u = c.user();
		String openId = c.param(openIdKey);
		if (!openId.isEmpty() && !openId.equals(u.openId)) {
			throw new Api.Fail("用户信息不符");
		}
		return u;
	}

	static JSONObject resume(State.User u, String id) throws Api.Fail {
		for (JSONObject r : profile(u).resumes) {
			if (r.optString("id").equals(id)) {
				return r;
			}
		}
		throw new Api.Fail("简历不存在");
	}

	static String millisToTime(String millis) {
		try {
			long ms = Long.parseLong(millis.trim());
			return ms <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/** Share of the resume filled in, in percent (experiences count as one more part). */
	static String perfectDegree(JSONObject r) {
		int filled = 0;
		for (String k : RESUME_FIELDS) {
			if (!r.optString(k).isEmpty()) {
				filled++;
			}
		}
		if (r.optJSONArray("exps").length() > 0) {
			filled++;
		}
		return String.valueOf(filled * 100 / (RESUME_FIELDS.length + 1));
	}

	/** Copies the sent fields and experiences into the resume; title and type are required. */
	static void fill(JSONObject r, Api.Call c) throws Exception {
		if (c.param("title").trim().isEmpty() || c.param("worktype").trim().isEmpty()) {
			throw new Api.Fail("请填写简历名称和工作类型");
		}
		for (String k : RESUME_FIELDS) {
			r.put(k, c.param(k));
		}
		r.put("starttime", millisToTime(c.param("worktimeStarttime")));
		r.put("endtime", millisToTime(c.param("worktimeEndtime")));
		JSONArray sent = c.message.optJSONArray("resumeExp");
		JSONArray exps = new JSONArray();
		for (int i = 0; sent != null && i < sent.length(); i++) {
			JSONObject e = sent.getJSONObject(i);
			exps.put(new JSONObject().put("parttimename", e.optString("parttimename"))
					.put("fromdate", e.optString("fromdate")).put("enddate", e.optString("enddate"))
					.put("note", e.optString("note")).put("worktype", e.optString("worktype"))
					.put("entname", e.optString("entname")));
		}
		r.put("exps", exps);
	}

	/** The user's userInfo follows the open resume; with none open its resume fields are blank. */
	static void copyToUserInfo(State.User u, JSONObject open) throws JSONException {
		for (String[] k : TO_USER_INFO) {
			u.info.put(k[1], open == null ? "" : open.optString(k[0]));
		}
	}

	/** Opens one resume (hiding the others, as only one is shown to companies) or hides it. */
	static void setShown(State.User u, JSONObject r, boolean shown) throws JSONException {
		boolean wasShown = "1".equals(r.optString("isshow"));
		if (shown) {
			for (JSONObject other : profile(u).resumes) {
				other.put("isshow", "0");
			}
		}
		r.put("isshow", shown ? "1" : "0");
		if (shown || wasShown) {
			copyToUserInfo(u, shown ? r : null);
		}
	}

	/** {startNum, pageSize, openId}: the open resume first, then the others newest first. */
	static JSONObject resumeList(Api.Call c) throws Exception {
		State.User u = owner(c, "openId");
		JSONArray all = new JSONArray();
		List<JSONObject> resumes = profile(u).resumes;
		for (int pass = 0; pass < 2; pass++) {
			for (int i = resumes.size() - 1; i >= 0; i--) {
				JSONObject r = resumes.get(i);
				if ("1".equals(r.optString("isshow")) == (pass == 0)) {
					all.put(new JSONObject().put("id", r.getString("id")).put("title", r.optString("title"))
							.put("worktype", r.optString("worktype")).put("perfectDegree", perfectDegree(r))
							.put("isshow", r.optString("isshow")));
				}
			}
		}
		int first = c.intParam("startNum", 0);
		return Api.ok().put("count", String.valueOf(all.length()))
				.put("root", StartMethods.slice(all, first, first + c.intParam("pageSize", 10) - 1));
	}

	/** {resumeId}: the resume with its experiences under resumelistexp.root. */
	static JSONObject resumeDetail(Api.Call c) throws Exception {
		JSONObject r = resume(c.user(), c.param("resumeId"));
		JSONObject out = new JSONObject(r.toString());
		out.remove("exps");
		out.put("perfectDegree", perfectDegree(r));
		out.put("resumelistexp", new JSONObject().put("root", r.getJSONArray("exps")));
		return Api.ok().put("resume", out);
	}

	/** {openId, phone, the resume fields, resumeExp}: a new hidden resume. */
	static JSONObject addResume(Api.Call c) throws Exception {
		State.User u = owner(c, "openId");
		JSONObject r = new JSONObject().put("id", c.state.newId()).put("isshow", "0");
		fill(r, c);
		profile(u).resumes.add(r);
		return Api.ok("简历保存成功");
	}

	/** {openId, rId, isshow, the resume fields, resumeExp}. */
	static JSONObject editResume(Api.Call c) throws Exception {
		State.User u = owner(c, "openId");
		JSONObject r = resume(u, c.param("rId"));
		fill(r, c);
		setShown(u, r, "1".equals(c.param("isshow")));
		return Api.ok("简历修改成功");
	}

	/** {openId, resumeId, isshow}: "1" opens the resume, "0" hides it. */
	static JSONObject showResume(Api.Call c) throws Exception {
		State.User u = owner(c, "openId");
		JSONObject r = resume(u, c.param("resumeId"));
		boolean shown = "1".equals(c.param("isshow"));
		setShown(u, r, shown);
		return Api.ok(shown ? "简历已公开" : "简历已隐藏");
	}

	/** {openId, resumeId}. */
	static JSONObject removeResume(Api.Call c) throws Exception {
		State.User u = owner(c, "openId");
		JSONObject r = resume(u, c.param("resumeId"));
		profile(u).resumes.remove(r);
		if ("1".equals(r.optString("isshow"))) {
			copyToUserInfo(u, null);
		}
		return Api.ok("简历已删除");
	}

	/** {openId, resumeId, avatar, name, sex, height, birthday, grade, school, schoolid, profession}. */
	static JSONObject editBaseInfo(Api.Call c) throws Exception {
		State.User u = owner(c, "openId");
		if (!u.resumeId.equals(c.param("resumeId"))) {
			throw new Api.Fail("用户信息不符");
		}
		if (c.param("name").trim().isEmpty()) {
			throw new Api.Fail("请填写姓名");
		}
		String[][] keys = { { "avatar", "avatar" }, { "name", "name" }, { "height", "myheight" },
				{ "birthday", "birthday" }, { "grade", "grade" }, { "school", "schoolname" },
				{ "schoolid", "schoolid" }, { "profession", "profession" } };
		for (String[] k : keys) {
			u.info.put(k[1], c.param(k[0]));
		}
		profile(u).extra.put("sex", c.param("sex"));
		return Api.ok("修改成功");
	}

	/** {id (the user's resume id), openId, and the fields to change}. */
	static JSONObject editField(Api.Call c) throws Exception {
		State.User u = owner(c, "openId");
		if (!u.resumeId.equals(c.param("id"))) {
			throw new Api.Fail("用户信息不符");
		}
		Iterator<String> keys = c.message.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			if ("id".equals(key) || "openId".equals(key)) {
				continue;
			}
			String infoKey = null;
			Iterator<String> known = u.info.keys();
			while (known.hasNext()) {
				String k = known.next();
				if (!k.isEmpty() && k.equalsIgnoreCase(key)) {
					infoKey = k;
				}
			}
			(infoKey != null ? u.info : profile(u).extra).put(infoKey != null ? infoKey : key, c.param(key));
		}
		return Api.ok("保存成功");
	}

	/** {openid, worktime, starttime, endtime (millis)}: at least one slot. */
	static JSONObject editWorktime(Api.Call c) throws Exception {
		State.User u = owner(c, "openid");
		if (c.param("worktime").trim().isEmpty()) {
			throw new Api.Fail("请至少选择一个空闲时间");
		}
		u.info.put("worktime", c.param("worktime"));
		u.info.put("workstarttime", millisToTime(c.param("starttime")));
		u.info.put("workendtime", millisToTime(c.param("endtime")));
		return Api.ok("空闲时间已保存");
	}

	static JSONObject exp(State.User u, String id) throws Exception {
		for (int i = 0; i < u.exps.length(); i++) {
			if (u.exps.getJSONObject(i).optString("id").equals(id)) {
				return u.exps.getJSONObject(i);
			}
		}
		throw new Api.Fail("工作经历不存在");
	}

	/** {resumexpId, parttimename, fromdate, enddate, note, resumeId, type add/edit/remove, worktype, entname}. */
	static JSONObject editExp(Api.Call c) throws Exception {
		State.User u = c.user();
		if (!u.resumeId.equals(c.param("resumeId"))) {
			throw new Api.Fail("简历不存在");
		}
		String type = c.param("type");
		if ("remove".equals(type)) {
			JSONObject e = exp(u, c.param("resumexpId"));
			for (int i = 0; i < u.exps.length(); i++) {
				if (u.exps.getJSONObject(i) == e) {
					u.exps.remove(i);
				}
			}
			return Api.ok("删除成功");
		}
		JSONObject e;
		if ("add".equals(type)) {
			String id = c.state.newId();
			e = new JSONObject().put("id", id).put("", id).put("resumeid", u.resumeId);
			u.exps.put(e);
		} else if ("edit".equals(type)) {
			e = exp(u, c.param("resumexpId"));
		} else {
			throw new Api.Fail("未知的操作");
		}
		for (String k : new String[] { "parttimename", "fromdate", "enddate", "note", "worktype", "entname" }) {
			e.put(k, c.param(k));
		}
		return Api.ok("add".equals(type) ? "添加成功" : "修改成功").put("wcResumeExp", e);
	}

	/** {resumeId, phone, name, certificatesType, certificatesText, certificatesImg, qq}. */
	static JSONObject authenticate(Api.Call c) throws Exception {
		State.User u = c.user();
		if (!u.resumeId.equals(c.param("resumeId"))) {
			throw new Api.Fail("用户信息不符");
		}
		for (String k : new String[] { "name", "certificatesText", "certificatesImg" }) {
			if (c.param(k).trim().isEmpty()) {
				throw new Api.Fail("认证信息不完整");
			}
		}
		Profile p = profile(u);
		if ("2".equals(p.authStatus)) {
			throw new Api.Fail("认证信息正在审核中");
		}
		p.authStatus = "2";
		p.auth = new JSONObject(c.message.toString());
		for (String k : new String[] { "name", "certificatesText", "certificatesImg", "qq" }) {
			u.info.put(k, c.param(k));
		}
		return Api.ok("认证信息已提交，请等待审核");
	}

	/** {schoolname, startNum, endNum}: schools whose name or pinyin holds the words. */
	static JSONObject searchSchool(Api.Call c) throws Exception {
		String words = c.param("schoolname").trim().toLowerCase();
		JSONArray all = c.state.list("schools");
		JSONArray matches = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject s = all.getJSONObject(i);
			if (s.optString("name").contains(words) || s.optString("pinyin").contains(words)) {
				matches.put(s);
			}
		}
		return Api.ok().put("count", String.valueOf(matches.length()))
				.put("list", StartMethods.slice(matches, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}
}
