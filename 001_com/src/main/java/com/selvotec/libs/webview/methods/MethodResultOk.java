/*
 * Marks the web activity's result as RESULT_OK without finishing it, so a caller that started it
 * for a result sees success whenever it later closes. No request fields are read.
 */
package com.selvotec.libs.webview.methods;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.libs.webview.AbsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将当前页面结果设置为成功
 */
public class MethodResultOk extends AbsMethod{
    @Override
    protected void onCall() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
