package com.selvotec.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * A page of a doctor's articles other than short videos.
 */
public class ArticleListForDoctorEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public ArrayList<VideoDetailEntity> articleList;
    }
}
