/*
 * Builds WeChat open-SDK clients from the app id in string resources and uses one to start a login
 * authorization; getSecret only reads the app secret resource.
 */
package com.selvotec.android.utils.sdk;

import android.content.Context;

import com.selvotec.android.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信SDK封装类
 */
public final class WeChatSDK {

    /**
     * 创建IWXAPI实例
     *
     * @param context 上下文对象
     * @return IWXAPI实例
     */
    public static IWXAPI createWXAPI(Context context) {
        String APP_ID = getAppId(context);
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        // Registering the app id on the API object happens before any request is sent through it.
        api.registerApp(APP_ID);
        return api;
    }

    /**
     * 组装请求从微信获取code值
     *
     * @param context 上下文对象
     * @return 请求结果
     */
    public static boolean sendWechatLoginRequest(Context context) {
        IWXAPI api = createWXAPI(context);
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for permission to read the user's profile, not just a silent login.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // The result only reports whether the request was dispatched to WeChat, not whether the
        // user authorized it.
        boolean result = api.sendReq(req);
        return result;
    }

    /**
     * 微信APP_ID
     *
     * @param context 上下文对象
     * @return 微信APP_ID
     */
    public static String getAppId(Context context) {
        return context.getResources().getString(R.string.wechat_app_id);
    }

    /**
     * 微信APP_SECRET
     *
     * @param context 上下文对象
     * @return 微信APP_SECRET
     */
    public static String getSecret(Context context) {
        return context.getResources().getString(R.string.wechat_secret);
    }
}
