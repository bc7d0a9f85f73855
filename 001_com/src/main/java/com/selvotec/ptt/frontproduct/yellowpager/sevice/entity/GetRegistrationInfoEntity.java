package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class GetRegistrationInfoEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public boolean showTips;
        public String appBottomTips;
        public String appBottomButton;
        public String sourceId;
        public String sourceType;

        public boolean isShowTips() {
            return showTips;
        }
    }
}
