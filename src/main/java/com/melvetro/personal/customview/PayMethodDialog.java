/*
 * Full-height dialog that lets the user pay either through an Alipay row or from the wallet
 * balance. onCreate inflates the layout, and initViews fills in the title and balance and turns
 * off an option that cannot be used. Choosing Alipay closes the dialog and sends what 1 to the
 * caller's Handler. Choosing the balance closes it and opens PayPasswordDialog with the same
 * Handler, which later reports the entered password as what 2.
 */
package com.melvetro.personal.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.personal.R;

/**
 * 选择支付方式
 */
public class PayMethodDialog extends Dialog implements View.OnClickListener {
	
	private ImageView dismissButton;
	private TextView titleText;
	
	private RelativeLayout alipayLayout;
	private TextView alipayTipsText;
	
	private RelativeLayout balanceLayout;
	private TextView balanceText;
	private TextView balanceTipsText;
	
	private Context context;
	private Handler handler;
	
	private String title = "";
	private double balance = 0, payAmount = 0;

	/**
	 * 构造函数
	 * @param context Context
	 * @param balance 钱包余额
	 * @param title 支付类目的标题
	 * @param payAmount 支付金额
	 * @param handler Handler
	 */
	public PayMethodDialog(Context context, double balance, String title, double payAmount, Handler handler) {
		// Views are looked up in onCreate, not here, so the view fields stay null until the dialog
		// is first created.
		super(context, R.style.FullHeightDialog);
		
		this.context = context;
		
		this.balance = balance;
		this.title = title;
		this.payAmount = payAmount;
		this.handler = handler;
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		
		dismissButton = (ImageView) findViewById(R.id.dpm_dismiss_iv);
		titleText = (TextView) findViewById(R.id.dpm_title_tv);
		
		alipayLayout = (RelativeLayout) findViewById(R.id.dpm_alipay_rl);
		alipayTipsText = (TextView) findViewById(R.id.dpm_alipay_tips_tv);
		
		balanceLayout = (RelativeLayout) findViewById(R.id.dpm_balance_rl);
		balanceText = (TextView) findViewById(R.id.dpm_num_tv);
		balanceTipsText = (TextView) findViewById(R.id.dpm_balance_tips_tv);
		

		titleText.setText(title);
		
		// A negative balance leaves the balance label at its layout default.
		if(balance >= 0){
			balanceText.setText("(剩余￥" + balance + ")");
		}
		
		// Listeners are bound before the disabling below because setOnClickListener makes a view
		// clickable again; reversing the order would leave a greyed-out row tappable.
		dismissButton.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		
		// At most one row is disabled. Example: balance 5 with payAmount 10 greys out the balance
		// row. Balance 10 with payAmount 0 skips the first branch and greys out the Alipay row. A
		// negative balance with payAmount 0 disables only the balance row.
		if(balance < payAmount) {
			balanceTipsText.setVisibility(View.VISIBLE);
			balanceTipsText.setText(R.string.balance_of_my_wallet_is_not_enough_so_can_not_pay);
			
			balanceLayout.setClickable(false);
			balanceLayout.setBackgroundResource(R.color.color_eaeaea);
		} else if(payAmount == 0) { // 支付金额为0
			alipayTipsText.setVisibility(View.VISIBLE);
			alipayTipsText.setText(R.string.should_pay_value_is_0_please_use_my_wallet);
			
			alipayLayout.setClickable(false);
			alipayLayout.setBackgroundResource(R.color.color_eaeaea);
		}
	}
	
	/**
	 * 显示支付密码输入面板
	 */
	private void showPasswordDialog() {
		
		// The amount is handed over as text with two decimals, for example 12.5 becomes "12.50".
		PayPasswordDialog payPasswordDialog = new PayPasswordDialog(context, String.format("%.2f", payAmount), title, handler);
		
		payPasswordDialog.show();
		payPasswordDialog.setCanceledOnTouchOutside(true);
		payPasswordDialog.setOnDismissListener(new PayMethodDismissListener(this));
		
		Window window = payPasswordDialog.getWindow();

		window.getDecorView().setPadding(0, 0, 0, 0);
		
		WindowManager.LayoutParams wl = window.getAttributes();
		
		// -1 is WindowManager.LayoutParams.MATCH_PARENT, so together with the zero decor padding
		// the password dialog fills the full width and height.
		wl.width = -1;
		wl.height = -1;
		
		window.setAttributes(wl);
	}

	@Override
	public void onClick(View view) {
		
		switch(view.getId()) {
			
			case R.id.dpm_dismiss_iv:
				// Closing with the X sends no message to the handler.
				cancel();
				
				break;
			case R.id.dpm_alipay_rl: {
				
				dismiss();
				
				// what 1 tells the caller the Alipay row was chosen; the balance path instead ends
				// in what 2 from PayPasswordDialog.
				Message msg = handler.obtainMessage();
				msg.what= 1;
				handler.sendMessage(msg);
				break;
			}
			case R.id.dpm_balance_rl: {
				dismiss();
				
				showPasswordDialog();
				
				break;
			}
			default : 
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_pay_method);
		
		initViews();
	}
}
