package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class CollectionNewEntity extends ResponseEntity implements Serializable {
    public Content content;

    public Content getContent() {
        return content;
    }

    public static class Content implements Serializable {
        public String collectionId;
    }
}
