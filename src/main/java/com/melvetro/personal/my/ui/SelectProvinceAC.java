package com.melvetro.personal.my.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.melvetro.personal.AfterLoginBaseAC;
import com.melvetro.personal.R;
import com.melvetro.personal.customview.LoadingDialogManager;
import com.melvetro.personal.customview.TitleBar;
import com.melvetro.personal.model.BAddress;
import com.melvetro.personal.wallet.task.ImportAssetTask;

import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

/**
 * 选择省份 from the local address table; the first time it is empty the address file of the assets
 * is imported (SelectProvinceHandler loads again). Answers result 171 with "province".
 */
public class SelectProvinceAC extends AfterLoginBaseAC {
	private TitleBar headBar;
	private ListView listView;
	List provinces;

	void loadProvinces(boolean imported) {
		FinalDb db = mApp.getDb();
		db.checkTableExist(BAddress.class);
		provinces = db.findDbModelListBySQL("SELECT DISTINCT province FROM beetimes_address");
		if (provinces.isEmpty() && !imported) {
			LoadingDialogManager.getInstance().show(this, getString(R.string.pdm_now_loding), false);
			new ImportAssetTask(this, db, 1, new SelectProvinceHandler(this)).execute("address_UTF-8.txt");
			return;
		}
		listView.setAdapter(new ProvinceAdapter(this, (List<DbModel>) provinces));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_select_province);
		headBar = TitleBar.create(findViewById(R.id.ac_sp_head), R.string.select_province, true, R.drawable.ic_head_back, false, 0, false, 0);
		listView = (ListView) findViewById(R.id.ac_sp_ltv);
		headBar.setLeftIconListener(new SelectProvinceCloseListener(this));
		listView.setOnItemClickListener(new SelectProvinceItemClickListener(this));
		loadProvinces(false);
	}
}
