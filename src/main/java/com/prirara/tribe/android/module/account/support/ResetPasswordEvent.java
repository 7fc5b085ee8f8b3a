package com.prirara.tribe.android.module.account.support;

/**
 * Posted on the bus once the password is reset; the phone and code screens close on it.
 */
public class ResetPasswordEvent {
}
