// Stands for the Easemob IM SDK's EMGroup: a chat group, its name and members.
package com.easemob.chat;

import java.util.LinkedHashSet;
import java.util.Set;

public class EMGroup {

    private final String groupId;
    private final String groupName;
    final Set<String> members = new LinkedHashSet<String>();

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
