package com.melvetro.personal.sinceritymoney.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.main.model.OptionModel;
import com.melvetro.personal.main.ui.OptionAdapter;
import com.melvetro.personal.sinceritymoney.task.EditAlipayOrderTask;
import com.melvetro.personal.sinceritymoney.task.EditBondTask;
import com.melvetro.personal.sinceritymoney.task.OrderNumberTask;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 诚意金充值/提现: status 0 (the default) pays in the "sinceritymoneyValue" extra by Alipay or
 * by the balance, status 1 withdraws it.
 */
public class SinceritymoneyOperationAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	private RelativeLayout payWayLayout;
	private TextView submitButton;
	TextView payWayText;
	TextView moneyText;

	// 0 充值, 1 提现
	int status;
	String outTradeNo;
	// set when Alipay answered paid
	boolean payInProgress;
	PayWayPopupWindow payDialog;
	// receives the Alipay result
	Handler payWayPopup = new AlipayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_sincerity_operation);
		status = getIntent().getIntExtra("status", 0);
		titleBar = TitleBar.create(findViewById(R.id.ac_so_head),
				status == 1 ? R.string.sincerity_money_withdraw : R.string.sincerity_money_pay,
				true, R.drawable.ic_head_back, false, 0, false, 0, false, 0);
		moneyText = (TextView) findViewById(R.id.ac_so_money_tv);
		payWayLayout = (RelativeLayout) findViewById(R.id.ac_so_pay_way_rl);
		payWayText = (TextView) findViewById(R.id.ac_so_pay_way_tv);
		submitButton = (TextView) findViewById(R.id.ac_so_submit_tv);

		moneyText.setText(getIntent().getStringExtra("sinceritymoneyValue"));

		ArrayList<OptionModel> options = new ArrayList<OptionModel>();
		for (String way : new String[] { "支付宝", "蜜蜂余额" }) {
			OptionModel option = new OptionModel();
			option.setDisText(way);
			option.setSearchKey(way);
			options.add(option);
		}
		applyOption(options.get(0));
		payWayLayout.setTag(new OptionAdapter(this, options));
		payWayLayout.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
		payDialog = new PayWayPopupWindow(this, new OperationItemClickListener(this));

		titleBar.setLeftIconListener(new OperationFinishClickListener(this));
		payWayLayout.setOnClickListener(new OperationPopupClickListener(this));
		submitButton.setOnClickListener(new OperationPayClickListener(this));
	}

	final void applyOption(OptionModel option) {
		payWayText.setText(option.getDisText());
	}

	final void createAlipayOrder() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_get_sincerity_money_pay_info), false);
		new OrderNumberTask(this, new OperationOrderHandler(this)).execute(Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer));
	}

	final void pay() {
		String orderInfo = "out_trade_no=\"" + outTradeNo + "\"&subject=\"" + getString(R.string.sincerity_money_pay)
				+ "\"&body=\"" + getString(R.string.sincerity_money_pay) + "\"&total_fee=\"" + moneyText.getText() + "\"";
		new Thread(new AlipayPayRunnable(this, orderInfo)).start();
	}

	/**
	 * Sends what Alipay answered to the server: the pairs of the result text, and the trade state
	 * as AlipayResultHandler saw it.
	 */
	final void syncPayResult(String resultInfo) {
		HashMap<String, String> result = new HashMap<String, String>();
		if (resultInfo != null) {
			for (String pair : resultInfo.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					result.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
				}
			}
		}
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
		new EditAlipayOrderTask(this, new OperationResultHandler(this)).execute(Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer), outTradeNo, getString(R.string.sincerity_money_pay),
				moneyText.getText().toString(), value(result, "body"), payInProgress ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY",
				value(result, "payment_type"), value(result, "seller_id"), String.valueOf(status), value(result, "source"),
				moneyText.getText().toString(), value(result, "notify_url"), value(result, "notify_id"),
				value(result, "notify_time"), value(result, "buyer_email"), value(result, "buyer_id"),
				value(result, "service"), value(result, "trade_no"));
	}

	private static String value(HashMap<String, String> map, String key) {
		return map.containsKey(key) ? map.get(key) : "";
	}

	final void withdraw() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
		new EditBondTask(this, new OperationPayHandler(this)).execute(Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer), String.valueOf(status), moneyText.getText().toString());
	}
}
