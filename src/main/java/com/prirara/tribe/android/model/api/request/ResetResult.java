package com.prirara.tribe.android.model.api.request;

/**
 * Body of PATCH users/password.
 */
public class ResetResult {

    /**
     * verifyCode is the code sent to this phone through POST verifications, as for sign-up.
     */
    public String mobilePhoneNumber;
    public String password;
    public String verifyCode;
}
