/*
 * Lists the cards a caller placed in the static cardList and highlights the position passed in the
 * "selectPosition" extra. With a null or empty list, the screen finishes in onCreate before any
 * view is set up. Item clicks go to SelectCardItemClickListener, and the left icon goes to a close
 * listener.
 */
package com.melvetro.personal.wallet.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.model.MyCard;

import java.util.ArrayList;

/**
 * 选择卡界面
 * 
 */
public class SelectCardAC extends AfterLoginBaseAC {

	// 卡集合
	public static ArrayList<MyCard> cardList = null;
	
	private TitleBar titleBar;
	private ListView cardListView;

	private SelectCardAdapter cardAdapter;

	// 当前选中的位置，如果没有传入的话，默认为-1(-1表示没有选中)
	int selectPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_select_card);
		// finish() does not end onCreate, so the else branch is what keeps views, listeners and
		// the adapter from being set up on an empty list.
		if (null == cardList || cardList.size() <= 0) {
			finish();
		} else {
			initViews();
			bindListeners();
			initAdapter();
		}
	}

	// 初始化页面
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_sc_head),
				R.string.choose_bank_type, true, R.drawable.ic_head_back,
				false, 0, false, 0, false, 0);
		cardListView = (ListView) findViewById(R.id.ac_sc_ltv);
	}

	private void bindListeners() {
		titleBar.setLeftIconListener(new SelectCardCloseListener(this));
		cardListView.setOnItemClickListener(new SelectCardItemClickListener(
				this));
	}

	private void initAdapter() {
		// Read here, after the views exist, so the adapter is created with its highlight already
		// set.
		selectPosition = getIntent().getIntExtra("selectPosition", -1);
		cardAdapter = new SelectCardAdapter(this, cardList);
		cardAdapter.setSelectedPosition(selectPosition);
		cardListView.setAdapter(cardAdapter);
	}
}
