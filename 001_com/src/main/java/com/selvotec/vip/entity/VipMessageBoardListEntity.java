package com.selvotec.vip.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The messages left for the advisor, newest first, each with its time and the advisor's reply.
 */
public class VipMessageBoardListEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public List<Message> list;
    }

    public static class Message {
        public String content;
        public String createTime;
        public String replyContent;
    }
}
