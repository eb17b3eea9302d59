/*
 * Fills a FinalDb database from a UTF-8 text file in the app's assets, one comma-separated line
 * per record. The type given to the constructor decides whether lines are saved as bank records or
 * as province/city records. doInBackground takes the asset name as its first parameter.
 * onPostExecute sends Message.what 0 when the whole file was read, or 1 when opening or reading it
 * failed, with no obj.
 */
package com.melvetro.personal.wallet.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melvetro.personal.model.BAddress;
import com.melvetro.personal.model.BankInfo;
import com.melvetro.personal.tool.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.tsz.afinal.FinalDb;

/**
 * 导入Asset目录文件的线程
 */
public class ImportAssetTask extends AsyncTask<String, Integer, Integer>{

	/**
	 * Valid constructor type values. Any other value, including the default -1, reads every line
	 * but saves nothing.
	 */
	private final static int IMPORT_TYPE_BANK = 0;
	private final static int IMPORT_TYPE_ADDRESS = 1;
	private Context context;
	private FinalDb db;
	private Handler handler;
	private int importType = -1;

	public ImportAssetTask(Context context , FinalDb db, int type, Handler handler){
		this.context = context;
		this.db = db;
		this.importType = type;
		this.handler = handler;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(String... params) {
		return this.importAssetFile(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		this.reportResult(result);
	}

	protected Integer importAssetFile(String... params){
		int result = 0;
		BufferedReader bufReader = null;

		try {
			InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(params[0]), "UTF-8");
			bufReader = new BufferedReader(inputReader);
			String line = null;
			while (true) {
				line = bufReader.readLine();
				if(null == line){
					break;
				}
				// A row that fails to split or save is printed and skipped, so one bad line does
				// not stop the import or change the result code.
				try {
					if(TextUtils.isEmpty(line.trim())){
						continue;
					}

					switch (importType) {
						case IMPORT_TYPE_BANK:{
							this.saveBankRow(line);
							break;
						}
						case IMPORT_TYPE_ADDRESS:{
							this.saveAddressRow(line);
							break;
						}
						default:{

							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Only a failure to open or read the asset sets 1. Rows saved before the failure stay
			// in the database.
			result = 1;
			e.printStackTrace();
		} finally {
			// bufReader is still null if opening the asset failed, so there is nothing to close.
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	protected void reportResult(Integer result){
		Message msg = handler.obtainMessage();
		msg.what = result;
		handler.sendMessage(msg);
	}
	
	/**
	 * 插入一条银行记录
	 * @param row
	 */
	private void saveBankRow(String row){
		// Expects "id,initial,name", and extra fields are ignored. split drops trailing empty
		// fields, so "7,A," yields two elements, and rowList[2] throws and the row is skipped.
		String[] rowList = row.split(",");
		String bankId = rowList[0];
		String bankInitial = rowList[1];
		String bankName =rowList[2];

		BankInfo bankInfo = new BankInfo();
		bankInfo.setBankId(bankId);
		bankInfo.setBankInitial(bankInitial);
		bankInfo.setBankName(bankName);
		db.save(bankInfo);

		LogUtils.v("wll", "插入一条银行记录");
	}

	/**
	 * 插入一条城市地址记录
	 * @param row
	 */
	private void saveAddressRow(String row){
		// Expects "province,city", and extra fields are ignored. A line without a comma yields one
		// element, so rowList[1] throws and the row is skipped.
		String[] rowList = row.split(",");
		String province = rowList[0];
		String city =rowList[1];

		BAddress bank = new BAddress();
		bank.setProvince(province);
		bank.setCity(city);
		db.save(bank);

		LogUtils.v("YXD13", "插入一条BAddress记录");
	}

}
