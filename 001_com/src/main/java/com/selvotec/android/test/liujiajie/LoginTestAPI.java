/*
 * Describes the login call to the BaseAPI machinery. The request half names the "authUser"
 * endpoint and builds userName and password parameters from two abstract getters that callers
 * supply. The response half tells the base class to parse into LoginTestEntity and leaves
 * onSuccess and onError empty for callers to override.
 */
package com.selvotec.android.test.liujiajie;

import android.util.Log;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

import java.util.HashMap;
import java.util.Map;

public class LoginTestAPI extends BaseAPI {

    private String mUserName;
    private String mPwd;

    public LoginTestAPI(LoginTestAPIRequest mRequest, LoginTestAPIResponse mResponse) {
        super(mRequest, mResponse);
    }

    public static abstract class LoginTestAPIResponse extends AbsAPIResponse<LoginTestEntity>{
        @Override
        public void onSuccess(LoginTestEntity loginTestEntity) {
        }

        @Override
        public void onError(int errCode, String msg) {
        }

        @Override
        public Class getClazz() {
            // Tells the base class which type the response is parsed into.
            return LoginTestEntity.class;
        }
    }

    public static abstract class LoginTestAPIRequest extends AbsAPIRequest{

        @Override
        public String getApi() {
            Log.i("LoginTest","url="+"authUser");
            return "authUser";
        }

        @Override
        public Map<String, String> getParams() {
            // A new map is built on each call, so the getters are read at that point.
            Map<String,String> params = new HashMap<>();
            params.put("userName",getUserName());
            params.put("password",getPwd());
            // Only the key set is logged, so the password value stays out of the log.
            Log.i("LoginTest","getParams="+params.keySet());
            return params;
        }

        public abstract String getUserName();
        public abstract String getPwd();
    }
}
