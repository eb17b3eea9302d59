/*
 * Extracts the payment serial number from a response and returns it under "outtradeNo", together
 * with status and message.
 */
package com.melvetro.personal.hope.response;

import com.melvetro.personal.response.BaseResponse;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 支付流水号请求响应数据
 *
 */
public class OuttradeResponse extends BaseResponse {

	public OuttradeResponse(String response) throws JSONException {
		super(response);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("stats", status);
		resultMap.put("message", message);

		// A null or missing "outtradeno" becomes an empty string rather than throwing.
		String outtradeNo = json.isNull("outtradeno") ? "" : json
				.getString("outtradeno");
		resultMap.put("outtradeNo", outtradeNo);

		return resultMap;
	}

}
