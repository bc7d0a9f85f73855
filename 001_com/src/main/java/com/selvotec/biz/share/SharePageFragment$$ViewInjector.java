/*
 * Binds the share page fragment's four views from a given source view into its fields. Clicks on
 * the share row and the back text go to the fragment's onClick, and reset nulls all four fields.
 */
package com.selvotec.biz.share;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SharePageFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.share.SharePageFragment target, Object source)
    {
        View view;
        // Lookups mix R.id constants and raw numeric ids; findRequiredView fails when the view is
        // missing and names this description.
        view = (View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
        target.tvShare = (TextView) view;
        // rlShare and tvShareBack each get their own debouncing listener; tvShare and tvCoinsIn
        // are only stored.
        view = (View) finder.findRequiredView(source, 2131301593, "field 'rlShare' and method 'onClick'");
        target.rlShare = (RelativeLayout) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, 2131303904, "field 'tvShareBack' and method 'onClick'");
        target.tvShareBack = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        target.tvCoinsIn = (TextView) finder.findRequiredView(source, R.id.tv_coins_in, "field 'tvCoinsIn'");
    }

    /**
     * The fragment reaches this from onDestroyView through ButterKnife.reset, so the fields stop
     * holding views after that point.
     */
    public static void reset(com.selvotec.biz.share.SharePageFragment target)
    {
        target.tvShare = null;
        target.rlShare = null;
        target.tvShareBack = null;
        target.tvCoinsIn = null;
    }
}
