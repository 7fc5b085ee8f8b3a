package com.prirara.tribe.android.util;

import android.text.TextUtils;

/**
 * Checks of mainland China mobile numbers.
 */
public class PhoneNumberUtil {

    public enum PhoneNumberFormat {
        NATIONAL
    }

    /** Eleven digits starting with 13 to 19. */
    public static boolean isChineseMobile(String phone) {
        // matches needs the whole string to fit, so "13800138000" passes but "+8613800138000" or a
        // number with spaces fails.
        return !TextUtils.isEmpty(phone) && phone.matches("1[3-9]\\d{9}");
    }
}
