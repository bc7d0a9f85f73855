package com.selvotec.android.platform.data.entity;

/**
 * The user who posted a case.
 */
public class CaseUserEntity {
    private String userId;
    private String username;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
