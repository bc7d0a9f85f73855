package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class AutoSubmitTelEntity extends ResponseEntity implements Serializable {
    public ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity implements Serializable {
        public String isNeedWrite;
        public String purchaseOrderId;

        public String getIsNeedWrite() {
            return isNeedWrite;
        }

        public String getPurchaseOrderId() {
            return purchaseOrderId;
        }
    }
}
