package com.melvetro.personal.my.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;

/**
 * 我的保证金: the credibility points ("jf"), the deposit paid ("money") and the deposit asked for
 * ("bond") that main/ui/SincerityMoneyHandler hands on, and the way to the deposit log.
 */
public class MySincerityMoneyAC extends AfterLoginBaseAC {
	private TitleBar headBar;
	private TextView pointText, moneyText, bondText, detailText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_my_sincerity_money);
		headBar = TitleBar.create(findViewById(R.id.ac_msm_head), R.string.my_sincerity_money, true, R.drawable.ic_head_back, false, 0, false, 0);
		pointText = (TextView) findViewById(R.id.ac_msm_jf_tv);
		moneyText = (TextView) findViewById(R.id.ac_msm_money_tv);
		bondText = (TextView) findViewById(R.id.ac_msm_bond_tv);
		detailText = (TextView) findViewById(R.id.ac_msm_detail_tv);
		pointText.setText(String.valueOf(getIntent().getIntExtra("jf", 0)));
		moneyText.setText(String.format("%.2f", getIntent().getDoubleExtra("money", 0)));
		bondText.setText(String.format("%.2f", getIntent().getDoubleExtra("bond", 0)));
		headBar.setLeftIconListener(new SincerityMoneyCloseListener(this));
		detailText.setOnClickListener(new SincerityMoneyDetailClickListener(this));
	}
}
