/*
 * Binds the fragment's list view and bottom bar from a source view using the ButterKnife finder,
 * which reports a missing id with the field name, and nulls both fields again in reset.
 */
package com.selvotec.ptt.section;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.RefreshListView;

public class SectionRecommondDoctorListFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder,final SectionRecommondDoctorListFragment target,Object source){
        View view  = finder.findRequiredView(source,R.id.mylistview,"field 'listView'");
        target.listView = (RefreshListView)view;
        view = finder.findRequiredView(source,R.id.rl_bottom,"field 'mRlBottom'");
        target.mRlBottom = (RelativeLayout)view;
    }

    /**
     * Undoes inject by clearing both injected fields.
     */
    public static void reset(SectionRecommondDoctorListFragment target){
        target.listView = null;
        target.mRlBottom = null;
    }

}
