/*
 * Looks up the activity's two footer text views by id in the given source and stores them on its
 * fields, failing when either is absent; reset clears both fields so the activity no longer holds
 * those views.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TopSpeedConsultTipActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TopSpeedConsultTipActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
        target.tvServicePrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_service_submit, "field 'tvServiceSubmit'");
        target.tvServiceSubmit = (TextView) view;
    }

    public static void reset(TopSpeedConsultTipActivity target) {
        target.tvServicePrice = null;
        target.tvServiceSubmit = null;
    }
}
