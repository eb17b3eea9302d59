/*
 * Builds the down-payment percentage list and the installment count and rate list. It prefers the
 * response's "sfbl", "fqs" and "fqll" arrays and falls back to string-array resources when either
 * list ends up empty. The Context passed in is used only for those resource lookups.
 */
package com.melvetro.personal.hope.response;

import android.content.Context;

import com.melvetro.personal.R;
import com.melvetro.personal.model.InstallmentItem;
import com.melvetro.personal.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 首期金百分比和分期数及对应利率组合数据，接口未返回时使用本地默认数组
 * 
 *
 */
public class InstallmentResponse extends BaseResponse {
	
	private Context context;

	public InstallmentResponse(String response, Context context) throws JSONException {
		super(response);
		this.context = context;
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("stats", status);
		resultMap.put("message", message);
		
		ArrayList<Double> downPaymentList = new ArrayList<Double>();// 首期金百分比列表
		ArrayList<InstallmentItem> installmentItemList = new ArrayList<InstallmentItem>();// 期数和对应利率列表
		
		if (!json.isNull("sfbl")) {
			JSONArray downPaymentArray = json.getJSONArray("sfbl");
			for (int i = 0; i < downPaymentArray.length(); i++) {
				downPaymentList.add(Double.parseDouble(downPaymentArray
						.getString(i)));
			}
		}
		// Runs when "sfbl" is null, missing or an empty array; a parse error in one of its items
		// throws instead of falling back.
		if (downPaymentList.size() == 0) {
			String[] downPaymentArray = context.getResources()
					.getStringArray(R.array.down_Payment_Percentage_array);
			for (String percentage : downPaymentArray) {
				downPaymentList.add(Double.parseDouble(percentage));
			}
		}

		if (!json.isNull("fqs") && !json.isNull("fqll")) {
			JSONArray numberArray = json.getJSONArray("fqs");
			JSONArray moneyRateArray = json.getJSONArray("fqll");
			// Counts and rates pair by index, so both arrays must have the same non-zero length.
			// For example, three counts with two rates adds nothing, and the resource defaults are
			// used.
			if (numberArray.length() == moneyRateArray.length()
					&& numberArray.length() > 0) {
				for (int i = 0; i < numberArray.length(); i++) {
					InstallmentItem item = new InstallmentItem();
					int count = Integer.parseInt(numberArray.getString(i));
					double moneyRate = Double.parseDouble(moneyRateArray
							.getString(i));
					item.setCounts(count);
					item.setMoneyRate(moneyRate);
					installmentItemList.add(item);
				}
			}
		}

		if (installmentItemList.size() == 0) {
			String[] countList = context.getResources()
					.getStringArray(
							R.array.number_of_installment_array);
			String[] moneyRateList = context.getResources().getStringArray(
					R.array.moneyRate_of_installment_array);
			// The rate resource must have at least as many entries as the count resource, because
			// it is indexed up to the count array's length.
			for (int i = 0; i < countList.length; i++) {
				InstallmentItem item = new InstallmentItem();
				int count = Integer.parseInt(countList[i]);
				double moneyRate = Double.parseDouble(moneyRateList[i]);
				item.setCounts(count);
				item.setMoneyRate(moneyRate);
				installmentItemList.add(item);
			}
		}

		resultMap.put("downPaymentPercentageList", downPaymentList);
		resultMap.put("installmentItemList", installmentItemList);

		return resultMap;
	}

}
