package com.melvetro.personal.wechat.ui;

import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.util.EMLog;

/**
 * Finishes a send: shows a toast only on FAIL and always refreshes the list.
 */
class MessageStatusRunnable implements Runnable {

    final ChatAdapter adapter;
    private final EMMessage message;
    private final MessageViewHolder holder;

    MessageStatusRunnable(ChatAdapter chatAdapter, EMMessage message, MessageViewHolder holder) {
        adapter = chatAdapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void run() {
        // For video messages only the percent text is hidden here.
        if (message.getType() == Type.VIDEO) {
            holder.progressText.setVisibility(View.GONE);
        }
        EMLog.d("msg", "message status : " + message.status);
        // Only the FAIL status reaches the toasts; any other status goes straight to the refresh.
        if (message.status != EMMessage.Status.SUCCESS && message.status == EMMessage.Status.FAIL) {
            // 显示错误信息
            if (message.getError() == -2001) {
                Toast.makeText(
                        adapter.activity,
                        adapter.activity.getString(R.string.send_fail)
                                + adapter.activity
                                        .getString(R.string.error_send_invalid_content),
                        Toast.LENGTH_SHORT).show();

            } else if (message.getError() == -2000) {
                Toast.makeText(
                        adapter.activity,
                        adapter.activity.getString(R.string.send_fail)
                                + adapter.activity
                                        .getString(R.string.error_send_not_in_the_group),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(
                        adapter.activity,
                        adapter.activity.getString(R.string.send_fail)
                                + adapter.activity.getString(R.string.connect_failuer_toast),
                        Toast.LENGTH_SHORT).show();
            }
        }
        // The refresh runs for every status, success or failure.
        adapter.notifyDataSetChanged();
    }
}
