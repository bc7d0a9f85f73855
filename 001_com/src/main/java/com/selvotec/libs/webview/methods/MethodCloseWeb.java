/*
 * Bridge method that closes the hosting web activity on request: parseJson stores goBackType, and
 * onCall finishes the activity only when that value is "close".
 */
package com.selvotec.libs.webview.methods;

import android.content.Intent;

import com.selvotec.libs.webview.AbsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关闭WebView页面
 */
public class MethodCloseWeb extends AbsMethod {

    private String goBackType;


    @Override
    protected void parseJson(final JSONObject json) throws JSONException
    {
        goBackType = getStringFromJson(json, "goBackType");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {

    }

    @Override
    protected void onCall() {
        switch (goBackType) {
            case "close":
                mActivity.finish();
                break;
            // Any other goBackType is ignored and the page stays open.
            default:
                break;
        }

    }
}
