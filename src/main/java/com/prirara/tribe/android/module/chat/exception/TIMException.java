/*
 * Checked exception that pairs its message with a public, unchangeable integer error code.
 */
package com.prirara.tribe.android.module.chat.exception;

public class TIMException extends Exception {
    public final int errorCode;

    public TIMException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }
}
