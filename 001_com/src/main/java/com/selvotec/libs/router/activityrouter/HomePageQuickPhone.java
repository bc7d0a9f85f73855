/*
 * Opens the first quick phone consultation screen with no arguments. Query parameters and the
 * request type are ignored.
 */
package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 快速电话问诊
 */
public class HomePageQuickPhone extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestType) {
        QuicknessPhoneIndexOneActivity.startActivity(activity);
    }
}
