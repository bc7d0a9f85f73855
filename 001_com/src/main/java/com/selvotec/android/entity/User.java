/*
 * Keeps the logged-in user as a process-wide single instance. newInstance(Context) fills it lazily
 * from the "config" SharedPreferences keys "_s" and "certificateToken". initUser parses the stored
 * user, decrypting with AzDGCrypt unless it is plain JSON, then replaces the shared instance.
 * logoutUser clears the identity fields and stored keys, then posts a LogoutEvent.
 */
package com.selvotec.android.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.eventbus.LogoutEvent;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.utils.sdk.SmartSDK;

import de.greenrobot.event.EventBus;

public class User {

    /**
     * setUser replaces this instance, so references taken earlier keep pointing at the old object.
     */
    private static User user;
    private long userId;
    private String userName = null;
    private long doctorId;
    private String userRealName;
    private String token;
    private String certificateToken;

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(final int doctorId) {
        this.doctorId = doctorId;
    }

    private String userMobile;

    /**
     * isLogined() does not read this field. It checks userId and userName instead.
     */
    private boolean isLogined = false;



    private User() {
        isLogined = false;
    }

    public static User newInstance() {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    /**
     * Preferences are read only while userId is not positive. A null context returns the current,
     * possibly empty, instance.
     */
    public static User newInstance(final Context context) {
        if (user == null)
            user = new User();
        if (user.getUserId() <= 0) {
            if (context == null)
                return user;
            final SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
            final String u = preferences.getString("_s", "");
            final String caToken = preferences.getString("certificateToken", "");
            user.initUser(u, caToken);
        }
        return user;
    }


    /**
     * Text containing "userId" is read as plain JSON. Anything else is decrypted first. Each later
     * newInstance() call returns the newly parsed user, so the certificate token goes onto that
     * object, not onto this one.
     */
    public void initUser(final String u, final String caToken) {
        // 未加密的内容直接按JSON读取
        if (u.contains("userId")) {
            newInstance().setUser((new Gson()).fromJson(u, User.class));
        } else {
            newInstance().setUser((new Gson()).fromJson(AzDGCrypt.decrypt(u), User.class));
        }
        newInstance().setCertificateToken(caToken);
        UtilLog.i("user", "userId=" + newInstance().getUserId());
        SmartSDK.startTrace();
    }


    public long getUserId() {
        return userId;
    }

    /**
     * Null is turned into "" and stored, so callers never get null.
     */
    public String getCertificateToken() {
        if (certificateToken == null) {
            certificateToken = "";
        }
        return certificateToken;
    }

    public void setCertificateToken(String certificateToken) {
        this.certificateToken = certificateToken;
    }

    public String getToken() {
        if (token == null) {
            token = "";
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Needs a positive id and a non-null name.
     */
    public boolean isLogined() {
        return userId > 0 && userName != null;
    }

    public void setLogined(final boolean logined) {
        isLogined = logined;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    /**
     * Both "0" and null come back as "".
     */
    public String getUserMobile() {
        return !"0".equals(userMobile) && userMobile != null ? userMobile : "";
    }

    public void setUserMobile(final String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * Instance method that replaces the static shared user. The receiver itself is not changed.
     */
    public void setUser(User user) {
        User.user = user;
    }


    /**
     * Clears userName, doctorId, userId and certificateToken, but not token, userRealName or
     * userMobile. It removes both stored keys through HelperFactory's context, and apply() writes
     * asynchronously.
     */
    public void logoutUser() {
        isLogined = false;
        userName = null;
        doctorId = 0;
        userId = 0;
        certificateToken = "";
        final SharedPreferences preferences = HelperFactory.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove("_s");
        editor.remove("certificateToken");
        editor.apply();

        // Subscribers to LogoutEvent are notified only after local state and preferences are
        // cleared.
        EventBus.getDefault().post(new LogoutEvent());
    }

    @Override
    public String toString() {
        return "User{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", doctorId=" + doctorId +
                ", userRealName='" + userRealName + '\'' +
                ", isLogined=" + isLogined +
                ", token='" + token + '\'' +
                ", certificateToken='" + certificateToken + '\'' +
                ", userMobile='" + userMobile + '\'' +
                '}';
    }

}
