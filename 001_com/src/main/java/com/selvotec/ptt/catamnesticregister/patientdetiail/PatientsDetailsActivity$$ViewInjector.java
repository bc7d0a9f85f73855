/*
 * Binds the views of a PatientsDetailsActivity to its fields and wires clicks back to it. inject
 * looks each view up in source through the finder, casts it to the field's type and stores it on
 * target. The back icon and the supply text share one onClick handler, which tells them apart by
 * view id. inject must run before any field is read, and reset then clears the same five fields.
 */
package com.selvotec.ptt.catamnesticregister.patientdetiail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class PatientsDetailsActivity$$ViewInjector {
    /**
     * findRequiredView throws if an id is absent from source, naming the quoted field in its
     * message; a view of the wrong widget type fails at the cast instead.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.catamnesticregister.patientdetiail.PatientsDetailsActivity target, Object source) {
        View view;
        // The title id comes from the payui R class, while the other ids come from
        // com.selvotec.android.R.
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'bar_title'");
        target.bar_title = (TextView) view;
        view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "field 'bar_left' and method 'onClick'");
        target.bar_left = (ImageView) view;
        // DebouncingOnClickListener drops a second click that arrives right after the first, so a
        // rapid double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // Bound without a listener, since the activity only hides this view and makes it
        // unclickable.
        target.bar_right = (TextView) finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'bar_right'");
        view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_supply_data, "field 'supply_data' and method 'onClick'");
        target.supply_data = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        target.ll_supply_data = (LinearLayout) finder.findRequiredView(source, com.selvotec.android.R.id.ll_supply_data, "field 'll_supply_data'");
    }

    public static void reset(com.selvotec.ptt.catamnesticregister.patientdetiail.PatientsDetailsActivity target) {
        target.bar_title = null;
        target.bar_left = null;
        target.bar_right = null;
        target.supply_data = null;
        target.ll_supply_data = null;
    }
}
