// Stand-in for the Tencent IM SDK (com.tencent.imsdk), in-process: see TIMManager.
package com.tencent.imsdk;

public enum TIMElemType {
    Text
}
