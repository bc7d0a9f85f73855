/*
 * Updates the stored account name after the page reports a new login name. onCall posts the name
 * on EventBus as a ForgetPasswordSendUserNameEvent, writes it under key "username" in the private
 * "username" preferences, then answers the page with code "200" and an empty data object.
 */
package com.selvotec.libs.webview.methods;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selvotec.libs.webview.AbsMethod;
import com.selvotec.android.utils.webviewbridge.JavaScriptResponseEntity;
import com.selvotec.ptt.login.ForgetPasswordSendUserNameEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知待激活用户更新APP内账号
 */
public class MethodResetLoginname extends AbsMethod {

    private String loginName;

    @Override
    protected void onCall() {
        EventBus.getDefault().post(new ForgetPasswordSendUserNameEvent(loginName));

        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("username", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("username", loginName);
        // commit writes synchronously, so the new name is saved before the response goes back to
        // the page.
        editor.commit();

        ResponseEntity entity = new ResponseEntity();
        entity.errorCode = "200";
        entity.data = new ResponseEntity.DataEntity();
        doResponse(entity);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        loginName = getStringFromJson(mJson, "loginname");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The empty DataEntity lets the response carry a data object that has no fields.
     */
    public static class ResponseEntity extends JavaScriptResponseEntity {
        public DataEntity data;

        public static class DataEntity {
        }
    }
}
