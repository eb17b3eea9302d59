package com.melvetro.personal.my.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.model.BAddress;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

/**
 * 选择城市 of the province given in the "province" extra, from the local address table.
 * Answers result 172 with "city".
 */
public class SelectCityAC extends AfterLoginBaseAC {
	private TitleBar headBar;
	private ListView listView;
	List cities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_select_city_of_province);
		headBar = TitleBar.create(findViewById(R.id.ac_sc_head), R.string.select_city, true, R.drawable.ic_head_back, false, 0, false, 0);
		listView = (ListView) findViewById(R.id.ac_sc_ltv);
		headBar.setLeftIconListener(new SelectCityCloseListener(this));
		listView.setOnItemClickListener(new SelectCityItemClickListener(this));

		String province = getIntent().getStringExtra("province");
		FinalDb db = mApp.getDb();
		db.checkTableExist(BAddress.class);
		List<DbModel> rows = new ArrayList<DbModel>();
		for (DbModel row : db.findDbModelListBySQL("SELECT province, city FROM beetimes_address")) {
			if (row.getString("province").equals(province)) {
				rows.add(row);
			}
		}
		cities = rows;
		listView.setAdapter(new CityAdapter(this, rows));
	}
}
