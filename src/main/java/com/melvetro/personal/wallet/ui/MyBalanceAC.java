/*
 * Shows the balance of a wallet handed over through the static wallet field, and leads to
 * withdrawal. The balance is drawn with two decimals and its decimal part at half size, and the
 * phone number at the end of the tip text becomes a tap-to-call link. The withdraw button needs at
 * least one card, a selected card position and a balance of 30 or more before it hands the wallet
 * to WithdrawBalanceAC and waits for its result. A successful withdrawal refreshes the balance and
 * makes a back press return result 147; the static wallet is cleared when the activity finishes.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.ALBWithCallAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.model.MyWallet;
import com.melvetro.personal.tool.NoUnderlineClickableSpan;
import com.melvetro.personal.tool.Tools;

import java.text.DecimalFormat;

/**
 * 我的余额界面
 */
public class MyBalanceAC extends ALBWithCallAC implements View.OnClickListener {

	/**
	 * 钱包对象
	 */
	public static MyWallet wallet = null;

	/**
	 * 头部导航条
	 */
	private TitleBar headBar;
	/**
	 * 余额文本
	 */
	private TextView balanceTv;
	/**
	 * 提现按钮文本
	 */
	private TextView withdrawBalanceTv;
	/**
	 * 提现金额提示文本
	 */
	private TextView withdrawTipTv;

	/**
	 * Set after a successful withdrawal; onBackPressed reads it to report that the balance
	 * changed.
	 */
	boolean withdrawDone = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_my_balance);

		// 若钱包对象为空则退出
		if (wallet == null) {
			// The caller must assign wallet before starting this screen, as MyWalletMainAC does;
			// otherwise the screen closes at once.
			finish();
			return;
		}
		initHandler();
		bindListeners();
		refreshViews();
	}

	/**
	 * 初始化各view组件</br>
	 * findViewById()
	 */
	private void initHandler() {
		headBar = TitleBar.create(findViewById(R.id.ac_mb_head) ,R.string.my_balance , true, R.drawable.ic_head_back, false,
				0, false, 0, true, R.string.withdraw_process);
		balanceTv = (TextView) findViewById(R.id.ac_mb_balance_value_tv);
		withdrawBalanceTv = (TextView) findViewById(R.id.ac_mb_withdraw_balance_tv);
		withdrawTipTv = (TextView) findViewById(R.id.ac_mb_withdraw_balance_tip_tv);
	}

	/**
	 * 绑定控件监听器
	 */
	private void bindListeners() {
		headBar.setLeftIconListener(new MyBalanceBackListener(this));
		headBar.setRightTextListener(new MyBalanceWithdrawListener(this));

		withdrawBalanceTv.setOnClickListener(this);
	}

	/**
	 * 刷新界面视图
	 */
	private void refreshViews() {
		// 显示余额
		showBalance();
		// 设置提示链接
		setupTipLink();
	}

	/**
	 * 显示当前的余额
	 */
	private void showBalance() {
		// Pattern 0.00 always gives two decimals and no grouping, e.g. 1234.5 becomes 1234.50; the
		// separator is looked up from this same format so it is found in any locale, and the span
		// from it to the end draws .50 at half size.
		DecimalFormat df = new DecimalFormat("0.00");
		String balanceStr = df.format(wallet.getBalance());
		int dotIndex = balanceStr.lastIndexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
		SpannableString spanBalanceStr = new SpannableString(balanceStr);
		spanBalanceStr.setSpan(new RelativeSizeSpan(0.5f), dotIndex,
				balanceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		balanceTv.setText(spanBalanceStr);
	}

	/**
	 * 设置电话链接
	 */
	private void setupTipLink() {
		String tipStr = withdrawTipTv.getText().toString();
		SpannableString spannableTipStr = new SpannableString(tipStr);
		// The number is the text after the last full-width colon with dashes removed, e.g. a tail
		// of 12-34 dials 1234; with no colon the index becomes 0 and the whole text is the link.
		int colonIndex = tipStr.lastIndexOf("：") + 1;
		final String phoneNum = tipStr.substring(colonIndex)
				.replace("-", "");
		spannableTipStr.setSpan(new NoUnderlineClickableSpan(
				new MyBalancePhoneCallListener(this, phoneNum)),
				colonIndex, spannableTipStr.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		withdrawTipTv.setText(spannableTipStr);
		withdrawTipTv.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 接收界面返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 提现界面返回
		case 38:
			if (resultCode == 148) {
				// 提现成功后刷新余额显示
				showBalance();
				withdrawDone = true;
			}
			break;
		}
	}

	/**
	 * 按下返回键，有提现时设置返回结果
	 */
	@Override
	public void onBackPressed() {
		// MyWalletMainAC looks for 147 on request 37 to refresh its balance; it must be set before
		// super.onBackPressed finishes the activity.
		if (withdrawDone) {
			// 有提现 设置回馈标识
			setResult(147);
		}

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_mb_withdraw_balance_tv:
			Tools.saveStatisticData(this, mApp.getDb(), "我的", "我的钱包", "提现", "", "", "");
			// Selected card position from MyWalletMainAC; -1 when the extra is absent.
			int defaultPosition = getIntent().getIntExtra("defaultPosition", -1);
			if (wallet.getCardList() != null && wallet.getCardList().size() != 0) {
				if (defaultPosition < 0) {
					Toast.makeText(this, R.string.toast_no_card_to_set_default,
							Toast.LENGTH_SHORT).show();
				} else {
					// 余额大于等于30才可提现
					if (wallet.getBalance() < 30.0) {
						// The limit is 30.0 inclusive: 29.99 is refused and 30.00 passes.
						Toast.makeText(
								this,
								R.string.toast_withdraw_money_must_bigger_than_or_equal_to_30,
								Toast.LENGTH_SHORT).show();
						break;
					}
					Intent withdrawIntent = new Intent(this,
							WithdrawBalanceAC.class);
					// WithdrawBalanceAC takes the wallet from its static field, so that field is
					// set before the activity starts.
					WithdrawBalanceAC.wallet = wallet;
					withdrawIntent.putExtra("defaultPosition", defaultPosition);
					startActivityForResult(withdrawIntent, 38);
				}
			} else {
				Toast.makeText(this,
						R.string.toast_no_card_to_withdraw_balance_please_to_add_card,
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/**
	 * 在销毁时清空钱包对象
	 */
	@Override
	protected void onDestroy() {
		// Once the static wallet is cleared, a later launch must set it again or the screen
		// closes. A recreation (rotation) keeps it.
		super.onDestroy();
		// 清除钱包缓存
		if (isFinishing()) {
			wallet = null;
		}
	}

}
