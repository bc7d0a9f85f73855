/*
 * Writes info-level push logs under tags starting with "HDF-PUSH".
 */
package com.selvotec.libs.push

import android.util.Log

class PushLogs {
    companion object {
        const val TAG = "HDF-PUSH"

        fun print(message: String) {
            Log.i(TAG, message)
        }

        fun print(tag: String, message: String) {
            // The tag is appended to the prefix, so "X" logs under "HDF-PUSHX".
            Log.i(TAG + tag, message)
        }
    }
}
