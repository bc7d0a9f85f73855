/*
 * Binds the five required views of the recording playback screen to the target's fields. Each view
 * is cast to the type of its field. findRequiredView throws if a view is missing from the layout.
 * reset sets the same five fields back to null and is used when the activity is destroyed.
 */
package com.selvotec.biz.telorder;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.components.customlist.ScrollViewWithListView;

public class RecordPlayActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.RecordPlayActivity target, Object source)
    {
        android.view.View view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head_1, "field 'iv_doctor_head_1'");
        target.iv_doctor_head_1 = (com.selvotec.android.base.components.customimageview.RoundImageView) view;

        view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tv_doctor_info'");
        target.tv_doctor_info = (android.widget.TextView) view;

        view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
        target.tv_hospital = (android.widget.TextView) view;

        // Cast to ViewGroup because the activity adds the player's content view into this
        // container.
        view = finder.findRequiredView(source, R.id.layout_player, "field 'layout_player'");
        target.layout_player = (android.view.ViewGroup) view;

        view = finder.findRequiredView(source, R.id.lv_record, "field 'lv_record'");
        // The recording list is a list view that sits inside a scroll view.
        target.lv_record = (ScrollViewWithListView) view;
    }

    /**
     * Clears every field set by inject, so the activity holds no view references after it is
     * destroyed.
     */
    public static void reset(com.selvotec.biz.telorder.RecordPlayActivity target)
    {
        target.iv_doctor_head_1 = null;
        target.tv_doctor_info = null;
        target.tv_hospital = null;
        target.layout_player = null;
        target.lv_record = null;
    }
}
