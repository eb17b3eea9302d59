package server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend methods the app calls on its way in: notices and ads, the home job list, trainings,
 * the version check, and the counters of the main screen and of "my" page.
 */
class StartMethods {

	static void register(Map<String, Api.Method> m) {
		m.put("getAnnouncements", StartMethods::announcements);
		m.put("getHomeParttimeV10", StartMethods::homeJobs);
		m.put("getTrainingListV11", StartMethods::trainings);
		m.put("getVersionforAndroid", StartMethods::version);
		m.put("dynamicPromptV3", StartMethods::redDots);
		m.put("getUserNotifyV10", StartMethods::notifyCounts);
		m.put("getUserPromptV6", StartMethods::userPrompt);
		m.put("getMywalletFavV3", StartMethods::wallet);
		m.put("getCredibilityPointV6", StartMethods::credibility);
	}

	/** Items first..last (both included) of a list. */
	static JSONArray slice(JSONArray all, int first, int last) {
		JSONArray page = new JSONArray();
		for (int i = Math.max(first, 0); i <= last && i < all.length(); i++) {
			page.put(all.opt(i));
		}
		return page;
	}

	static boolean contains(JSONObject o, String text, String... keys) {
		for (String k : keys) {
			if (o.optString(k).contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** The user a list is shown to: by the openId sent, else by the token; null for a visitor. */
	static State.User viewer(Api.Call c, String openIdKey) {
		State.User u = c.state.usersByOpenId.get(c.param(openIdKey));
		return u != null ? u : c.userOrNull();
	}

	/** {startNum, endNum, type}: type "1" notices of the home page, "2" the start-up ad. */
	static JSONObject announcements(Api.Call c) throws Exception {
		JSONObject byType = c.state.data.optJSONObject("announcements");
		JSONArray all = byType == null ? null : byType.optJSONArray(c.param("type"));
		if (all == null) {
			all = new JSONArray();
		}
		return Api.ok().put("count", String.valueOf(all.length()))
				.put("list", slice(all, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}

	/** {openId, startNum, endNum, workpattern, searchConditions}: jobs first..last of the matches. */
	static JSONObject homeJobs(Api.Call c) throws Exception {
		State.User u = viewer(c, "openId");
		String pattern = c.param("workpattern");
		String words = c.param("searchConditions");
		JSONArray jobs = c.state.list("jobs");
		JSONArray matches = new JSONArray();
		for (int i = 0; i < jobs.length(); i++) {
			JSONObject job = jobs.getJSONObject(i);
			if (!pattern.isEmpty() && !pattern.equals(job.optString("workpattern"))) {
				continue;
			}
			if (!words.isEmpty() && !contains(job, words, "advertisetitle", "companyname", "advertiseposition", "workarea")) {
				continue;
			}
			JSONObject item = new JSONObject(job.toString());
			item.put("isapply", u != null && u.appliedJobs.contains(job.getString("id")) ? "1" : "0");
			matches.put(item);
		}
		return Api.ok().put("count", String.valueOf(matches.length()))
				.put("root", slice(matches, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}

	/** How many users applied for a training, on top of the number data.json starts it with. */
	static int applicants(State s, JSONObject training) {
		int n = training.optInt("applyNum");
		for (State.User u : s.usersByAccount.values()) {
			if (u.appliedTrainings.contains(training.optString("id"))) {
				n++;
			}
		}
		return n;
	}

	/** {startNum, pageSize, openId, search}. */
	static JSONObject trainings(Api.Call c) throws Exception {
		State.User u = viewer(c, "openId");
		String words = c.param("search");
		JSONArray all = c.state.list("trainings");
		JSONArray matches = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject t = all.getJSONObject(i);
			if (!words.isEmpty() && !contains(t, words, "name", "entname", "trainningclass")) {
				continue;
			}
			JSONObject item = new JSONObject(t.toString());
			item.put("applyNum", String.valueOf(applicants(c.state, t)));
			item.put("isapply", u != null && u.appliedTrainings.contains(t.getString("id")) ? "1" : "0");
			matches.put(item);
		}
		int first = c.intParam("startNum", 0);
		return Api.ok().put("count", String.valueOf(matches.length()))
				.put("root", slice(matches, first, first + c.intParam("pageSize", 10) - 1));
	}

	/** The newest Android version: {"message":{path, forceVersion, version, content}}. */
	static JSONObject version(Api.Call c) throws Exception {
		return Api.ok().put("message", c.state.data.getJSONObject("version"));
	}

	static JSONObject last(JSONArray a) throws JSONException {
		return a.length() == 0 ? new JSONObject() : new JSONObject(a.getJSONObject(a.length() - 1).toString());
	}

	/** {openId}: the red dots of the main screen. */
	static JSONObject redDots(Api.Call c) throws Exception {
		State.User u = c.user();
		StringBuilder ids = new StringBuilder();
		JSONArray activities = c.state.list("activities");
		for (int i = 0; i < activities.length(); i++) {
			ids.append(i == 0 ? "" : ",").append(activities.getJSONObject(i).getString("id"));
		}
		int waiting = 0;
		for (int i = 0; i < u.salaries.length(); i++) {
			if ("wait".equals(u.salaries.getJSONObject(i).optString("status"))) {
				waiting++;
			}
		}
		return Api.ok().put("activityManager", ids.toString()).put("mysalary", waiting)
				.put("manager", last(u.helperMessages)).put("parttimePush", last(u.pushes));
	}

	/** {useropenid}: resume views and the work chances not read yet. */
	static JSONObject notifyCounts(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONArray chances = c.state.list("workChances");
		int unread = 0;
		String newest = "";
		for (int i = 0; i < chances.length(); i++) {
			String id = chances.getJSONObject(i).getString("id");
			newest = id;
			if (!u.readNotifyIds.contains(id)) {
				unread++;
			}
		}
		return Api.ok().put("companyLook", u.resumeViews).put("workChance", unread).put("newid", newest);
	}

	static double waitingSalary(State.User u) throws JSONException {
		double sum = 0;
		for (int i = 0; i < u.salaries.length(); i++) {
			JSONObject s = u.salaries.getJSONObject(i);
			if ("wait".equals(s.optString("status"))) {
				sum += s.getDouble("amount");
			}
		}
		return sum;
	}

	/** {openId}: points, level, balance, salary to confirm, coupons, credibility. */
	static JSONObject userPrompt(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONObject p = new JSONObject().put("jf", u.points).put("level", u.hopeLevel).put("qbye", u.balance)
				.put("gzqr", waitingSalary(u)).put("yhq", u.coupons).put("credibilityPoint", u.credibilityPoint);
		return Api.ok().put("userPrompt", p);
	}

	/** {openId}: the wallet ("id" blank while the user has none) and its cards. */
	static JSONObject wallet(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONObject w = new JSONObject().put("id", "");
		if (u.wallet != null) {
			w = new JSONObject(u.wallet.toString()).put("balance", u.balance).put("useropenid", u.openId);
		}
		return Api.ok().put("wcMywallet", w).put("count", String.valueOf(u.cards.length())).put("list", u.cards);
	}

	/** {openId}: credibility points, the deposit paid and the deposit asked for. */
	static JSONObject credibility(Api.Call c) throws Exception {
		State.User u = c.user();
		double bond = c.state.data.getJSONObject("settings").getDouble("bond");
		return Api.ok().put("jf", u.credibilityPoint).put("money", u.deposit).put("bond", bond);
	}
}
