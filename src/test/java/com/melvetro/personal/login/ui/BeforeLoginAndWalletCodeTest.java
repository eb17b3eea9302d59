package com.melvetro.personal.login.ui;

import static com.melvetro.personal.login.ui.LoginTestSupport.smsCode;
import static com.melvetro.personal.login.ui.LoginTestSupport.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.melvetro.personal.R;
import com.melvetro.personal.wallet.ui.VerifyPhoneVerifycodeAC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user agreement page before login, and the SMS code the wallet screens ask for. */
@RunWith(RobolectricTestRunner.class)
public class BeforeLoginAndWalletCodeTest {

	private final LoginTestSupport s = new LoginTestSupport();

	@Test
	public void agreementPageLoadsAndBackCloses() {
		Intent intent = new Intent(s.app, SimpleWebViewBeforeLoginAC.class).putExtra("from", 1);
		SimpleWebViewBeforeLoginAC page = Robolectric.buildActivity(SimpleWebViewBeforeLoginAC.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.ac_swv_content_wv);
		assertEquals("http://www.recruit.example/phone/tk.jsp", shadowOf(web).getLastLoadedUrl());
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	@Test
	public void walletScreenGetsCodeForTheUsersPhone() throws Exception {
		s.login("13800000701", "secret1");
		VerifyPhoneVerifycodeAC wallet = Robolectric.buildActivity(VerifyPhoneVerifycodeAC.class).setup().get();
		smsCode("13800000701", () -> wallet.findViewById(R.id.ac_vpv_get_verifycode_tv).performClick());
		toastShows("验证码已发送");
	}
}
