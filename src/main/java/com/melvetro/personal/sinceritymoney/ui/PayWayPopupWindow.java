package com.melvetro.personal.sinceritymoney.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melvetro.personal.R;
import com.melvetro.personal.main.ui.OptionAdapter;

/**
 * 支付方式选择弹窗: a list of options shown in a PopupWindow at the bottom of the screen.
 */
class PayWayPopupWindow {

	private final PopupWindow popupWindow;
	private final ListView optionListView;

	PayWayPopupWindow(Context context, AdapterView.OnItemClickListener listener) {
		View content = LayoutInflater.from(context).inflate(R.layout.popup_pay_way, null);
		popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		optionListView = (ListView) content.findViewById(R.id.popup_pw_lv);
		optionListView.setOnItemClickListener(listener);
	}

	void setOptionAdapter(OptionAdapter adapter) {
		optionListView.setAdapter(adapter);
	}

	void showAtLocation(View parent, int gravity, int x, int y) {
		popupWindow.showAtLocation(parent, gravity, x, y);
	}

	void dismiss() {
		popupWindow.dismiss();
	}
}
