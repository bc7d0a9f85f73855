/*
 * Binds three action-bar views of CommentActivity by resource id. inject looks each one up through
 * the finder as a required view and casts it to its field's widget type. reset sets the same three
 * fields back to null.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import com.selvotec.android.R;

public class CommentActivity$$ViewInjector
{
    public static void inject (butterknife.ButterKnife.Finder finder, final com.selvotec.ptt.doctorbrand.comment.activity.CommentActivity target, Object source)
    {
        android.view.View view;
        view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mActionBarLeft'");
        target.mActionBarLeft = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight'");
        target.mActionBarRight = (android.widget.TextView) view;
        // The title id comes from a different R class than the other two, matching the @InjectView
        // annotation on that field.
        view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mActionBarTitle'");
        target.mActionBarTitle = (android.widget.TextView) view;
    }

    public static void reset (com.selvotec.ptt.doctorbrand.comment.activity.CommentActivity target)
    {
        target.mActionBarLeft = null;
        target.mActionBarRight = null;
        target.mActionBarTitle = null;
    }
}
