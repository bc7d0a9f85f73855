/*
 * Asks other in-app screens to refresh by sending a local broadcast with action
 * goRefreshAppEnterPage; only receivers registered through LocalBroadcastManager in this process
 * receive it. The request carries no parameters.
 */
package com.selvotec.libs.webview.methods;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.selvotec.libs.webview.AbsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新电子处方列表页
 */
public class MethodRefreshChuFangList extends AbsMethod{
    @Override
    protected void onCall() {
        Intent mIntent = new Intent();
        mIntent.setAction("goRefreshAppEnterPage");
        LocalBroadcastManager.getInstance(mActivity)
                .sendBroadcast(mIntent);
    }



    @Override
    protected void parseJson(JSONObject json) throws JSONException {
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
