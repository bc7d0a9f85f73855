/*
 * Binds AdditionalSelectFragment's views from a source through ButterKnife's Finder. inject fills
 * the add image and the horizontal attachment list, and sends debounced clicks on the add image to
 * onAdd. reset clears both fields so the fragment no longer holds the views.
 */
package com.selvotec.prehospital.drgroup.components;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.components.customhlist.PreCustomHListView;

public class AdditionalSelectFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final AdditionalSelectFragment target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.pre_select_add, "field 'pre_select_add' and method 'onAdd'");
        target.pre_select_add = (ImageView) view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so one
        // tap opens the picker dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onAdd(p0);
            }
        });
        target.customHListView = (PreCustomHListView) finder.findRequiredView(source, R.id.pre_select_add_customHListView, "field 'customHListView'");

    }


    public static void reset(AdditionalSelectFragment target) {
        target.pre_select_add = null;
        target.customHListView = null;

    }


}
