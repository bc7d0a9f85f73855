/*
 * Binds the views of the express phone order screen. inject looks up each required view in source
 * through the finder, stores the time label in the target's field, and attaches click listeners to
 * the next and finish buttons. Both listeners forward to the same target.onClick, which tells the
 * buttons apart by view id. reset clears only the stored field.
 */
package com.selvotec.biz.telorder;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class QuicknessPhoneIndexTwoActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.QuicknessPhoneIndexTwoActivity target, Object source)
    {
        android.view.View view;
        view = finder.findRequiredView(source, 2131304075, "field 'tv_time'");
        target.tv_time = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        // ButterKnife's debouncing listener ignores a second tap that arrives before the first one
        // has been handled, so a fast double tap runs onClick only once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override public void doClick(
                            android.view.View p0)
                    {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener()
                {
                    @Override public void doClick(
                            android.view.View p0)
                    {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only tv_time is cleared here; the click listeners stay on their views.
     */
    public static void reset(com.selvotec.biz.telorder.QuicknessPhoneIndexTwoActivity target)
    {
        target.tv_time = null;
    }
}
