package com.melvetro.personal.my.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.melvetro.personal.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MySalaryACTest {

	private MyServerUser user;

	@Before
	public void twoJobsPaid() throws Exception {
		user = new MyServerUser("13900000051");
		user.call("addApplyJob", new JSONObject().put("companyId", "101"));
		user.call("addApplyJob", new JSONObject().put("companyId", "103"));
	}

	/** Sum and the waiting tab; a job's details are confirmed, and it moves to the confirmed tab. */
	@Test
	public void salariesAreListedAndConfirmed() throws Exception {
		final MySalaryAC salary = Robolectric.buildActivity(MySalaryAC.class, new Intent().putExtra("partTimeId", "")).setup().get();
		MyServerUser.waitFor(() -> salary.salaries.size() == 2);
		assertEquals("660.00", salary.sumSalaryTv.getText().toString());
		assertEquals("[兼职][实习]", typeShown(salary, 0) + typeShown(salary, 1));

		salary.listView.performItemClick(null, 1, 1);
		Intent toDetails = shadowOf(salary).getNextStartedActivityForResult().intent;
		final MySalaryDetailsAC details = Robolectric.buildActivity(MySalaryDetailsAC.class, toDetails).setup().get();
		MyServerUser.waitFor(() -> details.details != null && details.details.size() == 2);
		assertEquals("周末餐厅服务员", ((TextView) details.findViewById(R.id.ac_mysd_job_title_tv)).getText().toString());

		details.findViewById(R.id.ac_mysd_bottom_info_right_tv).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_confirm).performClick();
		MyServerUser.waitFor(() -> shadowOf(details).getResultCode() == 151);
		JSONObject sum = user.call("getMySalarySumV3", new JSONObject().put("parttimeId", ""));
		assertEquals("340.00", sum.getString("isConfirm"));
		assertEquals("320.00", sum.getString("noConfirm"));
	}

	private static String typeShown(MySalaryAC salary, int row) {
		return ((TextView) salary.adapter.getView(row, null, salary.listView).findViewById(R.id.ap_mys_job_type_tv))
				.getText().toString();
	}

	/** A salary push (from=20) finds the job's salary itself, through getPayV3, then its entries. */
	@Test
	public void salaryPushOpensDetails() throws Exception {
		final MySalaryDetailsAC details = Robolectric.buildActivity(MySalaryDetailsAC.class,
				new Intent().putExtra("from", 20).putExtra("jobId", "103")).setup().get();
		MyServerUser.waitFor(() -> details.details != null && details.details.size() == 1);
		assertEquals("门店管理实习生", ((TextView) details.findViewById(R.id.ac_mysd_job_title_tv)).getText().toString());
	}
}
