package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backend methods of the instalment ("hope") orders and of the sincerity money: the credit level
 * and its application, orders and their down payment, the stage bills and their repayment, the
 * coupons, and paying in / withdrawing the deposit. Payments by Alipay are taken as done only when
 * the app reports the trade as TRADE_SUCCESS for a trade number issued here; wallet payments check
 * the wallet's pay password and balance. Credit limits, order parameters and the coupons a user
 * starts with come from data.json ("hopeLevels", "hopeOrderParams", "hopeCoupons").
 */
class HopeMethods {

	/** What one user did here; dropped with the user when the state is reset. */
	static class Hope {
		final List<JSONObject> orders = new ArrayList<JSONObject>();
		final List<JSONObject> coupons = new ArrayList<JSONObject>();
		/** Repayments made, oldest first: {periods, repaymentPeriods, productName, money, ctime}. */
		final List<JSONObject> repayments = new ArrayList<JSONObject>();
		/** Trade numbers issued: {kind: first|repay|bond, ordernum, periods, used}. */
		final Map<String, JSONObject> trades = new HashMap<String, JSONObject>();
		String levelUp = "", levelSt = "";
	}

	private static final Map<State.User, Hope> HOPE = new WeakHashMap<State.User, Hope>();

	static void register(Map<String, Api.Method> m) {
		m.put("getBalanceInvestV5", HopeMethods::balance);
		m.put("getUserCreditNowV5", HopeMethods::credit);
		m.put("applyUserCreditV5", HopeMethods::applyCredit);
		m.put("getOrderParamV5", HopeMethods::orderParams);
		m.put("applyOrderV5", HopeMethods::applyOrder);
		m.put("getMyOrderListV5", HopeMethods::orders);
		m.put("getMyOrderDetailV5", HopeMethods::orderDetail);
		m.put("getCanUseCouponTotalV5", HopeMethods::couponTotal);
		m.put("getMyCouponV5", HopeMethods::coupons);
		m.put("getOuttradenoFirstMoneyV5", HopeMethods::firstPaymentTrade);
		m.put("alipayFirstMoneyV5", HopeMethods::alipayFirstPayment);
		m.put("myWalletFirstMoneyV5", HopeMethods::walletFirstPayment);
		m.put("getNowBillV5", HopeMethods::bills);
		m.put("getRepaymentV5", HopeMethods::repaymentHistory);
		m.put("getNowBillDetailV5", HopeMethods::billDetail);
		m.put("getOuttradenoRepaymentV5", HopeMethods::repaymentTrade);
		m.put("alipayRepaymentV5", HopeMethods::alipayRepayment);
		m.put("myWalletRepaymentV5", HopeMethods::walletRepayment);
		m.put("getOuttradenoV3", HopeMethods::bondTrade);
		m.put("editAlipayOrderV3", HopeMethods::alipayBond);
		m.put("editMybondV3", HopeMethods::editBond);
		m.put("getBondPoolV3", HopeMethods::bondPool);
		m.put("balancePaymentV3", HopeMethods::balanceBond);
	}

	static Hope hope(State state, State.User u) throws JSONException {
		Hope h = HOPE.get(u);
		if (h == null) {
			h = new Hope();
			JSONArray grants = state.list("hopeCoupons");
			Calendar end = Calendar.getInstance();
			for (int i = 0; i < grants.length(); i++) {
				JSONObject g = grants.getJSONObject(i);
				end.setTime(new Date());
				end.add(Calendar.DAY_OF_MONTH, g.optInt("days", 30));
				h.coupons.add(new JSONObject().put("id", state.newId()).put("openid", u.openId)
						.put("coupontype", g.getString("coupontype")).put("st", "1")
						.put("limitcondition", g.getDouble("limitcondition")).put("money", g.getDouble("money"))
						.put("endtime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime())));
			}
			HOPE.put(u, h);
		}
		return h;
	}

	static String money(double d) {
		return String.format("%.2f", d);
	}

	/** Rounds up to cents, as the app does (Tools.doubleCeil2d). */
	static double ceil2(double d) {
		return Math.ceil(Math.floor(1000.0 * d) / 10.0) / 100.0;
	}

	static double number(String s, String what) throws Api.Fail {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			throw new Api.Fail(what + "不正确");
		}
	}

	/** The level code t0..t3 (data.json may give new users a bare number). */
	static String level(State.User u) {
		String l = u.hopeLevel == null || u.hopeLevel.isEmpty() ? "t0" : u.hopeLevel;
		return l.startsWith("t") ? l : "t" + l;
	}

	/** Principal the user still owes: approved orders not paid down yet, and unpaid stages. */
	static double owed(Hope h) throws JSONException {
		double sum = 0;
		for (JSONObject o : h.orders) {
			if ("3".equals(o.getString("st"))) {
				sum += o.getDouble("pmoney") - o.getDouble("smoney");
			}
			JSONArray stages = o.optJSONArray("stages");
			for (int i = 0; stages != null && i < stages.length(); i++) {
				if (!"2".equals(stages.getJSONObject(i).getString("st"))) {
					sum += stages.getJSONObject(i).getDouble("smoney");
				}
			}
		}
		return sum;
	}

	static double remaining(Api.Call c, State.User u, Hope h) throws JSONException {
		JSONObject limits = c.state.data.optJSONObject("hopeLevels");
		double limit = limits == null ? 0 : limits.optDouble(level(u), 0);
		return Math.max(limit - owed(h), 0);
	}

	/** {openid}: the hope value left and the level. */
	static JSONObject balance(Api.Call c) throws Exception {
		State.User u = c.user();
		return Api.ok().put("banlance", money(remaining(c, u, hope(c.state, u)))).put("level", level(u));
	}

	/** {openid}: the level, the level applied for and the application's state (0 under review). */
	static JSONObject credit(Api.Call c) throws Exception {
		State.User u = c.user();
		Hope h = hope(c.state, u);
		return Api.ok().put("levelnow", level(u)).put("levelup", h.levelUp).put("levelst", h.levelSt);
	}

	/** {openid, schoolid, schoolname, name, phone, address, level}: an application for a higher level. */
	static JSONObject applyCredit(Api.Call c) throws Exception {
		State.User u = c.user();
		Hope h = hope(c.state, u);
		String wanted = c.param("level");
		if (!wanted.matches("t[1-3]") || wanted.compareTo(level(u)) <= 0) {
			throw new Api.Fail("请选择更高的等级");
		}
		if ("0".equals(h.levelSt)) {
			throw new Api.Fail("您的申请正在审核中");
		}
		h.levelUp = wanted;
		h.levelSt = "0";
		return Api.ok("申请已提交，请等待审核");
	}

	static JSONObject params(Api.Call c) {
		JSONObject p = c.state.data.optJSONObject("hopeOrderParams");
		return p != null ? p : new JSONObject();
	}

	/** {}: the down-payment shares (sfbl), instalment counts (fqs) and their monthly fee rates (fqll). */
	static JSONObject orderParams(Api.Call c) throws Exception {
		c.user();
		JSONObject p = params(c);
		return Api.ok().put("sfbl", p.optJSONArray("sfbl")).put("fqs", p.optJSONArray("fqs")).put("fqll",
				p.optJSONArray("fqll"));
	}

	/** {openid, pmoney, periods, smoney (the down-payment share), note, img[]}. */
	static JSONObject applyOrder(Api.Call c) throws Exception {
		State.User u = c.user();
		Hope h = hope(c.state, u);
		double price = number(c.param("pmoney"), "商品金额");
		double share = number(c.param("smoney"), "首付比例");
		JSONArray imgs = c.message.optJSONArray("img");
		if (imgs == null || imgs.length() == 0) {
			throw new Api.Fail("请上传商品图片");
		}
		if (price <= 0) {
			throw new Api.Fail("商品金额必须大于0");
		}
		JSONObject p = params(c);
		if (!listed(p.optJSONArray("sfbl"), share)) {
			throw new Api.Fail("首付比例不正确");
		}
		JSONArray counts = p.optJSONArray("fqs");
		int index = -1;
		for (int i = 0; counts != null && i < counts.length(); i++) {
			if (counts.getString(i).equals(c.param("periods").trim())) {
				index = i;
			}
		}
		if (index < 0) {
			throw new Api.Fail("分期数不正确");
		}
		int periods = Integer.parseInt(counts.getString(index));
		double rate = p.getJSONArray("fqll").getDouble(index);
		double down = ceil2(price * share);
		double financed = price - down;
		if (financed > remaining(c, u, h) + 0.001) {
			throw new Api.Fail("心愿额度不足");
		}
		double principal = ceil2(financed / periods);
		double fee = ceil2(financed * rate);
		String id = c.state.newId();
		JSONObject o = new JSONObject().put("id", id).put("ordernum", "XY" + System.currentTimeMillis() + id)
				.put("ctime", State.now()).put("supplier", "").put("pmoney", money(price)).put("smoney", money(down))
				.put("couponmoney", "0.00").put("periods", String.valueOf(periods)).put("monthbasemoney", money(principal))
				.put("sxmoney", money(fee)).put("monthmoney", money(ceil2(principal + fee))).put("note", c.param("note"))
				.put("productname", c.param("note").isEmpty() ? "心愿商品" : c.param("note"))
				.put("imgurl", imgs.getString(0)).put("express", "")
				// approved at once within the credit left: waiting for the down payment
				.put("st", "3");
		h.orders.add(o);
		return Api.ok("订单提交成功");
	}

	static boolean listed(JSONArray a, double v) {
		for (int i = 0; a != null && i < a.length(); i++) {
			if (Math.abs(a.optDouble(i) - v) < 0.0001) {
				return true;
			}
		}
		return false;
	}

	static JSONArray page(List<JSONObject> all, Api.Call c) {
		JSONArray a = new JSONArray();
		for (JSONObject o : all) {
			a.put(o);
		}
		return StartMethods.slice(a, c.intParam("startNum", 0), c.intParam("endNum", 0));
	}

	/** {openid, startNum, endNum}: the orders, newest first. */
	static JSONObject orders(Api.Call c) throws Exception {
		Hope h = hope(c.state, c.user());
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = h.orders.size() - 1; i >= 0; i--) {
			JSONObject o = h.orders.get(i);
			list.add(new JSONObject(o, new String[] { "id", "ordernum", "ctime", "supplier", "pmoney", "st",
					"periods", "monthmoney", "monthbasemoney", "sxmoney" }));
		}
		return Api.ok().put("count", String.valueOf(list.size())).put("list", page(list, c));
	}

	static JSONObject order(Hope h, String key, String value) throws Api.Fail {
		for (JSONObject o : h.orders) {
			if (value.equals(o.optString(key))) {
				return o;
			}
		}
		throw new Api.Fail("订单不存在");
	}

	/** {orderid}: the order and the user's address. */
	static JSONObject orderDetail(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONObject o = order(hope(c.state, u), "id", c.param("orderid"));
		JSONObject detail = new JSONObject(o, new String[] { "st", "imgurl", "productname", "pmoney", "couponmoney",
				"smoney", "periods", "monthmoney", "monthbasemoney", "sxmoney", "ordernum", "ctime", "express" });
		JSONObject address = new JSONObject().put("name", u.info.optString("name")).put("tel", u.account)
				.put("a1", u.info.optString("schoolname")).put("a2", "");
		return Api.ok().put("order", detail).put("address", address);
	}

	static boolean usable(JSONObject coupon, String type, double money) throws JSONException {
		return "1".equals(coupon.getString("st")) && (type.isEmpty() || type.equals(coupon.getString("coupontype")))
				&& coupon.getDouble("limitcondition") <= money + 0.001
				&& coupon.getString("endtime").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0;
	}

	/** {openid, st, type, money}: how many coupons of the type can be used on the money, and the T-coins. */
	static JSONObject couponTotal(Api.Call c) throws Exception {
		State.User u = c.user();
		double amount = c.param("money").isEmpty() ? 0 : number(c.param("money"), "金额");
		int n = 0;
		for (JSONObject coupon : hope(c.state, u).coupons) {
			if (usable(coupon, c.param("type"), amount)) {
				n++;
			}
		}
		return Api.ok().put("total", String.valueOf(n)).put("TB", String.valueOf(u.points));
	}

	/** {openid, st (1 usable, 2 not), type, money, startNum, endNum}. */
	static JSONObject coupons(Api.Call c) throws Exception {
		State.User u = c.user();
		double amount = c.param("money").isEmpty() ? Double.MAX_VALUE : number(c.param("money"), "金额");
		boolean wantUsable = !"2".equals(c.param("st"));
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject coupon : hope(c.state, u).coupons) {
			if (usable(coupon, c.param("type"), amount) == wantUsable) {
				list.add(coupon);
			}
		}
		return Api.ok().put("count", String.valueOf(list.size())).put("list", page(list, c));
	}

	static JSONObject coupon(Hope h, String id, String type, double money) throws Exception {
		if (id == null || id.isEmpty()) {
			return null;
		}
		for (JSONObject coupon : h.coupons) {
			if (id.equals(coupon.getString("id"))) {
				if (!usable(coupon, type, money)) {
					throw new Api.Fail("优惠券不可用");
				}
				return coupon;
			}
		}
		throw new Api.Fail("优惠券不存在");
	}

	static String trade(Hope h, Api.Call c, JSONObject t) throws JSONException {
		String no = "T" + System.currentTimeMillis() + c.state.newId();
		h.trades.put(no, t.put("used", false));
		return no;
	}

	static JSONObject trade(Hope h, String no, String kind) throws Exception {
		JSONObject t = h.trades.get(no);
		if (t == null || !kind.equals(t.getString("kind")) || t.getBoolean("used")) {
			throw new Api.Fail("交易号无效");
		}
		return t;
	}

	/** {openid, ordernum}: a trade number for the down payment of an order waiting for it. */
	static JSONObject firstPaymentTrade(Api.Call c) throws Exception {
		Hope h = hope(c.state, c.user());
		JSONObject o = order(h, "ordernum", c.param("ordernum"));
		if (!"3".equals(o.getString("st"))) {
			throw new Api.Fail("该订单无需支付首付");
		}
		return Api.ok().put("outtradeno", trade(h, c, new JSONObject().put("kind", "first").put("ordernum",
				o.getString("ordernum"))));
	}

	/** The down payment less the coupon, less the T-coins (one yuan each) when useTB is "1". */
	static double[] firstPayable(State.User u, JSONObject o, JSONObject coupon, String useTB) throws JSONException {
		double rest = Math.max(o.getDouble("smoney") - (coupon == null ? 0 : coupon.getDouble("money")), 0);
		double tb = "1".equals(useTB) ? Math.min(u.points, Math.floor(rest * 100) / 100) : 0;
		return new double[] { ceil2(rest - tb), tb };
	}

	/** Marks the down payment paid and makes the monthly stage bills. */
	static void paidDown(State.User u, JSONObject o, JSONObject coupon, double tb) throws JSONException {
		if (coupon != null) {
			coupon.put("st", "2");
			o.put("couponmoney", money(coupon.getDouble("money")));
		}
		u.points -= (int) Math.ceil(tb);
		o.put("st", "4");
		JSONArray stages = new JSONArray();
		Calendar due = Calendar.getInstance();
		for (int k = 1; k <= o.getInt("periods"); k++) {
			due.setTime(new Date());
			due.add(Calendar.MONTH, k);
			stages.put(new JSONObject().put("periods", String.valueOf(k)).put("id", o.getString("id") + "-" + k)
					.put("rdate", new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()))
					.put("smoney", o.getString("monthbasemoney")).put("sxmoney", o.getString("sxmoney"))
					.put("rmoney", o.getString("monthmoney")).put("dmoney", "0.00").put("st", "0")
					.put("ordernum", o.getString("ordernum")));
		}
		o.put("stages", stages);
	}

	static void checkAmount(double paid, double expected) throws Api.Fail {
		if (Math.abs(paid - expected) > 0.005) {
			throw new Api.Fail("支付金额不符");
		}
	}

	static void paidByAlipay(Api.Call c) throws Api.Fail {
		if (!"TRADE_SUCCESS".equals(c.param("tradestats"))) {
			throw new Api.Fail("支付未完成");
		}
	}

	/** {openId, outtradeno, totalfee, tradestats, ..., couponid, useTB}. */
	static JSONObject alipayFirstPayment(Api.Call c) throws Exception {
		State.User u = c.user();
		Hope h = hope(c.state, u);
		JSONObject t = trade(h, c.param("outtradeno"), "first");
		paidByAlipay(c);
		JSONObject o = order(h, "ordernum", t.getString("ordernum"));
		JSONObject coupon = coupon(h, c.param("couponid"), "1", o.getDouble("smoney"));
		double[] pay = firstPayable(u, o, coupon, c.param("useTB"));
		checkAmount(number(c.param("totalfee"), "金额"), pay[0]);
		t.put("used", true);
		paidDown(u, o, coupon, pay[1]);
		return Api.ok("支付成功");
	}

	/** The wallet of the call, with its pay password checked. */
	static void checkWallet(State.User u, Hope h, String walletId, String password) throws Api.Fail {
		if (u.wallet == null) {
			throw new Api.Fail("请先开通钱包");
		}
		if (walletId != null && !walletId.equals(u.wallet.optString("id"))) {
			throw new Api.Fail("钱包不存在");
		}
		if (u.payPassword == null || !u.payPassword.equals(password)) {
			throw new Api.Fail("支付密码错误");
		}
	}

	static void spend(State.User u, double amount) throws Api.Fail {
		if (u.balance + 0.001 < amount) {
			throw new Api.Fail("余额不足");
		}
		u.balance = ceil2(u.balance - amount);
	}

	/** {openid, walletid, money, ordernum, couponid, password, useTB}. */
	static JSONObject walletFirstPayment(Api.Call c) throws Exception {
		State.User u = c.user();
		Hope h = hope(c.state, u);
		checkWallet(u, h, c.param("walletid"), c.param("password"));
		JSONObject o = order(h, "ordernum", c.param("ordernum"));
		if (!"3".equals(o.getString("st"))) {
			throw new Api.Fail("该订单无需支付首付");
		}
		JSONObject coupon = coupon(h, c.param("couponid"), "1", o.getDouble("smoney"));
		double[] pay = firstPayable(u, o, coupon, c.param("useTB"));
		checkAmount(number(c.param("money"), "金额"), pay[0]);
		spend(u, pay[0]);
		paidDown(u, o, coupon, pay[1]);
		return Api.ok("支付成功");
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** A stage's state as the app reads it: 0 to pay, 1 overdue, 2 paid. */
	static String stageState(JSONObject stage) throws JSONException {
		if ("2".equals(stage.getString("st"))) {
			return "2";
		}
		return stage.getString("rdate").compareTo(today()) < 0 ? "1" : "0";
	}

	static JSONObject firstUnpaid(JSONObject o) throws JSONException {
		JSONArray stages = o.optJSONArray("stages");
		for (int i = 0; stages != null && i < stages.length(); i++) {
			if (!"2".equals(stages.getJSONObject(i).getString("st"))) {
				return stages.getJSONObject(i);
			}
		}
		return null;
	}

	/** {openid, startNum, endNum}: the orders with stages still to pay, each with its next stage. */
	static JSONObject bills(Api.Call c) throws Exception {
		Hope h = hope(c.state, c.user());
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = h.orders.size() - 1; i >= 0; i--) {
			JSONObject o = h.orders.get(i);
			JSONObject next = firstUnpaid(o);
			if (next != null) {
				list.add(new JSONObject(o, new String[] { "ordernum", "ctime", "productname", "pmoney", "periods",
						"monthmoney", "monthbasemoney", "sxmoney", "id" }).put("rdate", next.getString("rdate") + " 00:00:00")
						.put("nowperiods", next.getString("periods")).put("repaymentst", stageState(next)));
			}
		}
		return Api.ok().put("count", String.valueOf(list.size())).put("list", page(list, c));
	}

	/** {openid, startNum, endNum}: the repayments made, newest first. */
	static JSONObject repaymentHistory(Api.Call c) throws Exception {
		Hope h = hope(c.state, c.user());
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = h.repayments.size() - 1; i >= 0; i--) {
			list.add(h.repayments.get(i));
		}
		return Api.ok().put("count", String.valueOf(list.size())).put("list", page(list, c));
	}

	/** {orderid}: the stages of one order and its totals. */
	static JSONObject billDetail(Api.Call c) throws Exception {
		JSONObject o = order(hope(c.state, c.user()), "id", c.param("orderid"));
		JSONArray stages = o.optJSONArray("stages");
		if (stages == null) {
			throw new Api.Fail("该订单还没有账单");
		}
		JSONArray list = new JSONArray();
		double principal = 0, fees = 0, late = 0, paid = 0;
		for (int i = 0; i < stages.length(); i++) {
			JSONObject s = stages.getJSONObject(i);
			principal += s.getDouble("smoney");
			fees += s.getDouble("sxmoney");
			late += s.getDouble("dmoney");
			if ("2".equals(s.getString("st"))) {
				paid += s.getDouble("rmoney") + s.getDouble("dmoney");
			}
			list.put(new JSONObject(s.toString()).put("st", stageState(s)));
		}
		double total = principal + fees + late;
		return Api.ok().put("count", String.valueOf(stages.length())).put("title", o.getString("productname"))
				.put("time", o.getString("ctime").substring(0, 10)).put("ordernum", o.getString("ordernum"))
				.put("bj", money(principal)).put("fwf", money(fees)).put("lx", money(late)).put("hj", money(total))
				.put("yh", money(paid)).put("dh", money(total - paid)).put("list", list);
	}

	/** {openid, ordernum, periods[]}: a trade number for repaying stages; overdue ones must be among them. */
	static JSONObject repaymentTrade(Api.Call c) throws Exception {
		Hope h = hope(c.state, c.user());
		JSONObject o = order(h, "ordernum", c.param("ordernum"));
		JSONArray periods = c.message.optJSONArray("periods");
		JSONArray stages = o.optJSONArray("stages");
		if (periods == null || periods.length() == 0 || stages == null) {
			throw new Api.Fail("请选择要还款的期数");
		}
		List<String> chosen = new ArrayList<String>();
		for (int i = 0; i < periods.length(); i++) {
			chosen.add(periods.getString(i).trim());
		}
		for (int i = 0; i < stages.length(); i++) {
			JSONObject s = stages.getJSONObject(i);
			String state = stageState(s);
			if (chosen.contains(s.getString("periods")) && "2".equals(state)) {
				throw new Api.Fail("第" + s.getString("periods") + "期已还款");
			}
			if (!chosen.contains(s.getString("periods")) && "1".equals(state)) {
				throw new Api.Fail("请先还逾期的账单");
			}
		}
		return Api.ok().put("outtradeno", trade(h, c, new JSONObject().put("kind", "repay")
				.put("ordernum", o.getString("ordernum")).put("periods", periods)));
	}

	/** The stages of a repayment trade and what they cost less the coupon: {amount, gross}. */
	static double[] repayable(JSONObject o, JSONObject t, JSONObject coupon) throws JSONException {
		JSONArray periods = t.getJSONArray("periods");
		double gross = 0;
		for (int i = 0; i < periods.length(); i++) {
			JSONObject s = o.getJSONArray("stages").getJSONObject(Integer.parseInt(periods.getString(i).trim()) - 1);
			gross += s.getDouble("rmoney") + s.getDouble("dmoney");
		}
		return new double[] { ceil2(Math.max(gross - (coupon == null ? 0 : coupon.getDouble("money")), 0)), gross };
	}

	static void repaid(Hope h, JSONObject o, JSONObject t, JSONObject coupon) throws JSONException {
		JSONArray periods = t.getJSONArray("periods");
		t.put("used", true);
		if (coupon != null) {
			coupon.put("st", "2");
		}
		for (int i = 0; i < periods.length(); i++) {
			JSONObject s = o.getJSONArray("stages").getJSONObject(Integer.parseInt(periods.getString(i).trim()) - 1);
			s.put("st", "2");
			h.repayments.add(new JSONObject().put("periods", o.getString("periods"))
					.put("repaymentPeriods", s.getString("periods")).put("productName", o.getString("productname"))
					.put("money", money(s.getDouble("rmoney") + s.getDouble("dmoney"))).put("ctime", State.now()));
		}
		if (firstUnpaid(o) == null) {
			o.put("st", "6");
		}
	}

	/** {openId, outtradeno, totalfee, tradestats, ..., couponid}. */
	static JSONObject alipayRepayment(Api.Call c) throws Exception {
		Hope h = hope(c.state, c.user());
		JSONObject t = trade(h, c.param("outtradeno"), "repay");
		paidByAlipay(c);
		JSONObject o = order(h, "ordernum", t.getString("ordernum"));
		double gross = repayable(o, t, null)[1];
		JSONObject coupon = coupon(h, c.param("couponid"), "2", gross);
		checkAmount(number(c.param("totalfee"), "金额"), repayable(o, t, coupon)[0]);
		repaid(h, o, t, coupon);
		return Api.ok("还款成功");
	}

	/** {openid, walletid, money, outtradeno, couponid, password}. */
	static JSONObject walletRepayment(Api.Call c) throws Exception {
		State.User u = c.user();
		Hope h = hope(c.state, u);
		checkWallet(u, h, c.param("walletid"), c.param("password"));
		JSONObject t = trade(h, c.param("outtradeno"), "repay");
		JSONObject o = order(h, "ordernum", t.getString("ordernum"));
		double gross = repayable(o, t, null)[1];
		JSONObject coupon = coupon(h, c.param("couponid"), "2", gross);
		double amount = repayable(o, t, coupon)[0];
		checkAmount(number(c.param("money"), "金额"), amount);
		spend(u, amount);
		repaid(h, o, t, coupon);
		return Api.ok("还款成功");
	}

	/** {openId}: a trade number for paying in sincerity money. */
	static JSONObject bondTrade(Api.Call c) throws Exception {
		Hope h = hope(c.state, c.user());
		return Api.ok().put("outtradeno", trade(h, c, new JSONObject().put("kind", "bond")));
	}

	/** {openId, outtradeno, totalfee, tradestats, ...}: sincerity money paid in by Alipay. */
	static JSONObject alipayBond(Api.Call c) throws Exception {
		State.User u = c.user();
		JSONObject t = trade(hope(c.state, u), c.param("outtradeno"), "bond");
		paidByAlipay(c);
		double amount = number(c.param("totalfee"), "金额");
		if (amount <= 0) {
			throw new Api.Fail("金额必须大于0");
		}
		t.put("used", true);
		u.deposit = ceil2(u.deposit + amount);
		return Api.ok("充值成功");
	}

	/** {openId, type, money}: type 1 withdraws sincerity money into the balance. */
	static JSONObject editBond(Api.Call c) throws Exception {
		State.User u = c.user();
		if (!"1".equals(c.param("type"))) {
			throw new Api.Fail("不支持的操作");
		}
		double amount = number(c.param("money"), "金额");
		if (amount <= 0 || amount > u.deposit + 0.001) {
			throw new Api.Fail("提现金额超过诚意金");
		}
		u.deposit = ceil2(u.deposit - amount);
		u.balance = ceil2(u.balance + amount);
		return Api.ok("提现成功");
	}

	/** {}: the sincerity fund pool, all users' sincerity money together. */
	static JSONObject bondPool(Api.Call c) throws Exception {
		c.user();
		double sum = 0;
		for (State.User u : c.state.usersByAccount.values()) {
			sum += u.deposit;
		}
		return Api.ok().put("cmoney", money(sum));
	}

	/** {openid, password, money}: sincerity money paid in from the wallet balance. */
	static JSONObject balanceBond(Api.Call c) throws Exception {
		State.User u = c.user();
		checkWallet(u, hope(c.state, u), null, c.param("password"));
		double amount = number(c.param("money"), "金额");
		if (amount <= 0) {
			throw new Api.Fail("金额必须大于0");
		}
		spend(u, amount);
		u.deposit = ceil2(u.deposit + amount);
		return Api.ok("支付成功");
	}
}
