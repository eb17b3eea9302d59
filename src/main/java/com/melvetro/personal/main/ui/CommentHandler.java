/*
 * Updates the comment area of JobDetailsV28AC from the reply to a comment load. For what 0 it
 * reads commentList and count from the HashMap in msg.obj. A non-empty list is shown and the
 * loading row is hidden, while an empty list shows the no-comments text only when count is zero or
 * less. For what 1 it hides the spinner, shows a try-again text, makes loadCommentTv clickable and
 * toasts resultDec.
 */
package com.melvetro.personal.main.ui;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.melvetro.personal.request.DialogDismissHandler;

import java.util.ArrayList;
import java.util.HashMap;

class CommentHandler extends DialogDismissHandler {
    final JobDetailsV28AC activity;

    CommentHandler(JobDetailsV28AC jobDetailsV28AC) {
        activity = jobDetailsV28AC;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        @SuppressWarnings("unchecked")
        HashMap<String, Object> box = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            case 0:
                ArrayList comments = (ArrayList) box
                        .get("commentList");
                // count is unboxed, so a reply without it throws before the list is checked.
                int count = (Integer) box.get("count");
                if (comments != null && comments.size() > 0) {
                    activity.commentContainer.setVisibility(LinearLayout.VISIBLE);
                    activity.showComments(comments);
                    // 加载进度条、文本提示隐藏
                    activity.commentLoadingLayout.setVisibility(LinearLayout.GONE);
                    activity.goToCommentsTv.setVisibility(LinearLayout.VISIBLE);
                } else {
                    // 评论总数大于0时不显示暂无评论
                    if (count <= 0) {
                        // Example: an empty list with count 5 skips this block and leaves the
                        // views as they were; only loadCommentTv then becomes unclickable.
                        activity.commentLoadingLayout.setVisibility(LinearLayout.VISIBLE);
                        activity.commentContainer.setVisibility(LinearLayout.GONE);
                        activity.commentLoadingView.setVisibility(View.GONE);
                        activity.loadCommentTv.setText(R.string.no_comments);
                    }
                }
                // This runs after every successful reply, whatever the list size; the failure case
                // is the only place that makes the text clickable again.
                activity.loadCommentTv.setClickable(false);
                break;

            case 1:
                activity.commentLoadingView.setVisibility(View.GONE);
                activity.loadCommentTv.setText(R.string.sorry_please_try_again_later);
                activity.loadCommentTv.setClickable(true);
                String resultDesc = (String) box.get("resultDec");
                Toast.makeText(activity, resultDesc,
                        Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
