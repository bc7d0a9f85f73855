/*
 * Opens the pay-order screen for a prescription, using the recipe and recipe-detail ids taken from
 * the link.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.medicine.PayOrderActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：处方单获取的处方详情页，订单提交页面
 */

public class PrescriptionGoOrderSubmission extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        String recipeId = uri.getQueryParameter("recipeId");
        String recipeDetailId = uri.getQueryParameter("recipeDetailId");
        // This route always passes null as the third argument. Missing ids also arrive as null.
        PayOrderActivity.startActivity(activity, recipeId, recipeDetailId, null);
    }
}
