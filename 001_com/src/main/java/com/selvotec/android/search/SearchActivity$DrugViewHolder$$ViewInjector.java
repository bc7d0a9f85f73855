/*
 * Binds and releases the two text views of a drug row: inject stores the title and first tag view
 * on a DrugViewHolder, and reset nulls both.
 */
package com.selvotec.android.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchActivity$DrugViewHolder$$ViewInjector
{
    /**
     * A view absent from source ends inject with an error quoting the field name.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.search.SearchActivity.DrugViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, 2131304107, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tag1, "field 'mTag1'");
        target.mTag1 = (TextView) view;
    }

    public static void reset(com.selvotec.android.search.SearchActivity.DrugViewHolder target)
    {
        target.mTitle = null;
        target.mTag1 = null;
    }
}
