/*
 * Wraps a response that says whether a time slot is occupied, and turns its string flag into a
 * boolean.
 */
package com.selvotec.reservation.vip.doctor.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

public class OrderTime extends ResponseData {
    public Content content;

    public final String OCCUPIED = "1";
    public final String NOT_OCCUPIED = "0";

    /**
     * Only "0" means free; "1", null or any other value counts as occupied. The content object
     * must be non-null.
     */
    public boolean isOccupied() {
        //默认为占线 的判定条件为 判断不是未占线
        if (TextUtils.equals(OCCUPIED,content.isOccupied)){
            return true;
        }else if (TextUtils.equals(NOT_OCCUPIED,content.isOccupied)){
            return false;
        }else {
            return true ;
        }
    }

    public static class Content {
        public String isOccupied;
    }
}
