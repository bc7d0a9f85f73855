package com.selvotec.feedback.entities;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * A feedback with its handling steps (messages, replies, calls) and the solved/unsolved buttons.
 */
public class FeedBackDetailEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public String title;
        public String msg;
        public String isResolved;
        public List<CustomerListEntity.Button> buttons;
        public List<DetailItem> detailList;
    }

    public static class DetailItem {
        public String action;
        public String time;
        public String content;
        public String status;
        public List<Attachment> attachmentIds;
    }

    public static class Attachment {
        public String url;
        public String turl;
        public String murl;
        public String size;
    }
}
