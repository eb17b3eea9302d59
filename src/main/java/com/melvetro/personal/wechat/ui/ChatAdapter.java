package com.melvetro.personal.wechat.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.MessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.melvetro.personal.R;

import java.util.Timer;

/**
 * Rows of one conversation (one-to-one or group). A message of this device that was not sent yet
 * is sent when its row is shown; tapping the error icon of a failed one sends it again.
 */
public class ChatAdapter extends BaseAdapter {

    EMMessage[] messages = new EMMessage[0];
    EMConversation conversation;
    Activity activity;
    Context context;
    private final LayoutInflater inflater;
    private final ChatAdapterHandler handler;

    public ChatAdapter(Activity activity, EMConversation conversation) {
        this.activity = activity;
        this.context = activity;
        this.conversation = conversation;
        inflater = LayoutInflater.from(activity);
        handler = new ChatAdapterHandler(this);
    }

    /** 重新加载消息 */
    public void refresh() {
        handler.sendEmptyMessage(0);
    }

    /** 重新加载消息并滚动到最后一条 */
    public void refreshSelectLast() {
        handler.sendEmptyMessage(0);
        handler.sendEmptyMessage(1);
    }

    @Override
    public int getCount() {
        return messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        return messages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EMMessage message = messages[position];
        final MessageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_chat_message, null);
            holder = new MessageViewHolder();
            holder.userName = (TextView) convertView.findViewById(R.id.row_chat_from_tv);
            holder.content = (TextView) convertView.findViewById(R.id.row_chat_content_tv);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.row_chat_pb);
            holder.progressText = (TextView) convertView.findViewById(R.id.row_chat_percent_tv);
            holder.errorView = (ImageView) convertView.findViewById(R.id.row_chat_status_iv);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        boolean received = message.direct == EMMessage.Direct.RECEIVE;
        holder.userName.setText(received ? message.getFrom() : "");
        holder.userName.setVisibility(received ? View.VISIBLE : View.GONE);

        MessageBody body = message.getBody();
        if (body instanceof NormalFileMessageBody) {
            NormalFileMessageBody fileBody = (NormalFileMessageBody) body;
            holder.content.setText(fileBody.getFileName());
            holder.content.setOnClickListener(new FileOpenClickListener(this, fileBody.getLocalUrl(), fileBody, message));
        } else {
            holder.content.setText(body instanceof TextMessageBody ? ((TextMessageBody) body).getMessage() : "");
            holder.content.setOnClickListener(null);
        }
        holder.content.setOnLongClickListener(message.getType() == Type.LOCATION
                ? new LocationLongClickListener(this, position) : null);

        holder.progressText.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.errorView.setVisibility(View.GONE);
        if (!received) {
            switch (message.status) {
            case SUCCESS:
                break;
            case FAIL:
                holder.errorView.setVisibility(View.VISIBLE);
                holder.errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resendMessage(message, holder);
                    }
                });
                break;
            case INPROGRESS:
                holder.progressBar.setVisibility(View.VISIBLE);
                if (message.getType() == Type.VIDEO) {
                    Timer timer = new Timer();
                    timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
                }
                break;
            default:
                sendMessage(message, holder);
                break;
            }
        }
        return convertView;
    }

    /** 发送消息，结果由各类型的回调更新这一行 */
    private void sendMessage(EMMessage message, MessageViewHolder holder) {
        holder.progressBar.setVisibility(View.VISIBLE);
        EMCallBack callback;
        if (message.getType() == Type.TXT) {
            callback = new SendResultCallback(this, holder);
        } else if (message.getType() == Type.IMAGE) {
            holder.progressText.setVisibility(View.VISIBLE);
            holder.progressText.setText("0%");
            callback = new ImageSendCallback(this, holder);
        } else {
            callback = new FileUploadCallback(this, message, holder);
        }
        EMChatManager.getInstance().sendMessage(message, callback);
    }

    /** 重发发送失败的消息 */
    void resendMessage(EMMessage message, MessageViewHolder holder) {
        message.status = EMMessage.Status.CREATE;
        holder.errorView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        EMChatManager.getInstance().sendMessage(message, new ResendCallback(this, message, holder));
    }

    /** 发送结束后在主线程刷新这一行 */
    void updateMessageView(EMMessage message, MessageViewHolder holder) {
        activity.runOnUiThread(new MessageStatusRunnable(this, message, holder));
    }
}
