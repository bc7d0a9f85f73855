package com.selvotec.oralcavity.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Where the user's application to join stands, in words.
 */
public class IntroduceStatusEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String statusDesc;
    }
}
