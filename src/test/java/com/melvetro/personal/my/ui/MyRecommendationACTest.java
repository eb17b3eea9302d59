package com.melvetro.personal.my.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.melvetro.personal.R;
import com.melvetro.personal.main.ui.MainV2AC;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyRecommendationACTest {

	@After
	public void unpaid() {
		PayTask.answerPaidForTest(false);
	}

	/**
	 * Intro, address with the province and city pickers (a missing field is refused), then Alipay:
	 * unpaid first ("支付失败"), then paid, which orders the letter and returns to the main screen.
	 */
	@Test
	public void recommendationLetterAddressAndPayment() throws Exception {
		new MyServerUser("13900000071");
		MyRecommendationAC intro = Robolectric.buildActivity(MyRecommendationAC.class).setup().get();
		intro.findViewById(R.id.ac_mrmd_apply_tv).performClick();
		WriteRecommendationAddressAC address = Robolectric.buildActivity(WriteRecommendationAddressAC.class,
				shadowOf(intro).getNextStartedActivity()).setup().get();

		address.findViewById(R.id.ac_wra_province_tv).performClick();
		Intent toProvince = shadowOf(address).getNextStartedActivityForResult().intent;
		final SelectProvinceAC provinces = Robolectric.buildActivity(SelectProvinceAC.class, toProvince).setup().get();
		MyServerUser.waitFor(() -> provinces.provinces.size() > 1);
		((android.widget.ListView) provinces.findViewById(R.id.ac_sp_ltv)).performItemClick(null, 0, 0);
		shadowOf(address).receiveResult(toProvince, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());

		address.findViewById(R.id.ac_wra_city_tv).performClick();
		Intent toCity = shadowOf(address).getNextStartedActivityForResult().intent;
		SelectCityAC cities = Robolectric.buildActivity(SelectCityAC.class, toCity).setup().get();
		((android.widget.ListView) cities.findViewById(R.id.ac_sc_ltv)).performItemClick(null, 0, 0);
		shadowOf(address).receiveResult(toCity, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

		((EditText) address.findViewById(R.id.ac_wra_receiver_et)).setText("王小明");
		((EditText) address.findViewById(R.id.ac_wra_phone_et)).setText("13900000071");
		address.findViewById(R.id.ac_wra_next_tv).performClick();
		assertEquals(address.getString(R.string.please_write_full_address), ShadowToast.getTextOfLatestToast());
		((EditText) address.findViewById(R.id.ac_wra_address_et)).setText("学院路1号");
		address.findViewById(R.id.ac_wra_next_tv).performClick();
		Intent toPay = shadowOf(address).getNextStartedActivity();
		assertEquals("学院路1号", toPay.getStringExtra("address"));

		final RecommendationPayMethodAC pay = Robolectric.buildActivity(RecommendationPayMethodAC.class, toPay).setup().get();
		pay.findViewById(R.id.ac_rpm_alipay_tv).performClick();
		MyServerUser.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		PayTask.answerPaidForTest(true);
		pay.findViewById(R.id.ac_rpm_alipay_tv).performClick();
		MyServerUser.waitForStarted(pay, MainV2AC.class);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}
}
