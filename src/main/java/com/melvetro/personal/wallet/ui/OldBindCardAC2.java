/*
 * This screen collects an account holder name and an account number, for either an Alipay account
 * or a bank card depending on the int "type" extra, and forwards them to CheckInformationAC.
 * loadBankInfo reads BankInfo rows from the app's FinalDb. When rows exist, the card number's
 * first five or six digits are matched against each bank id to fill cardType. Otherwise it either
 * starts ImportAssetTask on the bank asset file or submits without bank matching. Both submit
 * paths validate the same fields in the same order and show a loading dialog, which onStop
 * dismisses.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.model.BankInfo;
import com.melvetro.personal.wallet.task.ImportAssetTask;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 
 * 绑定银行卡Activity
 * 
 */
public class OldBindCardAC2 extends AfterLoginBaseAC {

	private TitleBar titleBar;
	// 持卡人名title
	private TextView ownerTitleTv;
	// 持卡人名输入框
	private EditText ownerEt;
	// 帐号title
	private TextView accountTitleTv;
	// 帐号输入框
	private EditText accountEt;

	// 持卡人名
	private String ownerName;
	// 帐号
	private String cardNum;
	// 帐号类型
	private String accountType;
	
	/**
	 * Filled by loadBankInfo; submitCardInfoWithBank reads it and is only reached when the list is
	 * non-null and non-empty.
	 */
	private List<BankInfo> bankList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_bind_card2);
		initViews();
		bindListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		cardType = "";
	}

	// 初始化页面
	private void initViews() {
		View head = findViewById(R.id.ac_bc_head);
		ownerTitleTv = (TextView) findViewById(R.id.ac_bc_owner_title_tv);
		ownerEt = (EditText) findViewById(R.id.ac_bc_owner_et);
		accountTitleTv = (TextView) findViewById(R.id.ac_bc_account_title_tv);
		accountEt = (EditText) findViewById(R.id.ac_bc_account_et);
		// Stays the app name when the "type" extra is missing (-1) or matches neither button id.
		int headTitle = R.string.app_name;
		Intent intent = getIntent();
		int type = intent.getIntExtra("type", -1);
		if (R.id.ac_mwm_add_alipay_account_btn == type) {// 如果是添加支付宝
			headTitle = R.string.add_alipay_account;
			ownerTitleTv.setText(R.string.alipay_user_name);
			ownerEt.setHint(R.string.alipay_username);
			accountTitleTv.setText(R.string.accounts);
			accountEt.setHint(R.string.alipay_account);
			// Only this branch sets cardType in initViews; the bank-card branch instead limits the
			// account field to digits.
			cardType = getString(R.string.alipay);
		} else if (R.id.ac_mwm_add_bank_card_btn == type) {// 如果是添加银行卡
			headTitle = R.string.add_bank_card;
			ownerTitleTv.setText(R.string.card_owner);
			ownerEt.setHint(R.string.card_owner_name);
			accountTitleTv.setText(R.string.card_num);
			accountEt.setHint(R.string.bank_card_num);
			accountEt.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		// The right-hand text of this title bar is the next-step action wired in bindListeners.
		titleBar = TitleBar.create(head, headTitle, true,
				R.drawable.ic_head_back, false, 0, false, 0, true,
				R.string.next_step);
	}
	
	/**
	 * 加载银行数据
	 * @param prepareUploadFile - 是否在摘加银行信息以后，要上传卡信息
	 */
	final void loadBankInfo(boolean prepareUploadFile) {
		FinalDb fd = mApp.getDb();
		Class objClass = BankInfo.class;
		// Makes sure the BankInfo table exists before findAll queries it.
		fd.checkTableExist(objClass);
		bankList =  mApp.getDb().findAll(objClass);
		// With stored banks, the number is matched against them. Otherwise prepareUploadFile
		// decides: false starts the import task with OldBindCardHandler as its callback, and true
		// submits directly with cardType left as it is.
		if (bankList != null && bankList.size() > 0) {
			submitCardInfoWithBank();
		} else {
			if (!prepareUploadFile) {
				loadBankList(this, fd, new OldBindCardHandler(this));
			} else {
				submitCardInfo();
			}
		}
	}

	private void bindListeners() {
		// The left icon finishes the screen; the right text hands the click to
		// OldBindCardClickListener.
		titleBar.setLeftIconListener(new OldBindCardCloseListener(this));
		titleBar.setRightTextListener(new OldBindCardClickListener(this));
	}

	// 提交输入的银行卡信息
	private void submitCardInfo() {
		ownerName = ownerEt.getText().toString();
		cardNum = accountEt.getText().toString();
		accountType = accountTitleTv.getText().toString();
		// Checks run in the order owner, number, then length; the first failure shows its toast
		// and returns, so no dialog or navigation happens.
		if (TextUtils.isEmpty(ownerName)) {
			Toast.makeText(OldBindCardAC2.this, R.string.toast_input_card_owner,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(cardNum)) {
			Toast.makeText(OldBindCardAC2.this, R.string.toast_input_card_num,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// A number shorter than six characters is refused; for example "12345" stops here.
		if (cardNum.length() < 6) {
			Toast.makeText(OldBindCardAC2.this,
					R.string.toast_input_right_cardnum, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if(null != ownerName&&null != cardNum){
			// The dialog stays up until onStop dismisses it.
			LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_loding), true);
		}
		Intent intent = new Intent(OldBindCardAC2.this,
					CheckInformationAC.class);
		// "type" carries the account title text shown on screen, not the numeric type extra;
		// cardType may still be empty on this path.
		intent.putExtra("type", accountType);
		intent.putExtra("cardNum", cardNum);
		intent.putExtra("ownerName", ownerName);
		intent.putExtra("cardType",cardType);
		startActivity(intent);
	}
	/**
	 *  取到用户输入的信息，根据“bank_UTF-8.txt”判断银行类型，再验证，成功就跳到确认页面
	 */
	private String cardType = "";
	/**
	 * Takes the user's input and works out the bank from the numbers stored by the import, then
	 * runs the same checks as submitCardInfo and opens the confirmation screen.
	 */
	private void submitCardInfoWithBank() {
		ownerName = ownerEt.getText().toString();
		cardNum = accountEt.getText().toString();
		accountType = accountTitleTv.getText().toString();
		if (TextUtils.isEmpty(ownerName)) {
			Toast.makeText(OldBindCardAC2.this, R.string.toast_input_card_owner,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(cardNum)) {
			Toast.makeText(OldBindCardAC2.this, R.string.toast_input_card_num,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (cardNum.length() < 6) {
			Toast.makeText(OldBindCardAC2.this,
					R.string.toast_input_right_cardnum, Toast.LENGTH_SHORT)
					.show();
			return;
		}
		if(null != ownerName&&null != cardNum){
			LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_loding), true);
		}
		// Length was already checked to be at least six, so both substrings are in range. For
		// example, "6222021234" gives "62220" and "622202".
		String bankType5 = cardNum.substring(0, 5);
		String bankType6 = cardNum.substring(0, 6);
		
		int i = 0;
		int len = bankList.size();
		// Every bank is tested, and a later match overwrites an earlier one; with no match,
		// cardType keeps its prior value.
		for (i = 0; i < len; i++) {
			BankInfo bean = bankList.get(i);
			String bankId = bean.getBankId();
			String bankInitial = bean.getBankInitial();
			if (bankType5.equals(bankId) || bankType6.equals(bankId)) {
				cardType = bankInitial;
			}
		}
		
		// Same extras as submitCardInfo, with cardType now taken from the bank table when a prefix
		// matched.
		Intent intent = new Intent(OldBindCardAC2.this,
					CheckInformationAC.class);
		intent.putExtra("type", accountType);
		intent.putExtra("cardNum", cardNum);
		intent.putExtra("ownerName", ownerName);
		intent.putExtra("cardType",cardType);
		startActivity(intent);
	}


	/**
	 * 将银行卡数据导入数据库
	 */
	public void loadBankList(Context context, FinalDb db, Handler msgHandle) {
		// Runs asynchronously and reports to the given handler, so bankList is not filled by this
		// call.
		new ImportAssetTask(context, db, 0, msgHandle).execute("bank_UTF-8.txt");
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Dismisses the loading dialog shown by either submit path.
		LoadingDialogManager.getInstance().dismiss();
	}
}
