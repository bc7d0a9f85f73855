package com.support.v7a.appcompat.utils.http.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

    /**
     * Closes it if there is one, and keeps quiet about a failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing left to do with it
            }
        }
    }
}
