/*
 * Sends error text as the "log" post parameter to the "sendErrorLog" service through an
 * asynchronous request, on a new client for each call. Null or empty text is skipped.
 */
package com.selvotec.android.platform;

import com.selvotec.android.http.HttpEntityClient;

public class ActionError extends HttpEntityClient {

    public static void postError(String error) {
        if (error != null && error.length() != 0)
            new ActionError().post(error);
    }

    private void post(String error) {
        if (error != null && error.length() != 0) {
            putServiceName("sendErrorLog");
            putPostParams("log", error);
            asyncRequestEntity();
        }
    }
}
