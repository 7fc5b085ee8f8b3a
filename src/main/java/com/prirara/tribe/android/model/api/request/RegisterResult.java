package com.prirara.tribe.android.model.api.request;

/**
 * Body of POST users (sign-up).
 */
public class RegisterResult {

    /**
     * verifyCode is the code sent to this phone through POST verifications.
     */
    public String mobilePhoneNumber;
    public String nickName;
    public String password;
    public String verifyCode;
}
