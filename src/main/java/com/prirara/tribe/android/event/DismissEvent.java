/*
 * Event with no fields, so its type alone is the message.
 */
package com.prirara.tribe.android.event;

public class DismissEvent {

}
