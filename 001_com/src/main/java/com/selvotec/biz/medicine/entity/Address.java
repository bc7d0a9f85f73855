package com.selvotec.biz.medicine.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A delivery address of the user; isSelect marks the one picked in the list.
 */
public class Address implements Serializable {
    public String addressId;
    public String addressType;
    public String addressContent;
    public String customerName;
    public String customerPhone;
    public boolean isSelect;

    /**
     * An address without an id is none: the user has still to add one.
     */
    public boolean isEmptyAdress() {
        return TextUtils.isEmpty(addressId);
    }
}
