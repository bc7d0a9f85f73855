/*
 * Dispatches an action string to a destination. Links starting with "http" or "//" open in a web
 * page. URIs with the "hdf" scheme are turned into a route key that ActivityRouterMap resolves to
 * a BaseRouter subclass, which is then created and asked to start its screen. Any other input is
 * ignored.
 */
package com.selvotec.android.router;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.webview.WebPageRouter;

public final class Router {

    private static final String TAG = "Router";

    public static void go(Activity activity,int requestCode,String actionName){
        if(TextUtils.isEmpty(actionName)){
            return;
        }

        // 如果是H5链接
        if(actionName.startsWith("http") || actionName.startsWith("https") || actionName.startsWith("//")){
            WebPageRouter.go(activity,actionName);
            return;
        }
        Uri uri = Uri.parse(actionName);
        String scheme = uri.getScheme();
        // Actions with any other scheme, or with none, fall through without navigating or
        // reporting anything.
        if("hdf".equals(scheme)){
            // 路由的key格式: host + path
            String key = uri.getHost() + uri.getPath();
            Class<? extends BaseRouter> mapClass = ActivityRouterMap.get(key);
            if(mapClass == null) {
                ToastUtil.longShow("不支持此项功能，请升级到最新客户端！");
                return;
            }
            BaseRouter router = null;
            try {
                // Instantiation failures are only printed. router stays null, so the route is
                // skipped without showing the upgrade prompt.
                router = mapClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if(router != null) {
                try {
                    // Exceptions from the handler are printed and swallowed, so a failing route
                    // neither crashes the caller nor informs the user.
                    router.onStartActivity(activity,uri,requestCode);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private static void log(String msg) {
        Log.i(TAG, msg);
    }
}
