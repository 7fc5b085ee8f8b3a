// Stand-in for the Tencent IM SDK (com.tencent.imsdk), in-process: see TIMManager.
package com.tencent.imsdk;

/** One element of a message. */
public abstract class TIMElem {

    public abstract TIMElemType getType();
}
