package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class FilterEntity extends ResponseEntity implements Serializable {
    public List<ListEntitie> listEntities;
    public String title;

    public static class ListEntitie implements Serializable {
        public boolean isSelected;
        public String key;
        public String value;
        public String name;
        public String id;
    }
}
