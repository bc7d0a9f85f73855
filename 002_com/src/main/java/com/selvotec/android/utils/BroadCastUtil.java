package com.selvotec.android.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Sends app broadcasts by action.
 */
public class BroadCastUtil {

    public static void sendBroadCast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }
}
