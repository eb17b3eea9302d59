/*
 * Turns the hot-search JSON reply into a map for HotSearchTask. Status and message are inherited
 * from the base response and copied under "stats" and "message". The "count" string is copied as
 * is. When count is positive, the "keyword" of each entry in "list" is collected in order into an
 * ArrayList under "hotSearchList".
 */
package com.melvetro.personal.search.result;

import java.util.ArrayList;
import java.util.HashMap;

import com.melvetro.personal.response.BaseResponse;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 功能描述：解析热门搜索列表
 * 其它说明：返回的JSON数据中用到的内容
 *  {
 *      "stats": ...,							状态码
 *      "message": "",
 *      "count": "4",
 *      "list": [
 *          {
 *              "keyword": "销售",					关键字
 *          },
 *          ...			热门搜索关键字
 *      ]
 * }
 */
public class HotSearchParser extends BaseResponse {

	public HotSearchParser(String jsonStr) throws JSONException {
		super(jsonStr);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> retValue = new HashMap<String, Object>();
		retValue.put("stats", status);
		retValue.put("message", message);
		String count = json.getString("count");
		retValue.put("count", count);
		// count must be a numeric string, or parseInt throws NumberFormatException out of toMap;
		// with "0" or an empty list the map simply has no "hotSearchList" key.
		if (Integer.parseInt(count) > 0) {
			JSONArray array = json.getJSONArray("list");
			if (array != null && array.length() > 0) {
				ArrayList<String> arr = new ArrayList<String>();
				for (int i = 0; i < array.length(); i++) {
					arr.add(array.getJSONObject(i).getString("keyword"));
				}
				retValue.put("hotSearchList", arr);
			}
		}
		return retValue;
	}

}
