/*
 * Builds a wallet view from a response: on status 0 it reads wcMywallet and, when its id is
 * non-empty, creates a MyWallet with balance, creation time, owner and a card list. Cards come
 * from the top-level list array, gated by the top-level count. haveWallet tells callers whether
 * myWallet is present; with an empty id, only haveWallet false is stored.
 */
package com.melvetro.personal.main.parser;

import android.text.TextUtils;

import com.melvetro.personal.model.MyCard;
import com.melvetro.personal.model.MyWallet;
import com.melvetro.personal.response.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletResult extends BaseResponse{

	
	public WalletResult(String result) throws JSONException {
		super(result);
	}

	@Override
	public HashMap<String, Object> toMap() throws JSONException {
		HashMap<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("stats", status);
		tempMap.put("message", message);
		if (status == 0) {// 成功
			JSONObject info = json.getJSONObject("wcMywallet");
			String id = info.getString("id");
			if (TextUtils.isEmpty(id)) {
				tempMap.put("haveWallet", false);
			} else {
				tempMap.put("haveWallet", true);
				// MyWallet
				MyWallet myWallet = new MyWallet();
				myWallet.setIdFromNet(id);
				// A balance that is missing or not numeric is logged and stored as 0.
				double balance = 0;
				try {
					balance = info.getDouble("balance");
				} catch (Exception e) {
					e.printStackTrace();
				}
				myWallet.setBalance(balance);
				myWallet.setCreateTime(info.getString("ctime"));
				myWallet.setUserOpenId(info.getString("useropenid"));

				// MyCard
				ArrayList<MyCard> cardList = new ArrayList<MyCard>();
				int count = 0;
				String countStr = json.getString("count");
				// The count is used only when it is all digits; empty or non-digit values leave it
				// at 0 and skip the card list.
				if (!TextUtils.isEmpty(countStr) && TextUtils.isDigitsOnly(countStr)) {
					count = Integer.parseInt(countStr);
				}
				if (count > 0) {
					JSONArray list = json.getJSONArray("list");
					if (list != null && list.length() > 0) {
						for (int p = 0; p < list.length(); p++) {
							JSONObject objItem = list.getJSONObject(p);
							String itemId = objItem.getString("id");
							String itemCardNo = objItem.getString("cardno");
							String itemUserOpenId = objItem
									.getString("useropenid");
							String itemCtime = objItem.getString("ctime");
							String itemType = objItem.getString("type");
							int itemIsDefault;
							// isdefault falls back to 0 when missing or not an integer, so one bad
							// flag does not drop the card.
							try {
								itemIsDefault = objItem.getInt("isdefault");
							} catch (Exception es) {
								es.printStackTrace();
								itemIsDefault = 0;
							}
							String itemCardName = objItem.getString("cardname");
							MyCard myCard = new MyCard();
							myCard.setIdFromNet(itemId);
							myCard.setCardNum(itemCardNo);
							myCard.setUserOpenId(itemUserOpenId);
							myCard.setCreateTime(itemCtime);
							myCard.setType(itemType);
							myCard.setIsDefault(itemIsDefault);
							myCard.setCardName(itemCardName);
							cardList.add(myCard);
						}
					}
				}

				// The card list is always attached, even when empty, so callers get a non-null
				// list with the wallet.
				myWallet.setCardList(cardList);

				tempMap.put("myWallet", myWallet);
			}
		}
		return tempMap;
	}

}
