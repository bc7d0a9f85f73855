package com.selvotec.android.a_patient.intention.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * netcase_gettitles 的返回：bizTitle 为页面标题
 */
public class GetPageTitleResponse extends ResponseEntity {
    public Content content;

    public static class Content {
        public String bizTitle;
    }
}
