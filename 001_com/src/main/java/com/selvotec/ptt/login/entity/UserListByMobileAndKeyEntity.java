package com.selvotec.ptt.login.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Reply of user_getUserListByMobileAndKey: the accounts bound to a mobile number, so the user can
 * pick which one to log in with.
 */
public class UserListByMobileAndKeyEntity extends ResponseData {
    public List<UserInfo> content;

    public static class UserInfo {
        public String userName;
        public String userType;
    }
}
