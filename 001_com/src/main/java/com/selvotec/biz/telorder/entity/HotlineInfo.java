package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;

/**
 * 热线: a subject's phone hotline, the hospital and team behind it, the product ordered through it
 * and, when ordering is closed, the tip that says why.
 */
public class HotlineInfo extends ResponseData implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public String productId;
        public String orderTip;
        public String hospitalLevel;
        public String hospitalStrength;
        public String selvotecAuth;
        public String backInTime;
        public String professionalTeam;
        public String charge;
        public String duration;
        public String doctorNumber;
    }
}
