// Stand-in for the Tencent IM SDK (com.tencent.imsdk), in-process: see TIMManager.
package com.tencent.imsdk;

/** Opaque here: only named in TIMGroupAssistantListener. */
public class TIMGroupMemberInfo {
}
