package com.melvetro.personal.hope.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;

import com.melvetro.personal.R;
import com.melvetro.personal.hope.HopeServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An order with a picture, price, down-payment share, instalments and remark. */
@RunWith(RobolectricTestRunner.class)
public class SubmitHopeOrderTest extends HopeServerTest {

	/** Starts the picker the order screen asked for, taps a row and hands the result back. */
	private void pick(SubmitHopeOrderAC order, int viewId, Class<? extends Activity> picker, int row) {
		order.findViewById(viewId).performClick();
		Intent asked = next(order);
		assertEquals(picker.getName(), asked.getComponent().getClassName());
		Activity p = Robolectric.buildActivity(picker, asked).setup().get();
		ListView list = (ListView) p.findViewById(picker == SelectInstallmentItemAC.class ? R.id.ac_sii_lv : R.id.ac_sdpp_lv);
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(row), row, row);
		shadowOf(order).receiveResult(asked, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	@Test
	public void orderWithPictureSharesAndRemarkIsSubmitted() throws Exception {
		SubmitHopeOrderAC order = Robolectric.buildActivity(SubmitHopeOrderAC.class).setup().get();
		waitFor(() -> SubmitHopeOrderAC.mInstallmentItem != null);

		// a photo from the camera: compressed, uploaded, shown
		order.findViewById(R.id.ac_sho_add_pic_iv).performClick();
		Intent camera = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		shadowOf(order).receiveResult(next(order), Activity.RESULT_OK, camera);
		waitFor(() -> order.mPicsList.size() == 1);

		// the pickers need a price first
		order.findViewById(R.id.ac_sho_goods_down_payment_rl).performClick();
		assertEquals(order.getString(R.string.please_input_goods_total_price_and_bigger_than_0_first), toast());
		((EditText) order.findViewById(R.id.ac_sho_goods_total_price_et)).setText("1000");
		pick(order, R.id.ac_sho_goods_down_payment_rl, SelectDownPaymentPercentageAC.class, 2);
		assertEquals("20.0%", text(order, R.id.ac_sho_goods_down_payment_percentage_tv));
		assertEquals("\uffe5200.0", text(order, R.id.ac_sho_goods_down_payment_money_tv));
		pick(order, R.id.ac_sho_installment_infos_rl, SelectInstallmentItemAC.class, 1);
		assertEquals("6期", text(order, R.id.ac_sho_number_of_installment_tv));
		assertTrue(text(order, R.id.ac_sho_monthly_mortgage_payment_tv).contains("139.74"));

		order.findViewById(R.id.ac_sho_remark_rl).performClick();
		Intent remarkAsked = next(order);
		EditRemarkAC remark = Robolectric.buildActivity(EditRemarkAC.class, remarkAsked).setup().get();
		remark.editText.setText("blue phone");
		remark.findViewById(R.id.common_head_right_tv).performClick();
		shadowOf(order).receiveResult(remarkAsked, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());

		order.findViewById(R.id.ac_sho_submit_btn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dialog_confirm).performClick();
		assertEquals("订单提交成功", toast());
		assertTrue(order.isFinishing());
		JSONObject listed = call("getMyOrderListV5", new JSONObject().put("openid", openId).put("startNum", "0")
				.put("endNum", "9")).getJSONArray("list").getJSONObject(0);
		assertEquals("1000.00", listed.getString("pmoney"));
		assertEquals("139.74", listed.getString("monthmoney"));
		assertEquals("3", listed.getString("st"));
	}

	@Test
	public void orderOverTheHopeValueIsRefused() throws Exception {
		SubmitHopeOrderAC order = Robolectric.buildActivity(SubmitHopeOrderAC.class).setup().get();
		waitFor(() -> SubmitHopeOrderAC.mInstallmentItem != null);
		order.findViewById(R.id.ac_sho_submit_btn).performClick();
		assertEquals(order.getString(R.string.please_select_and_upload_pic), toast());
		order.mPicsList.add(new com.melvetro.personal.model.UploadPic());
		order.mPicsList.get(0).setPicUploadUrl("http://x/p.png");
		order.mTotalPrice = 9000;
		order.mDownPaymentPercentage = 0.1;
		order.mInstallmentCount = 12;
		order.submitOrder();
		assertEquals("心愿额度不足", toast());
	}
}
