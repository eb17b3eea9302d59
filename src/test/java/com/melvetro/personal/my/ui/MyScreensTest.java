package com.melvetro.personal.my.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.ScreenCheck;
import com.melvetro.personal.main.ui.MyCollectAC;
import com.melvetro.personal.sinceritymoney.ui.SinceritymoneyOperationAC;
import com.melvetro.personal.sinceritymoney.ui.SinceritymoneyPayDescAC;
import com.melvetro.personal.sinceritymoney.ui.SinceritymoneyWithdrawDescAC;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The "my" screens and the deposit screens, with data, at phone size: every control can be seen and tapped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyScreensTest {

	private final List<String> faults = new ArrayList<>();

	/** Saves the screen and keeps its faults. */
	private <T extends Activity> T check(T screen, String name) throws Exception {
		faults.addAll(ScreenCheck.check(screen, name));
		return screen;
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void myScreensCanBeSeenAndTapped() throws Exception {
		MyServerUser user = new MyServerUser("13900000091");
		user.call("addApplyJob", new JSONObject().put("companyId", "101"));
		user.call("addApplyJob", new JSONObject().put("companyId", "103"));
		user.call("editCompanyFavV3", new JSONObject().put("companyId", "c1").put("type", "add").put("favId", ""));
		user.call("addCommentV2", new JSONObject().put("commnetOpenid", user.openId).put("message", "环境不错")
				.put("nikeName", "小王").put("starts", "4").put("companyId", "101"));

		CollectMainAC hub = check(open(CollectMainAC.class, new Intent()), "my-collect");
		hub.findViewById(R.id.ac_cm_collect_companys_rl).performClick();
		MyCollectCompanyAC companies = open(MyCollectCompanyAC.class, shadowOf(hub).getNextStartedActivity());
		MyServerUser.waitFor(() -> companies.collectedJobs.size() == 1);
		check(companies, "my-collect-companies");

		MyJobV28AC jobs = open(MyJobV28AC.class, new Intent());
		MyServerUser.waitFor(() -> jobs.jobs.size() == 2);
		check(jobs, "my-jobs").listView.performItemClick(null, 1, 1);
		MyJobDetailsV28AC job = open(MyJobDetailsV28AC.class, shadowOf(jobs).getNextStartedActivityForResult().intent);
		MyServerUser.waitFor(() -> job.comments.size() > 0);
		check(job, "my-job-details");

		MyCommentAC comments = open(MyCommentAC.class, new Intent().putExtra("partTimeJobId", "101").putExtra("type", 0));
		MyServerUser.waitFor(() -> comments.comments != null && comments.comments.size() > 0);
		check(comments, "my-comments");
		check(open(MyJobToSayAC.class, new Intent().putExtra("dataMap", "101")), "my-job-say");

		MySalaryAC salary = open(MySalaryAC.class, new Intent().putExtra("partTimeId", ""));
		MyServerUser.waitFor(() -> salary.salaries != null && salary.salaries.size() == 2);
		check(salary, "my-salary").listView.performItemClick(null, 1, 1);
		MySalaryDetailsAC details = open(MySalaryDetailsAC.class, shadowOf(salary).getNextStartedActivityForResult().intent);
		MyServerUser.waitFor(() -> details.details != null && details.details.size() == 2);
		check(details, "my-salary-details");

		MyRecommendAC recommend = open(MyRecommendAC.class, new Intent());
		MyServerUser.waitFor(() -> recommend.jobs.size() > 0);
		check(recommend, "my-recommended-jobs");
		check(open(MyRecommendationAC.class, new Intent()), "my-recommendation");
		check(open(WriteRecommendationAddressAC.class, new Intent()), "my-recommendation-address");
		check(open(RecommendationPayMethodAC.class, new Intent()), "my-recommendation-pay");
		SelectProvinceAC provinces = open(SelectProvinceAC.class, new Intent());
		MyServerUser.waitFor(() -> provinces.provinces.size() > 1);
		check(provinces, "my-recommendation-province");
		check(open(SelectCityAC.class, new Intent().putExtra("province", "浙江")), "my-recommendation-city");

		user.call("collectParttime", new JSONObject().put("parttimeId", "103"));
		MyCollectAC saved = open(MyCollectAC.class, new Intent());
		ListView savedJobs = (ListView) saved.findViewById(R.id.ac_mc_ltv);
		MyServerUser.waitFor(() -> savedJobs.getAdapter() != null && savedJobs.getAdapter().getCount() == 1);
		check(saved, "my-collect-jobs");

		MyTcoinDetailAC tcoin = open(MyTcoinDetailAC.class, new Intent());
		MyServerUser.waitFor(() -> tcoin.tcoinList.size() > 0);
		check(tcoin, "my-tcoin");

		String order = user.call("getOuttradenoRecommendationV6", new JSONObject()).getString("outtradeno");
		user.call("submitPayOrderV6", new JSONObject().put("outtradeno", order).put("paid", "1").put("result", "out_trade_no=\"" + order + "\"")
				.put("orderType", "sincerity").put("payType", "1").put("money", "50"));
		JSONObject c = user.call("getCredibilityPointV6", new JSONObject());
		check(open(MySincerityMoneyAC.class, new Intent().putExtra("jf", c.getInt("jf")).putExtra("money", c.getDouble("money"))
				.putExtra("bond", c.getDouble("bond"))), "my-deposit");
		MySincerityDetailAC log = open(MySincerityDetailAC.class, new Intent());
		MyServerUser.waitFor(() -> log.records.size() == 1);
		check(log, "my-deposit-log");
		check(open(SincerityPayMethodAC.class, new Intent().putExtra("payType", 1).putExtra("money", 50.0)), "my-deposit-pay");
		SinceritymoneyPayDescAC desc = check(open(SinceritymoneyPayDescAC.class, new Intent().putExtra("sinceritymoneyValue", "50")), "deposit-pay-desc");
		desc.findViewById(R.id.ac_spd_operation_tv).performClick();
		check(open(SinceritymoneyOperationAC.class, shadowOf(desc).getNextStartedActivity()), "deposit-operation");
		SinceritymoneyWithdrawDescAC out = open(SinceritymoneyWithdrawDescAC.class, new Intent().putExtra("sinceritymoneyValue", "50"));
		MyServerUser.waitFor(() -> ((TextView) out.findViewById(R.id.ac_swd_pool_value_tv)).getText().length() > 0);
		check(out, "deposit-withdraw");

		assertEquals(new ArrayList<String>(), faults);
	}
}
