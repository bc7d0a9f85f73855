package com.selvotec.android.webapis;

import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.ptt.login.entity.UserLoginWithMobileEntity;

/**
 * The user module's APIs, each a request of the app's own stack (BaseRequest) answered as a
 * UserLoginWithMobileEntity. Parameter names as the older screens send them.
 */
public class WebapisUser {

    /**
     * Logs in by user name with a password or an SMS key; sourceType is "Login" or "Register".
     * A null password or key is not sent.
     */
    public static long user_userLogin(String userName, String password, String key, String sourceType,
                                      RequestCallbackV2<UserLoginWithMobileEntity> callback) {
        BaseRequest.Builder builder = new BaseRequest.Builder()
                .api("user_userLogin")
                .clazz(UserLoginWithMobileEntity.class)
                .put("userName", userName)
                .put("sourceType", sourceType);
        if (password != null) {
            builder.put("password", password);
        }
        if (key != null) {
            builder.put("key", key);
        }
        return builder.request(callback);
    }

    /** Logs in with the code that WeChat's authorisation hands back. */
    public static long user_wxlogin(String code, RequestCallbackV2<UserLoginWithMobileEntity> callback) {
        return new BaseRequest.Builder()
                .api("user_wxlogin")
                .clazz(UserLoginWithMobileEntity.class)
                .put("code", code)
                .request(callback);
    }

    /** Binds the WeChat openId to the account the user picked. */
    public static long user_bindselectuser(String openId, String userId,
                                           RequestCallbackV2<UserLoginWithMobileEntity> callback) {
        return new BaseRequest.Builder()
                .api("user_bindselectuser")
                .clazz(UserLoginWithMobileEntity.class)
                .put("openId", openId)
                .put("userId", userId)
                .request(callback);
    }
}
