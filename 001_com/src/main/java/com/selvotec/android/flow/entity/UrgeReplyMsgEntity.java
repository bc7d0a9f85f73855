package com.selvotec.android.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * What asking the doctor to reply offers: the dialog's title and text and its buttons.
 */
public class UrgeReplyMsgEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String title;
        public String content;
        public List<ButtonType> buttons;
    }

    public static class ButtonType {
        public String type;
        public String text;
    }
}
