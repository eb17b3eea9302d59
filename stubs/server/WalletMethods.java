package server;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend methods of the wallet and of the company pages. The wallet: its pay password (kept on the
 * user, where HopeMethods checks it when the wallet pays), the bank cards and Alipay accounts bound to it and the
 * default one, withdrawals of the balance to a bound card (with the SMS code requestVerifyCode
 * issued for the user's phone) and the back office's review of them, as data.json's
 * "withdrawReview" describes it (after how many seconds, and which banks it refuses and why). A
 * company: its details, its jobs and trainings (all from data.json) and who follows it (the follows
 * are kept with the user's other collections in MyMethods, which lists them).
 */
class WalletMethods {

	/** What one user did here; dropped with the user when the state is reset. */
	static class Wallet {
		/** Withdrawals, oldest first: {id, cardno, accountname, rv1, money, st, ctime, ptime, at}. */
		final JSONArray withdrawals = new JSONArray();
		/** Set by a right old pay password; the next update uses it up. */
		boolean mayUpdate;
		/** Set by a right SMS code; the next retrieve uses it up. */
		boolean mayRetrieve;
	}

	private static final Map<State.User, Wallet> WALLETS = new WeakHashMap<State.User, Wallet>();

	static void register(Map<String, Api.Method> m) {
		m.put("createMywalletPassV3", WalletMethods::createPass);
		m.put("validateMywalletPassV3", WalletMethods::validatePass);
		m.put("updateMywalletPassV3", WalletMethods::updatePass);
		m.put("retrieveMywalletPassverifyCodeV3", WalletMethods::retrieveCode);
		m.put("retrieveMywalletPassV3", WalletMethods::retrievePass);
		m.put("bindMywalletCardV3", WalletMethods::bindV3);
		m.put("bindMywalletCardV4", WalletMethods::bindV4);
		m.put("defaultMywalletCardV3", WalletMethods::defaultCard);
		m.put("removeMywalletCardV3", WalletMethods::removeCard);
		m.put("withdrewMywalletBalanceV3", WalletMethods::withdraw);
		m.put("getMywalletGetMoneyV4", WalletMethods::withdrawals);
		m.put("getcompanyDetailV3", WalletMethods::company);
		m.put("getParttimeByCompanyV3", WalletMethods::companyJobs);
		m.put("getCompanyPublishTrainingV11", WalletMethods::companyTrainings);
		m.put("editCompanyFavV3", WalletMethods::editFav);
	}

	static Wallet wallet(State.User u) {
		Wallet w = WALLETS.get(u);
		if (w == null) {
			w = new Wallet();
			WALLETS.put(u, w);
		}
		return w;
	}

	static State.User walletUser(Api.Call c) throws Api.Fail {
		State.User u = c.user();
		if (u.wallet == null) {
			throw new Api.Fail("请先开通钱包");
		}
		return u;
	}

	static String newPassword(Api.Call c) throws Api.Fail {
		String p = c.param("password");
		if (!p.matches("\\d{6}")) {
			throw new Api.Fail("支付密码须为6位数字");
		}
		return p;
	}

	static void checkCode(Api.Call c, String phoneKey, String codeKey) throws Api.Fail {
		String phone = c.param(phoneKey).trim();
		String code = c.param(codeKey).trim();
		if (code.isEmpty() || !code.equals(c.state.verifyCodes.get(phone))) {
			throw new Api.Fail("验证码错误");
		}
	}

	/** {openId, password}: opens the wallet with its pay password. */
	static JSONObject createPass(Api.Call c) throws Exception {
		State.User u = c.user();
		String p = newPassword(c);
		if (u.wallet != null) {
			throw new Api.Fail("钱包已开通");
		}
		u.wallet = new JSONObject().put("id", c.state.newId()).put("ctime", State.now());
		u.payPassword = p;
		return Api.ok("钱包开通成功");
	}

	/** {openId, password}: checks the old pay password before it is changed. */
	static JSONObject validatePass(Api.Call c) throws Exception {
		State.User u = walletUser(c);
		if (!c.param("password").equals(u.payPassword)) {
			wallet(u).mayUpdate = false;
			throw new Api.Fail("支付密码错误");
		}
		wallet(u).mayUpdate = true;
		return Api.ok("验证成功");
	}

	/** {openId, password}: the new pay password, once the old one was given. */
	static JSONObject updatePass(Api.Call c) throws Exception {
		State.User u = walletUser(c);
		if (!wallet(u).mayUpdate) {
			throw new Api.Fail("请先验证原支付密码");
		}
		u.payPassword = newPassword(c);
		wallet(u).mayUpdate = false;
		return Api.ok("支付密码修改成功");
	}

	/** {openId, phone, verifyCode}: the user's own phone and the code sent to it. */
	static JSONObject retrieveCode(Api.Call c) throws Exception {
		State.User u = walletUser(c);
		if (!u.account.equals(c.param("phone").trim())) {
			throw new Api.Fail("手机号与账号不符");
		}
		checkCode(c, "phone", "verifyCode");
		c.state.verifyCodes.remove(u.account);
		wallet(u).mayRetrieve = true;
		return Api.ok("验证成功");
	}

	/** {openId, phone, password}: a new pay password after the phone was verified. */
	static JSONObject retrievePass(Api.Call c) throws Exception {
		State.User u = walletUser(c);
		if (!wallet(u).mayRetrieve || !u.account.equals(c.param("phone").trim())) {
			throw new Api.Fail("请先验证手机号");
		}
		u.payPassword = newPassword(c);
		wallet(u).mayRetrieve = false;
		return Api.ok("支付密码已重置");
	}

	static JSONObject card(State.User u, String cardno) throws JSONException {
		for (int i = 0; i < u.cards.length(); i++) {
			if (u.cards.getJSONObject(i).getString("cardno").equals(cardno)) {
				return u.cards.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject bind(Api.Call c, State.User u, String type, String cardno, String cardname) throws Exception {
		if (type.trim().isEmpty()) {
			throw new Api.Fail("请选择账户类型");
		}
		if (cardno.trim().isEmpty()) {
			throw new Api.Fail("请输入卡号");
		}
		if (card(u, cardno.trim()) != null) {
			throw new Api.Fail("该账户已绑定");
		}
		u.cards.put(new JSONObject().put("id", c.state.newId()).put("cardno", cardno.trim()).put("useropenid", u.openId)
				.put("ctime", State.now()).put("type", type).put("isdefault", 0).put("cardname", cardname));
		return Api.ok("添加成功");
	}

	/** {openId, cardno, type, cardname}. */
	static JSONObject bindV3(Api.Call c) throws Exception {
		return bind(c, walletUser(c), c.param("type"), c.param("cardno"), c.param("cardname"));
	}

	/** {openid, type, cardno, cardname, idcard, phone, verifycode}: the code went to the phone given. */
	static JSONObject bindV4(Api.Call c) throws Exception {
		State.User u = walletUser(c);
		if (c.param("idcard").trim().isEmpty()) {
			throw new Api.Fail("请输入身份证号");
		}
		checkCode(c, "phone", "verifycode");
		JSONObject answer = bind(c, u, c.param("type"), c.param("cardno"), c.param("cardname"));
		c.state.verifyCodes.remove(c.param("phone").trim());
		return answer;
	}

	/** {openId, cardno}: that card becomes the only default one. */
	static JSONObject defaultCard(Api.Call c) throws Exception {
		State.User u = walletUser(c);
		JSONObject chosen = card(u, c.param("cardno"));
		if (chosen == null) {
			throw new Api.Fail("该账户未绑定");
		}
		for (int i = 0; i < u.cards.length(); i++) {
			u.cards.getJSONObject(i).put("isdefault", u.cards.getJSONObject(i) == chosen ? 1 : 0);
		}
		return Api.ok("设置成功");
	}

	/** {openId, type, cardno, cardname, cardid}. */
	static JSONObject removeCard(Api.Call c) throws Exception {
		State.User u = walletUser(c);
		for (int i = 0; i < u.cards.length(); i++) {
			JSONObject card = u.cards.getJSONObject(i);
			if (card.getString("id").equals(c.param("cardid")) && card.getString("cardno").equals(c.param("cardno"))) {
				u.cards.remove(i);
				return Api.ok("删除成功");
			}
		}
		throw new Api.Fail("该账户未绑定");
	}

	static double cents(double d) {
		return Math.round(d * 100) / 100.0;
	}

	/** {openId, phone, verifyCode, password, money, cardno, cardname, cardtype}. */
	static JSONObject withdraw(Api.Call c) throws Exception {
		State.User u = walletUser(c);
		if (!c.param("password").equals(u.payPassword)) {
			throw new Api.Fail("支付密码错误");
		}
		checkCode(c, "phone", "verifyCode");
		double money = HopeMethods.number(c.param("money"), "提现金额");
		if (money <= 0) {
			throw new Api.Fail("提现金额必须大于0");
		}
		if (money > u.balance + 0.001) {
			throw new Api.Fail("余额不足");
		}
		JSONObject card = card(u, c.param("cardno"));
		if (card == null) {
			throw new Api.Fail("请选择已绑定的账户");
		}
		c.state.verifyCodes.remove(c.param("phone").trim());
		u.balance = cents(u.balance - money);
		String no = card.getString("cardno");
		wallet(u).withdrawals.put(new JSONObject().put("id", c.state.newId()).put("cardno", no)
				.put("accountname", card.getString("type"))
				.put("rv1", "提现至" + card.getString("type") + "（尾号" + no.substring(Math.max(0, no.length() - 4)) + "）")
				.put("money", HopeMethods.money(money)).put("st", "0").put("ctime", State.now()).put("ptime", "")
				.put("at", System.currentTimeMillis()));
		return Api.ok("提现申请已提交");
	}

	/** The back office: withdrawals waiting long enough are paid out, or refused and paid back. */
	static void review(State s, State.User u) throws JSONException {
		JSONObject rules = s.data.optJSONObject("withdrawReview");
		if (rules == null) {
			return;
		}
		JSONObject refused = rules.optJSONObject("refused");
		JSONArray all = wallet(u).withdrawals;
		for (int i = 0; i < all.length(); i++) {
			JSONObject w = all.getJSONObject(i);
			if (!"0".equals(w.getString("st")) || System.currentTimeMillis() - w.getLong("at") < rules.optLong("seconds") * 1000) {
				continue;
			}
			w.put("ptime", State.now());
			if (refused != null && refused.has(w.getString("accountname"))) {
				w.put("st", "2").put("rv1", refused.getString(w.getString("accountname")));
				u.balance = cents(u.balance + w.getDouble("money"));
			} else {
				w.put("st", "1");
			}
		}
	}

	/** {openid, startNum, endNum}: the withdrawals, newest first. */
	static JSONObject withdrawals(Api.Call c) throws Exception {
		State.User u = c.user();
		review(c.state, u);
		JSONArray all = wallet(u).withdrawals;
		JSONArray newest = new JSONArray();
		for (int i = all.length() - 1; i >= 0; i--) {
			newest.put(all.get(i));
		}
		return Api.ok().put("count", String.valueOf(newest.length()))
				.put("list", StartMethods.slice(newest, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}

	static JSONObject companyOf(Api.Call c) throws Api.Fail {
		JSONObject company = c.state.find("companies", c.param("companyId"));
		if (company == null) {
			throw new Api.Fail("该企业不存在");
		}
		return company;
	}

	static JSONArray jobsOf(State s, String companyId) throws JSONException {
		JSONArray all = s.list("jobs");
		JSONArray mine = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (companyId.equals(all.getJSONObject(i).optString("companyid"))) {
				mine.put(all.getJSONObject(i));
			}
		}
		return mine;
	}

	static JSONObject fav(State.User u, String companyId) throws JSONException {
		JSONArray favs = u.favCompanies;
		for (int i = 0; i < favs.length(); i++) {
			if (favs.getJSONObject(i).getString("companyId").equals(companyId)) {
				return favs.getJSONObject(i);
			}
		}
		return null;
	}

	/** {companyId, openId}: the company, its counts, and the viewer's follow id ("" when not followed). */
	static JSONObject company(Api.Call c) throws Exception {
		JSONObject company = companyOf(c);
		String id = company.getString("id");
		State.User viewer = StartMethods.viewer(c, "openId");
		JSONArray jobs = jobsOf(c.state, id);
		int applied = 0, followers = 0;
		for (State.User u : c.state.usersByAccount.values()) {
			for (int i = 0; i < jobs.length(); i++) {
				applied += u.appliedJobs.contains(jobs.getJSONObject(i).getString("id")) ? 1 : 0;
			}
			followers += fav(u, id) != null ? 1 : 0;
		}
		JSONObject fav = viewer == null ? null : fav(viewer, id);
		JSONObject d = new JSONObject();
		for (String key : new String[] { "entname", "credit", "entnote", "linkmanphone", "entaddress", "stars", "locationx",
				"locationy", "st", "entsize", "entindustry", "county" }) {
			d.put(key, company.optString(key));
		}
		d.put("entlogo", company.optString("logo")).put("account", company.optString("openid"))
				.put("applysum", String.valueOf(applied)).put("socussum", String.valueOf(followers))
				.put("onlinesum", String.valueOf(jobs.length())).put("parttimesum", String.valueOf(jobs.length()))
				.put("favid", fav == null ? "" : fav.getString("favId"));
		return Api.ok().put("wcCompanyDetail", d);
	}

	/** The fields of a listed job the app reads; those data.json leaves out are blank. */
	private static final String[] JOB_KEYS = { "piclist", "positiondescription", "sumarisetime", "workarea", "timecount",
			"companyname", "salary", "advertiseposition", "description", "limittime", "address", "ctime", "linkman",
			"telephone", "expiretime", "county", "worktime", "locationx", "locationy", "advertisetitle", "interview",
			"interview2", "companyid", "startterm", "endterm", "parttimetypeimg", "phonelimitStart", "phonelimtEnd",
			"partnerid", "salaryscope", "workpattern" };

	/** {companyId, startNum, endNum}: the company's jobs first..last, in the job list's shape. */
	static JSONObject companyJobs(Api.Call c) throws Exception {
		JSONArray jobs = jobsOf(c.state, companyOf(c).getString("id"));
		State.User viewer = c.userOrNull();
		JSONArray list = new JSONArray();
		for (int i = 0; i < jobs.length(); i++) {
			JSONObject job = jobs.getJSONObject(i);
			JSONObject item = new JSONObject(job.toString()).put("logo", job.optString("entLogo"))
					.put("companyphone", job.optString("entPhoneCoder"))
					.put("isapply", viewer != null && viewer.appliedJobs.contains(job.getString("id")) ? "1" : "0");
			for (String key : JOB_KEYS) {
				item.put(key, job.optString(key));
			}
			if (item.optString("salary").isEmpty()) {
				item.put("salary", job.optString("salaryscope"));
			}
			list.put(item);
		}
		return Api.ok().put("count", String.valueOf(list.length()))
				.put("list", StartMethods.slice(list, c.intParam("startNum", 0), c.intParam("endNum", 0)));
	}

	/** {companyId, startNum, pageSize}: the company's trainings. */
	static JSONObject companyTrainings(Api.Call c) throws Exception {
		String id = companyOf(c).getString("id");
		JSONArray all = c.state.list("trainings");
		JSONArray mine = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (id.equals(all.getJSONObject(i).optString("companyid"))) {
				mine.put(all.getJSONObject(i));
			}
		}
		int first = c.intParam("startNum", 0);
		return Api.ok().put("count", String.valueOf(mine.length()))
				.put("root", StartMethods.slice(mine, first, first + c.intParam("pageSize", 10) - 1));
	}

	/**
	 * {openId, companyId, type ("add"/"remove"), favId}: follows or unfollows. The follow id goes
	 * under "favId" and under the blank key, which the app's follow handler reads.
	 */
	static JSONObject editFav(Api.Call c) throws Exception {
		State.User u = c.user();
		String companyId = companyOf(c).getString("id");
		JSONObject fav = fav(u, companyId);
		String favId;
		if ("add".equals(c.param("type"))) {
			if (fav != null) {
				throw new Api.Fail("已关注该企业");
			}
			favId = c.state.newId();
			u.favCompanies.put(new JSONObject().put("favId", favId).put("companyId", companyId));
		} else if ("remove".equals(c.param("type"))) {
			if (fav == null || !c.param("favId").isEmpty() && !fav.getString("favId").equals(c.param("favId"))) {
				throw new Api.Fail("没有关注该企业");
			}
			JSONArray favs = u.favCompanies;
			for (int i = favs.length() - 1; i >= 0; i--) {
				if (favs.get(i) == fav) {
					favs.remove(i);
				}
			}
			favId = "";
		} else {
			throw new Api.Fail("不支持的操作");
		}
		return Api.ok("add".equals(c.param("type")) ? "关注成功" : "已取消关注").put("favId", favId).put("", favId);
	}
}
