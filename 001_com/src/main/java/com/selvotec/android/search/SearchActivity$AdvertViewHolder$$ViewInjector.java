/*
 * Binds the five views of an advert row to an AdvertViewHolder and clears them again. inject looks
 * each view up by id in the given source, casts it and stores it on the target; reset nulls the
 * same fields.
 */
package com.selvotec.android.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchActivity$AdvertViewHolder$$ViewInjector
{
    /**
     * Each lookup is required: an id absent from source ends inject with an error quoting the
     * field name, and the fields after it stay unset.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.android.search.SearchActivity.AdvertViewHolder target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIcon'");
        target.mIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_hotline_title, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotline_tag_1, "field 'mTag1'");
        target.mTag1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotline_tag_2, "field 'mTag2'");
        target.mTag2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hotline_content, "field 'mContent'");
        target.mContent = (TextView) view;
    }

    public static void reset(com.selvotec.android.search.SearchActivity.AdvertViewHolder target)
    {
        target.mIcon = null;
        target.mTitle = null;
        target.mTag1 = null;
        target.mTag2 = null;
        target.mContent = null;
    }
}
