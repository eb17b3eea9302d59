/*
 * When an option in the pay-way popup list is tapped, this closes the popup if it exists and hands
 * the tapped OptionModel to the activity's applyOption.
 */
package com.melvetro.personal.sinceritymoney.ui;

import android.view.View;
import android.widget.AdapterView;

import com.melvetro.personal.main.model.OptionModel;

/** 选择弹窗中的选项 */
class OperationItemClickListener implements AdapterView.OnItemClickListener {

    final SinceritymoneyOperationAC operationActivity;

    OperationItemClickListener(SinceritymoneyOperationAC operationActivity) {
        this.operationActivity = operationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (operationActivity.payDialog != null) {
            operationActivity.payDialog.dismiss();
        }
        // The list's adapter must hold OptionModel items, or this cast throws a
        // ClassCastException.
        OptionModel optionModel = (OptionModel) parent.getItemAtPosition(position);
        operationActivity.applyOption(optionModel);
    }
}
