/*
 * Shows the result of a comment load on MyCommentAC. A message with what 0 carries the comment
 * list and the total count, and replaces the activity's comments and adapter with a new
 * CommentAdapter over that list. A message with what 1 carries a failure text, which is shown both
 * as a toast and in the tip.
 */
package com.melvetro.personal.my.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.main.model.BaseComment;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class MyCommentHandler extends DialogDismissHandler {
	
	final MyCommentAC activity;
	
	MyCommentHandler(MyCommentAC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
		// The loading view is hidden before the switch, so it goes away on success and on failure
		// alike.
		activity.loadingLayout.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
			ArrayList<BaseComment> list = (ArrayList<BaseComment>) result.get("commentList");
			// String.valueOf accepts a count of any type, but a missing count becomes the text
			// null, and parseInt then throws.
			int total = Integer.parseInt(String.valueOf(result.get("count")));
			if (list != null && list.size() > 0) {
				activity.tipText.setVisibility(View.GONE);
				activity.comments = list;
				activity.commentAdapter = new CommentAdapter(activity.comments, activity);
				activity.listView.setAdapter(activity.commentAdapter);
			} else {
				// A non-empty list with nothing to show is left as is; the tip and the hidden list
				// appear only for a total of zero or less.
				if(total <= 0) {
					activity.tipText.setText(R.string.no_about_my_comments);
					activity.tipText.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.INVISIBLE);
				}
			}
			break;

		case 1:
            String message = (String) result.get("resultDec");
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            activity.tipText.setText(message);
            activity.tipText.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.INVISIBLE);
			break;
		}
	}
}
