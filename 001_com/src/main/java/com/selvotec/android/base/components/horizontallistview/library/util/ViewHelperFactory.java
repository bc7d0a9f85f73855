package com.selvotec.android.base.components.horizontallistview.library.util;

import android.os.Build;
import android.view.View;

import com.selvotec.android.base.components.horizontallistview.library.util.v14.ViewHelper14;
import com.selvotec.android.base.components.horizontallistview.library.util.v16.ViewHelper16;

/**
 * Gives a view's helper for the running API level: newer levels call the framework directly.
 */
public class ViewHelperFactory {

    public static ViewHelperDefault create(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new ViewHelper16(view);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new ViewHelper14(view);
        }
        return new ViewHelperDefault(view);
    }

    /**
     * What works on every level.
     */
    public static class ViewHelperDefault {

        protected final View view;

        public ViewHelperDefault(View view) {
            this.view = view;
        }

        public void setScrollX(int position) {
            view.scrollTo(position, view.getScrollY());
        }

        public boolean isHardwareAccelerated() {
            return false;
        }

        public void postOnAnimation(Runnable runnable) {
            view.post(runnable);
        }
    }
}
