/*
 * Normalises the amount field as the user types, writing corrected text back to moneyEt and moving
 * the cursor. It applies three rules in order: cut anything after two decimal places, turn a lone
 * "." into "0.", and drop a leading zero that is not followed by a point.
 */
package com.melvetro.personal.wallet.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvetro.personal.tool.LogUtils;

/**
 * 金额输入框文字监听 限制小数点后最多2位 并且避免用户输入数字开头为0的金额
 */
class WithdrawBalanceAmountWatcher implements TextWatcher {

    final WithdrawBalanceAC activity;

    WithdrawBalanceAmountWatcher(WithdrawBalanceAC activity) {
        this.activity = activity;
    }

    private static final String TAG = "YXD10";

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtils.v(TAG, "onTextChanged S = " + s.toString());
        // Digits after the point are length minus one minus the point index: "12.345" gives 6 - 1
        // - 2 = 3, which is more than 2, so it is cut to index 2 + 3, giving "12.34".
        if (s.toString().contains(".") && (s.length() - 1 - s.toString().indexOf("."))
                > 2) {
            s = s.toString().subSequence(0,
                    s.toString().indexOf(".") + 3);
            // setText triggers this watcher again on the new text; the later checks here also run
            // on the already-trimmed s.
            activity.moneyEt.setText(s);
            activity.moneyEt.setSelection(activity.moneyEt.length());
        }

        // Input "." becomes "0." and the cursor goes after the point at index 2.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.moneyEt.setText(s);
            activity.moneyEt.setSelection(2);
        }

        // "05" starts with 0 and is longer than 1, and its second character is not ".", so it
        // becomes "5" with the cursor at 1; "0.5" is left alone.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.moneyEt.setText(s.subSequence(1, s.length()));
                activity.moneyEt.setSelection(1);
                return;
            }
        }

    }
}
