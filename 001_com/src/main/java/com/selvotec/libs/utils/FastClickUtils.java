package com.selvotec.libs.utils;

import android.view.View;

/**
 * Guards a view against fast repeated clicks: lock makes it unclickable for a short while.
 */
public final class FastClickUtils {

    private static final long LOCK_MILLIS = 500;

    private FastClickUtils() {
    }

    public static void lock(final View view) {
        if (view == null) {
            return;
        }
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, LOCK_MILLIS);
    }
}
