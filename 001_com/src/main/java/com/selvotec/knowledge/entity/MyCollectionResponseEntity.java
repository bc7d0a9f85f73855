package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * A page of the user's collected articles.
 */
public class MyCollectionResponseEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public ArrayList<MyKnowledgeResponseEntity.ContentInfo> articleList;
    }
}
