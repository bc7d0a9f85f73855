/*
 * Binds AdditionalShowFragment's horizontal list from a source through ButterKnife's Finder. reset
 * sets the field back to null so the fragment stops holding the view.
 */
package com.selvotec.prehospital.drgroup.components;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.components.customhlist.PreCustomHListView;

public class AdditionalShowFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final AdditionalShowFragment target, Object source) {
        target.hListView = (PreCustomHListView) finder.findRequiredView(source, R.id.pre_fragment_add_show_hlistview, "field 'hListView'");

    }


    public static void reset(AdditionalShowFragment target) {
        target.hListView = null;
    }


}
