package com.selvotec.base.frameworks;

import android.view.View;

/**
 * A screen that shows request failures in its own error area.
 */
public interface IErrorPage {

    /**
     * The user asked to load again from the error area.
     */
    void onErrorRefresh();

    /**
     * The area the error is shown in.
     */
    View getErrorViewLayout();

    /**
     * Name of the screen, for the error log.
     */
    String getPageSource();
}
