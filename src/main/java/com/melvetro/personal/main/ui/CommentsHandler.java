/*
 * Applies the result of the comment request to the train details screen. A what of 0 carries
 * "commentList" and an Integer "count": an empty list with zero total shows the no-comments text,
 * and a non-empty list is rendered through fillComments. A what of 1 turns the loading text into a
 * clickable retry prompt and shows the server message as a toast.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;
import com.melvetro.personal.main.model.TrainComment;
import java.util.Map;

class CommentsHandler extends DialogDismissHandler {
    final TrainDetailsAC activity;

    CommentsHandler(TrainDetailsAC activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HashMap map = (HashMap) msg.obj;
        switch (msg.what) {
            case 0:
                ArrayList<TrainComment> list = (ArrayList) map.get("commentList");
                // count must be an Integer here, and unboxing a missing value throws
                // NullPointerException.
                int count = ((Integer) map.get("count")).intValue();
                // An empty list with a positive count changes nothing except making the loading
                // text unclickable below.
                if (list == null || list.size() <= 0) {
                    if (count <= 0) {
                        this.activity.commentLoadingLayout.setVisibility(View.VISIBLE);
                        this.activity.commentContainer.setVisibility(View.GONE);
                        this.activity.commentLoadingView.setVisibility(View.GONE);
                        this.activity.commentLoadingText.setText(R.string.no_comments);
                    }
                } else {
                    this.activity.commentContainer.setVisibility(View.VISIBLE);
                    this.activity.fillComments(list);
                    this.activity.commentLoadingLayout.setVisibility(View.GONE);
                    TextView textView = this.activity.goToCommentsText;
                    // 0 and 8 are View.VISIBLE and View.GONE, so the link to all comments shows
                    // for 2 or more comments and stays hidden for exactly one.
                    int i = list.size() >= 2 ? 0 : 8;
                    textView.setVisibility(i);
                }
                // Any successful reply, even an empty one, ends the retry behaviour of the loading
                // text.
                this.activity.commentLoadingText.setClickable(false);
                return;
            case 1:
                this.activity.commentLoadingView.setVisibility(View.GONE);
                this.activity.commentLoadingText.setText(R.string.sorry_please_try_again_later);
                this.activity.commentLoadingText.setClickable(true);
                String message = (String) map.get("message");
                Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
