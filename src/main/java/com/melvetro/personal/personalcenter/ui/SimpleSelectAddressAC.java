/*
 * Shows work-address options from a string-array resource with a confirm button, and returns the
 * chosen ones to the caller as one comma-joined string. onCreate picks the title, array, option
 * type and result code from the "from" extra. It then builds the views, binds the listeners and
 * loads the data, in that order, because the listeners and the adapter need the views. Options
 * chosen earlier arrive in "selectValueStr" and are given to the adapter together with the full
 * option list.
 */
package com.melvetro.personal.personalcenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.main.model.OptionModel;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;

public class SimpleSelectAddressAC extends AfterLoginBaseAC {

	private TitleBar header;
	private ListView listView;
	private SimpleSelectInfoAdapter adapter;
	
	private String[] items;
	
	private int titleResId;
	private int arrayResId;
	private int type;
	private int resultCode;
	
	private String selectedText;
	
	ArrayList<OptionModel> options;
	ArrayList<OptionModel> selectedOptions;
	
	private void initViews() {
		header = TitleBar.create(findViewById(R.id.ac_ssi_head), titleResId, true,
				R.drawable.ic_head_back, false, 0, false, 0, true, R.string.sure);
		listView = (ListView) findViewById(R.id.ac_ssi_ltv);
	}
	
	/**
	 * Joins each option's display text with commas, so options A, B and C become "A,B,C". A null
	 * or empty list yields "". The text goes back under "selectValueStr" with the result code
	 * chosen in onCreate.
	 */
	final void finishWithSelection(ArrayList<OptionModel> options) {
		selectedText = "";
		if (options != null && options.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < options.size(); i++) {
				OptionModel model = options.get(i);
				String disText = model.getDisText();
				sb.append(disText);
				if (i < options.size() - 1) {
					sb.append(",");
				}
			}
			selectedText = sb.toString();
		}
		Intent data = new Intent();
		data.putExtra("selectValueStr", selectedText);
		setResult(resultCode, data);
		finish();
	}
	
	private void bindListeners() {
		header.setLeftIconListener(new CloseSelectAddressListener(this));
		header.setRightTextListener(new SelectAddressConfirmListener(this));
		listView.setOnItemClickListener(new SelectAddressItemClickListener(this));
	}
	
	private void initData() {
		items = getResources().getStringArray(arrayResId);
		options = new ArrayList<OptionModel>();
		String selectValueStr = getIntent().getStringExtra("selectValueStr");
		// An earlier selection is parsed back into OptionModel objects by Tools; without one, the
		// selection starts empty.
		if (!TextUtils.isEmpty(selectValueStr)) {
			selectedOptions = Tools.convertAreaOptionModelList(selectValueStr, this);
		} else {
			selectedOptions = new ArrayList<OptionModel>();
		}
		// Each array entry becomes one option whose search key and display text are both the
		// entry, tagged with the type set in onCreate.
		for (int i = 0; i < items.length; i++) {
			OptionModel oModel = new OptionModel();
			oModel.setType(type);
			oModel.setSearchKey(items[i]);
			oModel.setDisText(items[i]);
			options.add(oModel);
		}
		adapter = new SimpleSelectInfoAdapter(this, options, selectedOptions);
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_simple_select_info);
		Intent intent = getIntent();
		int from = intent.getIntExtra("from", -1);
		// Only the work-address row is mapped. For any other "from" value, the title, array id,
		// type and result code all stay 0.
		switch (from) {
		case R.id.ac_pie_work_address_rl:
			titleResId = R.string.choose_work_address;
			resultCode = 158;
			arrayResId = R.array.work_address_array;
			type = 6;
			break;
		default:
			break;
		}
		
		initViews();
		
		bindListeners();
		
		initData();
	}

}
