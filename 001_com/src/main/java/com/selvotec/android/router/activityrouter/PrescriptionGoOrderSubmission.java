/*
 * Opens the order payment screen for a prescription, using the recipeId and recipeDetailId from
 * the link's query.
 */
package com.selvotec.android.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.android.router.BaseRouter;
import com.selvotec.biz.medicine.PayOrderActivity;

/**
 * <p/>
 * 提交订单页
 */
public class PrescriptionGoOrderSubmission extends BaseRouter {


    @Override
    protected void onStartActivity(Activity activity, Uri data, int requestCode) {
        String recipeId = data.getQueryParameter("recipeId");
        String recipeDetailId = data.getQueryParameter("recipeDetailId");
        // The last argument is always null, and absent parameters are passed as null.
        PayOrderActivity.startActivity(activity, recipeId, recipeDetailId, null);
    }
}
