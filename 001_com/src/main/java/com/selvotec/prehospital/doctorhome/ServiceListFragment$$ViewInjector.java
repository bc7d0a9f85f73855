/*
 * Binds and unbinds the fragment's single injected view: inject finds the required ll_service_list
 * view in source and casts it into llServiceList, and reset sets that field back to null.
 */
package com.selvotec.prehospital.doctorhome;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ServiceListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.doctorhome.ServiceListFragment target, Object source) {
        
        View view;
        view = finder.findRequiredView(source, R.id.ll_service_list, "field 'llServiceList'");
        target.llServiceList = (LinearLayout) view;
    }
    
    public static void reset(com.selvotec.prehospital.doctorhome.ServiceListFragment target) {
        target.llServiceList = null;
    }
}
