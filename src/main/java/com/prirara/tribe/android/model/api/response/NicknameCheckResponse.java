package com.prirara.tribe.android.model.api.response;

/**
 * Answer of GET verifyNickName: whether the nickname is taken.
 */
public class NicknameCheckResponse {

    /**
     * True means the nickname is taken; a missing field reads as false.
     */
    public boolean hadNickname;
}
