/*
 * View helper for API 14 and later that overrides the default helper's scroll and
 * hardware-acceleration methods with direct calls on the wrapped view.
 */
package com.selvotec.android.base.components.horizontallistview.library.util.v14;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.selvotec.android.base.components.horizontallistview.library.util.ViewHelperFactory;

public class ViewHelper14 extends ViewHelperFactory.ViewHelperDefault {

    public ViewHelper14(final View view) {
        super(view);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setScrollX(int position) {
        // Sets the horizontal scroll offset, in pixels, directly on the view.
        view.setScrollX(position);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean isHardwareAccelerated() {
        return view.isHardwareAccelerated();
    }
}
