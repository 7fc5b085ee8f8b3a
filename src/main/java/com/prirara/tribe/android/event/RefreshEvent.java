/*
 * Event with no fields, built through an empty public constructor.
 */
package com.prirara.tribe.android.event;

public class RefreshEvent {

    public RefreshEvent() {
    }
}
