/*
 * Event with no fields; receiving it is the whole message.
 */
package com.prirara.tribe.android.util.event;

public class UnReadCountUpdatedEvent {
}
