/*
 * Turns a login reply into a map, building on BaseResponse's status, message and json fields.
 * Status and message are always put in the map. The token and the user object, built by
 * Tools.parseAUserJsonObject with the FinalDb, are added only when status is 0.
 */
package com.melvetro.personal.login.result;

import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.HashMap;

import net.tsz.afinal.FinalDb;

import org.json.JSONException;

public class LoginResult extends BaseResponse {

    private FinalDb db;

    public LoginResult(String jsonStr, FinalDb db) throws JSONException {
        super(jsonStr);
        this.db = db;
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("stats", status);
        map.put("message", message);
        if (status != 0) {
            return map;
        }
        // getString and getJSONObject throw JSONException when the key is missing. LoginTask
        // catches that and reports a null result.
        map.put("token", json.getString("token"));
        HashMap<String, Object> tempMap = Tools.parseAUserJsonObject(json.getJSONObject("userInfo"), db);
        map.put("userInfo", (UserInfo) tempMap.get("userInfo"));

        return map;
    }
}
