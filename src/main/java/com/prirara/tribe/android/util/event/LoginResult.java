/*
 * Outcome of an IM login attempt; IMCallback posts one on RxBusHolder's bus.
 */
package com.prirara.tribe.android.util.event;

public class LoginResult {
    public final boolean success;
    public final int errorCode;
    public final String errorMsg;

    /**
     * Success-only form, which sets error code 0 and a null message.
     */
    public LoginResult(boolean success) {
        this(success, 0, null);
    }

    public LoginResult(boolean success, int errorCode, String errorMsg) {
        this.success = success;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
