package com.selvotec.feedback.entities;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The pop-up shown after an evaluation is submitted.
 */
public class EvaluateInfoEntity extends ResponseEntity {

    public Content content;

    public static class Content {
        public PopUpData popUpData;
    }

    public static class PopUpData {
        public String title;
        public String content;
        public List<PopUpButton> buttons;
    }

    public static class PopUpButton {
        public String tips;
    }
}
