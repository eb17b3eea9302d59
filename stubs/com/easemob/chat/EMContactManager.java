// Stands for the Easemob IM SDK's EMContactManager: friend invitations and the contact/black lists of
// the logged-in user on the in-memory EMChatService.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMContactManager {

    private static final EMContactManager instance = new EMContactManager();

    private volatile EMContactListener contactListener;

    private EMContactManager() {
    }

    public static EMContactManager getInstance() {
        return instance;
    }

    /** Invites a registered user; the invitation reaches the invitee's contact listener when the invitee is logged in. */
    public void addContact(String toAddUsername, String reason) throws EaseMobException {
        EMChatService.invite(EMChatService.requireUser(), toAddUsername, reason);
    }

    public void setContactListener(EMContactListener listener) {
        contactListener = listener;
        handOnInvitations();
    }

    /** Hands the invitations waiting for the logged-in user to the contact listener, on a background thread. */
    void handOnInvitations() {
        final EMContactListener listener = contactListener;
        final String user = EMChatService.currentUser();
        if (listener == null || user == null) {
            return;
        }
        final List<String[]> invitations = EMChatService.takeInvitations(user);
        if (invitations.isEmpty()) {
            return;
        }
        new Thread(() -> {
            for (String[] invitation : invitations) {
                listener.onContactInvited(invitation[0], invitation[1]);
            }
        }).start();
    }

    /** Tells the contact listener, on a background thread, that the peer agreed (or deleted the user) when the user is logged in here. */
    void notifyHere(final String user, final String peer, final boolean agreed) {
        final EMContactListener listener = contactListener;
        if (listener == null || !user.equals(EMChatService.currentUser())) {
            return;
        }
        new Thread(() -> {
            if (agreed) {
                listener.onContactAgreed(peer);
            } else {
                listener.onContactDeleted(new ArrayList<String>(Collections.singletonList(peer)));
            }
        }).start();
    }

    public List<String> getContactUserNames() throws EaseMobException {
        return EMChatService.contactsOf(EMChatService.requireUser());
    }

    /** Nothing in the app blacklists a user, so the service keeps no black list: it is empty. */
    public List<String> getBlackListUsernamesFromServer() throws EaseMobException {
        EMChatService.requireUser();
        return new ArrayList<String>();
    }
}
