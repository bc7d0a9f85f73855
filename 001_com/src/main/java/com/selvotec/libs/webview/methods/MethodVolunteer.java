/*
 * Hands a url supplied by the page to DownQRSaveUtil.down, after first checking that a network is
 * connected. parseJson stores the url, and onCall passes this instance along with it. The two
 * public methods let code that holds this instance build a response entity and send it.
 */
package com.selvotec.libs.webview.methods;

import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.webview.AbsMethod;
import com.selvotec.android.utils.webviewbridge.JavaScriptResponseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.volunteer.DownQRSaveUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodVolunteer extends AbsMethod {
    private String mDownUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onCall() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            // When offline, only a toast is shown, and this method sends the page no response
            // itself.
            return;
        }
        DownQRSaveUtil downQRSaveUtil = new DownQRSaveUtil();
        downQRSaveUtil.down(this, mDownUrl);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        mDownUrl = getStringFromJson(mJson, "url");
    }

    public void downResponse(JavaScriptResponseEntity entity) {
        doResponse(entity);
    }

    public JavaScriptResponseEntity getResponseEntity(String errorCode) {
        JavaScriptResponseEntity entity = new JavaScriptResponseEntity();
        entity.errorCode = errorCode;
        return entity;
    }
}
