package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * 催单: the dialog shown after urging an order, its title, lines (HTML) and button.
 */
public class RemindOrderEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public String title;
        public List<String> text;
        public String btnTitle;
    }
}
