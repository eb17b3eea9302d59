// Stands for the Easemob IM SDK's EMGroup: a chat group, its owner and members.
package com.easemob.chat;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMGroup {

    private final String groupId;
    final Set<String> members = new LinkedHashSet<String>();

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
