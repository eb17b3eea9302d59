// Stands for the Easemob IM SDK's EMEventListener: receives the chat events it was registered for.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
