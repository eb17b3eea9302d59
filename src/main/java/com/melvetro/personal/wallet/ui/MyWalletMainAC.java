/*
 * Shows a wallet passed in through the static wallet field: its balance, its cards in a
 * CardListAdapter, and a tap-to-call contact number. Tapping the balance opens MyBalanceAC with
 * the same wallet and the adapter's selected position, and a 147 result refreshes the balance.
 * setDefaultCard and deleteCard take a position in cards, show a loading dialog and send a request
 * whose handler receives that position. When the activity is reused for an intent flagged
 * single-top, it reloads the wallet from the server through WalletFavTask and WalletLoadHandler.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.ALBWithCallAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.main.task.WalletFavTask;
import com.melvetro.personal.model.MyCard;
import com.melvetro.personal.model.MyWallet;
import com.melvetro.personal.tool.NoUnderlineClickableSpan;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wallet.task.RemoveCardTask;
import com.melvetro.personal.wallet.task.SetDefaultCardTask;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 我的钱包主界面，继承ALBWithCallAC以支持拨号
 */
public class MyWalletMainAC extends ALBWithCallAC implements View.OnClickListener {
	/**
	 * 钱包对象
	 */
	public static MyWallet wallet = null;

	/**
	 * 头部导航条
	 */
	private TitleBar headBar;
	/**
	 * 余额区域
	 */
	private RelativeLayout balanceLayout;
	/**
	 * 余额文本
	 */
	private TextView balanceTv;
	/**
	 * 银行卡列表
	 */
	ListView cardListView;
	/**
	 * 银行卡列表适配器
	 */
	CardListAdapter cardAdapter;
	/**
	 * 没有银行卡时的提示文本
	 */
	TextView noCardTipTv;
	/**
	 * 添加银行卡、添加支付宝账号按钮
	 */
	private TextView addBankCardBtn, addAlipayBtn;
	/**
	 * 银行卡列表
	 */
	ArrayList<MyCard> cards;

	/**
	 * 联系电话
	 */
	private TextView contactNumTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_my_wallet_main);

		// 若钱包对象为空则退出
		if (wallet == null) {
			// The caller must assign wallet before launch; without it the screen closes.
			finish();
			return;
		}
		initHandler();
		bindListeners();
		showCards();
	}

	/**
	 * 初始化各view组件</br>
	 * findViewById()
	 */
	private void initHandler() {

		headBar = TitleBar.create(findViewById(R.id.ac_mwm_head), R.string.wallet, true,
				R.drawable.ic_head_back, false, 0, false, 0, true, R.string.pwd_manage);
		balanceLayout = (RelativeLayout) findViewById(R.id.ac_mwm_balance_rl);
		balanceTv = (TextView) findViewById(R.id.ac_mwm_balance_value_tv);
		cardListView = (ListView) findViewById(R.id.ac_mwm_card_list);
		noCardTipTv = (TextView) findViewById(R.id.ac_mwm_no_card_tip_tv);
		addBankCardBtn = (TextView) findViewById(R.id.ac_mwm_add_bank_card_btn);
		addAlipayBtn = (TextView) findViewById(R.id.ac_mwm_add_alipay_account_btn);
		contactNumTv = (TextView) findViewById(R.id.ac_mwm_contact_num_tv);
	}

	/**
	 * 绑定控件监听器
	 */
	private void bindListeners() {
		headBar.setLeftIconListener(new MyWalletBackListener(this));
		// The title's right text, labelled for password management, is handled by
		// MyWalletSafePwdListener.
		headBar.setRightTextListener(new MyWalletSafePwdListener(this));

		balanceLayout.setOnClickListener(this);
		addBankCardBtn.setOnClickListener(this);
		addAlipayBtn.setOnClickListener(this);
	}

	/**
	 * 在初始化列表时显示银行卡列表
	 */
	private void showCards() {
		// 显示余额
		showBalance();
		// 显示银行卡数据列表 ，初始化列表及适配器
		cards = wallet.getCardList();
		// cards keeps the same list reference the adapter gets, and setDefaultCard and deleteCard
		// index into it by position.
		cardAdapter = new CardListAdapter(this, cards,
				new MyWalletDeleteHandler(this));
		cardListView.setAdapter(cardAdapter);
		// 当没有卡的时候隐藏列表view显示提示文本
		if (cards == null || cards.size() == 0) {
			cardListView.setVisibility(View.INVISIBLE);
			noCardTipTv.setVisibility(View.VISIBLE);
		}

		// 对联系电话添加链接
		setupContactLink();
	}

	/**
	 * 显示当前的余额
	 */
	private void showBalance() {
		// Same formatting as MyBalanceAC: two decimals, with the separator and the decimals at
		// half size.
		DecimalFormat df = new DecimalFormat("0.00");
		String balanceStr = df.format(wallet.getBalance());
		int dotIndex = balanceStr.lastIndexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
		SpannableString spanBalanceStr = new SpannableString(balanceStr);
		spanBalanceStr.setSpan(new RelativeSizeSpan(0.5f), dotIndex,
				balanceStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		balanceTv.setText(spanBalanceStr);
	}

	/**
	 * 设置电话链接，点击后拨打联系电话
	 */
	private void setupContactLink() {
		String phoneStr = contactNumTv.getText().toString();
		SpannableString spanPhoneStr = new SpannableString(phoneStr);
		// The number starts after the last full-width colon, with dashes removed; with no colon
		// the whole text is dialled.
		int colonIndex = phoneStr.lastIndexOf("：") + 1;
		String phoneNumToCall = phoneStr.substring(colonIndex).replace("-", "");
		spanPhoneStr.setSpan(new NoUnderlineClickableSpan(
				new MyWalletPhoneCallListener(this, phoneNumToCall)),
				colonIndex, spanPhoneStr.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		contactNumTv.setText(spanPhoneStr);
		contactNumTv.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 当余额界面返回且有提现时刷新余额显示
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 37 is the request code for MyBalanceAC, which returns 147 only after a withdrawal; the
		// balance is re-read from the shared wallet.
		case 37:
			if (resultCode == 147) {
				showBalance();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_mwm_balance_rl:
			Intent balanceIntent = new Intent(this,
					MyBalanceAC.class);
			// MyBalanceAC reads the wallet from its static field and the card position from the
			// extra, and allows withdrawal only for a position of 0 or more.
			MyBalanceAC.wallet = wallet;
			balanceIntent.putExtra("defaultPosition",
					cardAdapter.getSelectedPosition());
			startActivityForResult(balanceIntent, 37);
			break;
		case R.id.ac_mwm_add_bank_card_btn:
		case R.id.ac_mwm_add_alipay_account_btn:
			Intent addCardIntent = new Intent(this, BindCardAC2.class);
			// The clicked view's id is sent as type, so BindCardAC2 can tell the bank-card button
			// from the Alipay one.
			addCardIntent.putExtra("type", v.getId());
			startActivity(addCardIntent);
			break;
		}
	}

	/**
	 * 设置默认银行卡
	 */
	final void setDefaultCard(int position) {
		// 显示加载进度
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_set_default_card), false);
		// 执行请求
		new SetDefaultCardTask(this, new DefaultCardResultHandler(this,
				position)).execute(new String[] {
				Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer),
				cards.get(position).getCardNum() });
	}

	/**
	 * 删除银行卡
	 */
	final void deleteCard(int position) {
		// 显示加载进度
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_del), false);
		// 获取想要删除的卡信息
		MyCard cardToDel = cards.get(position);

		// 执行请求
		new RemoveCardTask(this, new CardDeleteResultHandler(this, position))
				.execute(new String[] { Tools.getCurrentUserToken(mPrefer),
						Tools.getCurrentUserOpenId(mPrefer),
						cardToDel.getType(), cardToDel.getCardNum(),
						cardToDel.getCardName(), cardToDel.getIdFromNet() });
	}

	/**
	 * 在销毁时清空钱包对象
	 */
	@Override
	protected void onDestroy() {
		// Clearing the static wallet means the next launch must set it again. A recreation
		// (rotation) keeps it.
		super.onDestroy();
		// 清除钱包缓存
		if (isFinishing()) {
			wallet = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		int flags = intent.getFlags();
		// The list is refreshed only when the incoming intent carries FLAG_ACTIVITY_SINGLE_TOP;
		// other intents delivered here leave it as it is.
		if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
			// 重新回到本界面时，重新获取钱包信息以刷新银行卡列表
			updateCardInfo();
		}
	}

	/**
	 * 从服务器获取钱包更新银行卡列表
	 */
	private void updateCardInfo() {
		// 显示加载对话框
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_update_card_info), false);
		// 发出查询请求
		new WalletFavTask(this, new WalletLoadHandler(this)).execute(new String[] {
				Tools.getCurrentUserToken(mPrefer),
				Tools.getCurrentUserOpenId(mPrefer) });
	}

}
