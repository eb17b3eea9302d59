/*
 * Saves each contact in a server reply to the local store through UserDao and reports the outcome
 * in a map. The context given to the constructor opens the store, and outputMode 1 also records
 * the saved contact's nickname.
 */
package com.melvetro.personal.wechat.response;

import android.content.Context;

import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melvetro.personal.response.BaseResponse;

public class ContactSaveParser extends BaseResponse {

	private Context context;
	private int outputMode;

	public ContactSaveParser(String response, Context context, int outputMode)
			throws JSONException {
		super(response);
		this.context = context;
		this.outputMode = outputMode;
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("stats", this.status);
		map.put("message", this.message);
		int saveSuccessCount = 0;
		// count is not checked first, so a non-numeric value makes parseInt throw
		// NumberFormatException.
		String count = this.json.getString("count");
		map.put("count", count);
		if (Integer.parseInt(count) > 0) {
			JSONArray jsonArray = this.json.getJSONArray("list");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					String openId = object.getString("account");
					String photoUrl = object.getString("logo");
					String nickName = object.getString("name");
					UserDao userDao = new UserDao(context);
					User user = new User();
					user.setAvatar(photoUrl);
					user.setUsername(openId);
					user.setNick(nickName);
					user.setType("-1");
					userDao.saveContact(user);
					// Each item overwrites this key, so with several items it holds the last
					// item's name.
					if (outputMode == 1) {
						map.put("currentUserNickName", nickName);
					}
					saveSuccessCount++;
				}
			}
		}
		// Stats is forced to 1 when nothing was saved, for instance when count is "0" or the list
		// is empty.
		if (saveSuccessCount == 0) {
			map.put("stats", 1);
		}
		return map;
	}

}
