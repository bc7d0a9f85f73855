/*
 * Adds to the API 14 helper a postOnAnimation that hands the runnable to View.postOnAnimation (API
 * 16), which runs it on the next animation frame.
 */
package com.selvotec.android.base.components.horizontallistview.library.util.v16;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.selvotec.android.base.components.horizontallistview.library.util.v14.ViewHelper14;

public class ViewHelper16 extends ViewHelper14 {
    public ViewHelper16(final View view) {
        super(view);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
    public void postOnAnimation(Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
