package com.selvotec.android.base.frameworks.titlebar;

/**
 * A title bar button that shows only an image.
 */
public class TitleBarImageItem extends TitleBarItem {

    public void setImageResource(int resId) {
        setIcon(resId);
    }
}
