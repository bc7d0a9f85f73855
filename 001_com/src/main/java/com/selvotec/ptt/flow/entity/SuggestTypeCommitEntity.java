package com.selvotec.ptt.flow.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * Reply of message_submitAdviceNew: whether to show a pop-up after the advice is sent, and its
 * title, text and one or two buttons.
 */
public class SuggestTypeCommitEntity extends ResponseEntity {
    public ContentEntity content;

    public static class ContentEntity {
        public String showPopUp;
        public PopUpData popUpData;
    }

    public static class PopUpData {
        public String title;
        public String content;
        public List<Button> buttons;
    }

    public static class Button {
        public String tips;
    }
}
