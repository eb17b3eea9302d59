package com.melvetro.personal.hope.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvetro.personal.R;
import com.melvetro.personal.customview.xlistview.XListView;
import com.melvetro.personal.hope.HopeServerTest;
import com.melvetro.personal.hope.model.Coupon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The coupon picker with its usable and unusable tabs, as the order detail opens it. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends HopeServerTest {

	private CouponAC open(String money) {
		Intent intent = new Intent(app, CouponAC.class).putExtra("from", 22).putExtra("mTotalMoney", money)
				.putExtra("mCouponType", "1");
		return Robolectric.buildActivity(CouponAC.class, intent).setup().get();
	}

	@Test
	public void usableCouponIsPickedAndReturned() throws Exception {
		CouponAC coupons = open("2000.0");
		waitFor(() -> coupons.usableCoupons.size() == 2);
		XListView lv = (XListView) coupons.findViewById(R.id.ac_coupon_lv);
		shadowOf(lv).populateItems();
		lv.getChildAt(2).findViewById(R.id.ap_coupon_parent_rl).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		coupons.findViewById(R.id.ac_coupon_submit_tv).performClick();
		assertEquals(0xA6, shadowOf(coupons).getResultCode());
		Coupon picked = (Coupon) shadowOf(coupons).getResultIntent().getSerializableExtra("mLastCheckCoupon");
		assertEquals(50.0, picked.getMoney(), 0.001);

		coupons.findViewById(R.id.ac_coupon_tab_unable_rl).performClick();
		waitFor(() -> coupons.unableCoupons.size() == 1);
	}

	@Test
	public void belowEveryLimitNothingIsUsable() throws Exception {
		CouponAC coupons = open("50.0");
		waitFor(() -> coupons.loadingTip.isShown());
		assertEquals(coupons.getString(R.string.hope_coupon_none), coupons.loadingTip.getText().toString());
		coupons.findViewById(R.id.ac_coupon_submit_tv).performClick();
		assertNull(shadowOf(coupons).getResultIntent().getSerializableExtra("mLastCheckCoupon"));
	}
}
