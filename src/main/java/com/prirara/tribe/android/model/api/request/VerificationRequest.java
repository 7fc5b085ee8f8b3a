package com.prirara.tribe.android.model.api.request;

/**
 * Body of POST verifications: the phone that receives a code.
 */
public class VerificationRequest {

    public String mobilePhoneNumber;
}
