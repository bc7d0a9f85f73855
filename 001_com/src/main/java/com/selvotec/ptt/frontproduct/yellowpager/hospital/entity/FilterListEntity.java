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

    public String getShowDesc() {
        return showDesc;
    }
}
