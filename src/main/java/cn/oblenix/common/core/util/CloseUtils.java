/*
 * Closes resources and swallows IOException, for cleanup paths where a failed close must not
 * replace the outcome of the work before it.
 */
package cn.oblenix.common.core.util;

import java.io.Closeable;
import java.io.IOException;

public final class CloseUtils {
    private CloseUtils() {
    }

    /**
     * Closes each non-null stream, ignoring any IOException.
     */
    public static void closeIOQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            // Null entries are skipped, so callers may pass streams that were never opened.
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
