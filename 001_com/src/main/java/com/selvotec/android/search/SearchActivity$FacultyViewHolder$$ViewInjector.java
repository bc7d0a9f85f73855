/*
 * Attaches a FacultyViewHolder to its title, content and two tag views, and detaches them. inject
 * finds each required view in source and casts it to TextView; reset nulls all four fields.
 */
package com.selvotec.android.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchActivity$FacultyViewHolder$$ViewInjector
{
    /**
     * The first id not present in source stops inject with an error naming its field, so the
     * fields after it stay unset.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.search.SearchActivity.FacultyViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, 2131304107, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, 2131302626, "field 'mContent'");
        target.mContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tag1, "field 'mTag1'");
        target.mTag1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tag2, "field 'mTag2'");
        target.mTag2 = (TextView) view;
    }

    public static void reset(com.selvotec.android.search.SearchActivity.FacultyViewHolder target)
    {
        target.mTitle = null;
        target.mContent = null;
        target.mTag1 = null;
        target.mTag2 = null;
    }
}
