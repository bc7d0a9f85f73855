/*
 * Binds the share page activity's title-bar views to its fields and sends clicks on the left and
 * right title buttons to the activity's onClick. reset clears those field references again.
 */
package com.selvotec.biz.share;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SharePageActivity$$ViewInjector
{
    /**
     * Each findRequiredView call looks a view up by numeric id and passes a description naming the
     * field and method. The same view reference is stored in the field and also given the click
     * listener.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.share.SharePageActivity target, Object source)
    {
        View view;
        view = (View) finder.findRequiredView(source, 2131296945, "field 'btnTitleLeft' and method 'onClick'");
        target.btnTitleLeft = (TextView) view;
        // The debouncing listener forwards to target.onClick, so onClick must switch on the view
        // id to tell the buttons apart.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, 2131296946, "field 'btnTitleRight' and method 'onClick'");
        target.btnTitleRight = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulls only the three view fields.
     */
    public static void reset(com.selvotec.biz.share.SharePageActivity target)
    {
        target.btnTitleLeft = null;
        target.tvTitle = null;
        target.btnTitleRight = null;
    }
}
