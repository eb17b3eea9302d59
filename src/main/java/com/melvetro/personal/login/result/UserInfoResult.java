/*
 * Turns a user-info reply into a map on top of BaseResponse's parsed fields. Status and message
 * are always present. On status 0 the user object comes from Tools.parseAUserJsonObject with the
 * FinalDb and the withJobExp flag, and the parser's job-experience list is added only when that
 * flag is 1.
 */
package com.melvetro.personal.login.result;

import android.content.Context;

import com.melvetro.personal.model.UserInfo;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.FinalDb;

import org.json.JSONException;

public class UserInfoResult extends BaseResponse {

    private Context context;
    private FinalDb db;
    /**
     * 1 asks the parser for job experience and adds "jobExpList" to the map; any other value
     * leaves it out.
     */
    private int withJobExp = 0;

    public UserInfoResult(String jsonStr, Context context, FinalDb db, int withJobExp) throws JSONException {
        super(jsonStr);
        this.context = context;
        this.db = db;
        this.withJobExp = withJobExp;
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("stats", status);
        map.put("message", message);
        // On a non-zero status the reply's "userInfo" is never read, so its absence causes no
        // JSONException.
        if (status != 0) {
            return map;
        }

        HashMap<String, Object> tempMap = Tools.parseAUserJsonObject(json.getJSONObject("userInfo"), db, withJobExp);
        map.put("userInfo", (UserInfo) tempMap.get("userInfo"));
        // The list is copied from the parser's result only when requested, so callers passing 0
        // never get a "jobExpList" key.
        if (withJobExp == 1)
            map.put("jobExpList", (ArrayList) tempMap.get("jobExpList"));
        return map;
    }
}
