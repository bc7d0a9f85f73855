package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class CheckServiceUsedEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public String isCanUsed;
        public String isSpeedNetCase;
        public String errorMsg;

        public String getIsCanUsed() {
            return isCanUsed;
        }

        public String getIsSpeedNetCase() {
            return isSpeedNetCase;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
