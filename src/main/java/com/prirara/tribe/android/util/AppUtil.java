package com.prirara.tribe.android.util;

/**
 * App-wide constants.
 */
public class AppUtil {

    /**
     * The signature header every API request carries. The tree holds no value for it: the header
     * name and value are the settings jalvevan.sign.key and jalvevan.sign.value.
     */
    public static class SignConstants {
        /**
         * Both values are read once, when the class loads. Later changes to the settings are not
         * seen.
         */
        public static final String KEY = System.getProperty("jalvevan.sign.key", "Sign");
        public static final String VALUE = System.getProperty("jalvevan.sign.value", "");
    }
}
