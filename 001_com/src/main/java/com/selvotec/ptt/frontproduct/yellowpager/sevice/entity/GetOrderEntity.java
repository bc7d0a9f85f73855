package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class GetOrderEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public String orderId;
        public String orderName;
        public String orderType;
        public String price;
        public String className;
    }
}
