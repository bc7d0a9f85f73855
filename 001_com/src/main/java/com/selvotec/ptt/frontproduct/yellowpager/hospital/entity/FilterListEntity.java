package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class FilterListEntity extends ResponseEntity implements Serializable {
    /** A choice that the code adds itself (a menu's 全部) has no key: it sends "", as the page's first request does. */
    public String key = "";
    public String desc;
    public boolean isSelected;
    public String value;
    public String name;
    public String id;
    public String showDesc;

    /** The row's words: showDesc, else the name (an area) or desc (a sort) that the code shows once it is chosen. */
    public String getShowDesc() {
        return showDesc != null ? showDesc : name != null ? name : desc;
    }
}
