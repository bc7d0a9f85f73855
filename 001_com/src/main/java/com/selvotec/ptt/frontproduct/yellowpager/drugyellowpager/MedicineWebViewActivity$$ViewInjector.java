/*
 * Binds the views of a MedicineWebViewActivity. inject looks up each required view in source
 * through the ButterKnife finder and casts it into the matching field, and reset clears those same
 * five fields to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.view.View;

import butterknife.ButterKnife;

public class MedicineWebViewActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MedicineWebViewActivity target, Object source)
    {
        View view;
        // findRequiredView fails instead of returning null when the id is absent; the quoted field
        // name only labels that failure.
        view = finder.findRequiredView(source, com.selvotec.android.R.id.wb_article_detail, "field 'webView'");
        target.webView = (com.android.comm.view.SecurityWebView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "field 'back'");
        target.back = (android.widget.ImageView) view;
        // The title id comes from com.example.payui.R, unlike the other ids, matching the
        // annotation on the activity's title field.
        view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
        target.title = (android.widget.TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'button'");
        target.button = (android.widget.TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.activity_webview_detail, "field 'fLArticledetail'");
        target.fLArticledetail = (android.widget.FrameLayout) view;
    }

    /**
     * Undoes inject by nulling each of the five fields it assigned.
     */
    public static void reset(MedicineWebViewActivity target)
    {
        target.webView = null;
        target.back = null;
        target.title = null;
        target.button = null;
        target.fLArticledetail = null;
    }
}
