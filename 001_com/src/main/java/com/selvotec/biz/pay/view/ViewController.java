package com.selvotec.biz.pay.view;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

/**
 * Picks the view that shows a business order's rows in the cashier, by businessType.
 */
public class ViewController {

    public static final int TYPE_INSURANCE = 1;

    public View createPayView(int businessType, Context context, Parcelable businessContent) {
        switch (businessType) {
            case TYPE_INSURANCE:
            default:
                return InsuranceViewFactory.createView(context,
                        businessContent instanceof InsuranceViewFactory.InsuranceViewEntity
                                ? (InsuranceViewFactory.InsuranceViewEntity) businessContent : null);
        }
    }
}
