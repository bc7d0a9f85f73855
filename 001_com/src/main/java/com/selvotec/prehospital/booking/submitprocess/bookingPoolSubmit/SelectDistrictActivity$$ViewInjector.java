/*
 * Binds and clears the two TextView fields of SelectDistrictActivity by resource id. inject must
 * run before the activity touches those fields, and reset nulls them again so the views are no
 * longer referenced.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SelectDistrictActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.SelectDistrictActivity target, Object source) {
        View view;
        // This is a required lookup: if the layout lacks this id, ButterKnife throws, naming the
        // field in its message.
        view = finder.findRequiredView(source, R.id.pre_cancel_tv, "field 'mTvConcel'");
        target.mTvConcel = (TextView) view;
        view = finder.findRequiredView(source, R.id.pre_tv_current_loc, "field 'mTvCurrentLoc'");
        target.mTvCurrentLoc = (TextView) view;
    }

    public static void reset(com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.SelectDistrictActivity target) {
        target.mTvConcel = null;
        target.mTvCurrentLoc = null;
    }
}
