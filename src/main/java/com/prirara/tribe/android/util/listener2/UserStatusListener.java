/*
 * User-status callbacks for the Tencent IM SDK, covering forced offline and expired signature;
 * each only logs its method name under ChatManager.TAG.
 */
package com.prirara.tribe.android.util.listener2;

import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.im.ChatManager;
import com.tencent.imsdk.TIMUserStatusListener;

public class UserStatusListener implements TIMUserStatusListener {
    @Override
    public void onForceOffline() {
        LogUtil.d(ChatManager.TAG, "onForceOffline");
    }

    @Override
    public void onUserSigExpired() {
        LogUtil.d(ChatManager.TAG, "onUserSigExpired");
    }
}
