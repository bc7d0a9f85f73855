package com.selvotec.android.utils.sdk;

import android.content.Context;

import com.selvotec.android.R;

/**
 * QQ开放平台SDK封装类
 */
public final class QQSDK {

    /**
     * QQ appId
     *
     * @param context 上下文对象
     * @return 返回 qzone_appId
     */
    public static String getAppId(Context context) {
        // Read from resources rather than hard-coded, so each build flavour can provide its own
        // value.
        return context.getResources().getString(R.string.qq_app_id);
    }

    /**
     * QQ appKey
     *
     * @param context 上下文对象
     * @return 返回 qzone_appKey
     */
    public static String getAppKey(Context context) {
        return context.getResources().getString(R.string.qq_app_key);
    }
}
