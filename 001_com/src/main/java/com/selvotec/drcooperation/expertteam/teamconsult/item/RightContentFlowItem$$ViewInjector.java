/*
 * Binds the two TextView fields of RightContentFlowItem to views found in source by id, and reset
 * sets them back to null.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class RightContentFlowItem$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final RightContentFlowItem target, Object source)
    {
        View view;
        // findRequiredView gets the field description so a missing id can be reported by field
        // name; the cast assumes the view with that id is a TextView.
        view = finder.findRequiredView(source, R.id.tv_post_time, "field 'postTime'");
        target.postTime = (TextView)view;
        view = finder.findRequiredView(source, R.id.id_content, "field 'content'");
        target.content = (TextView)view;
    }

    public static void reset(RightContentFlowItem target)
    {
        target.postTime = null;
        target.content = null;
    }
}
