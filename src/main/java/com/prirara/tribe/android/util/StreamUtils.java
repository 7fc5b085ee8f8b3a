package com.prirara.tribe.android.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class StreamUtils {

    /** Closes each non-null stream; a failure to close one does not stop the others. */
    public static void closeAll(Closeable... closeables) {
        // With no arguments this does nothing.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
