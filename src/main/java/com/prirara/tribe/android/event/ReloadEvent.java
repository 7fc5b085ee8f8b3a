/*
 * Event with no fields, so an instance carries only its type.
 */
package com.prirara.tribe.android.event;

public class ReloadEvent {

    public ReloadEvent() {
    }
}
