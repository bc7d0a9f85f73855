package com.selvotec.memberclub.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * The page that places a member club call.
 */
public class GetMemberClubCallEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String appUrl;
    }
}
