package com.selvotec.biz.pay.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;

/**
 * 医保信息: the insurance settlement that the pay SDK is handed (socialseCurityInfo, with dpocd
 * kept as the JSON it came in), the service paid for and the page to return to.
 */
public class SocialSecurityInfoEntity extends ResponseEntity implements Serializable {
    public ContentBean content;

    public static class ContentBean implements Serializable {
        public String callBackUrl;
        public String serviceName;
        public String serviceAmount;
        public SocialseCurityInfo socialseCurityInfo;

        public static class SocialseCurityInfo implements Serializable {
            public String ksdm;
            public String ysdm;
            public String czy;
            public String name;
            public String idc;
            public String ddid;
            public Object dpocd;
            public String dpoa;
            public String yllb;
            public String ryzdbm;
            public String ryzdmc;
            public String fphm;
            public String xmbj;
        }
    }
}
