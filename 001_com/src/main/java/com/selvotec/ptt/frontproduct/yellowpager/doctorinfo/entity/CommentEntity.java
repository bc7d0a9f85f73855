package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class CommentEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public String title;
        public String serviceRate;
        public String tips;
        public ArrayList<Buttons> buttons;
        public PageInfo pageInfo;
        public ArrayList<ItemContent> list;
    }

    public static class PageInfo implements Serializable {
        public String pages;
    }

    public static class ItemContent implements Serializable {
        public String adviceId;
        public String iconUrl;
        public String tips;
        public String title;
        public String content;
        public String role;
        public String privateUsername;
        public String cdate;
    }

    public static class Buttons implements Serializable {
        public String cnt;
        public String tips;
        public String complainTypes;
    }
}
