package com.selvotec.android.base.utils;

import android.view.View;

/**
 * Ids for views made in code, so that they can save and restore their state.
 */
public class ViewIdGenerator {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
