// Stands for the Easemob IM SDK's EMChat: the app tells the SDK it is ready to receive events.
package com.easemob.chat;

public class EMChat {

    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    public void setAppInited() {
        EMChatManager.getInstance().notifyOfflineMessages();
    }
}
