/*
 * ButterKnife binding for PayResultFragment: inject looks up the required tv_warm_hear_success_tip
 * view in source and stores it in warmHearSuccessTip, and reset sets that field back to null.
 */
package com.selvotec.biz.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PayResultFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, com.selvotec.biz.pay.PayResultFragment target, Object source) {
        View view = finder.findRequiredView(source, R.id.tv_warm_hear_success_tip, "field 'warmHearSuccessTip'");
        target.warmHearSuccessTip = (TextView) view;
    }

    public static void reset(com.selvotec.biz.pay.PayResultFragment target) {
        target.warmHearSuccessTip = null;
    }
}
