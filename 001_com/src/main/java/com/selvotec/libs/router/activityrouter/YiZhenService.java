package com.selvotec.libs.router.activityrouter;

import android.app.Activity;
import android.net.Uri;

import com.selvotec.biz.yizhen.YzServiceActivity;
import com.selvotec.libs.router.BaseRouter;

/**
 * 描述：义诊服务跳转
 */

public class YiZhenService extends BaseRouter {
    @Override
    protected void onStartActivity(Activity activity, Uri uri, int requestCode) {
        // Called through the Kotlin companion object; the link's query parameters are ignored.
        YzServiceActivity.Companion.startActivity(activity);
    }
}
