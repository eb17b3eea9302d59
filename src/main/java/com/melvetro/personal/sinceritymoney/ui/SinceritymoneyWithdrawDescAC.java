package com.melvetro.personal.sinceritymoney.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.sinceritymoney.task.BondPoolTask;
import com.melvetro.personal.sinceritymoney.task.EditBondTask;
import com.melvetro.personal.tool.Tools;

/**
 * 诚意金提现说明: shows the sincerity fund pool and withdraws the deposit given in the
 * "sinceritymoneyValue" extra.
 */
public class SinceritymoneyWithdrawDescAC extends AfterLoginBaseAC {

	private TitleBar titleBar;
	private TextView valueText;
	private TextView submitButton;
	TextView poolValueText;

	private String sinceritymoneyValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_sincerity_withdraw_desc);
		titleBar = TitleBar.create(findViewById(R.id.ac_swd_head), R.string.sincerity_money_withdraw,
				true, R.drawable.ic_head_back, false, 0, false, 0, false, 0);
		valueText = (TextView) findViewById(R.id.ac_swd_value_tv);
		poolValueText = (TextView) findViewById(R.id.ac_swd_pool_value_tv);
		submitButton = (TextView) findViewById(R.id.ac_swd_submit_tv);

		sinceritymoneyValue = getIntent().getStringExtra("sinceritymoneyValue");
		valueText.setText("\uffe5" + sinceritymoneyValue);

		titleBar.setLeftIconListener(new WithdrawDescFinishClickListener(this));
		submitButton.setOnClickListener(new WithdrawDescSubmitClickListener(this));

		new BondPoolTask(this, new WithdrawBalanceHandler(this)).execute(Tools.getCurrentUserToken(mPrefer));
	}

	final void withdraw() {
		LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_submit), false);
		// type 1: 提现
		new EditBondTask(this, new WithdrawResultHandler(this)).execute(Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer), "1", sinceritymoneyValue);
	}
}
