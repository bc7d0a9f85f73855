/*
 * Hides the soft keyboard of the given activity as soon as the user starts dragging a list.
 * Flings, idle states and scroll positions are ignored.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.app.Activity;
import android.widget.AbsListView;

import com.selvotec.common.utils.KeyboardUtils;

public class ListViewScrollListener implements AbsListView.OnScrollListener{

    private Activity context;

    /**
     * The constructor is package-private, so only classes in this package create it; the activity
     * is kept for the keyboard call.
     */
    ListViewScrollListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            KeyboardUtils.hideSoftInput(context);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
