package com.melvetro.personal.set.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.nextStarted;
import static com.melvetro.personal.login.ui.LoginTestSupport.toastShows;
import static com.melvetro.personal.login.ui.LoginTestSupport.type;
import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.melvetro.personal.R;
import com.melvetro.personal.login.ui.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Report a job or a training, and the lists of my reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

	private final LoginTestSupport s = new LoginTestSupport();

	private static void report(Activity a, String text, int... types) {
		for (int t : types) {
			a.findViewById(t).performClick();
		}
		type(a, R.id.ac_av_edit_et, text);
		a.findViewById(R.id.report_submit_bt).performClick();
	}

	private static Intent openList(Activity a, Class<?> list) {
		a.findViewById(R.id.ac_av_head).findViewById(R.id.common_head_right_tv).performClick();
		return nextStarted(a, list);
	}

	@Test
	public void jobReportIsSentAndListed() throws Exception {
		s.login("13800001001", "secret1");
		Intent intent = new Intent(s.app, ReportAC.class).putExtra("companyName", "蓝海餐饮").putExtra("jobId", "101");
		ReportAC r = Robolectric.buildActivity(ReportAC.class, intent).setup().get();
		report(r, "");
		toastShows(r.getString(R.string.toast_input_report));
		report(r, "工资与描述不符", R.id.report_type_1, R.id.report_type_3);
		waitFor(r::isFinishing);
		MyReportListAC list = Robolectric.buildActivity(MyReportListAC.class, openList(r, MyReportListAC.class)).setup().get();
		waitFor(() -> list.reportList.size() == 1);
		assertEquals("1,3", list.reportList.get(0).getMyReportType());
		assertEquals("工资与描述不符", list.reportList.get(0).getMyContent());
	}

	@Test
	public void trainingReportIsSentListedAndOfflineIsTold() throws Exception {
		s.login("13800001002", "secret1");
		Intent intent = new Intent(s.app, TrainReportAC.class).putExtra("trainTitle", "咖啡师培训").putExtra("trainId", "t1");
		TrainReportAC r = Robolectric.buildActivity(TrainReportAC.class, intent).setup().get();
		report(r, "收费不透明", R.id.report_type_2);
		waitFor(r::isFinishing);
		MyReportTrainListAC list = Robolectric.buildActivity(MyReportTrainListAC.class,
				openList(r, MyReportTrainListAC.class)).setup().get();
		waitFor(() -> list.reportList.size() == 1);
		assertEquals("2", list.reportList.get(0).getMyReportType());

		TrainReportAC offline = Robolectric.buildActivity(TrainReportAC.class, intent).setup().get();
		shadowOf((ConnectivityManager) s.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		report(offline, "再次举报");
		toastShows(offline.getString(R.string.toast_net_is_not_active));
		assertFalse(offline.isFinishing());
	}
}
