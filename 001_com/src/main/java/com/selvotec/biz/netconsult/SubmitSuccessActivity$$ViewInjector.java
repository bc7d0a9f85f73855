/*
 * Binds SubmitSuccessActivity's views by id. inject looks up each required view in source and
 * stores the four display views in the target's fields. It also attaches debounced click listeners
 * that forward the home and order-detail clicks to target methods. reset clears the four stored
 * fields again; the click listeners stay on the views.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class SubmitSuccessActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.netconsult.SubmitSuccessActivity target, Object source)
    {
        View view;
        // findRequiredView takes a description that names the field or method when the id is
        // absent, so a missing view fails here rather than later as a null field.
        view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
        target.mLine1 = (TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.line2, "field 'mLine2'");
        target.mLine2 = (TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.line4, "field 'mLine4'");
        // mLine4 is stored as a plain View with no cast, since the activity only changes its
        // visibility.
        target.mLine4 = view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_notice, "field 'mNotice'");
        target.mNotice = (TextView) view;
        view = finder.findRequiredView(source, R.id.home, "method 'onHomeClick'");
        // The listener ignores the clicked view and just calls the target method.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onHomeClick();
            }
        });
        view = finder.findRequiredView(source, com.selvotec.android.R.id.order_detail, "method 'onOrderDetailClick'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    android.view.View p0)
            {
                target.onOrderDetailClick();
            }
        });
    }

    public static void reset(com.selvotec.biz.netconsult.SubmitSuccessActivity target)
    {
        target.mLine1 = null;
        target.mLine2 = null;
        target.mLine4 = null;
        target.mNotice = null;
    }
}
