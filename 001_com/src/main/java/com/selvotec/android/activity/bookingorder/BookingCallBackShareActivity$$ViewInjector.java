/*
 * Wires the share button in the booking share screen's layout to onShareClick, using ButterKnife's
 * debouncing click listener so rapid repeat taps are not all delivered.
 */
package com.selvotec.android.activity.bookingorder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class BookingCallBackShareActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final BookingCallBackShareActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.tv_share_to_others, "method 'onShareClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onShareClick();
            }
        });
    }

    /**
     * Nothing to clear here, because inject binds a click listener and assigns no fields on the
     * target.
     */
    public static void reset(BookingCallBackShareActivity target)
    {
    }
}
