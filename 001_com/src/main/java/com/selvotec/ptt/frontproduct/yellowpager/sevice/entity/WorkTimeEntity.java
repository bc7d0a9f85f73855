/*
 * Models a server response whose optional content carries a working-time flag, and turns that flag
 * into a boolean.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import android.text.TextUtils;

import com.selvotec.android.base.http.ResponseEntity;

public class WorkTimeEntity extends ResponseEntity {
    public Content content;

    /**
     * Treats a missing content as working time.
     */
    public boolean isWorkTime() {
        if (content == null) {
            return true;
        }
        // Any value other than exactly "1", null included, counts as outside working time.
        return TextUtils.equals("1", content.isWorkTime);
    }

    public static class Content {
        public String isWorkTime;
    }
}
