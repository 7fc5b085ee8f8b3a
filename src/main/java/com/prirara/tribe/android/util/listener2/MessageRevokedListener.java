/*
 * Receives the IM SDK's message-revoked callback, along with a locator for the revoked message.
 */
package com.prirara.tribe.android.util.listener2;

import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

public class MessageRevokedListener implements TIMMessageRevokedListener {
    @Override
    public void onMessageRevoked(TIMMessageLocator locator) {
        //tells messages has revoked
    }
}
