/*
 * Binds the list view of SectionConsultationDoctorListFragment. inject looks up the required view
 * mylistview through the ButterKnife finder and casts it into the target's listView field. reset
 * sets that field back to null so the fragment no longer holds the view.
 */
package com.selvotec.ptt.section;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.RefreshListView;

/**
 * 间接注入类
 */
public class SectionConsultationDoctorListFragment$$ViewInjector {
    /**
     * 将注入的类Fragment，xml的view，以及注入的字段field传进来
     *
     * @param finder
     * @param target
     * @param view
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.section.SectionConsultationDoctorListFragment target, Object view) {
        // The text names the field in the error ButterKnife raises when the id is missing from the
        // layout.
        View view_listView = finder.findRequiredView(view, R.id.mylistview, "field 'listView'");//找到id
        target.listView = (RefreshListView) view_listView;//强制类型转换，赋值
    }

    /**
     * 将注入过的view重新设置为null
     *
     * @param target
     */
    public static void reset(com.selvotec.ptt.section.SectionConsultationDoctorListFragment target) {
        target.listView = null;
    }

}
