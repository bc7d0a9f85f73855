package com.selvotec.menzhen.voip.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * A small window above other apps that holds one view, such as the remote video of a call while
 * the app is in the background. Size and place are given as a share of the screen: the first
 * argument picks the screen's width (0) or height (1), e.g. setWidth(0, 0.28f) is 28% of the
 * screen's width, and x and y are counted from the top left corner. One window shows at a time.
 */
public class FloatWindow {
    private static final int SCREEN_WIDTH = 0;

    private static FloatWindow sFloatWindow;

    private final WindowManager mWindowManager;
    private final View mView;

    private FloatWindow(WindowManager windowManager, View view) {
        mWindowManager = windowManager;
        mView = view;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static boolean isShowing() {
        return sFloatWindow != null;
    }

    public static void destroy() {
        if (sFloatWindow != null) {
            sFloatWindow.mWindowManager.removeView(sFloatWindow.mView);
            sFloatWindow = null;
        }
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        private int mX;
        private int mY;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setWidth(int screenType, float ratio) {
            mWidth = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setHeight(int screenType, float ratio) {
            mHeight = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setX(int screenType, float ratio) {
            mX = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            mY = (int) (screenSize(screenType) * ratio);
            return this;
        }

        /**
         * Shows the view in a new float window; a window already showing is closed first.
         */
        public void build() {
            destroy();
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.gravity = Gravity.START | Gravity.TOP;
            params.width = mWidth;
            params.height = mHeight;
            params.x = mX;
            params.y = mY;
            windowManager.addView(mView, params);
            sFloatWindow = new FloatWindow(windowManager, mView);
        }

        private int screenSize(int screenType) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            return screenType == SCREEN_WIDTH ? metrics.widthPixels : metrics.heightPixels;
        }
    }
}
