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
 * 推荐信支付方式: the order number (getOuttradenoRecommendationV6), then Alipay; with a paid result
 * the letter is ordered to the address WriteRecommendationAddressAC gave
 * (extras receiver, phone, province, city, address).
 */
public class RecommendationPayMethodAC extends AfterLoginBaseAC implements View.OnClickListener {
	private TitleBar headBar;
	private TextView alipayText;
	Handler payCallback = new AlipayResultHandler(this);
	boolean paying = false;
	int payType;
	String outTradeNo;
	private String payResult = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_recommendation_pay_method);
		headBar = TitleBar.create(findViewById(R.id.ac_rpm_head), R.string.recommendation_title, true, R.drawable.ic_head_back, false, 0, false, 0);
		alipayText = (TextView) findViewById(R.id.ac_rpm_alipay_tv);
		headBar.setLeftIconListener(new RecommendationPayMethodCloseListener(this));
		alipayText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		payType = 1;
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_loding), false);
		new OuttradeRecommendTask(this, new RecommendationPayHandler(this))
				.execute(new String[] { Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer) });
	}

	void payByAlipay() {
		String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + getString(R.string.recommendation_title) + "\"";
		new Thread(new AlipayPayTask(this, orderInfo)).start();
	}

	/** Keeps what Alipay answered for the order; RecommendationAlipayHandler then orders the letter. */
	void handlePayResult(String resultInfo) {
		payResult = resultInfo;
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_loding), false);
		new RecommendationAlipayHandler(this, false).sendEmptyMessage(0);
	}

	/** Orders the letter: requestType 1 when paid, 0 when not. */
	void requestOrder(int requestType, String payWay) {
		new SubmitPayOrderTask(this, new RecommendationPayResultHandler(this)).execute(new String[] {
				Tools.getCurrentUserToken(mPrefer), Tools.getCurrentUserOpenId(mPrefer), outTradeNo, "recommendation",
				payWay, "" + requestType, getIntent().getStringExtra("receiver"), getIntent().getStringExtra("phone"),
				getIntent().getStringExtra("province") + getIntent().getStringExtra("city") + getIntent().getStringExtra("address"),
				"", payResult });
	}
}
