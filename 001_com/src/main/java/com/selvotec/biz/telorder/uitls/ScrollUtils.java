package com.selvotec.biz.telorder.uitls;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs a task once a view has been laid out.
 */
public final class ScrollUtils {

    private ScrollUtils() {
    }

    public static void addOnGlobalLayoutListener(final View view, final Runnable runnable) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }
}
