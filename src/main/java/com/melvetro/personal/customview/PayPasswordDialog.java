/*
 * Full-height dialog with a ten-key on-screen keypad that collects a six-digit payment password
 * and hands it to the caller's Handler. onCreate finds the views, binds listeners and resets state
 * in that order, because each step uses views found by the step before. Key taps go through
 * onClick to appendDigit, which fills the next of six boxes. inputCount is the shared cursor and
 * runs from 1 (empty) to 7 (full). The sixth digit triggers onPasswordComplete, which dismisses
 * the dialog and sends what 2 with the password string as obj.
 */
package com.melvetro.personal.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.LogUtils;

/**
 * 输入支付密码
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener {

	private ImageView dismissButton;
	private TextView titleText;
	private TextView moneyText;
	
	private EditText pwdInput1;
	private EditText pwdInput2;
	private EditText pwdInput3;
	private EditText pwdInput4;
	private EditText pwdInput5;
	private EditText pwdInput6;
	
	private TextView keyboardKey1Text;
	private TextView keyboardKey2Text;
	private TextView keyboardKey3Text;
	private TextView keyboardKey4Text;
	private TextView keyboardKey5Text;
	private TextView keyboardKey6Text;
	private TextView keyboardKey7Text;
	private TextView keyboardKey8Text;
	private TextView keyboardKey9Text;
	private TextView keyboardKey0Text;
	private ImageView deleteButton;
	
	/**
	 * One-based position of the next box to fill: 1 means nothing entered and 7 means all six
	 * digits are in. appendDigit moves it forward and deleteDigit moves it back.
	 */
	private int inputCount;
	/**
	 * Digits typed so far, in order; its length stays equal to inputCount - 1.
	 */
	private StringBuilder inputBuffer;
	
	private Handler handler;

	public String money = "";
	private String title;
	private String password;
	
	@SuppressWarnings("unused")
	private Context context;
	
	/**
	 * 构造函数
	 * @param context Context
	 * @param money 需要支付的金额文字
	 * @param title 标题
	 * @param handler Handler
	 */
	public PayPasswordDialog(Context context, String money, String title, Handler handler) {
		super(context, R.style.FullHeightDialog);
		
		this.context = context;
		
		this.money = money;
		this.title = title;
		this.handler = handler;
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		
		dismissButton = (ImageView) findViewById(R.id.dpp_dismiss_iv);
		titleText = (TextView) findViewById(R.id.dpp_title_tv);
		moneyText = (TextView) findViewById(R.id.dpp_money_tv);
		
		keyboardKey1Text = (TextView) findViewById(R.id.dpp_keyboard_key_1_tv);
		keyboardKey2Text = (TextView) findViewById(R.id.dpp_keyboard_key_2_tv);
		keyboardKey3Text = (TextView) findViewById(R.id.dpp_keyboard_key_3_tv);
		keyboardKey4Text = (TextView) findViewById(R.id.dpp_keyboard_key_4_tv);
		keyboardKey5Text = (TextView) findViewById(R.id.dpp_keyboard_key_5_tv);
		keyboardKey6Text = (TextView) findViewById(R.id.dpp_keyboard_key_6_tv);
		keyboardKey7Text = (TextView) findViewById(R.id.dpp_keyboard_key_7_tv);
		keyboardKey8Text = (TextView) findViewById(R.id.dpp_keyboard_key_8_tv);
		keyboardKey9Text = (TextView) findViewById(R.id.dpp_keyboard_key_9_tv);
		keyboardKey0Text = (TextView) findViewById(R.id.dpp_keyboard_key_0_tv);
		
		deleteButton = (ImageView) findViewById(R.id.dpp_keyboard_key_del_iv);
		
		pwdInput1 = (EditText) findViewById(R.id.dpp_pwd_input_1_et);
		pwdInput2 = (EditText) findViewById(R.id.dpp_pwd_input_2_et);
		pwdInput3 = (EditText) findViewById(R.id.dpp_pwd_input_3_et);
		pwdInput4 = (EditText) findViewById(R.id.dpp_pwd_input_4_et);
		pwdInput5 = (EditText) findViewById(R.id.dpp_pwd_input_5_et);
		pwdInput6 = (EditText) findViewById(R.id.dpp_pwd_input_6_et);
	}
	
	/**
	 * 输入数字键盘上的数字
	 * @param key 数字
	 */
	private void appendDigit(String key) {
		
		// Only cases 1 to 6 act, so taps after the sixth digit, when inputCount is 7, are ignored.
		// Example: after keys 4 and 8 the buffer is "48" and inputCount is 3, so the next key
		// fills box 3.
		switch(inputCount) {
			case 1: 
				inputBuffer.append(key);
				LogUtils.v("wll", "当前输入" + inputBuffer.length());
				
				pwdInput1.setText(key);
				
				inputCount ++;
				break;
			case 2: 
				inputBuffer.append(key);
				LogUtils.v("wll", "当前输入" + inputBuffer.length());
				
				pwdInput2.setText(key);
				
				inputCount ++;
				break;
			case 3: 
				inputBuffer.append(key);
				LogUtils.v("wll", "当前输入" + inputBuffer.length());
				
				pwdInput3.setText(key);
				
				inputCount ++;
				break;
			case 4: 
				inputBuffer.append(key);
				LogUtils.v("wll", "当前输入" + inputBuffer.length());
				
				pwdInput4.setText(key);
				
				inputCount ++;
				break;
			case 5: 
				inputBuffer.append(key);
				LogUtils.v("wll", "当前输入" + inputBuffer.length());
				
				pwdInput5.setText(key);
				
				inputCount ++;
				break;
			case 6: 
				inputBuffer.append(key);
				LogUtils.v("wll", "当前输入" + inputBuffer.length());
				
				pwdInput6.setText(key);
				
				inputCount ++;
				
				// Reached once per full entry: inputCount is now 7 and the buffer holds exactly
				// six digits.
				onPasswordComplete();
				break;
		}
	}
	
	/**
	 * 绑定控件的监听器
	 */
	private void bindListeners() {
		dismissButton.setOnClickListener(this);
		
		// Each box gets a touch listener that consumes every touch, so digits can only arrive
		// through the keypad and appendDigit keeps buffer and boxes in step.
		pwdInput1.setOnTouchListener(new PayPasswordTouchListener(this));
		pwdInput2.setOnTouchListener(new PayPasswordTouchListener(this));
		pwdInput3.setOnTouchListener(new PayPasswordTouchListener(this));
		pwdInput4.setOnTouchListener(new PayPasswordTouchListener(this));
		pwdInput5.setOnTouchListener(new PayPasswordTouchListener(this));
		pwdInput6.setOnTouchListener(new PayPasswordTouchListener(this));
		
		keyboardKey1Text.setOnClickListener(this);
		keyboardKey2Text.setOnClickListener(this);
		keyboardKey3Text.setOnClickListener(this);
		keyboardKey4Text.setOnClickListener(this);
		keyboardKey5Text.setOnClickListener(this);
		keyboardKey6Text.setOnClickListener(this);
		keyboardKey7Text.setOnClickListener(this);
		keyboardKey8Text.setOnClickListener(this);
		keyboardKey9Text.setOnClickListener(this);
		keyboardKey0Text.setOnClickListener(this);
		
		deleteButton.setOnClickListener(this);
	}
	
	/**
	 * 初始化数据和数据结构
	 */
	private void initData() {
		
		moneyText.setText("￥" + money);
		titleText.setText(title);
		
		// Starting at 1 with an empty buffer keeps the cursor and the buffer length aligned for
		// appendDigit and deleteDigit.
		inputCount = 1;
		inputBuffer = new StringBuilder();
	}
	
	/**
	 * 输入完整 6 个密码位后, 自动去验证密码
	 */
	private void onPasswordComplete() {

		password = inputBuffer.toString();
		
		submitPassword();
	}
	
	/**
	 * 提交密码
	 */
	private void submitPassword() {
		// The keypad closes first. The handler then receives what 2 with the six-digit string in
		// obj; PayMethodDialog passes this same handler and sends what 1 for Alipay.
		dismiss();
		
		Message msg = handler.obtainMessage();
		msg.what= 2;
		msg.obj = password;
		handler.sendMessage(msg);
		
		return;
	}
	
	/**
	 * 删除输入的数字
	 */
	private void deleteDigit() {
		
		// Case n removes the last digit and clears box n - 1, the most recently filled one. With
		// inputCount 1 no case matches, so deleting on an empty entry changes nothing. Example:
		// buffer "123" with inputCount 4 drops the 3, clears box 3 and leaves inputCount 3.
		switch(inputCount) {
			case 2:
				inputBuffer.deleteCharAt(inputBuffer.length() - 1);
				pwdInput1.setText("");
				
				inputCount --;
				break;
			case 3:
				inputBuffer.deleteCharAt(inputBuffer.length() - 1);
				pwdInput2.setText("");
				
				inputCount --;
				break;
			case 4:
				inputBuffer.deleteCharAt(inputBuffer.length() - 1);
				pwdInput3.setText("");
				
				inputCount --;
				break;
			case 5:
				inputBuffer.deleteCharAt(inputBuffer.length() - 1);
				pwdInput4.setText("");
				
				inputCount --;
				break;
			case 6:
				inputBuffer.deleteCharAt(inputBuffer.length() - 1);
				pwdInput5.setText("");
				
				inputCount --;
				break;
			case 7:
				inputBuffer.deleteCharAt(inputBuffer.length() - 1);
				pwdInput6.setText("");
				
				inputCount --;
				break;
		}
		LogUtils.v("wll", "当前输入" + inputBuffer.length());
	}

	@Override
	public void onClick(View view) {
		
		money = moneyText.getText().toString();
		
		switch(view.getId()) {
			case R.id.dpp_keyboard_key_1_tv:
			case R.id.dpp_keyboard_key_2_tv:
			case R.id.dpp_keyboard_key_3_tv:
			case R.id.dpp_keyboard_key_4_tv:
			case R.id.dpp_keyboard_key_5_tv:
			case R.id.dpp_keyboard_key_6_tv:
			case R.id.dpp_keyboard_key_7_tv:
			case R.id.dpp_keyboard_key_8_tv:
			case R.id.dpp_keyboard_key_9_tv:
			case R.id.dpp_keyboard_key_0_tv:
				
				// 输入当前点击按钮的数字Key
				appendDigit((String) view.getTag());
				
				break;
			case R.id.dpp_keyboard_key_del_iv:
				
				// 删除当前输入的数字
				deleteDigit();
				
				break;
			case R.id.dpp_dismiss_iv:
				
				cancel();
				
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_pay_password);
		
		// 初始化控件
		initViews();
		
		// 绑定控件的监听器
		bindListeners();
		
		// 初始化数据结构
		initData();
	}
}
