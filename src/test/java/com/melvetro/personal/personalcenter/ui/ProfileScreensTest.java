package com.melvetro.personal.personalcenter.ui;

import static com.melvetro.personal.personalcenter.ui.ProfileTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.ScreenCheck;
import com.melvetro.personal.login.ui.SimpleSelectInfoAC;
import com.melvetro.personal.model.JobExp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import server.BackendServer;

/** The resume and profile screens and their pickers, with data, as a user sees them: every control can be seen and tapped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileScreensTest {

	private ProfileTestSupport user;

	@Before
	public void setUp() throws Exception {
		BackendServer.reset();
		user = new ProfileTestSupport().login("13900000020");
	}

	private <T extends Activity> T open(Class<T> type, Intent extras) {
		return Robolectric.buildActivity(type, new Intent(user.app, type).putExtras(extras)).setup().get();
	}

	private static void check(Activity screen, String name) throws Exception {
		assertEquals(Collections.emptyList(), ScreenCheck.check(screen, name));
	}

	@Test
	public void resumeEditorShowsItsRowsAndExperiences() throws Exception {
		JSONArray rows = new JSONArray().put(new JSONObject().put("parttimename", "家教").put("fromdate", "2015-03-01 08:00:00")
				.put("enddate", "2015-06-30 08:00:00").put("note", "初中数学").put("worktype", "兼职").put("entname", "星辰教育"))
				.put(new JSONObject().put("parttimename", "发传单").put("fromdate", "2015-01-10 08:00:00")
						.put("enddate", "2015-01-11 08:00:00").put("note", "商场门口").put("worktype", "兼职").put("entname", "蓝海餐饮"));
		user.call("addResumeListV11", new JSONObject().put("openId", user.openId).put("title", "家教简历").put("worktype", "兼职")
				.put("city", "上海市徐汇区").put("county", "徐汇区").put("sumarisetime", "日结").put("expectsalary", "80")
				.put("expectprice", "元/小时").put("portrait", "耐心").put("evalute", "细心").put("myinterest", "家教")
				.put("worktime", "b2").put("worktimeStarttime", "1446336000000").put("worktimeEndtime", "1446854400000")
				.put("resumeExp", rows));
		String id = user.call("getResumeListV11", new JSONObject().put("openId", user.openId).put("startNum", "0")
				.put("pageSize", "10")).getJSONArray("root").getJSONObject(0).getString("id");
		ResumeEditAC ac = open(ResumeEditAC.class, new Intent().putExtra("mode", 1).putExtra("resumeId", id).putExtra("isOpen", false));
		waitFor(() -> ac.evaluateList != null);
		ViewGroup exps = (ViewGroup) ac.findViewById(R.id.ac_re_job_exp_container_ll);
		assertTrue("experiences are stacked", exps.getChildAt(1).getTop() >= exps.getChildAt(0).getBottom());
		check(ac, "ProfileScreens-ResumeEditAC");
	}

	@Test
	public void profileAndVerificationScreensShowTheirRows() throws Exception {
		PersonalInfoEditV28AC info = open(PersonalInfoEditV28AC.class, new Intent());
		assertEquals(0, info.findViewById(R.id.ac_pie_head).getTop());
		check(info, "ProfileScreens-PersonalInfoEditV28AC");
		check(open(PersonalAuthAC.class, new Intent().putExtra("isAuth", 1).putExtra("phone", "13900000020")
				.putExtra("resumeId", user.resumeId)), "ProfileScreens-PersonalAuthAC");
	}

	@Test
	public void experienceListGetsTheRoom() throws Exception {
		for (String title : new String[] { "餐厅服务员", "小学家教" }) {
			JobExp exp = new JobExp();
			exp.setUserOpenId(user.openId);
			exp.setJobExpTitle(title);
			exp.setJobExpContent("周末");
			exp.setJobExpStartDate(1425168000000L);
			exp.setJobExpEndDate(1435622400000L);
			user.app.getDb().save(exp);
		}
		JobExpAC ac = open(JobExpAC.class, new Intent());
		assertEquals(2, ((ListView) ac.findViewById(R.id.ac_je_ltv)).getChildCount());
		check(ac, "ProfileScreens-JobExpAC");
	}

	@Test
	public void pickersShowWhatIsChosen() throws Exception {
		SelectFreeTimeV2AC free = open(SelectFreeTimeV2AC.class, new Intent());
		ListView days = (ListView) free.findViewById(R.id.ac_sfv2_select_freetime_ltv);
		TextView busy = (TextView) days.getChildAt(0).findViewById(R.id.ap_sfv2_afternoon_tv);
		TextView chosen = (TextView) days.getChildAt(0).findViewById(R.id.ap_sfv2_morning_tv);
		chosen.performClick();
		assertTrue(chosen.isSelected() && chosen.getText().length() > 0 && busy.getText().length() > 0);
		assertTrue("a free slot looks unlike a busy one", busy.getBackground().getCurrent() != chosen.getBackground().getCurrent());
		check(free, "ProfileScreens-SelectFreeTimeV2AC");

		ChoosePersonalSignsV28AC signs = open(ChoosePersonalSignsV28AC.class, new Intent().putExtra("selectItem", "勤奋,阳光"));
		ViewGroup abilities = (ViewGroup) signs.findViewById(R.id.ac_cps_ability_nsgv);
		TextView picked = (TextView) abilities.getChildAt(0).findViewById(R.id.ap_csaiw_tv);
		TextView other = (TextView) abilities.getChildAt(1).findViewById(R.id.ap_csaiw_tv);
		assertTrue(picked.isSelected());
		assertTrue("a chosen sign looks unlike the others", picked.getBackground().getCurrent() != other.getBackground().getCurrent()
				&& picked.getCurrentTextColor() != other.getCurrentTextColor());
		check(signs, "ProfileScreens-ChoosePersonalSignsV28AC");

		SimpleSelectAddressAC address = open(SimpleSelectAddressAC.class,
				new Intent().putExtra("from", R.id.ac_pie_work_address_rl).putExtra("selectValueStr", "校内"));
		ListView areas = (ListView) address.findViewById(R.id.ac_ssi_ltv);
		ImageView mark = (ImageView) areas.getChildAt(0).findViewById(R.id.ap_ssi_iv);
		assertTrue("the chosen area is checked", mark.isShown() && mark.getDrawable() != null && mark.getWidth() > 0);
		assertFalse(areas.getChildAt(1).findViewById(R.id.ap_ssi_iv).isShown());
		check(address, "ProfileScreens-SimpleSelectAddressAC");
	}

	@Test
	public void bigAvatarFillsTheScreen() throws Exception {
		File pic = File.createTempFile("avatar", ".png");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			Bitmap photo = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
			photo.eraseColor(0xff3949ab);
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		BigAvatarAc ac = open(BigAvatarAc.class, new Intent().putExtra("url", "file://" + pic.getAbsolutePath()));
		waitFor(() -> ac.avatarView.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ac.avatarView.getDrawable()).getBitmap().getWidth() == 30);
		assertEquals(ac.getWindow().getDecorView().findViewById(android.R.id.content).getHeight(), ac.avatarView.getHeight());
		check(ac, "ProfileScreens-BigAvatarAc");
	}

	@Test
	public void choosersVideoAndResumeListCanBeTapped() throws Exception {
		List<String> faults = new ArrayList<>();
		faults.addAll(ScreenCheck.check(open(EditGradeInfoAC.class, new Intent()), "ProfileScreens-EditGradeInfoAC"));
		faults.addAll(ScreenCheck.check(open(EditSexInfoAC.class, new Intent()), "ProfileScreens-EditSexInfoAC"));
		RecordAC record = open(RecordAC.class, new Intent().putExtra("hasUploadVideo", true));
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) record.findViewById(R.id.ac_rv_sfv)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : holder.getCallbacks()) {
			c.surfaceCreated(holder);
		}
		faults.addAll(ScreenCheck.check(record, "ProfileScreens-RecordAC"));
		record.findViewById(R.id.ac_rv_record_video_iv).performClick();
		record.findViewById(R.id.ac_rv_record_video_iv).performClick();
		faults.addAll(ScreenCheck.check(record, "ProfileScreens-RecordAC-recorded"));
		faults.addAll(ScreenCheck.check(open(PlayVideoAC.class, new Intent().putExtra("myVideo", "http://images.example:8083/upload/v.mp4")),
				"ProfileScreens-PlayVideoAC"));

		user.call("addResumeListV11", new JSONObject().put("openId", user.openId).put("title", "周末家教").put("worktype", "兼职")
				.put("city", "上海市静安区").put("county", "静安区").put("expectsalary", "20").put("expectprice", "元/小时")
				.put("portrait", "认真").put("evalute", "勤奋").put("myinterest", "服务员").put("worktime", "a1")
				.put("resumeExp", new JSONArray()));
		ResumeManagerAC resumes = open(ResumeManagerAC.class, new Intent());
		waitFor(() -> !resumes.resumeItems.isEmpty());
		faults.addAll(ScreenCheck.check(resumes, "ProfileScreens-ResumeManagerAC"));

		faults.addAll(ScreenCheck.check(open(ChooseSkillsOrInterestWorksAC.class, new Intent().putExtra("from", R.id.ac_pie_interest_works_rl)
				.putExtra("selectItem", "家教").putExtra("resumeId", user.resumeId)), "ProfileScreens-ChooseInterestWorks"));
		faults.addAll(ScreenCheck.check(open(ChooseSkillsOrInterestWorksAC.class, new Intent().putExtra("from", R.id.ac_pcm_my_skills_rl)
				.putExtra("selectItem", "英语").putExtra("resumeId", user.resumeId)), "ProfileScreens-ChooseSkills"));
		faults.addAll(ScreenCheck.check(open(ChooseSkillsOrInterestWorksWithoutSubmitAC.class, new Intent()
				.putExtra("from", R.id.ac_re_interest_work_ll).putExtra("selectItem", "服务员")), "ProfileScreens-ChooseWithoutSubmit"));
		faults.addAll(ScreenCheck.check(open(SimpleSelectInfoAfterLoginAC.class, new Intent().putExtra("from", R.id.ac_pie_sex_rl)
				.putExtra("selectItem", "女")), "ProfileScreens-SimpleSelectInfoAfterLoginAC"));
		faults.addAll(ScreenCheck.check(open(SimpleSelectInfoAfterLoginAC2.class, new Intent().putExtra("from", R.id.ac_pie_education_background_rl)
				.putExtra("resumeId", user.resumeId)), "ProfileScreens-SimpleSelectInfoAfterLoginAC2"));
		faults.addAll(ScreenCheck.check(open(SimpleSelectInfoAC.class, new Intent().putExtra("from", R.id.ac_wbd_sex_rl)
				.putExtra("selectItem", "男")), "ProfileScreens-SimpleSelectInfoAC"));
		assertEquals(Collections.emptyList(), faults);
	}
}
