/*
 * Describes a feedback form template read from a reply. content has a title plus an image module,
 * a label module and an input module, each a plain holder of fields.
 */
package com.selvotec.feedback.entities;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

public class FeedbackTemplateEntity extends ResponseEntity
{
    public Content content;

    public static class Content
    {
        public String title;
        public ImageModule imageModule;
        public LabelModule labelModule;
        public InputModule inputModule;
    }

    public static class ImageModule
    {
        public String title; // 标题

        public String subTitle; // 二级标题

        public String content;
    }

    public static class LabelModule
    {
        public String title; // 标题

        public String subTitle; // 二级标题

        /**
         * The multi-select count arrives as a string and must be parsed before it is used as a
         * number.
         */
        public String multiCnt;// 多选数量

        public ArrayList<Items> items;
    }

    public static class InputModule
    {
        public String title; // 标题

        public String content; // 文字输入内容

        public String voiceContent; // 语音输入

    }

    public static class Items
    {
        public String labelId;

        public String content;

        /**
         * Unlike the other fields this is a boolean, which starts as false unless the parsed data
         * sets it.
         */
        public boolean isSelected; // 是不是选中状态

    }
}
