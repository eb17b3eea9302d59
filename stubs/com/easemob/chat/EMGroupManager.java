// Stands for the Easemob IM SDK's EMGroupManager: the groups of the logged-in user on the in-memory
// EMChatService (a loaded local list and the service's list) and the group change listeners.
package com.easemob.chat;

import com.easemob.EMGroupChangeListener;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    private final List<EMGroupChangeListener> groupChangeListeners = new CopyOnWriteArrayList<EMGroupChangeListener>();
    private volatile List<EMGroup> loadedGroups = new ArrayList<EMGroup>();

    private EMGroupManager() {
    }

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        groupChangeListeners.add(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        groupChangeListeners.remove(listener);
    }

    /** Loads the logged-in user's groups into the local list that getAllGroups returns. */
    public void loadAllGroups() {
        String user = EMChatService.currentUser();
        loadedGroups = user == null ? new ArrayList<EMGroup>() : EMChatService.groupsOf(user);
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(loadedGroups);
    }

    /** Fetches the logged-in user's groups from the service and keeps them as the local list. */
    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        List<EMGroup> groups = EMChatService.groupsOf(EMChatService.requireUser());
        loadedGroups = groups;
        return new ArrayList<EMGroup>(groups);
    }

    void forgetListeners() {
        groupChangeListeners.clear();
        clearLoaded();
    }

    void clearLoaded() {
        loadedGroups = new ArrayList<EMGroup>();
    }
}
