/*
 * Closes any Closeable, ignoring null and swallowing whatever close throws, so cleanup in finally
 * blocks cannot raise.
 */
package com.lb.library;

import java.io.Closeable;

public class IOUtil {
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
