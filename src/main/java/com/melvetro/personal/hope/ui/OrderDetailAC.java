package com.melvetro.personal.hope.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.hope.model.Coupon;
import com.melvetro.personal.hope.model.OrderDetail;
import com.melvetro.personal.hope.task.AlipayFirstPaymentTask;
import com.melvetro.personal.hope.task.CanUseCouponTotalTask;
import com.melvetro.personal.hope.task.FirstPaymentTask;
import com.melvetro.personal.hope.task.MyOrderDetailTask;
import com.melvetro.personal.hope.task.WalletFirstPaymentTask;
import com.melvetro.personal.main.task.WalletFavTask;
import com.melvetro.personal.tool.ImageUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wechat.util.ChatAccountHelper;
import com.melvetro.personal.wechat.util.ChatLoginHelper;

import java.util.HashMap;

/**
 * 心愿订单详情: shows the order of the "orderId" extra; an order waiting for its down payment
 * (status 3) can be paid by Alipay or from the wallet, with a coupon and T-coins. Returns 0xA9
 * when the order list changed.
 */
public class OrderDetailAC extends AfterLoginBaseAC implements View.OnClickListener {

	private TitleBar titleBar;
	private ImageView goodsIv;
	private TextView nameTv, goodsPriceTv, periodsTv, monthlyTv, orderNumTv, timeTv, addressTv, expressTv;
	private View couponRl, tbRl, payTv, serviceTv;
	TextView loadTipTv, couponCountTv, tbTv, priceTv, statusTv;
	View loadingLayout, discountLl, bottomRl, loadRl;

	private String orderId;
	private boolean useTB;

	// receives the Alipay result
	Handler payResultHandler = new AlipayResultHandler(this);
	boolean paySucceeded;
	// pay password from the password dialog
	String payPassword;
	// 订单号, 支付流水号, 钱包id
	String orderNumber, outTradeNo, walletId;
	// price, down payment, amount before and after coupon/T-coins, T-coins used and held, wallet balance
	double price, downPayment, totalFee, payableAmount, deductionAmount, availableDeduction, walletBalance;
	Coupon coupon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_order_detail);
		titleBar = TitleBar.create(findViewById(R.id.ac_od_head), R.string.order_detail, true,
				R.drawable.ic_head_back, false, 0, false, 0, false, 0);
		loadRl = findViewById(R.id.ac_od_load_rl);
		loadingLayout = findViewById(R.id.ac_od_load_cll);
		loadTipTv = (TextView) findViewById(R.id.ac_od_load_tip_tv);
		goodsIv = (ImageView) findViewById(R.id.ac_od_goods_iv);
		nameTv = (TextView) findViewById(R.id.ac_od_name_tv);
		goodsPriceTv = (TextView) findViewById(R.id.ac_od_goods_price_tv);
		periodsTv = (TextView) findViewById(R.id.ac_od_periods_tv);
		monthlyTv = (TextView) findViewById(R.id.ac_od_monthly_tv);
		orderNumTv = (TextView) findViewById(R.id.ac_od_order_num_tv);
		timeTv = (TextView) findViewById(R.id.ac_od_time_tv);
		addressTv = (TextView) findViewById(R.id.ac_od_address_tv);
		expressTv = (TextView) findViewById(R.id.ac_od_express_tv);
		statusTv = (TextView) findViewById(R.id.ac_od_status_tv);
		discountLl = findViewById(R.id.ac_od_discount_ll);
		couponRl = findViewById(R.id.ac_od_coupon_rl);
		couponCountTv = (TextView) findViewById(R.id.ac_od_coupon_count_tv);
		tbRl = findViewById(R.id.ac_od_tb_rl);
		tbTv = (TextView) findViewById(R.id.ac_od_tb_tv);
		bottomRl = findViewById(R.id.ac_od_bottom_rl);
		priceTv = (TextView) findViewById(R.id.ac_od_price_tv);
		payTv = findViewById(R.id.ac_od_pay_tv);
		serviceTv = findViewById(R.id.ac_od_service_tv);

		titleBar.setLeftIconListener(new OrderDetailBackListener(this));
		couponRl.setOnClickListener(this);
		tbRl.setOnClickListener(this);
		payTv.setOnClickListener(this);
		serviceTv.setOnClickListener(this);

		orderId = getIntent().getStringExtra("orderId");
		updateOrderInfo();
	}

	/**
	 * Loads the order again; a coupon or T-coins chosen before are dropped.
	 */
	final void updateOrderInfo() {
		coupon = null;
		useTB = false;
		deductionAmount = 0;
		tbRl.setSelected(false);
		discountLl.setVisibility(View.GONE);
		bottomRl.setVisibility(View.GONE);
		loadRl.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadTipTv.setText("");
		new MyOrderDetailTask(this, new OrderDetailLoadHandler(this))
				.execute(new String[] { Tools.getCurrentUserToken(mPrefer), orderId });
	}

	final void showOrderDetail(OrderDetail detail) {
		ImageUtils.loadImage(this, detail.getImageUrl(), goodsIv);
		nameTv.setText(detail.getProductName());
		goodsPriceTv.setText("\uffe5" + detail.getPrice());
		periodsTv.setText(detail.getPeriods() + "个月");
		monthlyTv.setText("\uffe5" + detail.getMonthMoney() + "(本金\uffe5" + detail.getMonthBaseMoney() + "+服务费\uffe5"
				+ detail.getServiceFee() + ")");
		orderNumTv.setText(detail.getOrderNumber());
		timeTv.setText(detail.getCreateTime());
		addressTv.setText(detail.getName() + " " + detail.getTel() + " " + detail.getAddress());
		expressTv.setText(detail.getExpress());
		if ("3".equals(detail.getStatus())) {
			// 待付首付: the usable coupons and T-coins are asked for, then the pay bar is shown
			new CanUseCouponTotalTask(this, new OrderSummaryHandler(this)).execute(new String[] {
					Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), "1", "1",
					String.valueOf(totalFee) });
		} else {
			statusTv.setText(statusText(detail.getStatus()));
			loadRl.setVisibility(View.GONE);
		}
	}

	private static String statusText(String status) {
		if ("0".equals(status)) {
			return "审核中";
		} else if ("2".equals(status)) {
			return "审核不通过";
		} else if ("4".equals(status)) {
			return "已支付首付(待发货)";
		} else if ("5".equals(status)) {
			return "商家发货";
		} else if ("6".equals(status)) {
			return "已收货";
		}
		return "";
	}

	/**
	 * The amount to pay: the down payment less the coupon, then less the T-coins (one yuan each)
	 * when they are used.
	 */
	private void recalculate() {
		double couponMoney = coupon == null ? 0 : coupon.getMoney();
		double rest = Math.max(totalFee - couponMoney, 0);
		deductionAmount = useTB ? Math.min(availableDeduction, rest) : 0;
		payableAmount = Tools.doubleCeil2d(rest - deductionAmount);
		priceTv.setText("\uffe5" + payableAmount);
		if (coupon != null) {
			couponCountTv.setText("-\uffe5" + couponMoney);
		}
	}

	/** Asks for the outtradeno of the Alipay payment (OrderActionHandler, what 1). */
	final void createRepaymentOrder() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
		new FirstPaymentTask(this, new OutTradeNoHandler(this)).execute(Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer), orderNumber);
	}

	final void payWithAlipay() {
		String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + getString(R.string.installment)
				+ "\"&body=\"" + orderNumber + "\"&total_fee=\"" + payableAmount + "\"";
		new Thread(new AlipayPayTask(this, orderInfo)).start();
	}

	/** Tells the server what Alipay answered; paySucceeded was set by AlipayResultHandler. */
	final void handleAlipayResult(String resultInfo) {
		HashMap<String, String> result = resultPairs(resultInfo);
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
		new AlipayFirstPaymentTask(this, new OrderPayResultHandler(this)).execute(new String[] {
				Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), outTradeNo,
				getString(R.string.installment), String.valueOf(payableAmount), value(result, "body"),
				paySucceeded ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY", value(result, "payment_type"),
				value(result, "seller_id"), "1", value(result, "source"), String.valueOf(totalFee),
				value(result, "notify_url"), value(result, "notify_id"), value(result, "notify_time"),
				value(result, "buyer_email"), value(result, "buyer_id"), value(result, "service"),
				value(result, "trade_no"), coupon == null ? "" : coupon.getId(), useTB ? "1" : "0" });
	}

	/** Pays from the wallet with payPassword (OrderActionHandler, what 2). */
	final void submitRepayment() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
		new WalletFirstPaymentTask(this, new OrderMessageHandler(this)).execute(new String[] {
				Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), walletId,
				String.valueOf(payableAmount), orderNumber, coupon == null ? "" : coupon.getId(), payPassword,
				useTB ? "1" : "0" });
	}

	/** The key="value" pairs of an Alipay result text. */
	static HashMap<String, String> resultPairs(String resultInfo) {
		HashMap<String, String> result = new HashMap<String, String>();
		if (resultInfo != null) {
			for (String pair : resultInfo.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					result.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
				}
			}
		}
		return result;
	}

	static String value(HashMap<String, String> map, String key) {
		return map.containsKey(key) ? map.get(key) : "";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_od_coupon_rl:
			Intent intent = new Intent(this, CouponAC.class);
			intent.putExtra("from", 22);
			intent.putExtra("mLastCheckCoupon", coupon);
			intent.putExtra("mTotalMoney", String.valueOf(totalFee));
			intent.putExtra("mCouponType", "1");
			startActivityForResult(intent, 0x36);
			break;
		case R.id.ac_od_tb_rl:
			useTB = !useTB;
			tbRl.setSelected(useTB);
			recalculate();
			break;
		case R.id.ac_od_pay_tv:
			LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
			new WalletFavTask(this, new WalletDialogHandler(this)).execute(new String[] {
					Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer) });
			break;
		case R.id.ac_od_service_tv:
			ServiceChatHandler chatHandler = new ServiceChatHandler(this);
			if (DemoHXSDKHelper.getInstance().isLogined()) {
				chatHandler.sendEmptyMessage(ChatLoginHelper.LOGIN_SUCCESS);
			} else {
				LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
				ChatLoginHelper.login(ChatAccountHelper.toChatUsername(Tools.getCurrentUserPhone(mApp.getDb(), mPrefer)),
						"CHAT_PASSWORD_PLACEHOLDER", this, chatHandler);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0x36 && resultCode == 0xA6 && data != null) {
			coupon = (Coupon) data.getSerializableExtra("mLastCheckCoupon");
			recalculate();
		}
	}

	@Override
	public void finish() {
		if (mApp.orderListChanged) {
			mApp.orderListChanged = false;
			setResult(0xA9);
		}
		super.finish();
	}
}
