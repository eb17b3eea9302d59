/*
 * Watches the goods total price field. It trims each edit to at most two decimal places and turns
 * a lone "." into "0.". It drops a leading zero that is not followed by a decimal point. After
 * each change it stores the parsed total in the activity and recalculates the down payment and the
 * monthly payment once their selections exist. When the field is emptied, those result fields show
 * a prompt to enter the total instead. Calls to setText inside onTextChanged re-enter this watcher
 * with the corrected text.
 */
package com.melvetro.personal.hope.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melvetro.personal.R;
import com.melvetro.personal.tool.LogUtils;

/**
 * 金额的输入监听
 */
class PriceTextWatcher implements TextWatcher{

	final SubmitHopeOrderAC activity;
	
	PriceTextWatcher(SubmitHopeOrderAC activity){
		this.activity = activity;
	}
	
	/**
	 * The down payment is recalculated only when a percentage is chosen (>= 0), and the monthly
	 * payment only when an installment count above 0 is chosen. Text that Double.parseDouble
	 * cannot read throws NumberFormatException.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// 输入完商品金额后，同步更改首付比例和分期查询
		if (!TextUtils.isEmpty(s)) {
			// 首先解析交易金额
			activity.mTotalPrice = Double.parseDouble(s.toString());
			
			// 获取首付款
			if (activity.mDownPaymentPercentage >= 0) {
				activity.calcDownPayment();
			}
			
			// 计算月供
			if (activity.mInstallmentCount > 0) {
				activity.calcMonthlyPayment();
			}
			
		} else {
			// 金额被清空
			if (!TextUtils.isEmpty(activity.mDownPaymentPercentageTv.getText())) {
				// The prompts replace the result texts only where a percentage or count label is
				// already filled in.
				activity.mDownPaymentMoneyTv.setText(R.string.please_input_goods_total_price_long);
			}
			
			// 提示输入商品总价
			if (!TextUtils.isEmpty(activity.mInstallmentCountTv.getText())) {
				activity.mMonthlyPaymentTv.setText(R.string.please_input_goods_total_price_long);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		LogUtils.v("YXD10", "onTextChanged S = " + s.toString());
		
		// 直接保留小数点后两位
		if(s.toString().contains(".")) { 
			// Digits after the point = length − 1 − point index; for "12.345" that is 6 − 1 − 2 =
			// 3 > 2, so it is cut to index + 3 = 5 characters, giving "12.34".
			if(s.length() - 1 - s.toString().indexOf(".") > 2) { 
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 3); 
				activity.mTotalPriceEt.setText(s);
				// Moves the cursor to the end, since setText would otherwise reset its position.
				activity.mTotalPriceEt.setSelection(s.length()); 
			} 
		}
		
		// 保证第一位为“0”时，第二位为“.”或不再有输入
		if (s.toString().trim().substring(0).equals(".")) { 
			// Only the whole trimmed text "." matches here; it becomes "0." with the cursor placed
			// after both characters.
			s = "0" + s;
			activity.mTotalPriceEt.setText(s);
			activity.mTotalPriceEt.setSelection(2); 
		} 
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			// "05" becomes "5" and "00" becomes "0", while "0.5" is left alone because its second
			// character is the point.
			if (!s.toString().substring(1, 2).equals(".")) {
				activity.mTotalPriceEt.setText(s.subSequence(1, s.length()));
				activity.mTotalPriceEt.setSelection(1);
			} 
		}
	}
}
