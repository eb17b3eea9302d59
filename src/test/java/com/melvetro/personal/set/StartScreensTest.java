package com.melvetro.personal.set;

import static com.melvetro.personal.login.ui.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melvetro.personal.AppSession;
import com.melvetro.personal.R;
import com.melvetro.personal.ScreenCheck;
import com.melvetro.personal.login.ui.LoginAC;
import com.melvetro.personal.login.ui.LoginTestSupport;
import com.melvetro.personal.login.ui.WriteBaseDatasAC;
import com.melvetro.personal.main.ui.MainV2AC;
import com.melvetro.personal.main.ui.MyFindParttimeAC;
import com.melvetro.personal.main.ui.PushWebViewAC;
import com.melvetro.personal.main.ui.SimpleWebViewAC;
import com.melvetro.personal.search.ui.SearchV2AC;
import com.melvetro.personal.set.ui.SetAC;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Login, settings, search, basic data, the web pages, my job requests and the home and chat tabs,
 * rendered with their data: every control the code listens on can be seen and tapped.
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
}
