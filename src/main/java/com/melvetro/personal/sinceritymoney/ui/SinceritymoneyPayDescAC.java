package com.melvetro.personal.sinceritymoney.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

/**
 * 诚意金充值说明: shows the amount to pay in and goes on to SinceritymoneyOperationAC with it.
 */
public class SinceritymoneyPayDescAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	private TextView valueText;
	private TextView operationButton;

	// 诚意金金额, from the "sinceritymoneyValue" extra
	String sinceritymoneyValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_sincerity_pay_desc);
		titleBar = TitleBar.create(findViewById(R.id.ac_spd_head), R.string.sincerity_money_pay,
				true, R.drawable.ic_head_back, false, 0, false, 0, false, 0);
		valueText = (TextView) findViewById(R.id.ac_spd_value_tv);
		operationButton = (TextView) findViewById(R.id.ac_spd_operation_tv);

		sinceritymoneyValue = getIntent().getStringExtra("sinceritymoneyValue");
		valueText.setText("\uffe5" + sinceritymoneyValue);

		titleBar.setLeftIconListener(new PayDescFinishClickListener(this));
		operationButton.setOnClickListener(new PayDescOperationClickListener(this));
	}
}
