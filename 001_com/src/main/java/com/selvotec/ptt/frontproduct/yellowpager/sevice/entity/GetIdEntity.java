package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class GetIdEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public String articleType;
        public String articleId;
        public String doctorName;
        public String advisoryId;
    }
}
