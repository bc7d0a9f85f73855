package com.selvotec.ptt.login.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Reply of user_findUserNamesByMobile: the user names bound to a mobile number.
 */
public class FindUsenamesByMobileEntity extends ResponseData {
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private List<String> userNames;

        public List<String> getUserNames() {
            return userNames;
        }
    }
}
