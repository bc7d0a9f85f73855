/*
 * Base for handlers that each serve one named request from a web page's JavaScript bridge. doCall
 * stores the activity, the arguments and the response callback, then runs parseJson followed by
 * onCall. A subclass answers through doResponse, and while it is held it may also receive activity
 * results and back-key presses. release clears the stored references. The static helpers read
 * optional values out of the request JSON.
 */
package com.selvotec.android.webview;

import android.content.Intent;
import android.text.TextUtils;

import com.android.comm.utils.GsonUtil;
import com.selvotec.libs.webview.HdfBridge;
import com.selvotec.android.utils.webviewbridge.JavaScriptResponseEntity;
import com.selvotec.android.webview.entity.RightBtnActionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView页面的所有方法都必须继承此类并重写其核心方法
 * Activity通用的生命周期,以便于接收回调点
 */
public abstract class AbsMethod {
    /**
     * 直接引用context,可以避免反复调用参数透传
     * 知道要添加点更新UI的操作时  {@link android.app.Activity#runOnUiThread(Runnable)}
     */
    protected BridgeWebviewActivity mActivity;
    /**
     * Callback that sends the answer back to JavaScript; it is null after release, and from then
     * on doResponse sends nothing.
     */
    protected HdfBridge.WVJBResponseCallback mCallback;
    /**
     * 当前调用此方法时传过来的参数
     */
    protected JSONObject mJson = null;

    protected AbsMethod() {
    }

    /**
     * 是否在URL改变时移除当前的method以便于后续重新请求
     */
    protected boolean isCanRemoveWhenUrlChanged() {
        return true;
    }

    /**
     * 复写这个可以拦截返回键动作
     * 默认情况下不拦截
     */
    protected boolean onBackKeyPressed() {
        return false;
    }
    /**
     * 接收Activity的onActivityResult回调
     */
    protected abstract void onActivityResult(int requestCode, int resultCode, Intent data);
    /**
     * 子类去实现具体的方法
     * 涉及到参数的解析请使用{@link #parseJson(JSONObject)}
     */
    protected abstract void onCall();
    /**
     * 抽离Json参数解析到独立的函数中,由子类去实现
     */
    protected abstract void parseJson(JSONObject json) throws JSONException;
    /**
     * Serializes the entity to JSON with Gson and hands it to the callback; a null entity or a
     * released callback makes the call a no-op.
     */
    protected void doResponse(JavaScriptResponseEntity entity) {
        if (entity != null && mCallback != null) {
            mCallback.callback(GsonUtil.toJson(entity));
        }
    }
    /**
     * 将所有方法统一的调用为一个入口,使公共处理和子类方法的分离,可以在这个函数中统一处理公共的部分
     */
    protected final void doCall(BridgeWebviewActivity activity, JSONObject json, HdfBridge.WVJBResponseCallback callback) {
        // The fields are set before parseJson so subclasses can already use the activity and the
        // raw arguments while parsing.
        this.mActivity = activity;
        this.mJson = json;
        this.mCallback = callback;
        try {
            parseJson(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onCall();
    }

    /**
     * 实际调用后需要将所有的引用解除
     * {@link MethodMap#onDestroy()}
     */
    protected void release() {
        mActivity = null;
        mJson = null;
        mCallback = null;
    }
    /**
     * 返回json key值对应的string
     * @return String
     */
    protected static String getStringFromJson(JSONObject json, String key){
        String str = null;
        if (json == null || TextUtils.isEmpty(key)){
            return str;
        }
        try {
            // getString throws when the key is missing, so a missing key yields null, the same as
            // a null json or an empty key; non-string values come back in string form.
            str = json.getString(key);
        } catch (JSONException e) {
        }
        return str;
    }

    /**
     * 获取右上角按钮的对象
     * @return RightBtnActionInfo
     */
    protected static RightBtnActionInfo getRightBtnInfoObjectFromJson(JSONObject json, String key){
        RightBtnActionInfo rightBtnActionInfo = new RightBtnActionInfo();
        if (json == null || TextUtils.isEmpty(key)){
            rightBtnActionInfo = null;
            return rightBtnActionInfo;
        }

        try {
            // All five fields are required: if the key or any one field is missing, the catch
            // turns the result into null rather than a partly filled object.
            JSONObject jsonObject = json.getJSONObject(key);

            rightBtnActionInfo.type = jsonObject.getString("type");
            rightBtnActionInfo.shareDesc = jsonObject.getString("shareDesc");
            rightBtnActionInfo.shareImgUrl = jsonObject.getString("shareImgUrl");
            rightBtnActionInfo.shareLink = jsonObject.getString("shareLink");
            rightBtnActionInfo.shareTitle = jsonObject.getString("shareTitle");
        } catch (JSONException e) {
            rightBtnActionInfo = null;
        }
        return rightBtnActionInfo;
    }
}
