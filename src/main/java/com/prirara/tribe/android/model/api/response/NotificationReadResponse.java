package com.prirara.tribe.android.model.api.response;

/**
 * Answer named by JalveVanApi; no caller in this tree reads any field.
 */
public class NotificationReadResponse {
}
