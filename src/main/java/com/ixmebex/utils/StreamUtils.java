/*
 * Closes a Closeable in one call; only IOException is swallowed, so a RuntimeException thrown by
 * close still reaches the caller.
 */
package com.ixmebex.utils;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {
    /**
     * Ignores a null stream and the IOException of closing it.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // do nothing
            }
        }
    }
}
