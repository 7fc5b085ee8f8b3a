/*
 * Group change callbacks for the Tencent IM SDK group assistant. Each of the six handlers only
 * logs its own name under ChatManager.TAG. Group ids, member lists and cache info are never read,
 * so no state changes and nothing is forwarded elsewhere.
 */
package com.prirara.tribe.android.util.listener2;

import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.im.ChatManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.List;

public class GroupAssistantListener implements TIMGroupAssistantListener {

    /**
     * Only the method name is logged, not which group or members were involved.
     */
    @Override
    public void onMemberJoin(String groupId, List<TIMGroupMemberInfo> memberInfoList) {
        LogUtil.d(ChatManager.TAG, "onMemberJoin");
    }

    @Override
    public void onMemberQuit(String groupId, List<String> members) {
        LogUtil.d(ChatManager.TAG, "onMemberQuit");
    }

    @Override
    public void onMemberUpdate(String groupId, List<TIMGroupMemberInfo> modifyMemberInfos) {
        LogUtil.d(ChatManager.TAG, "onMemberUpdate");
    }

    @Override
    public void onGroupAdd(TIMGroupCacheInfo groupCacheInfo) {
        LogUtil.d(ChatManager.TAG, "onGroupAdd");
    }

    @Override
    public void onGroupDelete(String groupId) {
        LogUtil.d(ChatManager.TAG, "onGroupDelete");
    }

    @Override
    public void onGroupUpdate(TIMGroupCacheInfo groupCacheInfo) {
        LogUtil.d(ChatManager.TAG, "onGroupUpdate");
    }
}
