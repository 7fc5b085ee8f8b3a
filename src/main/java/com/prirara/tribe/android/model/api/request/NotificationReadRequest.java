package com.prirara.tribe.android.model.api.request;

/**
 * Request body named by JalveVanApi; no caller in this tree sets any field.
 */
public class NotificationReadRequest {
}
