// Stands for the Easemob IM SDK's EMConversation: the messages one user exchanged with one peer or group.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(EMConversationType type) {
        this.type = type;
    }

    public EMConversationType getType() {
        return type;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    /** Hands out the message at position; handing it out marks it read. */
    public synchronized EMMessage getMessage(int position) {
        EMMessage message = messages.get(position);
        message.unread = false;
        return message;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    /** Adds the message unless one with its id is here already (a resent message stays one). */
    public synchronized void addMessage(EMMessage message) {
        if (message.getMsgId() == null || findMessage(message.getMsgId()) == null) {
            messages.add(message);
        }
    }

    public synchronized void removeMessage(String msgId) {
        messages.remove(findMessage(msgId));
    }

    synchronized EMMessage findMessage(String msgId) {
        for (EMMessage message : messages) {
            if (msgId.equals(message.getMsgId())) {
                return message;
            }
        }
        return null;
    }
}
