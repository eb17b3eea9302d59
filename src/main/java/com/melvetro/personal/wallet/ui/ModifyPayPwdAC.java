/*
 * Runs a six-digit payment-password screen with its own keypad, used to set, change or recover a
 * wallet password depending on the "from" extra. Key presses reach onClick, which sends digits to
 * appendDigit and the delete key to deleteDigit; these keep inputBuffer, the six boxes and
 * inputCount in step. The sixth digit calls onInputComplete, which acts on the current step (old
 * password, new password or confirmation), and resetInput clears the entry and moves to the next
 * step. The done button calls submit, which needs a full entry and then, by mode, checks that the
 * two new passwords match before starting a task behind a loading dialog; each task reports to a
 * handler object built around this activity.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.tool.LogUtils;
import com.melvetro.personal.tool.Tools;
import com.melvetro.personal.wallet.task.CreatePayPassTask;
import com.melvetro.personal.wallet.task.RetrieveWalletPassTask;
import com.melvetro.personal.wallet.task.UpdatePayPassTask;
import com.melvetro.personal.wallet.task.ValidateWalletPassTask;
import com.melvetro.personal.main.task.WalletFavTask;

/**
 * 设置、修改、找回钱包的支付密码
 */

public class ModifyPayPwdAC extends AfterLoginBaseAC implements View.OnClickListener {
	/**
	 * 头部导航条
	 */
	private TitleBar headBar;
	/**
	 * 提示文字文本框
	 */
	private TextView operationTipTv;
	/**
	 * 各输入步骤对应的提示文字
	 */
	private String[] operations;
	/**
	 * 输入框列表
	 */
	private EditText pwdInput1Et, pwdInput2Et, pwdInput3Et, pwdInput4Et,
			pwdInput5Et, pwdInput6Et;
	/**
	 * 键盘上的键
	 */
	private TextView key1Tv, key2Tv, key3Tv, key4Tv, key5Tv, key6Tv, key7Tv,
			key8Tv, key9Tv, key0Tv;
	/**
	 * 删除按键
	 */
	private ImageView keyDeleteIv;
	/**
	 * 下一步键
	 */
	private Button doneBtn;

	/**
	 * 当前操作状态，0-设置；1-修改；2-找回（忘记支付密码）
	 */
	final static int MODIFY_MODE = 1;
	final static int RETRIEVE_MODE = 2;
	final static int CREATE_MODE = 0;

	/**
	 * Mode read from the "from" extra: 0 create, 1 modify, 2 retrieve; -1 means the extra is
	 * missing and the screen closes.
	 */
	private int mode;
	/**
	 * 老密码； 新密码； 新密码确认
	 */
	private String oldPwd, newPwd, confirmPwd;

	/**
	 * 当前输入内容 状态流程因子 当前输入位编号
	 */
	private StringBuilder inputBuffer;
	/**
	 * Current entry stage and index into operations: 0 old password, 1 new password, 2
	 * confirmation; only resetInput moves it forward.
	 */
	private int step;
	/**
	 * One-based number of the box the next digit goes into, from 1 to 7; 7 means all six boxes are
	 * filled.
	 */
	private int inputCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_modify_pay_pwd);

		mode = getIntent().getIntExtra("from", -1);
		if (mode == -1) {
			Toast.makeText(this, R.string.toast_system_error,
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		initViews();
		bindListeners();
		initState();
	}

	/**
	 * 初始化各view组件</br>
	 * findViewById()
	 */
	private void initViews() {
		// 判断模式，是设置、修改还是找回
		int resId = R.string.set_pay_pwd;
		// Create and retrieve start at step 1 and skip the old password; modify starts at 0 so the
		// old password is checked first.
		step = 1;
		switch (mode) {
		case MODIFY_MODE:
			resId = R.string.modify_pwd;
			step = 0;
			break;
		case RETRIEVE_MODE:
			resId = R.string.retrieve_pwd;
			step = 1;
			break;
		default:
			break;
		}
		headBar = TitleBar
				.create(findViewById(R.id.ac_mpp_head), resId, true, R.drawable.ic_head_back,
						false, 0, false, 0, false, 0);
		operationTipTv = (TextView) findViewById(R.id.ac_mpp_operation_tip_tv);
		key1Tv = (TextView) findViewById(R.id.ac_mpp_keyboard_key_1_tv);
		key2Tv = (TextView) findViewById(R.id.ac_mpp_keyboard_key_2_tv);
		key3Tv = (TextView) findViewById(R.id.ac_mpp_keyboard_key_3_tv);
		key4Tv = (TextView) findViewById(R.id.ac_mpp_keyboard_key_4_tv);
		key5Tv = (TextView) findViewById(R.id.ac_mpp_keyboard_key_5_tv);
		key6Tv = (TextView) findViewById(R.id.ac_mpp_keyboard_key_6_tv);
		key7Tv = (TextView) findViewById(R.id.ac_mpp_keyboard_key_7_tv);
		key8Tv = (TextView) findViewById(R.id.ac_mpp_keyboard_key_8_tv);
		key9Tv = (TextView) findViewById(R.id.ac_mpp_keyboard_key_9_tv);
		key0Tv = (TextView) findViewById(R.id.ac_mpp_keyboard_key_0_tv);
		keyDeleteIv = (ImageView) findViewById(R.id.ac_mpp_keyboard_key_del_iv);
		doneBtn = (Button) findViewById(R.id.ac_mpp_done_btn);
		pwdInput1Et = (EditText) findViewById(R.id.ac_mpp_pwd_input_1_et);
		pwdInput2Et = (EditText) findViewById(R.id.ac_mpp_pwd_input_2_et);
		pwdInput3Et = (EditText) findViewById(R.id.ac_mpp_pwd_input_3_et);
		pwdInput4Et = (EditText) findViewById(R.id.ac_mpp_pwd_input_4_et);
		pwdInput5Et = (EditText) findViewById(R.id.ac_mpp_pwd_input_5_et);
		pwdInput6Et = (EditText) findViewById(R.id.ac_mpp_pwd_input_6_et);
	}

	/**
	 * 绑定控件监听器
	 */
	private void bindListeners() {
		headBar.setLeftIconListener(new ModifyPayPwdBackListener(this));

		pwdInput1Et
				.setOnTouchListener(new ModifyPayPwdTouchListener(this));
		pwdInput2Et
				.setOnTouchListener(new ModifyPayPwdTouchListener(this));
		pwdInput3Et
				.setOnTouchListener(new ModifyPayPwdTouchListener(this));
		pwdInput4Et
				.setOnTouchListener(new ModifyPayPwdTouchListener(this));
		pwdInput5Et
				.setOnTouchListener(new ModifyPayPwdTouchListener(this));
		pwdInput6Et
				.setOnTouchListener(new ModifyPayPwdTouchListener(this));

		// All ten digit keys share onClick; the delete key and the done button are told apart
		// there by view id.
		key1Tv.setOnClickListener(this);
		key2Tv.setOnClickListener(this);
		key3Tv.setOnClickListener(this);
		key4Tv.setOnClickListener(this);
		key5Tv.setOnClickListener(this);
		key6Tv.setOnClickListener(this);
		key7Tv.setOnClickListener(this);
		key8Tv.setOnClickListener(this);
		key9Tv.setOnClickListener(this);
		key0Tv.setOnClickListener(this);
		keyDeleteIv.setOnClickListener(this);

		doneBtn.setOnClickListener(this);
	}

	/**
	 * 初始化状态
	 */
	private void initState() {
		inputCount = 1;
		operations = getResources().getStringArray(
				R.array.modify_pay_pwd_operation_array);
		// The tip is picked by the step set in initViews, so the array needs an entry for every
		// step that can be reached.
		operationTipTv.setText(operations[step]);

		inputBuffer = new StringBuilder();
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_mpp_keyboard_key_1_tv:
		case R.id.ac_mpp_keyboard_key_2_tv:
		case R.id.ac_mpp_keyboard_key_3_tv:
		case R.id.ac_mpp_keyboard_key_4_tv:
		case R.id.ac_mpp_keyboard_key_5_tv:
		case R.id.ac_mpp_keyboard_key_6_tv:
		case R.id.ac_mpp_keyboard_key_7_tv:
		case R.id.ac_mpp_keyboard_key_8_tv:
		case R.id.ac_mpp_keyboard_key_9_tv:
		case R.id.ac_mpp_keyboard_key_0_tv:
			// The digit comes from the key's tag, not its text, so each key's tag in the layout
			// must be its digit as a String or this cast fails.
			String digit = (String) v.getTag();
			appendDigit(digit);
			break;
		case R.id.ac_mpp_keyboard_key_del_iv:
			deleteDigit();
			break;
		case R.id.ac_mpp_done_btn:
			submit();
			break;
		}
	}

	/**
	 * 在文本框中添加一位数字字符
	 */
	private void appendDigit(String digit) {
		// Each case appends to inputBuffer, shows the digit in box inputCount and advances the
		// count, so the buffer length stays equal to inputCount minus one. On the sixth digit
		// inputCount reaches 7 and the step's handling runs; at 7 no case matches, so further
		// presses do nothing.
		switch (inputCount) {
		case 1:
			inputBuffer.append(digit);
			LogUtils.v("YXD10", "当前输入位数" + inputBuffer.length());
			pwdInput1Et.setText(digit);
			inputCount++;
			break;
		case 2:
			inputBuffer.append(digit);
			LogUtils.v("YXD10", "当前输入位数" + inputBuffer.length());
			pwdInput2Et.setText(digit);
			inputCount++;
			break;
		case 3:
			inputBuffer.append(digit);
			LogUtils.v("YXD10", "当前输入位数" + inputBuffer.length());
			pwdInput3Et.setText(digit);
			inputCount++;
			break;
		case 4:
			inputBuffer.append(digit);
			LogUtils.v("YXD10", "当前输入位数" + inputBuffer.length());
			pwdInput4Et.setText(digit);
			inputCount++;
			break;
		case 5:
			inputBuffer.append(digit);
			LogUtils.v("YXD10", "当前输入位数" + inputBuffer.length());
			pwdInput5Et.setText(digit);
			inputCount++;
			break;
		case 6:
			inputBuffer.append(digit);
			LogUtils.v("YXD10", "当前输入位数" + inputBuffer.length());
			pwdInput6Et.setText(digit);
			inputCount++;
			onInputComplete();
			break;
		}
	}

	/**
	 * 在文本框中删除一位数字字符
	 */
	private void deleteDigit() {
		// Mirrors appendDigit shifted by one: at inputCount n, box n-1 is cleared and the last
		// buffered digit removed, e.g. after three digits the count is 4, box 3 empties and the
		// count drops to 3. At 1 nothing is typed, so no case matches and deleteCharAt is never
		// called on an empty buffer.
		switch (inputCount) {
		case 2:
			inputBuffer.deleteCharAt(inputBuffer.length() - 1);
			pwdInput1Et.setText("");
			inputCount--;
			break;
		case 3:
			inputBuffer.deleteCharAt(inputBuffer.length() - 1);
			pwdInput2Et.setText("");
			inputCount--;
			break;
		case 4:
			inputBuffer.deleteCharAt(inputBuffer.length() - 1);
			pwdInput3Et.setText("");
			inputCount--;
			break;
		case 5:
			inputBuffer.deleteCharAt(inputBuffer.length() - 1);
			pwdInput4Et.setText("");
			inputCount--;
			break;
		case 6:
			inputBuffer.deleteCharAt(inputBuffer.length() - 1);
			pwdInput5Et.setText("");
			inputCount--;
			break;
		case 7:
			inputBuffer.deleteCharAt(inputBuffer.length() - 1);
			pwdInput6Et.setText("");
			inputCount--;
			break;
		}
		LogUtils.v("YXD10", "当前输入位数" + inputBuffer.length());
	}

	/**
	 * 在完成一个步骤的输入之后，根据上下文进行相应处理
	 */
	private void onInputComplete() {
		// Runs once per completed six-digit entry. Step 0 sends the old password for checking and
		// does not advance here; step 1 saves the new password, reveals the done button and moves
		// on to step 2; step 2 only records the confirmation and waits for the done button.
		switch (step) {
		case 0:
			// 老密码
			oldPwd = inputBuffer.toString();
			verifyOldPwd();
			break;
		case 1:
			// 新密码
			newPwd = inputBuffer.toString();
			doneBtn.setVisibility(View.VISIBLE);
			resetInput();
			break;
		case 2:
			// 密码确认
			confirmPwd = inputBuffer.toString();
			break;
		}
	}

	/**
	 * 在点击提交时的逻辑
	 */
	private void submit() {
		// A value above 6 means the current step holds six digits, e.g. 7 right after the sixth
		// digit; after step 1, resetInput sets it back to 1, so pressing done at that point shows
		// this toast.
		if (inputCount <= 6) {
			Toast.makeText(this, R.string.toast_input_full_pwd,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The mode decides which request is sent; each of the three first compares the new
		// password with its confirmation.
		switch (mode) {
		case CREATE_MODE:
			createWallet();
			break;
		case MODIFY_MODE:
			modifyPwd();
			break;
		case RETRIEVE_MODE:
			retrievePwd();
			break;
		}
	}

	/**
	 * 验证旧密码
	 */
	private void verifyOldPwd() {
		// 显示加载对话框
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_verify_old_safe_pwd), false);
		// 执行验证
		new ValidateWalletPassTask(this, new ModifyPayPwdRefreshHandler(this))
				.execute(new String[] { Tools.getCurrentUserToken(mPrefer),
						Tools.getCurrentUserOpenId(mPrefer), oldPwd });
	}

	/**
	 * 重置输入信息并进入下一个输入步骤
	 */
	final void resetInput() {
		// Empties the buffer and all six boxes so the next step starts blank, then advances step
		// and shows its tip: step 0 leads to the new password, step 1 to the confirmation.
		inputBuffer.delete(0, inputBuffer.length());
		pwdInput1Et.setText("");
		pwdInput2Et.setText("");
		pwdInput3Et.setText("");
		pwdInput4Et.setText("");
		pwdInput5Et.setText("");
		pwdInput6Et.setText("");
		inputCount = 1;
		step++;
		operationTipTv.setText(operations[step]);
	}

	/**
	 * 当执行密码找回时
	 */
	private void retrievePwd() {
		// 验证新密码
		if (!newPwd.equals(confirmPwd)) {
			// On a mismatch nothing is sent and the entered passwords stay as they are.
			Toast.makeText(this, R.string.toast_twice_pwd_not_same,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// 发出请求
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_retrieve_safe_pwd), false);
		// Recovery also sends the user's phone number, read through the app database and
		// preferences, along with token, open id and the new password; ModifyPayPwdFinishHandler
		// receives the result.
		new RetrieveWalletPassTask(this, new ModifyPayPwdFinishHandler(this))
				.execute(new String[] { Tools.getCurrentUserToken(mPrefer),
						Tools.getCurrentUserOpenId(mPrefer),
						Tools.getCurrentUserPhone(mApp.getDb(),mPrefer), newPwd });
	}

	/**
	 * 当执行密码修改时
	 */
	private void modifyPwd() {
		// 验证新密码
		if (!newPwd.equals(confirmPwd)) {
			// The old password is not sent with this request; it went to ValidateWalletPassTask at
			// step 0, and UpdatePayPassTask gets only token, open id and the new password.
			Toast.makeText(this, R.string.toast_twice_pwd_not_same,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// 显示加载对话框
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_modify_safe_pwd), false);
		// 执行修改
		new UpdatePayPassTask(this, new ModifyPayPwdFinishHandler(this))
				.execute(new String[] { Tools.getCurrentUserToken(mPrefer),
						Tools.getCurrentUserOpenId(mPrefer), newPwd });
	}

	/**
	 * 初始化钱包
	 */
	private void createWallet() {
		// 验证新密码
		if (!newPwd.equals(confirmPwd)) {
			// Creation reports to ModifyPayPwdResultHandler, not the finish handler used by modify
			// and retrieve.
			Toast.makeText(this, R.string.toast_twice_pwd_not_same,
					Toast.LENGTH_SHORT).show();
			return;
		}
		// 显示加载对话框
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_create_wallet_info), false);
		// 创建
		new CreatePayPassTask(this, new ModifyPayPwdResultHandler(this))
				.execute(new String[] { Tools.getCurrentUserToken(mPrefer),
						Tools.getCurrentUserOpenId(mPrefer), newPwd });
	}

	/**
	 * 获取钱包信息
	 */
	final void fetchWalletInfo() {
		// Loads the wallet with token and open id for ModifyPayPwdNavHandler; like resetInput it
		// has package access, so other classes in this package can call it.
		LoadingDialogManager.getInstance().show(this,
				getString(R.string.pdm_now_get_wallet_info), false);
		new WalletFavTask(this, new ModifyPayPwdNavHandler(this)).execute(
				new String[] { Tools.getCurrentUserToken(mPrefer),
						Tools.getCurrentUserOpenId(mPrefer) });
	}

}
