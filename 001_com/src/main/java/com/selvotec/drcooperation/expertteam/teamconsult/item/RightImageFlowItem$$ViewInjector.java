/*
 * Wires the four annotated views of RightImageFlowItem from source by id and clears all four in
 * reset; inject has to run before bindData touches any of them.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;

public class RightImageFlowItem$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final RightImageFlowItem target, Object source)
    {
        View view;
        // Each lookup is required, so a layout lacking any of these ids fails here instead of
        // leaving a null field; the casts assume the matching widget types, including a
        // HorizontalListView for the photo strip.
        view = finder.findRequiredView(source, R.id.tv_post_time, "field 'postTime'");
        target.postTime = (TextView)view;
        view = finder.findRequiredView(source, R.id.id_photos, "field 'gallery'");
        target.gallery = (HorizontalListView)view;
        view = finder.findRequiredView(source, R.id.id_photo_counts, "field 'photoCount'");
        target.photoCount = (TextView)view;
        view = finder.findRequiredView(source, R.id.item_flow_privacy, "field 'tvPrivacy'");
        target.tvPrivacy = (TextView)view;
    }

    public static void reset(RightImageFlowItem target)
    {
        target.postTime = null;
        target.gallery = null;
        target.photoCount = null;
        target.tvPrivacy = null;
    }
}
