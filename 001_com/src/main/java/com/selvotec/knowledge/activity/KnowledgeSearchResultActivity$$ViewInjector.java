/*
 * Looks up the five search-screen widgets in a view source and stores each one, cast to its widget
 * type, in the matching field of the search-result activity. reset later sets all five back to
 * null, so inject must run before the fields are used.
 */
package com.selvotec.knowledge.activity;

import android.view.View;

import com.selvotec.android.R;

public class KnowledgeSearchResultActivity$$ViewInjector
{
    /**
     * Each lookup is a required one. The description string names the field for the error
     * ButterKnife raises when the id is absent from the source, and a view of the wrong type fails
     * at the cast.
     */
    public static void inject( butterknife.ButterKnife.Finder finder, final com.selvotec.knowledge.activity.KnowledgeSearchResultActivity target, Object source )
    {
        View view;
        view = finder.findRequiredView( source, R.id.rl_all, "field 'rlAll'" );
        target.rlAll = (android.widget.RelativeLayout) view;
        view = finder.findRequiredView( source, R.id.search_icon, "field 'searchIcon'" );
        target.searchIcon = (android.widget.ImageView) view;
        view = finder.findRequiredView( source, R.id.et_search, "field 'etSearch'" );
        target.etSearch = (android.widget.EditText) view;
        view = finder.findRequiredView( source, R.id.iv_search_clear, "field 'ivSearchClear'" );
        target.ivSearchClear = (android.widget.ImageView) view;
        view = finder.findRequiredView( source, R.id.tv_cancel, "field 'tvCancel'" );
        target.tvCancel = (android.widget.TextView) view;
    }

    /**
     * Clears only the references held by the target; the views themselves are left as they are.
     */
    public static void reset( com.selvotec.knowledge.activity.KnowledgeSearchResultActivity target )
    {
        target.rlAll = null;
        target.searchIcon = null;
        target.etSearch = null;
        target.ivSearchClear = null;
        target.tvCancel = null;
    }
}
