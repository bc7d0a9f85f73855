/*
 * Base for a native handler called from a web page through the bridge. doCall stores the activity,
 * the request JSON and the callback, lets the subclass parse its parameters, then runs onCall. The
 * subclass replies through doResponse, which serializes the entity with Gson and passes the text
 * to the stored callback. release clears all three references, so a doResponse after release does
 * nothing. Overridable hooks cover the back key, activity results and whether the handler may be
 * dropped when the page URL changes.
 */
package com.selvotec.libs.webview;

import android.content.Intent;
import android.text.TextUtils;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.utils.webviewbridge.JavaScriptResponseEntity;
import com.selvotec.android.webview.BridgeWebviewActivity;
import com.selvotec.libs.webview.entity.RightBtnActionInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsMethod {

    protected BridgeWebviewActivity mActivity;
    protected JSONObject mJson = null;
    protected HdfBridge.WVJBResponseCallback mCallback;

    protected AbsMethod() {
    }

    protected boolean onBackKeyPressed() {
        return false;
    }

    protected boolean isCanRemoveWhenUrlChanged() {
        return true;
    }

    protected abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    // 通知提供给js的返回数据
    protected void doResponse(JavaScriptResponseEntity entity) {
        // Does nothing when there is no entity or after release has cleared the callback.
        if (entity == null || mCallback == null) {
            return;
        }
        mCallback.callback(GsonUtil.toJson(entity));
    }

    // 业务处理
    protected final void doCall(BridgeWebviewActivity activity, JSONObject data,
                                HdfBridge.WVJBResponseCallback callback) {
        mActivity = activity;
        mJson = data;
        mCallback = callback;
        // Parse errors are only printed and onCall still runs, so onCall must cope with fields
        // that parseJson left unset.
        try {
            parseJson(data); // 解析参数，异常只打印
        } catch (Exception e) {
            e.printStackTrace();
        }
        onCall();
    }

    protected abstract void parseJson(JSONObject data) throws JSONException;

    protected abstract void onCall();

    // 释放，清理引用
    protected void release() {
        mActivity = null;
        mJson = null;
        mCallback = null;
    }

    /**
     * 根据json data的key，获取相应的值
     */
    protected static String getStringFromJson(JSONObject json, String key) {
        // Returns null for a null object or an empty key. optString returns "" for a missing key,
        // so an absent key yields "" rather than null.
        return json == null || TextUtils.isEmpty(key) ? null : json.optString(key);
    }

    /**
     * Returns null for a null object or an empty key, and also when reading an array element
     * throws JSONException. When the key is missing or not an object, it returns an info object
     * with no fields set.
     */
    protected static RightBtnActionInfo getRightBtnInfoObjectFromJson(JSONObject json, String key) {
        RightBtnActionInfo object = new RightBtnActionInfo();
        if (json == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            JSONObject rightBtnInfoObject = json.optJSONObject(key);
            if (rightBtnInfoObject != null) {
                object.type = rightBtnInfoObject.optString("type");

                object.shareDesc = rightBtnInfoObject.optString("shareDesc");
                object.shareImgUrl = rightBtnInfoObject.optString("shareImgUrl");
                object.shareLink = rightBtnInfoObject.optString("shareLink");
                object.shareTitle = rightBtnInfoObject.optString("shareTitle");

                object.weiboShareFlag = rightBtnInfoObject.optString("weiboShareFlag");
                String tag = rightBtnInfoObject.optString("tag4Sina");
                object.tag4Sina = String.valueOf(tag);

                // The Sina image list stays unset unless the key holds an array; elements are
                // added in array order.
                JSONArray array = rightBtnInfoObject.optJSONArray("imgUrlsForSina");
                if (array != null) {
                    object.imgUrlsForSina = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        object.imgUrlsForSina.add((String) array.get(i));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

}
