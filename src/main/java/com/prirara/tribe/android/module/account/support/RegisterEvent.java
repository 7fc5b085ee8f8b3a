package com.prirara.tribe.android.module.account.support;

/**
 * Posted on the bus once registration succeeds; the register screens close on it.
 */
public class RegisterEvent {
}
