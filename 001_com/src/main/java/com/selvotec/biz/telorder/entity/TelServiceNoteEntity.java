package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * 服务说明: the service's title, its goals and the manners in which it is given.
 */
public class TelServiceNoteEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String mainTitle;
        public ArrayList<String> serviceGoals;
        public ArrayList<Manner> manners;
    }

    public static class Manner {
        public String mannerType;
        public String mannerDesc;
    }
}
