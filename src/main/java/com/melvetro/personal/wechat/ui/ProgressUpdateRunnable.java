package com.melvetro.personal.wechat.ui;

import android.view.View;
import android.widget.Toast;

import com.melvetro.personal.R;
import com.easemob.chat.EMMessage;

import java.util.Timer;

/**
 * Shows message progress on every tick. It cancels the shared timer once the status is SUCCESS or
 * FAIL; any other status keeps it running.
 */
class ProgressUpdateRunnable implements Runnable {

    final ProgressTimerTask task;
    private final MessageViewHolder holder;
    private final EMMessage message;
    private final Timer timer;

    ProgressUpdateRunnable(ProgressTimerTask progressTimerTask, MessageViewHolder holder,
            EMMessage message, Timer timer) {
        task = progressTimerTask;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        // These are made visible on every tick and hidden again below once the send finishes.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressText.setVisibility(View.VISIBLE);
        // For example, progress 42 shows "42%".
        holder.progressText.setText(message.progress + "%");

        if (message.status == EMMessage.Status.SUCCESS) {
            // 发送成功隐藏进度条
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.progressText.setVisibility(View.INVISIBLE);
            // 如果发送成功，取消定时器
            timer.cancel();

        } else if (message.status == EMMessage.Status.FAIL) {
            // 隐藏进度条
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.progressText.setVisibility(View.INVISIBLE);
            // 显示发送错误图标
            holder.errorView.setVisibility(View.VISIBLE);
            // On failure the toast joins the send-fail text with the connection-failure text.
            Toast.makeText(
                    task.adapter.activity,
                    task.adapter.activity.getString(R.string.send_fail)
                            + task.adapter.activity.getString(R.string.connect_failuer_toast),
                    Toast.LENGTH_SHORT).show();
            // 如果发送失败，取消定时器
            timer.cancel();
        }
    }
}
