// Stand-in for the Tencent IM SDK (com.tencent.imsdk), in-process: see TIMManager.
package com.tencent.imsdk.ext.message;

/** Opaque here: only named in TIMMessageRevokedListener. */
public class TIMMessageLocator {
}
