/*
 * Opens the medicine order list screen with no arguments and ignores the link's query parameters
 * and the request type.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.medicine.MedicineOrderListActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 优医购药订单列表
 */
public class MedicineListVC extends BaseRouter
{
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType)
    {
        MedicineOrderListActivity.startActivity(activity);
    }
}
