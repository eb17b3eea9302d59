/*
 * Maps an order detail response onto a single OrderDetail stored under the key "OrderDetail". The
 * fields come from the nested "order" and "address" objects. Every lookup uses getString or
 * getJSONObject, so any missing key throws JSONException and no map is returned.
 */
package com.melvetro.personal.hope.response;

import com.melvetro.personal.hope.model.OrderDetail;
import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情请求响应数据
 *
 */
public class OrderDetailResponse extends BaseResponse {

	public OrderDetailResponse(String response) throws JSONException {
		super(response);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		// This reads the inherited status field; the local status declared below shadows it only
		// from that point on.
		resultMap.put("stats", status);
		resultMap.put("message", message);

		JSONObject orderObject = json.getJSONObject("order");
		//订单状态
		String status = orderObject.getString("st");
		//贩卖商品图片
		String imgUrl = orderObject.getString("imgurl");
		String productName = orderObject.getString("productname");
		String price = orderObject.getString("pmoney");
		String couponMoney = orderObject.getString("couponmoney");
		String payMoney = orderObject.getString("smoney");
		String period = orderObject.getString("periods");
		//每月应还款金额
		String monthMoney = orderObject.getString("monthmoney");
		//每月基础还款金额
		String monthBaseMoney = orderObject.getString("monthbasemoney");
		String serviceFee = orderObject.getString("sxmoney");
		String orderNumber = orderObject.getString("ordernum");
		String createTime = orderObject.getString("ctime");
		String express = orderObject.getString("express");

		JSONObject addressObject = json.getJSONObject("address");
		String aName = addressObject.getString("name");
		String aTel = addressObject.getString("tel");
		String aAddress1 = addressObject.getString("a1");
		String aAddress2 = addressObject.getString("a2");

		OrderDetail orderDetail = new OrderDetail();

		orderDetail.setStatus(status);
		orderDetail.setImageUrl(imgUrl);
		orderDetail.setProductName(productName);
		orderDetail.setPrice(price);
		orderDetail.setCouponMoney(couponMoney);
		orderDetail.setPayMoney(payMoney);
		orderDetail.setPeriods(period);
		orderDetail.setMonthMoney(monthMoney);
		orderDetail.setMonthBaseMoney(monthBaseMoney);
		orderDetail.setServiceFee(serviceFee);
		orderDetail.setOrderNumber(orderNumber);
		orderDetail.setCreateTime(createTime);
		orderDetail.setExpress(express);

		orderDetail.setName(aName);
		orderDetail.setTel(aTel);
		// Joins the two address parts directly: an "a1" of "AB" and an "a2" of "CD" give "ABCD".
		orderDetail.setAddress(aAddress1 + aAddress2);

		resultMap.put("OrderDetail", orderDetail);

		return resultMap;
	}

}
