package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.AllOderDataEntity.UrlParamsBean;
import java.io.Serializable;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class UnifiedOrderEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public String orderType;
        public UrlParamsBean orderParams;
        public String refundDetailUrl;
        public String orderId;
        public String orderName;
        public String price;
        public String className;
        public String serviceName;
        public String orderTime;
        public String orderDetailButtonText;
        public String status;
        public String transBtnTitle;
        public String statusDesc;
        public String showGate;
        public TransInfos transInfos;
    }

    public static class TransInfos implements Serializable {
        public String totalAmount;
        public String coupon;
        public String haoBeen;
        public String yue;
        public String actualPayment;
        public String paymentTime;
    }
}
