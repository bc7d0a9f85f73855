package com.selvotec.biz.remoteconsultation.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The "contact the assistant" form: its message title and options, the assistant's working time
 * and how many messages wait.
 */
public class ContactAssistantEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public Comment comment;
        public List<String> workTimeDesc;
        public String waitingNumber;
    }

    public static class Comment {
        public String title;
        public List<String> options;
        public List<String> needCallDesc;
    }
}
