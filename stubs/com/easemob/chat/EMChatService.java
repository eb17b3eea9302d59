// Stands for the Easemob IM service itself, the server the Easemob IM SDK talks to, kept in memory
// for the process: accounts, contacts, friend invitations not yet handed on, groups, each user's
// conversations, and the user logged in on this device.
package com.easemob.chat;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EMChatService {

    public static final int NOT_LOGGED_IN = -1001;
    public static final int INVALID_USER_OR_PASSWORD = -1005;
    public static final int USER_NOT_FOUND = -1010;
    public static final int USER_ALREADY_EXISTS = -1015;
    public static final int NOT_IN_GROUP = -2000;

    private static final Map<String, String> accounts = new HashMap<String, String>();
    private static final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
    /** invitee -> {inviter, reason} not yet handed to the invitee's contact listener */
    private static final Map<String, List<String[]>> invitations = new HashMap<String, List<String[]>>();
    private static final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();
    private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    private static String currentUser;

    private EMChatService() {
    }

    /**
     * Forgets everything, as a new IM service under a new app process would; the backend
     * replacement's reset calls it, since the accounts here are the backend's users.
     */
    public static void reset() {
        synchronized (EMChatService.class) {
            accounts.clear();
            contacts.clear();
            invitations.clear();
            groups.clear();
            conversations.clear();
            currentUser = null;
        }
        EMChatManager.getInstance().forgetListeners();
        EMContactManager.getInstance().setContactListener(null);
        EMGroupManager.getInstance().forgetListeners();
    }

    static synchronized void createAccount(String username, String password) throws EaseMobException {
        if (accounts.containsKey(username)) {
            throw new EaseMobException(USER_ALREADY_EXISTS, "user already exists: " + username);
        }
        accounts.put(username, password);
    }

    /** Makes a group of registered users, as the app's backend does on the IM service for a partner task. */
    public static synchronized void createGroup(String groupId, String groupName, String... members) throws EaseMobException {
        if (groups.containsKey(groupId)) {
            throw new EaseMobException(USER_ALREADY_EXISTS, "group already exists: " + groupId);
        }
        EMGroup group = new EMGroup(groupId, groupName);
        for (String member : members) {
            if (!accounts.containsKey(member)) {
                throw new EaseMobException(USER_NOT_FOUND, "no such user: " + member);
            }
            group.members.add(member);
        }
        groups.put(groupId, group);
    }

    /**
     * The app's code logs in to its chat account with three password literals that stand for its
     * one chat password (the backend signs the account up with one of them); they count as one.
     */
    private static final Set<String> APP_PASSWORD = new HashSet<String>(
            Arrays.asList("CHAT_PASSWORD_PLACEHOLDER", "<chat-password>", "123456"));

    static synchronized boolean login(String username, String password) {
        String stored = accounts.get(username);
        if (password == null || stored == null
                || !password.equals(stored) && !(APP_PASSWORD.contains(stored) && APP_PASSWORD.contains(password))) {
            return false;
        }
        currentUser = username;
        return true;
    }

    static synchronized void logout() {
        currentUser = null;
    }

    static synchronized String currentUser() {
        return currentUser;
    }

    static synchronized String requireUser() throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException(NOT_LOGGED_IN, "未登录");
        }
        return currentUser;
    }

    static synchronized List<String> contactsOf(String username) {
        Set<String> names = contacts.get(username);
        return names == null ? new ArrayList<String>() : new ArrayList<String>(names);
    }

    static synchronized List<EMGroup> groupsOf(String username) {
        List<EMGroup> result = new ArrayList<EMGroup>();
        for (EMGroup group : groups.values()) {
            if (group.members.contains(username)) {
                result.add(group);
            }
        }
        return result;
    }

    static synchronized void invite(String inviter, String invitee, String reason) throws EaseMobException {
        if (!accounts.containsKey(invitee) || invitee.equals(inviter)) {
            throw new EaseMobException(USER_NOT_FOUND, "用户不存在：" + invitee);
        }
        List<String[]> list = invitations.get(invitee);
        if (list == null) {
            list = new ArrayList<String[]>();
            invitations.put(invitee, list);
        }
        list.add(new String[] { inviter, reason });
    }

    /** The invitations waiting for the user; they are handed on once. */
    static synchronized List<String[]> takeInvitations(String invitee) {
        List<String[]> list = invitations.remove(invitee);
        return list == null ? new ArrayList<String[]>() : list;
    }

    /**
     * The invitee, on his own device, accepts the inviter's waiting invitation: they become each
     * other's contacts, and when the inviter is the user logged in here his contact listener is told
     * that the invitee agreed.
     */
    public static void accept(String invitee, String inviter) throws EaseMobException {
        synchronized (EMChatService.class) {
            List<String[]> list = invitations.get(invitee);
            String[] invitation = null;
            for (int i = 0; list != null && i < list.size() && invitation == null; i++) {
                if (list.get(i)[0].equals(inviter)) {
                    invitation = list.remove(i);
                }
            }
            if (invitation == null) {
                throw new EaseMobException(USER_NOT_FOUND, "no invitation from " + inviter);
            }
            contactSet(invitee).add(inviter);
            contactSet(inviter).add(invitee);
        }
        EMContactManager.getInstance().notifyHere(inviter, invitee, true);
    }

    /**
     * The user, on his own device, deletes a contact: both lose each other, and when the deleted
     * contact is the user logged in here his contact listener is told.
     */
    public static void removeContact(String user, String contact) throws EaseMobException {
        synchronized (EMChatService.class) {
            if (!contactSet(user).remove(contact)) {
                throw new EaseMobException(USER_NOT_FOUND, "not a contact: " + contact);
            }
            contactSet(contact).remove(user);
        }
        EMContactManager.getInstance().notifyHere(contact, user, false);
    }

    private static Set<String> contactSet(String username) {
        Set<String> names = contacts.get(username);
        if (names == null) {
            names = new LinkedHashSet<String>();
            contacts.put(username, names);
        }
        return names;
    }

    /** The user's conversations by peer name or group id (a copy); empty for no user. */
    static synchronized Map<String, EMConversation> conversationsOf(String username) {
        Map<String, EMConversation> map = username == null ? null : conversations.get(username);
        return map == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<String, EMConversation>(map);
    }

    /** Keeps the message in the owner's conversation with its peer (or group). */
    static synchronized void store(String owner, EMMessage message) {
        String key = message.getChatType() != ChatType.Chat || !owner.equals(message.getTo())
                ? message.getTo() : message.getFrom();
        conversation(owner, key, EMConversationType.valueOf(message.getChatType().name())).addMessage(message);
    }

    /** The owner's conversation with a peer or group (a group when the service knows that id). */
    static synchronized EMConversation conversationOf(String owner, String key) {
        if (owner == null) {
            return new EMConversation(EMConversationType.Chat);
        }
        return conversation(owner, key, groups.containsKey(key) ? EMConversationType.GroupChat : EMConversationType.Chat);
    }

    private static EMConversation conversation(String owner, String key, EMConversationType type) {
        Map<String, EMConversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<String, EMConversation>();
            conversations.put(owner, map);
        }
        EMConversation conversation = map.get(key);
        if (conversation == null) {
            conversation = new EMConversation(type);
            map.put(key, conversation);
        }
        return conversation;
    }

    static synchronized EMMessage findMessage(String owner, String peer, String msgId) {
        Map<String, EMConversation> map = conversations.get(owner);
        EMConversation conversation = map == null ? null : map.get(peer);
        return conversation == null ? null : conversation.findMessage(msgId);
    }

    /**
     * A message sent by the device of its sender (getFrom()): it is kept in the sender's
     * conversation and a copy lands, unread, in the conversation of each receiver (the peer, or
     * every other member of the group). When the user logged in here receives a copy, the
     * registered event listeners get EventNewMessage.
     */
    public static void deliver(EMMessage message) throws EaseMobException {
        EMMessage received = null;
        synchronized (EMChatService.class) {
            String from = message.getFrom();
            if (from == null || !accounts.containsKey(from)) {
                throw new EaseMobException(NOT_LOGGED_IN, "unknown sender: " + from);
            }
            Set<String> receivers = new LinkedHashSet<String>();
            if (message.getChatType() == ChatType.Chat) {
                if (!accounts.containsKey(message.getTo())) {
                    throw new EaseMobException(USER_NOT_FOUND, "no such user: " + message.getTo());
                }
                receivers.add(message.getTo());
            } else {
                EMGroup group = groups.get(message.getTo());
                if (group == null || !group.members.contains(from)) {
                    throw new EaseMobException(NOT_IN_GROUP, "not in the group: " + message.getTo());
                }
                receivers.addAll(group.members);
                receivers.remove(from);
            }
            store(from, message);
            for (String receiver : receivers) {
                EMMessage copy = message.copyForReceiver();
                store(receiver, copy);
                if (receiver.equals(currentUser)) {
                    received = copy;
                }
            }
        }
        if (received != null) {
            EMChatManager.getInstance().notifyEvent(EMNotifierEvent.Event.EventNewMessage, received);
        }
    }
}
