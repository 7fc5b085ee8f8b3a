/*
 * Login callback for the Tencent IM SDK: each outcome is logged, then posted on RxBusHolder's bus
 * as a LoginResult.
 */
package com.prirara.tribe.android.util.listener2;

import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.event.LoginResult;
import com.prirara.tribe.android.util.im.ChatManager;
import com.tencent.imsdk.TIMCallBack;

public class IMCallback implements TIMCallBack {

    @Override
    public void onError(int code, String desc) {
        LogUtil.d(ChatManager.TAG, "login failed. code: " + code + " errmsg: " + desc);
        // Subscribers receive the SDK's error code and description unchanged.
        RxBusHolder.getBus().post(new LoginResult(false, code, desc));
    }

    @Override
    public void onSuccess() {
        LogUtil.d(ChatManager.TAG, "login success");
        RxBusHolder.getBus().post(new LoginResult(true));
    }
}
