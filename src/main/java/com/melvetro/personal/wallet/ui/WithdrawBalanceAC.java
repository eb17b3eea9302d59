/*
 * A withdrawal form. The user picks one of the static wallet's cards and enters an amount, a
 * safety password and a verification code; submitWithdraw validates these and starts
 * WithdrawBalanceTask. The card comes either from the "defaultPosition" extra or from
 * SelectCardAC, which receives the list through its static field and returns a position to
 * onActivityResult. Requesting a code starts VerifyCodeTask and a 60-second countdown. An SMS
 * receiver registered from onStart to onStop passes incoming messages to
 * WithdrawBalanceAmountListener. The tip text after its last full-width colon becomes a tappable
 * phone number.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.ALBWithCallAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.login.receiver.SmsReceiver;
import com.melvetro.personal.login.request.VerifyCodeTask;
import com.melvetro.personal.model.MyCard;
import com.melvetro.personal.model.MyWallet;
import com.melvetro.personal.tool.NoUnderlineClickableSpan;
import com.melvetro.personal.tool.TimeCount2;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wallet.task.WithdrawBalanceTask;

/**
 * 
 * 提现界面
 * 
 */
public class WithdrawBalanceAC extends ALBWithCallAC implements OnClickListener {

	/**
	 * Static hand-over from the caller, set before this screen starts. A null value at onCreate
	 * finishes the screen, and onDestroy clears it when the screen finishes.
	 */
	public static MyWallet wallet = null;
	
	private TitleBar titleBar;
	private RelativeLayout accountRl;
	private TextView accountTypeTv, accountNumTv;
	EditText moneyEt;
	private EditText safePwdEt;
	private TextView getCodeTv, getCodeTimeTv;
	EditText codeEt;
	private TextView withdrawTv;
	private TextView tipTv;
	
	// 已选卡
	private MyCard selectedCard;
	/**
	 * Created anew on each onStart and set back to null on onStop.
	 */
	private SmsReceiver smsReceiver;
	
	// 标识是否已经发送了验证码
	private boolean codeSent;
	// 手机号
	private String phone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_withdraw_balance);
		// Without a wallet, no view is bound and the screen finishes.
		if (wallet == null) {
			finish();
		} else {
			initHandler();
			bindListeners();
			loadDefaultCard();
		}
	}
	
	@Override
	protected void onStart() {
		// Paired with onStop, so the receiver exists only while the screen is started.
		registerSmsReceiver();
		super.onStart();
	}

	@Override
	protected void onStop() {
		unregisterSmsReceiver();
		super.onStop();
	}

	/**
	 * 请求验证码
	 * @param phone - 手机号
	 */
	private void sendVerifyCode(String phone) {
		// Set as soon as the request starts, not on its result; submitWithdraw only checks this
		// flag.
		codeSent = true;
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_get_verify_code), false);
		new VerifyCodeTask(this, new WithdrawBalanceHandler(this))
				.execute(phone, "");
	}

	// 初始化页面
	private void initHandler() {
		// Looks up every view and builds the title bar; bindListeners and showSelectedCard need
		// these fields set.
		titleBar = TitleBar.create(findViewById(R.id.ac_wb_head),
				R.string.withdraw_balance_title, true, R.drawable.ic_head_back,
				false, 0, false, 0, false, 0);
		accountRl = (RelativeLayout) findViewById(R.id.ac_wb_account_rl);
		accountTypeTv = (TextView) findViewById(R.id.ac_wb_account_type_tv);
		accountNumTv = (TextView) findViewById(R.id.ac_wb_account_num_tv);
		moneyEt = (EditText) findViewById(R.id.ac_wb_money_et);
		safePwdEt = (EditText) findViewById(R.id.ac_wb_safe_pwd_et);
		getCodeTv = (TextView) findViewById(R.id.ac_wb_get_verifycode_tv);
		getCodeTimeTv = (TextView) findViewById(R.id.ac_wb_get_verifycode_time_count_tv);
		codeEt = (EditText) findViewById(R.id.ac_wb_verifycode_et);
		withdrawTv = (TextView) findViewById(R.id.ac_wb_withdraw_balance_tv);
		tipTv = (TextView) findViewById(R.id.ac_wb_withdraw_balance_tip_tv);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new WithdrawBalanceCloseListener(this));
		accountRl.setOnClickListener(this);
		moneyEt.addTextChangedListener(new WithdrawBalanceAmountWatcher(this));
		getCodeTv.setOnClickListener(this);
		withdrawTv.setOnClickListener(this);
		// Turns the tip text into a clickable span, so it has to run after tipTv is found.
		setupProtocolTip();
	}
	/**
	 * 加载默认的银行卡
	 */
	private void loadDefaultCard() {
		// 取出当前用户手机号码
		phone = Tools.getCurrentUserPhone(mApp.getDb(), mPrefer);
		// 获取上一页面传来的默认卡索引
		int defaultPosition = getIntent().getIntExtra("defaultPosition", -1);
		// Only an index in [0, size) is used. With 3 cards, 2 is shown, while 3 or -1 leaves no
		// card selected and submit will ask for one.
		if (defaultPosition > -1
				&& defaultPosition < wallet.getCardList().size()) {
			// 判断传入索引的有效性，如果该索引合法，则将其设置为当前选中卡索引
			selectedPosition = defaultPosition;
			showSelectedCard();
		}
	}

	@Override
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		switch (requestCode) {
		// 39 is the request code passed when opening SelectCardAC in onClick.
		case 39:
			// Only result code 149 with data counts; any other result leaves the selection
			// unchanged.
			if (resultCode == 149 && data != null) {
				int selectPosition = data.getIntExtra("selectPosition", -1);
				// Getting -1 or the index already chosen skips redrawing.
				if (selectPosition > -1 && selectPosition != selectedPosition) {
					selectedPosition = selectPosition;
					showSelectedCard();
				}
			}
			break;
		}
	}
	
	/**
	 * Index into wallet.getCardList(); -1 means no card chosen yet, and selectedCard stays null
	 * until showSelectedCard runs.
	 */
	private int selectedPosition = -1;
	/**
	 * 显示当前已选卡
	 */
	private void showSelectedCard() {
		// Reads the list at selectedPosition; both callers first reject -1.
		selectedCard = wallet.getCardList().get(selectedPosition);
		accountTypeTv.setText(selectedCard.getType());
		// The number view is revealed on the first selection and then stays visible.
		if (!accountNumTv.isShown()) {
			accountNumTv.setVisibility(View.VISIBLE);
		}
		accountNumTv.setText(selectedCard.getCardNum());
	}

	/**
	 * 注册短信监听器
	 */
	private void registerSmsReceiver() {
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		// Integer.MAX_VALUE gives this receiver the highest priority for the ordered SMS
		// broadcast.
		filter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new SmsReceiver();
		smsReceiver.setListener(new WithdrawBalanceAmountListener(this));
		registerReceiver(smsReceiver, filter);
	}
	
	/**
	 * 注销短信监听器
	 */
	private void unregisterSmsReceiver() {
		// The null check makes a second call harmless, and clearing the field lets the next
		// onStart register a fresh receiver.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}

	/**
	 * Holds the amount text from the most recent submit attempt.
	 */
	String moneyText;
	/**
	 * 提交提现
	 */
	private void submitWithdraw() {
		moneyText = moneyEt.getText().toString();
		double moneyAmount;
		// Any parse failure, including empty text, becomes -1; for example "12.5" parses to 12.5
		// and "abc" to -1.
		try {
			moneyAmount = Double.parseDouble(moneyText);
		} catch (Exception e) {
			e.printStackTrace();
			moneyAmount = -1;
		}
		String pwdText = safePwdEt.getText().toString();
		String codeText = codeEt.getText().toString();

		// Checks run in this order, each returning at its first failure: card, empty amount,
		// unparsable amount, password, code requested, code entered.
		if (selectedCard == null) {
			Toast.makeText(this, R.string.toast_please_select_your_account,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Empty text is tested before the -1 case so it gets its own message.
		if (TextUtils.isEmpty(moneyText)) {
			Toast.makeText(this, R.string.toast_please_input_your_withdraw_money,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (moneyAmount == -1) {
			Toast.makeText(this, R.string.toast_please_input_vaild_withdraw_money,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(pwdText)) {
			Toast.makeText(this, R.string.toast_please_input_your_safe_pwd,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (!codeSent) {
			Toast.makeText(this, R.string.toast_request_verify_code_first,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(codeText)) {
			Toast.makeText(this, R.string.toast_input_verifycode,
					Toast.LENGTH_SHORT).show();
			return;
		}
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_withdraw_balance), false);
		// Parameter order: token, open id, phone, code, password, the amount text as typed, card
		// number, card name, card type; the result goes to WithdrawBalanceResultHandler.
		new WithdrawBalanceTask(this, new WithdrawBalanceResultHandler(this))
				.execute(new String[] { Tools.getCurrentUserToken(mPrefer),
						Tools.getCurrentUserOpenId(mPrefer), phone, codeText,
						pwdText, moneyText, selectedCard.getCardNum(),
						selectedCard.getCardName(), selectedCard.getType() });
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static wallet so a later start without a new one finishes at once. A
		// recreation (rotation) keeps it.
		if (isFinishing()) {
			wallet = null;
		}
	}

	/**
	 * 设置联系客服tip
	 */
	private void setupProtocolTip() {
		String tip = tipTv.getText().toString();
		SpannableString ss = new SpannableString(tip);
		// The clickable range runs from just after the last full-width colon to the end; with no
		// colon, lastIndexOf gives -1, so the whole text is used.
		int startIndex = tip.lastIndexOf("：") + 1;
		int endIndex = ss.length();
		// Dashes are removed, so a tail like "12-34" gives "1234" to the call listener.
		String telephone = tip.substring(startIndex)
				.replaceAll("-", "");

		ClickableSpan clickParams = new NoUnderlineClickableSpan(
				new WithdrawBalanceCallListener(this, telephone));
		ss.setSpan(clickParams, startIndex, endIndex,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tipTv.setText(ss);
		// LinkMovementMethod is what lets the span receive taps.
		tipTv.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ac_wb_account_rl:// 选择账户
            intent = new Intent(WithdrawBalanceAC.this, SelectCardAC.class);
            // The list goes over through the static field before the start, because SelectCardAC
            // finishes when it is null or empty.
            SelectCardAC.cardList = wallet.getCardList();
            // Passes the current index, -1 when none, so the list can highlight it.
            intent.putExtra("selectPosition", selectedPosition);
            startActivityForResult(intent, 39);
			break;

		case R.id.ac_wb_get_verifycode_tv:// 获取验证码
			getCodeTv.requestFocusFromTouch();
			// 请求验证码
            sendVerifyCode(phone);

            // 开启倒计时
            TimeCount2 timeCount = new TimeCount2(this,
            		60 * 1000, 1000, getCodeTimeTv, getCodeTv);
            // The countdown runs 60 000 ms in 1000 ms steps and is given both the time text and
            // the get-code text.
            timeCount.start();
            break;

		case R.id.ac_wb_withdraw_balance_tv:// 提现
			submitWithdraw();
			break;
		}
	}
}
