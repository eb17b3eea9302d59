/*
 * Checks the bind-card form on BindCardAC2 and, if it passes, opens CheckInformationAC with the
 * entered data. onClick first copies the owner name, the card number and the title text into the
 * activity's fields. It then checks them in order and shows a toast for the first one that fails.
 */
package com.melvetro.personal.wallet.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;

class BindCardSubmitListener implements View.OnClickListener {
	final BindCardAC2 activity;
	BindCardSubmitListener(BindCardAC2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.ownerName = activity.ownerEt.getText().toString();
		activity.cardNum =  activity.accountEt.getText().toString();
		activity.bankCode = activity.accountTitleTv.getText().toString();
		if (TextUtils.isEmpty(activity.ownerName)) {
			Toast.makeText(activity,
					R.string.toast_input_card_owner, Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(activity.cardNum)) {
			Toast.makeText(activity,
					R.string.toast_input_card_num, Toast.LENGTH_SHORT)
					.show();
		} else {
			// A card number that is not empty but has fewer than six characters, such as 12345, is
			// rejected here and no screen opens.
			if (activity.cardNum.length() < 6) {
				Toast.makeText(activity,
						R.string.toast_input_right_cardnum, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// In bank-card mode, matchBank runs before the extras are read, so any activity fields
			// it sets go into the intent.
			if (activity.bankCardMode) {
				activity.matchBank();
			}
			Intent intent = new Intent(activity, CheckInformationAC.class);
			intent.putExtra("type", activity.bankCode);
			intent.putExtra("cardNum", activity.cardNum);
			intent.putExtra("ownerName", activity.ownerName);
			intent.putExtra("cardType", activity.bankName);
			activity.startActivity(intent);
		}
	}
}
