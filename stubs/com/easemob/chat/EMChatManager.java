// Stands for the Easemob IM SDK's EMChatManager: account sign-up and login on the IM service, sending
// and saving messages, the user's conversations and unread counts, and the event/connection listeners.
// The service it talks to is the in-memory EMChatService.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new ConcurrentHashMap<EMEventListener, List<EMNotifierEvent.Event>>();

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return instance;
    }

    /** Registers an account on the IM service (the app's backend does this when a user signs up). */
    public void createAccountOnServer(String username, String password) throws EaseMobException {
        EMChatService.createAccount(username, password);
    }

    /** Answers on a background thread: onSuccess for a registered user with that password, else onError. */
    public void login(final String username, final String password, final EMCallBack callback) {
        new Thread(() -> {
            if (!EMChatService.login(username, password)) {
                callback.onError(EMChatService.INVALID_USER_OR_PASSWORD, "invalid user or password");
                return;
            }
            callback.onSuccess();
            for (EMConnectionListener listener : connectionListeners) {
                listener.onConnected();
            }
            EMContactManager.getInstance().handOnInvitations();
        }).start();
    }

    public void logout(EMCallBack callback) {
        EMChatService.logout();
        EMGroupManager.getInstance().clearLoaded();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isConnected() {
        return EMChatService.currentUser() != null;
    }

    void forgetListeners() {
        connectionListeners.clear();
        eventListeners.clear();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.put(listener, Arrays.asList(events));
    }

    public void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    void notifyEvent(EMNotifierEvent.Event event, Object data) {
        for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
            if (entry.getValue().contains(event)) {
                entry.getKey().onEvent(new EMNotifierEvent(event, data));
            }
        }
    }

    /** Sends on a background thread; the message then lands in the conversations of sender and receivers. */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        new Thread(() -> {
            try {
                if (!EMChatService.requireUser().equals(message.getFrom())) {
                    throw new EaseMobException(EMChatService.NOT_LOGGED_IN, "not logged in as " + message.getFrom());
                }
                EMChatService.deliver(message);
                message.progress = 100;
                message.status = EMMessage.Status.SUCCESS;
                callback.onSuccess();
            } catch (EaseMobException e) {
                message.error = e.getErrorCode();
                message.status = EMMessage.Status.FAIL;
                callback.onError(e.getErrorCode(), e.getMessage());
            }
        }).start();
    }

    /** Keeps a message made on this device (e.g. a group notice) in the logged-in user's conversations. */
    public void saveMessage(EMMessage message) {
        String user = EMChatService.currentUser();
        if (user != null) {
            EMChatService.store(user, message);
        }
    }

    /** The logged-in user's conversation with a peer or group, made empty when there is none yet. */
    public EMConversation getConversation(String username) {
        return EMChatService.conversationOf(EMChatService.currentUser(), username);
    }

    /** The logged-in user's conversations by peer name or group id. */
    public Map<String, EMConversation> getAllConversations() {
        return EMChatService.conversationsOf(EMChatService.currentUser());
    }

    /** The conversations are kept in memory by the service, so there is nothing to load from disk. */
    public void loadAllConversations() {
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Tells the sender that the logged-in user read the message. */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        EMMessage sent = EMChatService.findMessage(from, EMChatService.requireUser(), msgId);
        if (sent != null) {
            sent.isAcked = true;
        }
    }

    /** Called when a screen comes to the front; the stand-in posts no notifications, so nothing to clear. */
    public void activityResumed() {
    }

    /** Raised once the app says it is ready for events (EMChat.setAppInited): messages that came meanwhile. */
    void notifyOfflineMessages() {
        if (getUnreadMsgsCount() > 0) {
            notifyEvent(EMNotifierEvent.Event.EventOfflineMessage, null);
        }
    }
}
