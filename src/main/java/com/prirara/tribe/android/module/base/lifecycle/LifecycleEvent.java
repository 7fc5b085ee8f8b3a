/*
 * Lifecycle stages a presenter emits, in screen lifecycle order.
 */
package com.prirara.tribe.android.module.base.lifecycle;

public enum LifecycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
