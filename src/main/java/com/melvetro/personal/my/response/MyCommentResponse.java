/*
 * Turns a single-comment response into a map. The inherited status and message go under "stats"
 * and "message". "count" is worked out from status instead of being read from the JSON. When
 * status is 0, the "wcParttimeComment" object is read field by field into a CToPComment. That
 * comment is wrapped in a one-element list under "commentList". A missing or mistyped field makes
 * the JSONObject getter throw JSONException, which toMap passes to its caller, so no partly filled
 * map comes back.
 */
package com.melvetro.personal.my.response;

import com.melvetro.personal.main.model.CToPComment;
import com.melvetro.personal.response.BaseResponse;
import com.melvetro.personal.tool.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentResponse extends BaseResponse
{

    public MyCommentResponse(String jsonString) throws JSONException
    {
        super(jsonString);
    }

    @Override
    public HashMap<String, Object> toMap() throws JSONException
    {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("stats", status);
        map.put("message", message);

        // a successful response carries exactly one comment
        String count = "0";
        // Status 0 gives count "1". Any other status, such as 1 or -1, keeps "0", and then no
        // comment is parsed.
        if (status == 0)
        {
            count = "1";
        }

        map.put("count", count);

        if (Integer.parseInt(count) > 0)
        {
            JSONObject jsonObject = json.getJSONObject("wcParttimeComment");

            if (jsonObject != null)
            {
                ArrayList<CToPComment> list = new ArrayList<CToPComment>();

                String openId = jsonObject.getString("useropenid");
                String companyId = jsonObject.getString("companyid");
                String companyName = jsonObject.getString("companyname");
                String ctime = jsonObject.getString("ctime");
                // The "ctime" text is parsed with the pattern yyyy-MM-dd HH:mm:ss, and the long
                // result becomes the comment's create time.
                long createTime = Tools.convertTimeStrToMillseconds(ctime, "yyyy-MM-dd HH:mm:ss");
                String id = jsonObject.getString("id");
                // This local message shadows the inherited field only inside this block. The map's
                // "message" entry was already filled from the field above.
                String message = jsonObject.getString("message");
                String username = jsonObject.getString("username");
                // getInt takes a JSON number or a numeric string such as "4", and throws
                // JSONException for anything else.
                int stars = jsonObject.getInt("stars");
                String jobId = jsonObject.getString("parttimeid");
                CToPComment comment = new CToPComment();
                comment.setCommentOpenId(openId);
                comment.setCompanyId(companyId);
                comment.setCompanyName(companyName);
                comment.setCreateTime(createTime);
                comment.setIdFromNet(id);
                comment.setMessage(message);
                comment.setStarLevel(stars);
                comment.setJobId(jobId);
                comment.setUserName(username);
                // The list always holds exactly one comment here.
                list.add(comment);
                map.put("commentList", list);
            }
        }
        return map;
    }
}
