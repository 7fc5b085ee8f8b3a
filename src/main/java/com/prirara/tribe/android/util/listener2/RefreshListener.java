/*
 * Refresh callbacks for the Tencent IM SDK. Both only log, and the second also logs how many
 * conversations were passed.
 */
package com.prirara.tribe.android.util.listener2;

import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.im.ChatManager;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMRefreshListener;

import java.util.List;

public class RefreshListener implements TIMRefreshListener {
    @Override
    public void onRefresh() {
        LogUtil.d(ChatManager.TAG, "onRefresh");
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> variants) {
        LogUtil.d(ChatManager.TAG, "onRefreshConversation, conversation size: " + variants.size());
    }
}
