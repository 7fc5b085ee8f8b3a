package com.prirara.tribe.android.util;

/**
 * Formats phone numbers for display.
 */
public class PhoneFormatUtil {

    /** NATIONAL groups an 11-digit mobile number as 3-4-4 ("138 0013 8000"); others stay as given. */
    public static String formatPhoneNumber(String phone, PhoneNumberUtil.PhoneNumberFormat format) {
        // Only the length decides: any 11-character string is grouped 3-4-4, whatever the format
        // argument.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
