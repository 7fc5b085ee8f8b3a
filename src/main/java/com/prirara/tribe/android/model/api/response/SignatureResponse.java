package com.prirara.tribe.android.model.api.response;

/**
 * Answer of GET im-services/signature: the IM user signature.
 */
public class SignatureResponse {

    /**
     * Stays null if the answer has no userSig.
     */
    public String userSig;
}
