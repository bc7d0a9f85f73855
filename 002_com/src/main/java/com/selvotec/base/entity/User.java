/*
 * Holds the signed-in user as a process-wide singleton loaded from shared preferences of the
 * com.selvotec.android package. newInstance builds the instance once, and initUserData reads the
 * stored "_s" string, treats it as plain JSON when it mentions userId and otherwise decrypts it
 * first, then deserialises it into a new User that replaces the static instance. flashUserData
 * repeats that load so later newInstance calls see fresh data.
 */
package com.selvotec.base.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.base.utils.AzDGCrypt;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

/**
 * 用户实体
 *
 */
public class User {

    private static final String TAG = "User";

    private static volatile User user;

    private User() {
    }

    /**
     * Double-checked locking on the volatile field; initUserData may already have stored a
     * deserialised User through setUser, so the freshly built object is used only when that did
     * not happen.
     */
    public static User newInstance() {
        if (user == null) {
            synchronized (User.class) {
                if (user == null) {
                    User created = new User();
                    created.initUserData();
                    if (user == null) {
                        user = created;
                    }
                }
            }
        }
        return user;
    }

    /**
     * Replaces the static instance rather than this object, so a caller must call newInstance
     * again to read the reloaded values.
     */
    public void flashUserData() {
        initUserData();
    }

    private synchronized void initUserData() {

        Context context = null;
        try {
            context = BaseApplication.getInstance().createPackageContext("com.selvotec.android", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (context != null) {

            SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_WORLD_READABLE | Context.MODE_MULTI_PROCESS);
            String crypt = preferences.getString("_s", "");

            try {
                User userData = null;

                if (crypt.contains("userId")) {
                    Gson gson = new Gson();
                    userData = NBSGsonInstrumentation.fromJson(gson, crypt, User.class);
                } else {

                    Gson gson = new Gson();
                    String jsonUserData = AzDGCrypt.decrypt(crypt);
                    userData = NBSGsonInstrumentation.fromJson(gson, jsonUserData, User.class);

                }

                if (userData != null) {
                    setUser(userData);
                }
            } catch (StackOverflowError he) {
                String msg = " cased by this crypt:" + crypt;
                msg = he.toString() + msg;
                he = new StackOverflowError(msg);
                Umeng.getInstance().reportError(HelperFactory.getInstance().getContext(), he.fillInStackTrace());
            } catch (Throwable hex) {
                Umeng.getInstance().reportError(HelperFactory.getInstance().getContext(), hex.fillInStackTrace());
            }
        }

    }

    /**
     * 用户id
     */
    private long userId;

    public long getUserId() {
        return userId;
    }

    public boolean isLogined() {
        return userId > 0 && userName != null;
    }

    /**
     * 用户名
     */
    private String userName = null;

    /**
     * user login status
     */
    private boolean isLogined = false;

    /**
     * 用户真实姓名
     */
    private String userRealName;

    /**
     * 用户手机号
     */
    private String userMobile;

    /**
     * 用户认证信息
     */
    private String certificateToken;

    /**
     * 用户认证信息
     */
    private String token;

    private long doctorId;

    public String getUserName() {
        return userName;
    }

    public String getUserRealName() {
        return userRealName;
    }


    /**
     * A null number and the literal "0" both come back as an empty string.
     */
    public String getUserMobile() {
        if (!"0".equals(userMobile) && userMobile != null) {
            return userMobile;
        } else {
            return "";
        }

    }

    private static void setUser(User user) {
        User.user = user;
    }

    public long getDoctorId() {
        return doctorId;
    }

    @Override
    public String toString() {
        return "User:" + userId + "  " + userName + "  " + userRealName + "  " + isLogined();
    }
}
