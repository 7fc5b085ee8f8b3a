/*
 * Event carrying one boolean flag, fixed at construction in a final field.
 */
package com.prirara.tribe.android.event;

public class ToggleEvent {

    public final boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
