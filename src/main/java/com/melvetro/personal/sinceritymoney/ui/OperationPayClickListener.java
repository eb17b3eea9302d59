/*
 * Confirm-button handler that branches on the activity's status: 1 starts a withdrawal, and 0
 * starts a top-up whose path depends on the pay-way label text.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.content.Intent;
import android.view.View;

/** 确认按钮: 提现或充值 */
class OperationPayClickListener implements View.OnClickListener {

    final SinceritymoneyOperationAC operationActivity;

    OperationPayClickListener(SinceritymoneyOperationAC operationActivity) {
        this.operationActivity = operationActivity;
    }

    @Override
    public void onClick(View v) {
        if (operationActivity.status == 1){//当前操作为提现操作
            operationActivity.withdraw();
        }else if (operationActivity.status == 0){//当前操作为充值操作
            // The pay way is matched on the exact displayed label. A label that is neither string,
            // or a status other than 0 or 1, makes the click do nothing.
            if (operationActivity.payWayText.getText().toString().equals("支付宝")){//支付宝支付方式
                operationActivity.createAlipayOrder();
            }else if (operationActivity.payWayText.getText().toString().equals("蜜蜂余额")){//蜜蜂余额
                Intent intent = new Intent(operationActivity, PayUseBalanceAC.class);
                intent.putExtra("money",operationActivity.moneyText.getText().toString());
                operationActivity.startActivity(intent);
            }
        }
    }
}
