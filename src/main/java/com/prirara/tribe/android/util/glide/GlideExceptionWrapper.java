/*
 * A plain checked Exception, built either empty or from a message and an underlying cause.
 */
package com.prirara.tribe.android.util.glide;

public class GlideExceptionWrapper extends Exception {

    public GlideExceptionWrapper() {
        super();
    }

    public GlideExceptionWrapper(String message, Throwable cause) {
        super(message, cause);
    }
}
