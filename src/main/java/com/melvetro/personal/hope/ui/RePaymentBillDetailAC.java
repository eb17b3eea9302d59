package com.melvetro.personal.hope.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.hope.model.Coupon;
import com.melvetro.personal.hope.task.AlipayRepaymentTask;
import com.melvetro.personal.hope.task.BillDetailTask;
import com.melvetro.personal.hope.task.CanUseCouponTotalTask;
import com.melvetro.personal.hope.task.RepaymentTask;
import com.melvetro.personal.hope.task.WalletRepaymentTask;
import com.melvetro.personal.main.task.WalletFavTask;
import com.melvetro.personal.model.HopeOrder;
import com.melvetro.personal.tool.Tools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 账单详情: the stages of the order in the "orderId" extra. Overdue stages are always paid; the
 * user picks unpaid stages from the first one on, may take a coupon, and repays by Alipay or from
 * the wallet. Returns 169 (0xA9) when the bills changed.
 */
public class RePaymentBillDetailAC extends AfterLoginBaseAC implements View.OnClickListener {

	private TitleBar titleBar;
	private View couponRl, payTv;
	private TextView couponTv;

	TextView tipsText, nameText, timeText, numText, baseText, serviceText, rateText, totalText, payMoneyText,
			choiceText;
	View loadLayout;
	ListView orderListView;
	RepaymentDetailAdapter orderAdapter;

	private String orderId;

	// 支付流水号, 订单号, 支付密码, 钱包id
	String outTradeNo, contractNo, payPassword, walletId;
	// set when Alipay answered paid
	boolean isLoading;
	// receives the Alipay result
	Handler payStateTracker = new RePaymentAlipayResultHandler(this);
	Coupon selectedCoupon;
	// all stages, unpaid ones, overdue ones (always paid), unpaid ones chosen
	ArrayList<HopeOrder> allOrders = new ArrayList<HopeOrder>(), selectableOrders = new ArrayList<HopeOrder>(),
			preselectedOrders = new ArrayList<HopeOrder>(), selectedOrders = new ArrayList<HopeOrder>();
	// the stage a choice starts at (the server's "lastToBePaidPeriod")
	int firstUnpaidPeriod;
	int availableCouponCount;
	// wallet balance, amount to pay
	double walletBalance, totalFee;
	private double grossAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_repayment_bill_detail);
		titleBar = TitleBar.create(findViewById(R.id.ac_rpbd_head), R.string.repayment_bill_detail, true,
				R.drawable.ic_head_back, false, 0, false, 0, false, 0);
		loadLayout = findViewById(R.id.ac_rpbd_load_rl);
		tipsText = (TextView) findViewById(R.id.ac_rpbd_tips_tv);
		nameText = (TextView) findViewById(R.id.ac_rpbd_name_tv);
		timeText = (TextView) findViewById(R.id.ac_rpbd_time_tv);
		numText = (TextView) findViewById(R.id.ac_rpbd_num_tv);
		baseText = (TextView) findViewById(R.id.ac_rpbd_base_tv);
		serviceText = (TextView) findViewById(R.id.ac_rpbd_service_tv);
		rateText = (TextView) findViewById(R.id.ac_rpbd_rate_tv);
		totalText = (TextView) findViewById(R.id.ac_rpbd_total_tv);
		payMoneyText = (TextView) findViewById(R.id.ac_rpbd_pay_money_tv);
		orderListView = (ListView) findViewById(R.id.ac_rpbd_lv);
		choiceText = (TextView) findViewById(R.id.ac_rpbd_choice_tv);
		couponRl = findViewById(R.id.ac_rpbd_coupon_rl);
		couponTv = (TextView) findViewById(R.id.ac_rpbd_coupon_tv);
		payTv = findViewById(R.id.ac_rpbd_pay_tv);

		titleBar.setLeftIconListener(new RePaymentBillBackListener(this));
		orderListView.setOnItemClickListener(new BillItemClickListener(this));
		choiceText.setOnClickListener(this);
		couponRl.setOnClickListener(this);
		payTv.setOnClickListener(this);

		orderId = getIntent().getStringExtra("orderId");
		loadBillDetail();
	}

	private void loadBillDetail() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_loding), false);
		new BillDetailTask(this, new RePaymentBillDetailHandler(this))
				.execute(new String[] { Tools.getCurrentUserToken(mPrefer), orderId });
	}

	/** After a repayment: the choice is dropped and the bill loaded again. */
	final void resetSelection() {
		selectedOrders.clear();
		selectedCoupon = null;
		choiceText.setSelected(false);
		loadBillDetail();
	}

	/** Sums the overdue and the chosen stages, less the coupon, and asks for the usable coupons. */
	final void recalculateTotal() {
		BigDecimal sum = new BigDecimal(0);
		for (HopeOrder order : preselectedOrders) {
			sum = sum.add(new BigDecimal(order.getMoneyPerPeriod()));
		}
		for (HopeOrder order : selectedOrders) {
			sum = sum.add(new BigDecimal(order.getMoneyPerPeriod()));
		}
		grossAmount = sum.doubleValue();
		double couponMoney = selectedCoupon == null ? 0 : selectedCoupon.getMoney();
		totalFee = Tools.doubleCeil2d(Math.max(grossAmount - couponMoney, 0));
		updateCouponDisplay();
		if (grossAmount > 0) {
			new CanUseCouponTotalTask(this, new RePaymentTotalHandler(this)).execute(new String[] {
					Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), "1", "2",
					String.valueOf(grossAmount) });
		}
	}

	final void updateCouponDisplay() {
		if (selectedCoupon != null) {
			couponTv.setText("-\uffe5" + selectedCoupon.getMoney());
		} else {
			couponTv.setText(availableCouponCount + "张可用");
		}
		((TextView) payTv).setText(getString(R.string.repay) + " \uffe5" + totalFee);
	}

	/** The stage numbers to repay: the overdue ones and the chosen ones. */
	private String periods() {
		StringBuilder periods = new StringBuilder();
		for (HopeOrder order : preselectedOrders) {
			periods.append(periods.length() == 0 ? "" : ",").append(order.getStageNum());
		}
		for (HopeOrder order : selectedOrders) {
			periods.append(periods.length() == 0 ? "" : ",").append(order.getStageNum());
		}
		return periods.toString();
	}

	/** Asks for the outtradeno; 1 then pays by Alipay, 2 from the wallet (RePaymentActionHandler). */
	final void initData(int payWay) {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
		new RepaymentTask(this, new RePaymentActionHandler(this, payWay)).execute(Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer), contractNo, periods());
	}

	final void startAlipayPayment() {
		String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + getString(R.string.installment)
				+ "\"&body=\"" + contractNo + "\"&total_fee=\"" + totalFee + "\"";
		new Thread(new RePaymentAlipayTask(this, orderInfo)).start();
	}

	/** Tells the server what Alipay answered; isLoading was set by RePaymentAlipayResultHandler. */
	final void syncPayResult(String resultInfo) {
		HashMap<String, String> result = OrderDetailAC.resultPairs(resultInfo);
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
		new AlipayRepaymentTask(this, new RePaymentBillDetailFinishHandler(this)).execute(new String[] {
				Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), outTradeNo,
				getString(R.string.installment), String.valueOf(totalFee), OrderDetailAC.value(result, "body"),
				isLoading ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY", OrderDetailAC.value(result, "payment_type"),
				OrderDetailAC.value(result, "seller_id"), "2", OrderDetailAC.value(result, "source"),
				String.valueOf(grossAmount), OrderDetailAC.value(result, "notify_url"),
				OrderDetailAC.value(result, "notify_id"), OrderDetailAC.value(result, "notify_time"),
				OrderDetailAC.value(result, "buyer_email"), OrderDetailAC.value(result, "buyer_id"),
				OrderDetailAC.value(result, "service"), OrderDetailAC.value(result, "trade_no"),
				selectedCoupon == null ? "" : selectedCoupon.getId() });
	}

	/** Repays from the wallet with payPassword (RePaymentBillDetailRefreshHandler, what 2). */
	final void executeRepayment() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
		new WalletRepaymentTask(this, new RePaymentPayResultHandler(this)).execute(new String[] {
				Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), walletId,
				String.valueOf(totalFee), outTradeNo, selectedCoupon == null ? "" : selectedCoupon.getId(),
				payPassword });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_rpbd_choice_tv:
			// 全选 / 全不选
			selectedOrders.clear();
			if (!choiceText.isSelected()) {
				selectedOrders.addAll(selectableOrders);
			}
			choiceText.setSelected(!choiceText.isSelected());
			if (orderAdapter != null) {
				orderAdapter.notifyDataSetChanged();
			}
			recalculateTotal();
			break;
		case R.id.ac_rpbd_coupon_rl:
			Intent intent = new Intent(this, CouponAC.class);
			intent.putExtra("from", 22);
			intent.putExtra("mLastCheckCoupon", selectedCoupon);
			intent.putExtra("mTotalMoney", String.valueOf(grossAmount));
			intent.putExtra("mCouponType", "2");
			startActivityForResult(intent, 0x36);
			break;
		case R.id.ac_rpbd_pay_tv:
			if (TextUtils.isEmpty(periods())) {
				Toast.makeText(this, R.string.please_choose_repayment_stages, Toast.LENGTH_SHORT).show();
				return;
			}
			LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
			new WalletFavTask(this, new RePaymentWalletHandler(this)).execute(new String[] {
					Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer) });
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0x36 && resultCode == 0xA6 && data != null) {
			selectedCoupon = (Coupon) data.getSerializableExtra("mLastCheckCoupon");
			recalculateTotal();
		}
	}

	@Override
	public void finish() {
		if (mApp.needRefresh) {
			mApp.needRefresh = false;
			setResult(169);
		}
		super.finish();
	}
}
