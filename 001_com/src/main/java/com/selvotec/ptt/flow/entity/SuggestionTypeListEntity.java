package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * Reply of message_newGetComplainList: the complaint types the user can pick from; needContent "0"
 * means a type can be sent without a written text.
 */
public class SuggestionTypeListEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public List<Complain> complainList;
    }

    public static class Complain {
        public String complainType;
        public String content;
        public String needContent;
    }
}
