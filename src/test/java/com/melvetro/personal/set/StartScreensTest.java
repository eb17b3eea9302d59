package com.melvetro.personal.set;

import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.personal.AppSession;
import com.melvetro.personal.R;
import com.melvetro.personal.ScreenCheck;
import com.melvetro.personal.login.ui.EditSchoolSearchForRegistAc;
import com.melvetro.personal.login.ui.LoginAC;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.login.ui.RegisterV28AC;
import com.melvetro.personal.login.ui.RetrievePwdAC;
import com.melvetro.personal.login.ui.WriteBaseDatasAC;
import com.melvetro.personal.main.ui.MainV2AC;
import com.melvetro.personal.main.ui.MyFindParttimeAC;
import com.melvetro.personal.main.ui.PushWebViewAC;
import com.melvetro.personal.main.ui.SimpleWebViewAC;
import com.melvetro.personal.personalcenter.ui.EditSchoolSearchAc;
import com.melvetro.personal.qrcode.ui.SignRecordJobAC;
import com.melvetro.personal.search.ui.SearchJobV28AC;
import com.melvetro.personal.search.ui.SearchV2AC;
import com.melvetro.personal.set.ui.AdviceAC;
import com.melvetro.personal.set.ui.ModifyPwdAC;
import com.melvetro.personal.set.ui.MyAdviceListAC;
import com.melvetro.personal.set.ui.MyReportListAC;
import com.melvetro.personal.set.ui.MyReportTrainListAC;
import com.melvetro.personal.set.ui.ReportAC;
import com.melvetro.personal.set.ui.SetAC;
import com.melvetro.personal.set.ui.TrainReportAC;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Login, register, password, settings, feedback, report, sign-in record, search, school search,
 * basic data, the web pages, my job requests and the home and chat tabs, rendered with their data:
 * every control the code listens on can be seen and tapped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreensTest {

	private final LoginTestSupport s = new LoginTestSupport();

	/** Saves the screen as the user sees it and fails on each control that can't be seen or tapped. */
	private static void usable(Activity screen, String name) throws Exception {
		assertEquals(Collections.emptyList(), ScreenCheck.check(screen, name));
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits until the screen's first load has ended (its loading view is gone). */
	private static <T extends Activity> T loaded(T screen, int loadingId) {
		waitFor(() -> !screen.findViewById(loadingId).isShown());
		return screen;
	}

	/** Searches schools for the word as the search button does, and waits for the rows. */
	private static void searchSchools(Activity schools, String word) {
		LoginTestSupport.type(schools, R.id.ac_ss_search_et, word);
		shadowOf(schools).setCurrentFocus(schools.findViewById(R.id.ac_ss_search_et));
		schools.findViewById(R.id.ac_ss_tv).performClick();
		waitFor(() -> ((ListView) schools.findViewById(R.id.ac_ss_list_lv)).getCount() > 2);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void loginAndBasicData() throws Exception {
		usable(Robolectric.buildActivity(LoginAC.class).setup().get(), "LoginAC");
		s.register("13800003101", "secret1");
		Bundle user = new Bundle();
		user.putString("account", "13800003101");
		user.putString("pwd", "secret1");
		usable(open(WriteBaseDatasAC.class, new Intent(s.app, WriteBaseDatasAC.class).putExtra("userInfo", user)), "WriteBaseDatasAC");
	}

	@Test
	public void settingsSearchAndWebPages() throws Exception {
		s.login("13800003102", "secret1");
		SetAC set = open(SetAC.class, new Intent(s.app, SetAC.class).putExtra("freestatus", "1"));
		usable(set, "SetAC");

		SearchV2AC first = open(SearchV2AC.class, new Intent(s.app, SearchV2AC.class));
		first.searchJob("服务员", true);
		SearchV2AC search = open(SearchV2AC.class, new Intent(s.app, SearchV2AC.class));
		AdapterView<?> hot = (AdapterView<?>) search.findViewById(R.id.ac_sv2_hot_search_content_nsg);
		waitFor(() -> hot.getAdapter() != null);
		usable(search, "SearchV2AC");

		usable(open(SimpleWebViewAC.class, new Intent(s.app, SimpleWebViewAC.class).putExtra("type", 2)), "SimpleWebViewAC");
		PushWebViewAC push = open(PushWebViewAC.class, new Intent(s.app, PushWebViewAC.class).putExtra("activeId", "1").putExtra("from", 13));
		waitFor(() -> text(push.findViewById(R.id.ac_swv_head).findViewById(R.id.common_head_title_tv)).equals("签到领积分"));
		usable(push, "PushWebViewAC");

		LoginTestSupport.call("addFindParttimeV4", s.token, new JSONObject().put("openid", s.openId).put("contact", "qq 10001")
				.put("content", "周末想做家教").put("imgurl", ""));
		MyFindParttimeAC mine = open(MyFindParttimeAC.class, new Intent(s.app, MyFindParttimeAC.class));
		waitFor(() -> mine.findViewById(R.id.ac_mfj_loading_cll).getVisibility() == View.GONE);
		usable(mine, "MyFindParttimeAC");
	}

	@Test
	public void homeAndChatTabs() throws Exception {
		Intent afterLogin = AppSession.logIn("13800003103", "secret1");
		MainV2AC main = open(MainV2AC.class, afterLogin);
		TextView notices = (TextView) main.findViewById(R.id.fm_bchat_notify_num_tv);
		AppSession.until(() -> notices.isShown() && notices.length() > 0);
		usable(main, "MainV2AC-chat");
		main.findViewById(R.id.ac_main_v2_tab_main_page_tv).performClick();
		AppSession.until(() -> main.findViewById(R.id.fm_mp_ltv).isShown());
		usable(main, "MainV2AC-home");
		main.findViewById(R.id.fm_mp_head_filter_ll).performClick();
		AppSession.until(() -> main.findViewById(R.id.fm_mp_option_ltv).getHeight() > 0);
		usable(main, "MainV2AC-filter");
	}

	@Test
	public void registerPasswordAndSchoolScreens() throws Exception {
		usable(open(RegisterV28AC.class, new Intent(s.app, RegisterV28AC.class)), "RegisterV28AC");
		s.register("13800003104", "secret1");
		RetrievePwdAC retrieve = open(RetrievePwdAC.class, new Intent(s.app, RetrievePwdAC.class));
		usable(retrieve, "RetrievePwdAC-phone");
		LoginTestSupport.type(retrieve, R.id.ac_rp_input_1_et, "13800003104");
		String code = LoginTestSupport.smsCode("13800003104", () -> retrieve.findViewById(R.id.ac_rp_next_step_btn).performClick());
		waitFor(() -> retrieve.findViewById(R.id.ac_rp_step_2_btn).isSelected());
		LoginTestSupport.type(retrieve, R.id.ac_rp_input_1_et, code);
		retrieve.findViewById(R.id.ac_rp_next_step_btn).performClick();
		waitFor(() -> retrieve.findViewById(R.id.ac_rp_input_2_et).isShown());
		usable(retrieve, "RetrievePwdAC-new-password");

		EditSchoolSearchForRegistAc schools = open(EditSchoolSearchForRegistAc.class, new Intent(s.app, EditSchoolSearchForRegistAc.class));
		searchSchools(schools, "大学");
		usable(schools, "EditSchoolSearchForRegistAc");
	}

	@Test
	public void passwordFeedbackAndReportScreens() throws Exception {
		s.login("13800003105", "secret1");
		usable(open(ModifyPwdAC.class, new Intent(s.app, ModifyPwdAC.class)), "ModifyPwdAC");
		usable(open(AdviceAC.class, new Intent(s.app, AdviceAC.class)), "AdviceAC");
		LoginTestSupport.call("addFeedback", s.token, new JSONObject().put("openId", s.openId).put("content", "希望多一些周末的兼职"));
		usable(loaded(open(MyAdviceListAC.class, new Intent(s.app, MyAdviceListAC.class)), R.id.fm_ptj_loading_cll), "MyAdviceListAC");

		ReportAC report = open(ReportAC.class, new Intent(s.app, ReportAC.class).putExtra("companyName", "蓝海餐饮").putExtra("jobId", "101"));
		report.findViewById(R.id.report_type_1).performClick();
		report.findViewById(R.id.report_type_3).performClick();
		usable(report, "ReportAC");
		LoginTestSupport.type(report, R.id.ac_av_edit_et, "工资与描述不符");
		report.findViewById(R.id.report_submit_bt).performClick();
		waitFor(report::isFinishing);
		usable(loaded(open(MyReportListAC.class, new Intent(s.app, MyReportListAC.class)), R.id.fm_ptj_loading_cll), "MyReportListAC");

		TrainReportAC trainReport = open(TrainReportAC.class, new Intent(s.app, TrainReportAC.class).putExtra("trainTitle", "咖啡师入门").putExtra("trainId", "t1"));
		trainReport.findViewById(R.id.report_type_2).performClick();
		usable(trainReport, "TrainReportAC");
		LoginTestSupport.type(trainReport, R.id.ac_av_edit_et, "收费不透明");
		trainReport.findViewById(R.id.report_submit_bt).performClick();
		waitFor(trainReport::isFinishing);
		usable(loaded(open(MyReportTrainListAC.class, new Intent(s.app, MyReportTrainListAC.class)), R.id.fm_ptj_loading_cll), "MyReportTrainListAC");
	}

	@Test
	public void searchResultsSignRecordsAndSchoolSearch() throws Exception {
		s.login("13800003106", "secret1");
		LoginTestSupport.call("addApplyJob", s.token, new JSONObject().put("openId", s.openId).put("companyId", "101"));
		usable(loaded(open(SignRecordJobAC.class, new Intent(s.app, SignRecordJobAC.class)), R.id.ac_sr_loading_cll), "SignRecordJobAC");
		Intent results = new Intent(s.app, SearchJobV28AC.class).putExtra("from", 1).putExtra("search", "服务员");
		usable(loaded(open(SearchJobV28AC.class, results), R.id.ac_sjv28_loading_cll), "SearchJobV28AC");
		EditSchoolSearchAc schools = open(EditSchoolSearchAc.class, new Intent(s.app, EditSchoolSearchAc.class));
		searchSchools(schools, "大学");
		usable(schools, "EditSchoolSearchAc");
	}
}
