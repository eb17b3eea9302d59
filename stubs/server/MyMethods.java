package server;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend methods of "my" pages: the jobs the user applied for, the comments on them, collected
 * companies, recommended jobs, salaries, the deposit and T-coin logs, the recommendation letter and
 * the deposit/T-coin orders paid by Alipay. What the companies enter (payrolls, their comments on
 * the user) comes from data.json ("payrolls", "entComments"); what the user does is kept per user.
 */
class MyMethods {

	static void register(Map<String, Api.Method> m) {
		m.put("getApplyRecordsV8", MyMethods::applyRecords);
		m.put("getApplyRecordsOneV10", MyMethods::applyRecord);
		m.put("getEntCommentsV3", MyMethods::entComment);
		m.put("submitJobSay", MyMethods::jobSay);
		m.put("getCompanyFavV3", MyMethods::favCompanies);
		m.put("getRecommendParttimeV3", MyMethods::recommendJobs);
		m.put("getMySalarySumV3", MyMethods::salarySum);
		m.put("getPayV3", MyMethods::pays);
		m.put("getMySalaryDetailV3", MyMethods::salaryDetails);
		m.put("confirmsalaryV3", MyMethods::confirmSalary);
		m.put("getMybondLogsV6", MyMethods::bondLogs);
		m.put("getMyTcoinLogsV6", MyMethods::tcoinLogs);
		m.put("getOuttradenoRecommendationV6", MyMethods::newOrder);
		m.put("submitPayOrderV6", MyMethods::submitOrder);
	}

	/** What each user did here: "says", "bondLogs", "tcoinLogs", "letters" (arrays). */
	private static final Map<State.User, JSONObject> MINE = new WeakHashMap<State.User, JSONObject>();

	static JSONArray mine(State.User u, String name) throws JSONException {
		JSONObject o = MINE.get(u);
		if (o == null) {
			o = new JSONObject();
			MINE.put(u, o);
		}
		if (!o.has(name)) {
			o.put(name, new JSONArray());
		}
		return o.getJSONArray(name);
	}

	/** A list of the running state (comments, orders): read again from data.json on reset. */
	static JSONArray stored(State s, String name) throws JSONException {
		if (!s.data.has(name)) {
			s.data.put(name, new JSONArray());
		}
		return s.data.getJSONArray(name);
	}

	static JSONObject page(JSONArray all, Api.Call c) throws JSONException {
		return Api.ok().put("count", String.valueOf(all.length()))
				.put("list", StartMethods.slice(all, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}

	static JSONObject job(Api.Call c, String id) throws Api.Fail {
		JSONObject job = c.state.find("jobs", id);
		if (job == null) {
			throw new Api.Fail("该兼职不存在");
		}
		return job;
	}

	/** The jobs the user applied for, in the order of the job list. */
	static JSONArray appliedJobs(Api.Call c, State.User u) throws JSONException {
		JSONArray jobs = c.state.list("jobs");
		JSONArray mine = new JSONArray();
		for (int i = 0; i < jobs.length(); i++) {
			if (u.appliedJobs.contains(jobs.getJSONObject(i).getString("id"))) {
				mine.put(jobs.getJSONObject(i));
			}
		}
		return mine;
	}

	static int commentsBy(Api.Call c, State.User u, String jobId) throws JSONException {
		JSONArray all = stored(c.state, "comments");
		int n = 0;
		for (int i = 0; i < all.length(); i++) {
			JSONObject o = all.getJSONObject(i);
			if (jobId.equals(o.getString("parttimeid")) && u.openId.equals(o.getString("commentOpenid"))) {
				n++;
			}
		}
		return n;
	}

	/** One application as the app's MyJob parser reads it (the blank key holds the job id). */
	static JSONObject record(Api.Call c, State.User u, JSONObject job) throws JSONException {
		JSONObject r = new JSONObject();
		for (String k : new String[] { "logo", "piclist", "positiondescription", "sumarisetime", "workarea", "timecount",
				"companyname", "salary", "advertiseposition", "description", "limittime", "address", "ctime", "linkman",
				"telephone", "expiretime", "county", "worktime", "locationx", "locationy", "advertisetitle", "interview",
				"interview2", "companyid", "startterm", "endterm", "phonelimitStart", "phonelimtEnd", "salaryscope" }) {
			r.put(k, job.optString(k));
		}
		r.put("", job.getString("id"));
		r.put("logo", job.optString("entLogo"));
		r.put("salary", job.optString("salaryscope"));
		r.put("address", job.optString("workarea"));
		r.put("companyphone", job.optString("entPhoneCoder"));
		r.put("isagree", 0);
		r.put("numbers", job.optInt("numbers"));
		r.put("hits", 0).put("ismarketing", 0).put("isoverdue", 0).put("avgstart", 0);
		r.put("isspeak", mine(u, "says").toString().contains(JSONObject.quote(job.getString("id"))) ? 1 : 0);
		r.put("iscomment", String.valueOf(commentsBy(c, u, job.getString("id"))));
		return r;
	}

	/** {openId, isagree, startNum, endNum}: isagree -1 lists every application. */
	static JSONObject applyRecords(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONArray list = new JSONArray();
		JSONArray jobs = appliedJobs(c, u);
		for (int i = 0; i < jobs.length(); i++) {
			JSONObject r = record(c, u, jobs.getJSONObject(i));
			if ("-1".equals(c.param("isagree")) || c.param("isagree").equals(r.optString("isagree"))) {
				list.put(r);
			}
		}
		int waiting = 0;
		JSONArray salaries = salaries(c, u);
		for (int i = 0; i < salaries.length(); i++) {
			waiting += "wait".equals(salaries.getJSONObject(i).getString("status")) ? 1 : 0;
		}
		return page(list, c).put("salary", String.valueOf(waiting))
				.put("speek", String.valueOf(mine(u, "says").length()));
	}

	/** {openid, parttimeid}: one application. */
	static JSONObject applyRecord(Api.Call c) throws Exception {
		State.User u = c.user();
		String id = c.param("parttimeid");
		if (!u.appliedJobs.contains(id)) {
			throw new Api.Fail("没有该兼职的报名记录");
		}
		return Api.ok().put("parttime", record(c, u, job(c, id)));
	}

	/** {parttimeId, openId}: the company's comment on the user for a job applied for. */
	static JSONObject entComment(Api.Call c) throws Exception {
		State.User u = c.user();
		String jobId = c.param("parttimeId");
		JSONObject given = c.state.data.optJSONObject("entComments") == null ? null
				: c.state.data.getJSONObject("entComments").optJSONObject(jobId);
		if (!u.appliedJobs.contains(jobId) || given == null) {
			throw new Api.Fail("企业暂未评价");
		}
		JSONObject job = job(c, jobId);
		return Api.ok().put("wcParttimeComment", new JSONObject().put("id", "ec" + jobId).put("useropenid", u.openId)
				.put("companyid", job.optString("companyid")).put("companyname", job.optString("companyname"))
				.put("ctime", given.getString("ctime")).put("message", given.getString("message"))
				.put("username", u.info.optString("name")).put("stars", given.getInt("stars")).put("parttimeid", jobId));
	}

	/** {openId, dataMap, content, source, type}: type 3 says something (text needed), 2 joins the work. */
	static JSONObject jobSay(Api.Call c) throws Exception {
		State.User u = c.user();
		if ("3".equals(c.param("type")) && c.param("content").trim().isEmpty()) {
			throw new Api.Fail("内容不能为空");
		}
		mine(u, "says").put(new JSONObject(c.message.toString()).put("ctime", State.now()));
		return Api.ok("提交成功");
	}

	/** {openId, startNum, endNum}: the companies the user follows. */
	static JSONObject favCompanies(Api.Call c) throws Exception {
		JSONArray favs = c.user().favCompanies;
		JSONArray list = new JSONArray();
		for (int i = 0; i < favs.length(); i++) {
			JSONObject company = c.state.find("companies", favs.getJSONObject(i).getString("companyId"));
			if (company != null) {
				list.put(company);
			}
		}
		return page(list, c);
	}

	/** {openId, startNum, endNum}: the jobs the user has not applied for. */
	static JSONObject recommendJobs(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONArray jobs = c.state.list("jobs");
		JSONArray list = new JSONArray();
		for (int i = 0; i < jobs.length(); i++) {
			if (!u.appliedJobs.contains(jobs.getJSONObject(i).getString("id"))) {
				list.put(new JSONObject(jobs.getJSONObject(i).toString()).put("isapply", "0"));
			}
		}
		return page(list, c);
	}

	/**
	 * The user's salaries: the payrolls data.json gives for the jobs applied for are paid in once,
	 * each as {"id","amount","status"("wait"/"done"),"parttimeid","items","salary","stime","others"}.
	 */
	static JSONArray salaries(Api.Call c, State.User u) throws JSONException {
		JSONObject payrolls = c.state.data.optJSONObject("payrolls");
		JSONArray paid = mine(u, "paidJobs");
		JSONArray jobs = appliedJobs(c, u);
		for (int i = 0; payrolls != null && i < jobs.length(); i++) {
			String jobId = jobs.getJSONObject(i).getString("id");
			JSONArray entries = payrolls.optJSONArray(jobId);
			if (entries == null || paid.toString().contains(JSONObject.quote(jobId))) {
				continue;
			}
			paid.put(jobId);
			for (int k = 0; k < entries.length(); k++) {
				JSONObject e = entries.getJSONObject(k);
				double amount = e.getDouble("salary");
				JSONArray others = new JSONArray();
				JSONArray given = e.optJSONArray("others");
				for (int j = 0; given != null && j < given.length(); j++) {
					amount += given.getJSONObject(j).getDouble("othersalary");
					others.put(new JSONObject(given.getJSONObject(j).toString()).put("id", c.state.newId()));
				}
				u.salaries.put(new JSONObject().put("id", c.state.newId()).put("amount", amount).put("status", "wait")
						.put("parttimeid", jobId).put("items", e.getString("items")).put("salary", e.getDouble("salary"))
						.put("stime", e.getString("stime")).put("others", others));
			}
		}
		return u.salaries;
	}

	static String money(double d) {
		return String.format("%.2f", d);
	}

	/** {openId, parttimeId}: all, confirmed and waiting sums (of one job when parttimeId is given). */
	static JSONObject salarySum(Api.Call c) throws Exception {
		JSONArray all = salaries(c, c.user());
		double done = 0, wait = 0;
		for (int i = 0; i < all.length(); i++) {
			JSONObject s = all.getJSONObject(i);
			if (c.param("parttimeId").isEmpty() || c.param("parttimeId").equals(s.getString("parttimeid"))) {
				if ("wait".equals(s.getString("status"))) {
					wait += s.getDouble("amount");
				} else {
					done += s.getDouble("amount");
				}
			}
		}
		return Api.ok().put("sum", money(done + wait)).put("isConfirm", money(done)).put("noConfirm", money(wait));
	}

	/** {openId, st (0 waiting, 1 confirmed), startNum, endNum, parttimeId}: one row per job. */
	static JSONObject pays(Api.Call c) throws Exception {
		JSONArray all = salaries(c, c.user());
		boolean confirmed = "1".equals(c.param("st"));
		JSONArray list = new JSONArray();
		JSONArray jobs = appliedJobs(c, c.user());
		for (int i = 0; i < jobs.length(); i++) {
			JSONObject job = jobs.getJSONObject(i);
			String jobId = job.getString("id");
			if (!c.param("parttimeId").isEmpty() && !c.param("parttimeId").equals(jobId)) {
				continue;
			}
			double sum = 0, inTab = 0;
			int waiting = 0, entries = 0;
			String stime = "";
			for (int k = 0; k < all.length(); k++) {
				JSONObject s = all.getJSONObject(k);
				if (jobId.equals(s.getString("parttimeid"))) {
					entries++;
					sum += s.getDouble("amount");
					boolean wait = "wait".equals(s.getString("status"));
					waiting += wait ? 1 : 0;
					inTab += wait != confirmed ? s.getDouble("amount") : 0;
					stime = s.getString("stime");
				}
			}
			if (entries == 0 || (confirmed ? waiting > 0 : waiting == 0)) {
				continue;
			}
			list.put(new JSONObject().put("id", jobId).put("parttimeid", jobId)
					.put("advertiseposition", job.optString("advertiseposition"))
					.put("advertisetitle", job.optString("advertisetitle")).put("companyid", job.optString("companyid"))
					.put("companyname", job.optString("companyname")).put("ctime", job.optString("ctime"))
					.put("expiretime", "").put("logo", job.optString("entLogo")).put("salary", money(inTab))
					.put("st", waiting > 0 ? "1" : "2").put("stime", stime).put("sumarisetime", job.optString("sumarisetime"))
					.put("sumsalary", money(sum)).put("worktype", job.optString("workpattern")));
		}
		return page(list, c);
	}

	/** {openId, parttimeId, st (0 waiting, 1 confirmed)}: the salary entries of one job. */
	static JSONObject salaryDetails(Api.Call c) throws Exception {
		JSONArray all = salaries(c, c.user());
		boolean confirmed = "1".equals(c.param("st"));
		JSONArray list = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject s = all.getJSONObject(i);
			boolean wait = "wait".equals(s.getString("status"));
			if (!c.param("parttimeId").equals(s.getString("parttimeid")) || wait == confirmed) {
				continue;
			}
			String st = wait ? "1" : "2";
			JSONArray others = new JSONArray();
			for (int k = 0; k < s.getJSONArray("others").length(); k++) {
				others.put(new JSONObject(s.getJSONArray("others").getJSONObject(k).toString()).put("st", st));
			}
			list.put(new JSONObject().put("id", s.getString("id")).put("stime", s.getString("stime")).put("st", st)
					.put("items", s.getString("items")).put("salary", money(s.getDouble("salary")))
					.put("mysalrayOthers", others.length() == 0 ? (Object) ""
							: new JSONObject().put("stats", "success").put("root", others)));
		}
		return Api.ok().put("count", String.valueOf(list.length())).put("list", list);
	}

	/** {openid, mysalaryId: [ids]}: confirms the user's waiting salary entries named. */
	static JSONObject confirmSalary(Api.Call c) throws Exception {
		JSONArray all = salaries(c, c.user());
		JSONArray ids = c.message.optJSONArray("mysalaryId");
		int confirmed = 0;
		for (int i = 0; ids != null && i < ids.length(); i++) {
			for (int k = 0; k < all.length(); k++) {
				JSONObject s = all.getJSONObject(k);
				if (ids.getString(i).equals(s.getString("id")) && "wait".equals(s.getString("status"))) {
					s.put("status", "done");
					confirmed++;
				}
			}
		}
		if (confirmed == 0) {
			throw new Api.Fail("没有待确认的工资");
		}
		return Api.ok("确认成功");
	}

	/** {openId, startNum, endNum}: the deposit log, newest first. */
	static JSONObject bondLogs(Api.Call c) throws Exception {
		return page(reversed(mine(c.user(), "bondLogs")), c);
	}

	/** {openId, startNum, endNum}: the T-coin log, newest first, starting with the new user's grant. */
	static JSONObject tcoinLogs(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONArray log = mine(u, "tcoinLogs");
		JSONObject grants = c.state.data.optJSONObject("newUser");
		int granted = grants == null ? 0 : grants.optInt("points");
		if (log.length() == 0 && granted > 0) {
			log.put(tcoin(u, "注册赠送T币", granted, granted));
		}
		return page(reversed(log), c);
	}

	static JSONObject tcoin(State.User u, String content, int jifen, int total) throws JSONException {
		return new JSONObject().put("useropenid", u.openId).put("ctime", State.now().substring(0, 10))
				.put("content", content).put("jifen", String.valueOf(jifen)).put("totaljifen", String.valueOf(total));
	}

	static JSONArray reversed(JSONArray a) {
		JSONArray r = new JSONArray();
		for (int i = a.length() - 1; i >= 0; i--) {
			r.put(a.opt(i));
		}
		return r;
	}

	/** {openId}: a new order number (recommendation letter or deposit/T-coin order). */
	static JSONObject newOrder(Api.Call c) throws Exception {
		State.User u = c.user();
		String no = "R" + System.currentTimeMillis() + c.state.newId();
		stored(c.state, "payOrders").put(new JSONObject().put("outtradeno", no).put("openId", u.openId).put("used", false));
		return Api.ok("订单创建成功").put("outtradeno", no);
	}

	static JSONObject order(Api.Call c, State.User u) throws Exception {
		JSONArray orders = stored(c.state, "payOrders");
		for (int i = 0; i < orders.length(); i++) {
			JSONObject o = orders.getJSONObject(i);
			if (o.getString("outtradeno").equals(c.param("outtradeno")) && o.getString("openId").equals(u.openId)) {
				return o;
			}
		}
		throw new Api.Fail("订单不存在");
	}

	/**
	 * {openId, outtradeno, orderType, payType, paid, receiver, phone, address, money, result}: paid when
	 * the Alipay result handed on names the order; a paid order is used once. "recommendation" sends the letter to the address; "sincerity" adds the money to the
	 * deposit (payType 1, 3) or buys that many T-coins (payType 2, 4).
	 */
	static JSONObject submitOrder(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONObject o = order(c, u);
		if (!"1".equals(c.param("paid")) || !c.param("result").contains("out_trade_no=\"" + o.getString("outtradeno") + "\"")) {
			throw new Api.Fail("订单未支付");
		}
		if (o.getBoolean("used")) {
			throw new Api.Fail("订单已处理");
		}
		if ("recommendation".equals(c.param("orderType"))) {
			if (c.param("receiver").isEmpty() || c.param("address").isEmpty()) {
				throw new Api.Fail("请填写邮寄地址");
			}
			mine(u, "letters").put(new JSONObject(c.message.toString()).put("ctime", State.now()));
		} else {
			double amount = Double.parseDouble(c.param("money"));
			if (amount <= 0) {
				throw new Api.Fail("金额不正确");
			}
			if (c.intParam("payType", 0) % 2 == 1) {
				u.deposit += amount;
				mine(u, "bondLogs").put(new JSONObject().put("cmoney", money(amount)).put("note", "缴纳保证金")
						.put("ctime", State.now()).put("type", "1"));
			} else {
				tcoinLogs(c);
				u.points += (int) amount;
				mine(u, "tcoinLogs").put(tcoin(u, "购买T币", (int) amount, u.points));
			}
		}
		o.put("used", true);
		return Api.ok("提交成功");
	}
}
