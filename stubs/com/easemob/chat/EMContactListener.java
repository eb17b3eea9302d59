// Stands for the Easemob IM SDK's EMContactListener: told of friend invitations and contact changes.
package com.easemob.chat;

import java.util.List;

public interface EMContactListener {
    void onContactAdded(List<String> usernameList);

    void onContactAgreed(String username);

    void onContactDeleted(List<String> usernameList);

    void onContactInvited(String username, String reason);

    void onContactRefused(String username);
}
