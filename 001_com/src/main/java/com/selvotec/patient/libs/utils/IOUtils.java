/*
 * Closes a resource and swallows any exception that close throws.
 */
package com.selvotec.patient.libs.utils;

import android.support.annotation.NonNull;

import java.io.Closeable;

public class IOUtils {

    public static void safeClose(@NonNull Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            //nothing
        }
    }
}
