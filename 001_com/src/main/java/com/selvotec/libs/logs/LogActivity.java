package com.selvotec.libs.logs;

import android.app.Activity;
import android.util.Log;

/**
 * Logs each screen as it opens, by its class name.
 */
public class LogActivity {

    private static final String TAG = "HDF-PAGE";

    public static void page(Activity activity) {
        Log.i(TAG, activity.getClass().getName());
    }
}
