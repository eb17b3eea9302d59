package com.melvetro.personal.sinceritymoney.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.sinceritymoney.task.BalancePayTask;
import com.melvetro.personal.tool.Tools;

/**
 * 使用蜜蜂余额支付诚意金: takes the wallet pay password and pays the "money" extra from the
 * balance.
 */
public class PayUseBalanceAC extends AfterLoginBaseAC implements View.OnClickListener {

	private TextView moneyText;
	private EditText passwordEdit;
	private TextView payButton;
	private TextView cancelButton;

	private String money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_pay_use_balance);
		moneyText = (TextView) findViewById(R.id.ac_pub_money_tv);
		passwordEdit = (EditText) findViewById(R.id.ac_pub_password_et);
		payButton = (TextView) findViewById(R.id.ac_pub_pay_tv);
		cancelButton = (TextView) findViewById(R.id.ac_pub_cancel_tv);
		// 面板下的区域不响应触摸
		findViewById(R.id.ac_pub_panel_ll).setOnTouchListener(new PayUseBalanceTouchListener(this));

		money = getIntent().getStringExtra("money");
		moneyText.setText(money);

		payButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_pub_pay_tv:
			String password = passwordEdit.getText().toString();
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, R.string.please_input_pay_password, Toast.LENGTH_SHORT).show();
				return;
			}
			LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
			new BalancePayTask(this, new PayUseBalanceResultHandler(this)).execute(Tools.getCurrentUserToken(mPrefer),
					Tools.getCurrentUserOpenId(mPrefer), password, money);
			break;
		case R.id.ac_pub_cancel_tv:
			finish();
			break;
		}
	}
}
