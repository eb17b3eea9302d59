/*
 * Applies the reply to a submitted partner apply on the task detail screen. Codes 0 and 1 toast
 * the reply's resultDec text. Code 0 also sets resultDirty, so closing the screen returns result
 * code 174. It also shows the chosen job's money in the reward view and turns the apply button
 * into an unclickable status label with the color_999999 background.
 */
package com.melvetro.personal.hhr.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.HashMap;

class PartnerTaskDetailResultHandler extends DialogDismissHandler {
    final PartnerTaskDetailAC activity;

    PartnerTaskDetailResultHandler(PartnerTaskDetailAC a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        @SuppressWarnings("unchecked")
        HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
            case 1:
                String resultDec = (String) resultMap.get("resultDec");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
                if (msg.what == 0) {
                    activity.resultDirty = true;
                    activity.rewardTv.setVisibility(View.VISIBLE);
                    // selectedJobExtra comes from the tapped choice row, so the reward shows that
                    // row's money.
                    activity.rewardTv.setText("￥" + activity.selectedJobExtra);
                    activity.applyTv.setText("正在审核...");
                    activity.applyTv.setBackgroundResource(R.color.color_999999);
                    activity.applyTv.setClickable(false);
                }
                break;
            default:
                break;
        }
    }
}
