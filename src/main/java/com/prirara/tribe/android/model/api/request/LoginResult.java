package com.prirara.tribe.android.model.api.request;

/**
 * Body of POST sessions (login).
 */
public class LoginResult {

    /**
     * Both fields are filled by the caller; there is no constructor.
     */
    public String mobilePhoneNumber;
    public String password;
}
