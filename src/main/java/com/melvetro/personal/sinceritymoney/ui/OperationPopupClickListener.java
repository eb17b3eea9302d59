/*
 * Opens the pay-way popup at the bottom center of the activity's content layout, after giving it
 * the option adapter carried as the clicked view's tag.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.view.Gravity;
import android.view.View;

import com.melvetro.personal.R;
import com.melvetro.personal.main.ui.OptionAdapter;

/** 弹出支付方式选择窗口 */
class OperationPopupClickListener implements View.OnClickListener {

    final SinceritymoneyOperationAC operationActivity;

    OperationPopupClickListener(SinceritymoneyOperationAC operationActivity) {
        this.operationActivity = operationActivity;
    }

    @Override
    public void onClick(View v) {
        //弹出支付方式popup
        operationActivity.payDialog.setOptionAdapter((OptionAdapter)v.getTag());
        operationActivity.payDialog.showAtLocation(operationActivity.findViewById(R.id.ac_so_content_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
