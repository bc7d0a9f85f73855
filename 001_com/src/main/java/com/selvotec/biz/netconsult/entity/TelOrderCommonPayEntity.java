package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class TelOrderCommonPayEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public String attitude;
        public String bizTitle;
        public String className;
        public String doctorName;
        public String effect;
        public String headerImage;
        public String helpers;
        public String maxPayTime;
        public String numbers;
        public String orderName;
        public String orderType;
        public String price;
        public String remind;
        public String totalOrderId;
    }
}
