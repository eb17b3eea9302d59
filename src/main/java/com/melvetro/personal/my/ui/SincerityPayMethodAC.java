package com.melvetro.personal.my.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.my.request.OuttradeRecommendTask;
import com.melvetro.personal.my.request.SubmitPayOrderTask;
import com.melvetro.personal.tool.Tools;

/**
 * 保证金 / T币订单支付 by Alipay. Extras: "payType" (1-4, handed on with the order) and "money".
 * Order number, Alipay, then the order is submitted with the paid result.
 */
public class SincerityPayMethodAC extends AfterLoginBaseAC implements View.OnClickListener {
	private TitleBar headBar;
	private TextView moneyText, alipayText;
	Handler payResultHandler = new SincerityPayResultHandler(this);
	boolean payInProgress = false;
	int payType;
	String outTradeNo;
	private double money;
	private String payResult = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_sincerity_pay_method);
		payType = getIntent().getIntExtra("payType", 1);
		money = getIntent().getDoubleExtra("money", 0);
		headBar = TitleBar.create(findViewById(R.id.ac_spm_head), R.string.my_sincerity_money, true, R.drawable.ic_head_back, false, 0, false, 0);
		moneyText = (TextView) findViewById(R.id.ac_spm_money_tv);
		alipayText = (TextView) findViewById(R.id.ac_spm_alipay_tv);
		moneyText.setText(String.format("%.2f", money));
		headBar.setLeftIconListener(new SincerityPayCloseListener(this));
		alipayText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_loding), false);
		new OuttradeRecommendTask(this, new SincerityPayHandler(this))
				.execute(new String[] { Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer) });
	}

	void startAlipay() {
		String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&total_fee=\"" + String.format("%.2f", money) + "\"";
		new Thread(new SincerityAlipayRunnable(this, orderInfo)).start();
	}

	/** Keeps what Alipay answered for the order; SincerityPayRefreshHandler then submits the order. */
	void syncPayResult(String resultInfo) {
		payResult = resultInfo;
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_loding), false);
		new SincerityPayRefreshHandler(this, false).sendEmptyMessage(0);
	}

	void submitTCoinOrder() {
		new SubmitPayOrderTask(this, new SincerityPayStatusHandler(this)).execute(new String[] {
				Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), outTradeNo, "sincerity",
				"" + payType, payInProgress ? "1" : "0", "", "", "", String.format("%.2f", money), payResult });
	}
}
