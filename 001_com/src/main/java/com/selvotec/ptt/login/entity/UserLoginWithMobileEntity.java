package com.selvotec.ptt.login.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * Reply of a login (password, SMS code or WeChat): the encrypted user (_s) and its token, whether
 * the account is blocked, and for WeChat the login type ("1" bind a phone with openId, "2" logged
 * in, "3" pick one of userList).
 */
public class UserLoginWithMobileEntity extends ResponseEntity {
    public ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {
        public Object _s;
        public String certificateToken;
        public String isBlackUser;
        public String type;
        public String openId;
        public List<UserInfo> userList;

        public Object get_s() {
            return _s;
        }

        public String getCertificateToken() {
            return certificateToken;
        }

        public static class UserInfo {
            public String userId;
            public String userName;
        }
    }
}
