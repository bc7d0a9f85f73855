/*
 * Parses the reply to a feedback commit. content returns the advice id and, when showPopUp calls
 * for it, a popup with a title, text and a list of buttons, each with a type and tips.
 */
package com.selvotec.feedback.entities;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

public class PriseCommitEntity extends ResponseEntity
{
    public Content content;

    public static class Content{
        public String adviceId;

        // 是否弹出提示框
        public String showPopUp;

        public PopUpData popUpData;

    }

    /**
     * 弹出的数据
     */
    public static class PopUpData{
        public String title;

        public String content;

        public ArrayList<Button> buttons;

    }

    public static class Button{
        public String type; // 表示动作

        public String tips;

    }

}
