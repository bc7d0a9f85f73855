/*
 * Connects a DiseaseViewHolder to its title, suffix, content and three tag views, and disconnects
 * them. inject finds each view in source by id and stores it cast to TextView; reset drops all six
 * references, so the holder no longer holds the row's views.
 */
package com.selvotec.android.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchActivity$DiseaseViewHolder$$ViewInjector
{
    /**
     * The row layout must contain all six ids; the first one missing ends the lookup with an error
     * that quotes the field name.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.search.SearchActivity.DiseaseViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, 2131304107, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_suffix, "field 'mSuffix'");
        target.mSuffix = (TextView) view;
        view = finder.findRequiredView(source, 2131302626, "field 'mContent'");
        target.mContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tag1, "field 'mTag1'");
        target.mTag1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tag2, "field 'mTag2'");
        target.mTag2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tag3, "field 'mTag3'");
        target.mTag3 = (TextView) view;
    }

    public static void reset(com.selvotec.android.search.SearchActivity.DiseaseViewHolder target)
    {
        target.mTitle = null;
        target.mSuffix = null;
        target.mContent = null;
        target.mTag1 = null;
        target.mTag2 = null;
        target.mTag3 = null;
    }
}
