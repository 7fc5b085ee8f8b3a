/*
 * Event with no fields, so only its type carries meaning.
 */
package com.prirara.tribe.android.event;

public class HideEvent {

}
