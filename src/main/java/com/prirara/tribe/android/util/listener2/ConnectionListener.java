/*
 * Connection callbacks for the Tencent IM SDK. Each one only writes its method name to the debug
 * log under ChatManager.TAG, ignoring the error code, description and network name.
 */
package com.prirara.tribe.android.util.listener2;

import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.im.ChatManager;
import com.tencent.imsdk.TIMConnListener;

public class ConnectionListener implements TIMConnListener {

    @Override
    public void onConnected() {
        LogUtil.d(ChatManager.TAG, "onConnected");
    }

    @Override
    public void onDisconnected(int code, String desc) {
        LogUtil.d(ChatManager.TAG, "onDisconnected");
    }

    @Override
    public void onWifiNeedAuth(String name) {
        LogUtil.d(ChatManager.TAG, "onWifiNeedAuth");
    }
}
