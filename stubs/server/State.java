package server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for the backend's database: everything is kept in memory. What other programs would
 * have entered (jobs, trainings, companies, notices, questions...) comes from data.json beside
 * this file; users and what they do are added by the calls.
 */
public class State {

	/** The user record the calls read and change. */
	public static class User {
		public String account, password, openId, token, resumeId;
		/** The "userInfo" object exactly as the app reads it (the blank key holds the resume id). */
		public JSONObject info;
		public final JSONArray exps = new JSONArray();
		public final Set<String> appliedJobs = new HashSet<String>();
		public final Set<String> appliedTrainings = new HashSet<String>();
		/** Chat friends (their accounts), as editFriendV3 reports them. */
		public final Set<String> friends = new LinkedHashSet<String>();
		public final Set<String> readNotifyIds = new HashSet<String>();
		public int points, credibilityPoint, coupons, resumeViews;
		public String hopeLevel;
		public double balance, deposit;
		/** Salaries paid in: {"id","amount","status"} ("wait" until the user confirms). */
		public final JSONArray salaries = new JSONArray();
		/** Null until the user opens a wallet. */
		public JSONObject wallet;
		/** The wallet's pay password (set when the wallet is opened); every wallet payment checks it. */
		public String payPassword;
		/** Followed companies: {favId, companyId}. */
		public final JSONArray favCompanies = new JSONArray();
		public final JSONArray cards = new JSONArray();
		/** Messages from the helper account, newest last: {"content","ctime"(millis)}. */
		public final JSONArray helperMessages = new JSONArray();
		/** Job pushes sent to the user, newest last: {"content","ctime"(millis)}. */
		public final JSONArray pushes = new JSONArray();
		/** The push binding bindUser reported. */
		public JSONObject pushBinding;
		/** Set when retrievePassword accepted a code; retrieveModifyPassword uses it up. */
		public boolean mayResetPassword;
		/** Feedback and reports sent, newest last; the reply fields stay blank until staff answer. */
		public final JSONArray feedbacks = new JSONArray();
		public final JSONArray jobComplaints = new JSONArray();
		public final JSONArray trainingComplaints = new JSONArray();
	}

	public JSONObject data;
	public final Map<String, User> usersByAccount = new LinkedHashMap<String, User>();
	public final Map<String, User> usersByOpenId = new HashMap<String, User>();
	public final Map<String, User> usersByToken = new HashMap<String, User>();
	/** Verify codes issued, per phone number. */
	public final Map<String, String> verifyCodes = new HashMap<String, String>();
	/** Statistics files received through dataUploadServlet. */
	public int statisticFiles;
	private int nextId = 1000;

	private final File dataFile;

	State(File dataFile) {
		this.dataFile = dataFile;
		reset();
	}

	/** Forgets every user and call, and reads data.json again (making the companies' and the customer service's chat accounts). */
	public synchronized void reset() {
		try {
			data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + dataFile, e);
		}
		// The companies' chat accounts: the app chats with a job's company under its openid.
		JSONArray companies = list("companies");
		for (int i = 0; i < companies.length(); i++) {
			LoginMethods.chatAccount(companies.optJSONObject(i).optString("openid"));
		}
		// The customer-service account the order screen's chat goes to.
		LoginMethods.chatAccount(data.optString("serviceChat"));
		usersByAccount.clear();
		usersByOpenId.clear();
		usersByToken.clear();
		verifyCodes.clear();
		statisticFiles = 0;
		nextId = 1000;
	}

	public String newId() {
		return String.valueOf(++nextId);
	}

	public static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public JSONArray list(String name) {
		JSONArray a = data.optJSONArray(name);
		return a != null ? a : new JSONArray();
	}

	public JSONObject find(String listName, String id) {
		JSONArray a = list(listName);
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			if (o != null && id.equals(o.optString("id"))) {
				return o;
			}
		}
		return null;
	}

	/** Makes a user with the empty profile the app reads, and the grants data.json gives new users. */
	public User addUser(String account, String password) throws JSONException {
		User u = new User();
		u.account = account;
		u.password = password;
		u.openId = newToken();
		u.resumeId = newId();
		JSONObject grants = data.optJSONObject("newUser");
		if (grants == null) {
			grants = new JSONObject();
		}
		u.points = grants.optInt("points");
		u.credibilityPoint = grants.optInt("credibilityPoint");
		u.coupons = grants.optInt("coupons");
		u.hopeLevel = grants.optString("hopeLevel", "0");
		JSONObject info = new JSONObject();
		for (String key : new String[] { "avatar", "occupation", "grade", "email", "myinterest", "myheight",
				"name", "profession", "schoolid", "schoolname", "schoolyear", "myskill", "worktime", "portrait",
				"city", "healthcert", "isfree", "evaluate", "certificatesText", "certificatesImg", "workstarttime",
				"workendtime", "qq", "worktype", "locationx", "locationy", "expectsalary", "expectprice", "jobyear",
				"gototime", "sumarisetime", "county" }) {
			info.put(key, "");
		}
		info.put("birthday", "");
		info.put("openid", u.openId);
		info.put("phone", account);
		info.put("", u.resumeId);
		u.info = info;
		if (grants.has("welcome")) {
			u.helperMessages.put(new JSONObject().put("content", grants.getString("welcome"))
					.put("ctime", String.valueOf(System.currentTimeMillis())));
		}
		usersByAccount.put(account, u);
		usersByOpenId.put(u.openId, u);
		return u;
	}

	/** The userInfo object with the resume's work experiences. */
	public JSONObject userInfo(User u) throws JSONException {
		JSONObject info = new JSONObject(u.info.toString());
		info.put("wcResumeExps", new JSONArray(u.exps.toString()));
		return info;
	}
}
