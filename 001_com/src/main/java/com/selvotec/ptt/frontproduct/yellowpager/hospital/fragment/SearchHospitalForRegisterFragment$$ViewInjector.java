/*
 * Binds and unbinds the fragment's hospital list: inject looks up the required view with id
 * lv_search_hoapital in source and stores it on target as a ListView, and reset sets that field
 * back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchHospitalForRegisterFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchHospitalForRegisterFragment target, Object source) {
        View view = finder.findRequiredView(source, R.id.lv_search_hoapital, "field 'lv_search_hoapital'");
        target.lv_search_hoapital = (ListView) view;
    }

    public static void reset(com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchHospitalForRegisterFragment target) {
        target.lv_search_hoapital = null;
    }
}
