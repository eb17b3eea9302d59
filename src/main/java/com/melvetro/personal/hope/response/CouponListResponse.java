/*
 * Turns a coupon list response into a map with status, message and a normalized count. When the
 * count is positive and the list is non-empty, it also holds an ArrayList of unchecked Coupon
 * objects under "couponList".
 */
package com.melvetro.personal.hope.response;

import android.text.TextUtils;

import com.melvetro.personal.hope.model.Coupon;
import com.melvetro.personal.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListResponse extends BaseResponse {

	public CouponListResponse(String response) throws JSONException {
		super(response);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("stats", status);
		result.put("message", message);
		// A count with any non-digit becomes "0". An empty string also becomes "0".
		String countStr = json.getString("count");// 优惠券数量
		countStr = !TextUtils.isEmpty(countStr) && TextUtils.isDigitsOnly(countStr) ? countStr : "0";
		result.put("count", countStr);
		// A digits-only count too large for an int still makes parseInt throw
		// NumberFormatException.
		if (Integer.parseInt(countStr) > 0) {
			JSONArray couponListArray = json.getJSONArray("list");
			// With a zero count or an empty list, no "couponList" entry is put, so readers must
			// handle its absence.
			if (couponListArray != null && couponListArray.length() > 0) {
				ArrayList<Coupon> couponList = new ArrayList<Coupon>();
				for (int i = 0; i < couponListArray.length(); i++) {
					JSONObject couponJson = couponListArray.getJSONObject(i);
					//优惠券id
					String id = couponJson.getString("id");
					//优惠券数据保存的用户openid
					String openId = couponJson.getString("openid");
					//1：首期款减免 2：还款减免
					String couponType = couponJson.getString("coupontype");
					//状态
					String statusStr = couponJson.getString("st");
					// A non-numeric "st" is logged and leaves status at 0 instead of failing the
					// parse.
					int status = 0;
					try {
						status = Integer.parseInt(statusStr);
					} catch (Exception e) {
						e.printStackTrace();
					}
					///使用条件 最低额度
					double limitCondition = couponJson.getDouble("limitcondition");
					//减免数额
					double money = couponJson.getDouble("money");
					//有效日期
					String endTime = couponJson.getString("endtime");

					Coupon coupon = new Coupon();
					coupon.setId(id);
					coupon.setOpenId(openId);
					// Unlike "st", a non-numeric "coupontype" throws NumberFormatException out of
					// toMap.
					coupon.setCouponType(Integer.parseInt(couponType));
					coupon.setSt(status);
					coupon.setLimitCondition(limitCondition);
					coupon.setMoney(money);
					coupon.setEndTime(endTime);
					coupon.setCheckState(0);// 未选中
					couponList.add(coupon);
				}
				result.put("couponList", couponList);
			}
		}
		return result;
	}

}
