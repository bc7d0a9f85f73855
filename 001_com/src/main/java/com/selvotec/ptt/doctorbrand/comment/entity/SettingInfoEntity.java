package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * user_getMyInfoList as the settings page reads it: the masked bound mobile number and the page
 * for cancelling the account.
 */
public class SettingInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String hiddenMobile;
        public String cancelUserUrl;
    }
}
