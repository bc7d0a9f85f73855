/*
 * Binds the two header views of the all-doctor search list to the fragment's fields, and clears
 * them again. inject casts each required view from the given source to the type of its field.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchResultAllDoctorListFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.SearchResultAllDoctorListFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_current_online_doctor_number, "field 'tvCurrentOnlineDoctorNumber'");
        target.tvCurrentOnlineDoctorNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.gv_current_online_doctor, "field 'gvCurrentOnlineDoctor'");
        target.gvCurrentOnlineDoctor = (GridView) view;
    }

    /**
     * Nulls the same two fields. The fragment's initView tests tvCurrentOnlineDoctorNumber for
     * null to detect a destroyed view.
     */
    public static void reset(com.selvotec.biz.yizhen.SearchResultAllDoctorListFragment target)
    {
        target.tvCurrentOnlineDoctorNumber = null;
        target.gvCurrentOnlineDoctor = null;
    }
}
