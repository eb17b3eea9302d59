// Stands for the Easemob IM SDK's EMMessage: one chat message, as the sender and each receiver keep it.
package com.easemob.chat;

import java.util.UUID;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public Direct direct;
    /** For a received message: a read receipt was sent. For a sent one: the receiver read it. */
    public boolean isAcked;
    public Status status = Status.CREATE;
    public int progress;

    private final Type type;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private String msgId;
    MessageBody body;
    final long msgTime;
    int error;
    /** A received message counts as unread until its conversation hands it out or is marked read. */
    boolean unread;

    private EMMessage(Type type, Direct direct, long msgTime) {
        this.type = type;
        this.direct = direct;
        this.msgTime = msgTime;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE, System.currentTimeMillis());
        message.unread = true;
        return message;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND, System.currentTimeMillis());
        message.from = EMChatService.currentUser();
        message.msgId = UUID.randomUUID().toString();
        return message;
    }

    /** The copy that lands in a receiver's conversation. */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(type, Direct.RECEIVE, msgTime);
        copy.chatType = chatType;
        copy.from = from;
        copy.to = to;
        copy.msgId = msgId;
        copy.body = body;
        copy.status = Status.SUCCESS;
        copy.progress = 100;
        copy.unread = true;
        return copy;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public int getError() {
        return error;
    }
}
