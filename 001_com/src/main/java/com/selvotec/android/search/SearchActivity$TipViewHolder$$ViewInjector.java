/*
 * Binds a TipViewHolder to its result-count view and tips view, each required and cast to
 * TextView, and reset clears both fields again.
 */
package com.selvotec.android.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchActivity$TipViewHolder$$ViewInjector
{
    /**
     * An id missing from source ends inject with an error naming the field.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.search.SearchActivity.TipViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, 2131303422, "field 'mNumber'");
        target.mNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTips'");
        target.mTips = (TextView) view;
    }

    public static void reset(com.selvotec.android.search.SearchActivity.TipViewHolder target)
    {
        target.mNumber = null;
        target.mTips = null;
    }
}
