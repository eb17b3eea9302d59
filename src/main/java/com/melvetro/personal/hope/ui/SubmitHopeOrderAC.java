/*
 * Collects a hope-order application and submits it. onCreate binds views and listeners, starts
 * OrderParamTask to fetch the down-payment and installment options, and sizes the picture slots.
 * Tapping a row opens a picker, preview or remark editor with request code 0x31. onActivityResult
 * tells the replies apart by result code, updates the chosen percentage, installment count, rate,
 * remark or picture list, and recomputes the down payment and monthly payment. Choices have an
 * order: a positive total price before the down payment, and a down payment before the installment
 * count. Submit checks every field, asks for confirmation, and ApplyOrderTask sends the order.
 */
package com.melvetro.personal.hope.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.customview.TwoButtonDialog;
import com.melvetro.personal.hope.task.ApplyOrderTask;
import com.melvetro.personal.hope.task.OrderParamTask;
import com.melvetro.personal.main.ui.BigPicAC;
import com.melvetro.personal.model.InstallmentItem;
import com.melvetro.personal.model.UploadPic;
import com.melvetro.personal.personalcenter.task.CompressPictureTask;
import com.melvetro.personal.tool.DeviceUtils;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.PicDispose;
import com.melvetro.personal.tool.ScreenUtils;
import com.melvetro.personal.tool.Tools;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

public class SubmitHopeOrderAC extends AfterLoginBaseAC implements View.OnClickListener {
	private TitleBar mTitleBar;
	private HorizontalScrollView mPicHsv;
	private LinearLayout mPicContainerLl;
	private ImageView mAddPicView;
	private View mSelectPicView;
	EditText mTotalPriceEt;
	private RelativeLayout mDownPaymentLayout;
	TextView mDownPaymentPercentageTv, mDownPaymentMoneyTv;
	private RelativeLayout mInstallmentInfosLayout;
	TextView mInstallmentCountTv, mMonthlyPaymentTv;
	private RelativeLayout mRemarkLayout;
	private TextView mRemarkTv;
	private Button mSubmitBtn;
	
	private int mPicWidth, mPicHeight;
	/**
	 * mDownPaymentPercentage is a fraction such as 0.3, with -1 meaning none chosen yet; the
	 * checks in onClick test it with < 0.
	 */
	double mTotalPrice = 0.0, mDownPaymentPercentage = -1;
	/**
	 * The rate comes from the chosen InstallmentItem; the other three hold the last figures
	 * computed for display.
	 */
	private double mDownPayment, mMonthlyPrincipal, mMonthlyFee, mMonthlyRateOfInterest;
	int mInstallmentCount = 0;// 分期数
	/**
	 * Held in the order the pictures were added; the 0xA2 result removes one, onClick stops adding
	 * at five, and submitOrder hands the list to ApplyOrderTask.
	 */
	ArrayList<UploadPic> mPicsList = new ArrayList<UploadPic>();
	/**
	 * Picker positions, -1 for none, sent back as selectPosition each time the matching picker is
	 * reopened.
	 */
	private int mSelectDownPaymentPercentagePosition = -1;
	private int mSelectInstallmentCountPosition = -1;
	
	/**
	 * This class only reads these shared lists: it refuses to open a picker while the matching
	 * list is null or empty, and indexes the list with the position the picker returns.
	 */
	public static ArrayList<InstallmentItem> mInstallmentItem;
	public static ArrayList<Double> mDownPaymentPercentageItem;
	
	/**
	 * Dialog handle set in onActivityResult just before compressPic, which dismisses it on each of
	 * its failure paths.
	 */
	LoadingDialogManager dm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run first, since initListeners and initLayout use the views it finds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_submit_hope_order);
		initViews();
		initListeners();
		initLayout();
	}

	private void initViews() {
		mTitleBar = TitleBar.create(findViewById(R.id.ac_sho_head), R.string.hope,
				true, R.drawable.ic_head_back, false, 0, false, 0, false, 0);
		mPicHsv = (HorizontalScrollView) findViewById(R.id.ac_sho_pic_hsv);
		mPicContainerLl = (LinearLayout) findViewById(R.id.ac_sho_pic_container_ll);
		mAddPicView = (ImageView) findViewById(R.id.ac_sho_add_pic_iv);
		mTotalPriceEt = (EditText) findViewById(R.id.ac_sho_goods_total_price_et);
		mDownPaymentLayout = (RelativeLayout) findViewById(R.id.ac_sho_goods_down_payment_rl);
		mDownPaymentPercentageTv = (TextView) findViewById(R.id.ac_sho_goods_down_payment_percentage_tv);
		mDownPaymentMoneyTv = (TextView) findViewById(R.id.ac_sho_goods_down_payment_money_tv);
		mInstallmentInfosLayout = (RelativeLayout) findViewById(R.id.ac_sho_installment_infos_rl);
		mInstallmentCountTv = (TextView) findViewById(R.id.ac_sho_number_of_installment_tv);
		mMonthlyPaymentTv = (TextView) findViewById(R.id.ac_sho_monthly_mortgage_payment_tv);
		mRemarkLayout = (RelativeLayout) findViewById(R.id.ac_sho_remark_rl);
		mRemarkTv = (TextView) findViewById(R.id.ac_sho_remark_tv);
		mSubmitBtn = (Button) findViewById(R.id.ac_sho_submit_btn);
	}

	@SuppressWarnings("deprecation")
	void addPicView(UploadPic pic) {
		ImageView picView = new ImageView(this);
		// Every picture view gets id 0x522, which onClick uses to route taps on any of them to the
		// preview branch; the tag carries its UploadPic.
		picView.setId(0x522);
		picView.setScaleType(ImageView.ScaleType.FIT_XY);
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				mPicWidth, mPicHeight);
		llp.setMargins(DeviceUtils.dip2px(this, 10), 0, 0, 0);
		picView.setTag(pic);
		// Inserting at index 0 and scrolling back to the start puts the newest picture first and
		// in view.
		mPicContainerLl.addView(picView, 0, llp);
		mPicHsv.scrollTo(0, 0);

		Uri picUri = Uri.fromFile(new File(pic.getPicLocalPath()));
		LogUtils.v("YXD13", "picUri = " + picUri.toString());
		ImageUtils.loadImage(this, picUri.toString(), picView);
		picView.setOnClickListener(this);
	}

	private void compressPic(String uri) {
		// An empty path means no usable picture came back, so the dialog closes and a toast
		// reports the failure.
		if (!TextUtils.isEmpty(uri)) {
			File src = new File(uri);
			// Integer division turns bytes into whole MiB rounded down, so a 6.9 MiB file gives 6
			// and passes while a 7 MiB file gives 7 and is refused.
			long length = src.length() / 1024 / 1024;
			if (length > 6) {
				dm.dismiss();
				Toast.makeText(SubmitHopeOrderAC.this, R.string.the_pic_that_you_choose_bigger_than_6_mb, Toast.LENGTH_SHORT).show();
			} else {
				// Accepted files go to CompressPictureTask with the arguments 500 and 1024, and
				// SubmitOrderUploadHandler is built with the same path.
				new CompressPictureTask(SubmitHopeOrderAC.this, new SubmitOrderUploadHandler(SubmitHopeOrderAC.this, uri)).execute(uri, "500",
						"1024");
			}
		} else {
			dm.dismiss();
			Toast.makeText(SubmitHopeOrderAC.this, R.string.toast_select_pic_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void initListeners() {
		mTitleBar.setLeftIconListener(new SubmitOrderCloseClickListener(this));
		mAddPicView.setOnClickListener(this);
		mDownPaymentLayout.setOnClickListener(this);
		mInstallmentInfosLayout.setOnClickListener(this);
		mRemarkLayout.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
	}

	private void initLayout() {
		// The parameter fetch starts before the sizing code, so its loading dialog is already up
		// while the layout is set.
		fetchOrderParams();
		int screenWidth = ScreenUtils.getScreenWidth(this);
		int screenHeight = ScreenUtils.getScreenHeight(this);
		LogUtils.v("YXD13", "screenWidth = " + screenWidth + " / screenHeight = " + screenHeight);
		// Three slots fit across the screen with four 10 dp gaps: with a 1080-pixel width and
		// dip2px(10) giving 30, (1080 - 120) / 3 = 320.
		mPicWidth = (screenWidth - DeviceUtils.dip2px(this, 10) * 4) / 3;
		// Height keeps the screen's aspect ratio: a 1920-pixel height gives 1920 / 1080 * 320 =
		// 568.9, cast down to 568.
		mPicHeight = (int) ((double) screenHeight / (double) screenWidth * mPicWidth);
		LogUtils.v("YXD13", "mPicWidth = " + mPicWidth + " / mPicHeight = " + mPicHeight);
		// The add button gets the same slot size so it lines up with the picture views.
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mAddPicView
				.getLayoutParams();
		llp.width = mPicWidth;
		llp.height = mPicHeight;
		mAddPicView.setLayoutParams(llp);
		mTotalPriceEt.addTextChangedListener(new PriceTextWatcher(this));
	}

	private void fetchOrderParams() {
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_get_hope_order_params), false);
		// OrderParamTask runs with the current user token as its only argument and reports to
		// SubmitOrderDataHandler.
		new OrderParamTask(this, new SubmitOrderDataHandler(this)).execute(new String[] { Tools
				.getCurrentUserToken(this) });
	}
	
	final void submitOrder() {
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_submit), false);
		// Arguments go by position: token, open id, total price, installment count, down-payment
		// fraction and remark. Numbers become text by concatenation, so 1000.0, 10 and 0.3 become
		// "1000.0", "10" and "0.3".
		new ApplyOrderTask(
				this,
				new SubmitOrderResultHandler(this),
				mPicsList).execute(new String[] { Tools.getCurrentUserToken(this), Tools
				.getCurrentUserOpenId(this), mTotalPrice + "",
				mInstallmentCount + "", mDownPaymentPercentage + "",
				mRemarkTv.getText().toString() == null ? ""
						: mRemarkTv.getText().toString() });
	}
	
	final void calcDownPayment() {
		// The down payment is the total times the fraction, passed through Tools.doubleCeil2d;
		// 1000 and 0.3 give 300 before that step.
		mDownPayment = Tools.doubleCeil2d(mTotalPrice * mDownPaymentPercentage);
		mDownPaymentMoneyTv.setText("￥" + mDownPayment);
	}

	final void calcMonthlyPayment() {
		// Principal spreads the unrounded financed amount over the count, while the fee applies
		// the rate to the total minus the rounded down payment. Example: total 1000, fraction 0.3,
		// 10 installments and rate 0.01 give 700 / 10 = 70 principal, 700 * 0.01 = 7 fee, and 77 a
		// month before rounding.
		mMonthlyPrincipal = ((mTotalPrice - mTotalPrice * mDownPaymentPercentage) / (double) mInstallmentCount);
		mMonthlyPrincipal = Tools.doubleCeil2d(mMonthlyPrincipal);
		mMonthlyFee = (mTotalPrice - Tools.doubleCeil2d(mTotalPrice * mDownPaymentPercentage))
				* mMonthlyRateOfInterest;
		mMonthlyFee = Tools.doubleCeil2d(mMonthlyFee);
		double monthlyPaymentTotalCount = Tools.doubleCeil2d(mMonthlyPrincipal
				+ mMonthlyFee);
		// The String array becomes the varargs array of String.format, so its entries fill the
		// format's placeholders in order: monthly total, principal, fee.
		String[] args = new String[] { monthlyPaymentTotalCount + "",
				mMonthlyPrincipal + "", mMonthlyFee + "" };
		mMonthlyPaymentTv.setText(String.format(
				getString(R.string.monthly_mortgage_payment_details), args));
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.v("YXD13", "SubmitHopeOrderAC requestCode = " + requestCode + " / resultCode = " + resultCode);
		// Request code 1 is handled as a picture choice; every other screen opened here uses 0x31,
		// and the result code tells them apart.
		switch (requestCode) {
		case 1:
			if (data != null) {
				dm = LoadingDialogManager.getInstance();
				dm.show(SubmitHopeOrderAC.this, getString(R.string.pdm_now_handle_pic), false);
				// galleryOrCameraForChoosePic turns the returned Intent into a local path for
				// compressPic.
				compressPic(PicDispose.galleryOrCameraForChoosePic(this, data));
			}
			break;
			
		case 0x31:
			if (resultCode == 0xA2) {// 预览中删除了图片
				// mSelectPicView is the picture tapped before the preview opened. It is removed
				// from the upload list, matched by its UploadPic tag, and from the container, then
				// cleared so a repeated result does nothing.
				if (mSelectPicView != null) {
					mPicsList.remove((UploadPic) mSelectPicView.getTag());
					mPicContainerLl.removeView(mSelectPicView);
					mSelectPicView = null;
				}
			} else if (resultCode == 0xA3) {// 选择首付选项回调结果
				if (data != null) {
					mSelectDownPaymentPercentagePosition = data
							.getIntExtra("selectPosition", -1);
					// A position of -1, the default when the extra is missing, changes nothing.
					if (mSelectDownPaymentPercentagePosition > -1) {
						mDownPaymentPercentage = mDownPaymentPercentageItem
								.get(mSelectDownPaymentPercentagePosition);
						// BigDecimal shifts the decimal point exactly, so 0.3 shows as 30.0%
						// rather than the 30.000000000000004 that 0.3 * 100 gives in double
						// arithmetic.
						mDownPaymentPercentageTv.setText(BigDecimal.valueOf(mDownPaymentPercentage).movePointRight(2).doubleValue() + "%");
						calcDownPayment();
						// The monthly figure depends on the down payment, so it is recomputed only
						// once an installment count exists, which keeps the division by the count
						// off zero.
						if (mInstallmentCount > 0) {
							calcMonthlyPayment();
						}
					}
				}
			} else if (resultCode == 0xA4) {
				if (data != null) {
					mSelectInstallmentCountPosition = data
							.getIntExtra("selectPosition", -1);
					if (mSelectInstallmentCountPosition > -1) {
						InstallmentItem item = mInstallmentItem.get(mSelectInstallmentCountPosition);
						// Count and rate come from the same InstallmentItem; onClick opens this
						// picker only after a down payment is chosen, so calcMonthlyPayment has a
						// fraction to use.
						mInstallmentCount = item.getCounts();
						mInstallmentCountTv.setText(mInstallmentCount + "期");
						mMonthlyRateOfInterest = item.getMoneyRate();
						calcMonthlyPayment();
					}
				}
			} else if (resultCode == 0xA5) {
				if (data != null) {
					mRemarkTv.setText(data.getStringExtra("remark"));
				}
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_sho_add_pic_iv:
			if (mPicsList.size() >= 5) {
				Toast.makeText(SubmitHopeOrderAC.this,
						R.string.atmost_add_5_find_job_pics, Toast.LENGTH_SHORT).show();
			} else {
				PicDispose.choicePic(this);
			}
			break;
			
		case 0x522:
			// The tag check skips id-0x522 views without an UploadPic, and the tapped view is
			// remembered for the 0xA2 deletion result.
			if (v.getTag() instanceof UploadPic) {
				mSelectPicView = v;
				UploadPic pic = (UploadPic) v.getTag();
				Intent intent = new Intent(this, BigPicAC.class);
				intent.putExtra("path", pic.getPicLocalPath());
				startActivityForResult(intent, 0x31);
			}
			break;
			
		case R.id.ac_sho_goods_down_payment_rl:
			if (null == mDownPaymentPercentageItem || mDownPaymentPercentageItem.size() == 0) {
				Toast.makeText(SubmitHopeOrderAC.this,
						R.string.get_goods_down_payment_percentage_params_failed, Toast.LENGTH_SHORT).show();
			} else {
				// A positive total price is required because the down payment is computed from it.
				if (mTotalPrice <= 0) {
					Toast.makeText(SubmitHopeOrderAC.this,
							R.string.please_input_goods_total_price_and_bigger_than_0_first, Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(SubmitHopeOrderAC.this,
							SelectDownPaymentPercentageAC.class);
					intent.putExtra("selectPosition",
							mSelectDownPaymentPercentagePosition);
					startActivityForResult(intent, 0x31);
				}
			}
			break;
			
		case R.id.ac_sho_installment_infos_rl:
			if (null == mInstallmentItem || mInstallmentItem.size() == 0) {
				Toast.makeText(SubmitHopeOrderAC.this,
						R.string.get_installment_params_failed, Toast.LENGTH_SHORT).show();
			} else {
				// The installment picker needs both a price and a down-payment fraction, since
				// calcMonthlyPayment uses both.
				if (mTotalPrice <= 0) {
					Toast.makeText(SubmitHopeOrderAC.this,
							R.string.please_input_goods_total_price_and_bigger_than_0_first, Toast.LENGTH_SHORT).show();
				} else if (mDownPaymentPercentage < 0){
					Toast.makeText(SubmitHopeOrderAC.this,
							R.string.please_select_goods_down_payment_percentage_first, Toast.LENGTH_SHORT).show();					
				} else {
					Intent intent = new Intent(SubmitHopeOrderAC.this,
							SelectInstallmentItemAC.class);
					intent.putExtra("selectPosition",
							mSelectInstallmentCountPosition);
					startActivityForResult(intent, 0x31);
				}
			}
			break;
			
		case R.id.ac_sho_remark_rl:
			Intent intent2 = new Intent(SubmitHopeOrderAC.this,
					EditRemarkAC.class);
			// The current remark goes out as data and comes back as remark under result 0xA5.
			intent2.putExtra("data", mRemarkTv.getText().toString());
			startActivityForResult(intent2, 0x31);
			break;
			
		case R.id.ac_sho_submit_btn:
			// Checks run in the order pictures, price, down payment, installment count, and only
			// the first failing one shows a toast.
			if (null == mPicsList || mPicsList.size() == 0) {
				Toast.makeText(SubmitHopeOrderAC.this,
						R.string.please_select_and_upload_pic, Toast.LENGTH_SHORT).show();
			} else if (mTotalPrice <= 0) {
				Toast.makeText(SubmitHopeOrderAC.this,
						R.string.please_input_goods_total_price_and_bigger_than_0_first, Toast.LENGTH_SHORT).show();
			} else if (mDownPaymentPercentage < 0) {
				Toast.makeText(SubmitHopeOrderAC.this,
						R.string.please_select_goods_down_payment_percentage_first, Toast.LENGTH_SHORT).show();
			} else if (mInstallmentCount <= 0) {
				Toast.makeText(SubmitHopeOrderAC.this,
						R.string.please_select_number_of_installment, Toast.LENGTH_SHORT).show();
			} else {
				// Once every check passes, a confirmation dialog opens, and its confirm listener
				// is built with both the activity and the dialog itself.
				TwoButtonDialog dialog = new TwoButtonDialog(
						SubmitHopeOrderAC.this,
						getString(R.string.have_a_sure),
						getString(R.string.if_sumbit_order_success_please_to_check_in_my_hope_order), 1);
				dialog.setConfirmListener(new SubmitOrderConfirmClickListener(SubmitHopeOrderAC.this, dialog));
				dialog.show();
			}
			break;
			
		default:
			break;
		}
	}
	
}
