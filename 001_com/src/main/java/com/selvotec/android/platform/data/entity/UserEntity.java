/*
 * Keeps the current user's login state in a lazily created shared instance returned by
 * newInstance. The public constructor builds separate instances outside that shared one.
 * logoutUser resets the in-memory fields, while clearUser only asks DbHelper to clear the stored
 * local user, so a full sign-out needs both calls.
 */
package com.selvotec.android.platform.data.entity;

import com.selvotec.android.platform.DbHelper;

public class UserEntity {
    private String username = null;
    private int userId;
    private int doctorId;
    private boolean isLogined = false;

    private static UserEntity user;

    private UserEntity() {
        isLogined = false;
    }

    /**
     * Builds an unshared instance with isLogined false and doctorId 0.
     */
    public UserEntity(int userId, String username) {
        this.userId = userId;
        this.username = username;
    }

    public static UserEntity newInstance() {
        if (null == user)
            user = new UserEntity();
        return user;
    }

    public void clearUser() {
        DbHelper.newInstance().clearLocalUser();
    }

    public int getDoctorId() {
        return doctorId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isLogined() {
        return isLogined;
    }

    /**
     * doctorId is left as it was.
     */
    public void logoutUser() {
        isLogined = false;
        username = null;
        userId = 0;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
    }

    public void setLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "User:" + userId + "  " + username;
    }
}
