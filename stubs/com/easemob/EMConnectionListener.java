// Stands for the Easemob IM SDK's EMConnectionListener: told when this device connects to the IM service.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
