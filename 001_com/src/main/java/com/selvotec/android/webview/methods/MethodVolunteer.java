/*
 * Bridges a web-page call that downloads a file from a URL. parseJson reads the "url" field of
 * mJson into mDownUrl. onCall checks connectivity and passes this object and the URL to
 * DownQRSaveUtil. downResponse lets that helper send its result back through doResponse.
 */
package com.selvotec.android.webview.methods;

import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.webviewbridge.JavaScriptResponseEntity;
import com.selvotec.android.webview.AbsMethod;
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
        // Without a connection only a toast is shown, and no download or response follows.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        new DownQRSaveUtil().down(this, mDownUrl);

    }


    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        mDownUrl = getStringFromJson(mJson, "url");
    }

    public void downResponse(JavaScriptResponseEntity response) {
        doResponse(response);
    }

    /**
     * Builds a response carrying only the given error code.
     */
    public JavaScriptResponseEntity getResponseEntity(String errorCode) {
        JavaScriptResponseEntity entity = new JavaScriptResponseEntity();
        entity.errorCode = errorCode;

        return entity;
    }
}
