/*
 * Gives the page the logged-in user's credentials, asking the user to log in first if needed.
 * onCall answers at once when a user is logged in; otherwise it starts LoginActivity with request
 * code 101. How the outcome comes back depends on the SDK level: at 19 and below this object
 * registers with EventBus and waits for a LoginEvent, while above 19 onActivityResult handles code
 * 101. Both paths end in checkLogin, which responds only if the login succeeded, and release
 * unregisters from EventBus for the same SDK range.
 */
package com.selvotec.libs.webview.methods;

import android.content.Intent;
import android.os.Build;

import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.libs.webview.AbsMethod;
import com.selvotec.android.utils.webviewbridge.JavaScriptResponseEntity;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodLogin extends AbsMethod
{
    @Override
    protected void onCall()
    {
        if (User.newInstance().isLogined())
        {
            LoginResponseEntity entity = getResponseEntity();
            doResponse(entity);
        }
        else
        {
            if (Build.VERSION.SDK_INT <= 19)
            {
                //kitkat及以下，注册事件监听
                EventBus.getDefault().register(this);
            }

            LoginActivity.start(mActivity, 101, null, null);
        }
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException
    {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 101)
        {
            // Only above 19; at 19 and below onEvent runs this check, so each SDK level has a
            // single path that sends the response.
            if (Build.VERSION.SDK_INT > 19)
            {
                checkLogin();
            }
        }
    }

    @Override
    protected void release()
    {
        super.release();
        if (Build.VERSION.SDK_INT <= 19)
        {
            //kitkat及以下，注销事件监听
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEvent(LoginEvent event)
    {
        //这个方法，在登录提交成功后也会被调用，只需要作接收成功的处理即可
        if (Build.VERSION.SDK_INT <= 19)
        {
            checkLogin();
        }
    }

    private void checkLogin()
    {
        // A cancelled or failed login sends no response at all.
        if (User.newInstance().isLogined())
        {
            LoginResponseEntity entity = getResponseEntity();
            doResponse(entity);
        }
    }

    private LoginResponseEntity getResponseEntity()
    {
        LoginResponseEntity entity = new LoginResponseEntity();

        // Credentials come from the current User, with the token as loginct and the user id as
        // loginsid, plus fixed app, os and version strings.
        entity.errorCode = "200";
        entity.data = new LoginResponseEntity.DataEntity();
        entity.data.loginapp = "patient";
        entity.data.loginct = User.newInstance().getCertificateToken();// 登录凭证
        entity.data.loginos = "android";
        entity.data.loginsid = String.valueOf(User.newInstance().getUserId());// 用户id
        entity.data.loginv = "6.6.2";// 当前版本号

        return entity;
    }

    //region inner class
    public static class LoginResponseEntity extends JavaScriptResponseEntity
    {
        public DataEntity data;

        public static class DataEntity
        {
            public String loginapp;
            public String loginct;
            public String loginos;
            public String loginsid;
            public String loginv;
        }
    }
    //endregion
}
