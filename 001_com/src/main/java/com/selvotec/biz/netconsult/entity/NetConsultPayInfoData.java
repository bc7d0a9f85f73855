package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

public class NetConsultPayInfoData extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public String balance;
        public String caseId;
        public String className;
        public String diseaseName;
        public String doctorId;
        public String doctorName;
        public String forwardInfo;
        public String haoDouContent;
        public String haoDouOffsetCash;
        public String haoDouValid;
        public String instruction;
        public String intentionId;
        public String isShowRedPacket;
        public String maxPayTime;
        public String needPay;
        public String number;
        public String orderHaoDou;
        public String orderId;
        public String orderName;
        public String orderType;
        public String patientId;
        public String predictionReplyTimeInfo;
        public String price;
        public String rechargeStandContent;
        public String spaceId;
        public String subDiseaseId;
        public String productChangeTxt;
        // TODO method isPriceChanged()
        // TODO method isProductChanged()
        // TODO method isProductChangedWithoutPrice()
        // TODO method isProductDisabled()
    }
}
