/*
 * Binds the views of SelectHosAndDocFragment's header to its fields and clears them again. inject
 * looks up eleven views by resource id in source, casts each one to its field's widget type and
 * stores it on target. They are the bottom layout, the empty-hospital text, and a "more" text, a
 * title text and a grid for each of the hospital, faculty and disease sections. reset sets the
 * same eleven fields back to null.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SelectHosAndDocFragment$$ViewInjector {
    /**
     * Each lookup uses ButterKnife's findRequiredView, which fails with the quoted field
     * description when the id is absent from source. The cast after it requires the found view to
     * be of the declared widget type.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.doctor.SelectHosAndDocFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.biz_select_bottom_layout, "field 'mLayBottom'");
        target.mLayBottom = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.biz_hos_null, "field 'mHosNull'");
        target.mHosNull = (TextView) view;
        view = finder.findRequiredView(source, R.id.biz_select_hos_to_more, "field 'mToMoreHos'");
        target.mToMoreHos = (TextView) view;
        view = finder.findRequiredView(source, R.id.biz_select_hos_to_title, "field 'mToTitleHos'");
        target.mToTitleHos = (TextView) view;
        view = finder.findRequiredView(source, R.id.biz_select_grid_hos, "field 'mGridHos'");
        target.mGridHos = (GridView) view;
        view = finder.findRequiredView(source, R.id.biz_select_det_to_more, "field 'mToMoreDet'");
        target.mToMoreDet = (TextView) view;
        view = finder.findRequiredView(source, R.id.biz_select_det_to_title, "field 'mToTitleDet'");
        target.mToTitleDet = (TextView) view;
        view = finder.findRequiredView(source, R.id.biz_select_grid_det, "field 'mGridDet'");
        target.mGridDet = (GridView) view;
        view = finder.findRequiredView(source, R.id.biz_select_disease_to_more, "field 'mToMoreDis'");
        target.mToMoreDis = (TextView) view;
        view = finder.findRequiredView(source, R.id.biz_select_disease_to_title, "field 'mToTitleDis'");
        target.mToTitleDis = (TextView) view;
        view = finder.findRequiredView(source, R.id.biz_select_grid_disease, "field 'mGridDis'");
        target.mGridDis = (GridView) view;
    }

    /**
     * Nulls every field that inject assigned, so the fragment no longer holds the views once they
     * are detached.
     */
    public static void reset(com.selvotec.biz.vip.doctor.SelectHosAndDocFragment target) {
        target.mLayBottom = null;
        target.mHosNull = null;
        target.mToMoreHos = null;
        target.mToTitleHos = null;
        target.mGridHos = null;
        target.mToMoreDet = null;
        target.mToTitleDet = null;
        target.mGridDet = null;
        target.mToMoreDis = null;
        target.mToTitleDis = null;
        target.mGridDis = null;
    }
}
