package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * A page of short videos, with the user's praise and follow counts.
 */
public class MyVideoListEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String praiseCnt;
        public String followedCnt;
        public ArrayList<VideoDetailEntity> videoList;
    }
}
