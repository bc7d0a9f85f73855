package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class GetAddressInfoEntity extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public String addressContent;
        public String addressId;
        public String addressType;
        public String city;
        public String customerName;
        public String customerPhone;
        public String detail;
        public String isSuccess;
        public String originalCity;
        public String recipientcall;
        public String recipientname;
    }
}
