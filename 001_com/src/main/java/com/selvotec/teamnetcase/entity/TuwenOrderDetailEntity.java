package com.selvotec.teamnetcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * A team (picture and text) consultation order in detail: its progress steps with their texts and
 * buttons, the team that answers, the patient's case and the payment.
 */
public class TuwenOrderDetailEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public OrderDetail orderDetail;
        public OrderData orderStatus;
        public ProviderInfo providerInfo;
        public BingLiInfo bingLiInfo;
        public FinanceInfo financeInfo;
    }

    public static class TitleInfo {
        public String title;
        public String orderTypeDesc;
    }

    public static class OrderDetail {
        public String serviceType;
        public String teamCaseOrderId;
        public String orderType;
        public String refundUrl;
        public String diseaseName;
        public String isGoReason;
        public String refundReasonAlertMsg;
        public String isPursue;
        public String bingliObjId;
        public String bingliObjType;
    }

    public static class OrderData {
        public TitleInfo titleInfo;
        public ArrayList<OrderProgressInfo> orderDetail;
    }

    /**
     * One progress step; step "2" is done, "1" the current one and "0" one to come.
     */
    public static class OrderProgressInfo {
        public String step;
        public String title;
        public String completeTitle;
        public OrderProgressButton tipBtnInfo;
        public ArrayList<OrderProgressDesc> textInfo;
        public ArrayList<OrderProgressButton> btnInfo;

        public static class OrderProgressButton {
            public String btnType;
            public String btnTitle;
            public String btnColor;
            public String baseFlowId;
        }

        public static class OrderProgressDesc {
            public String text;
            public String color;
        }
    }

    public static class ProviderInfo {
        public TitleInfo titleInfo;
        public Provider providerInfo;
    }

    public static class Provider {
        public String providerName;
        public String doctorId;
        public String doctorName;
        public String doctorteamId;
        public ArrayList<String> headImageUrl;
        public String headImageJump;
        public String spaceInfo;
        public String isShowProviderInfo;
        public String noShowproviderInfoDesc;
    }

    public static class BingLiInfo {
        public TitleInfo titleInfo;
        public String patientId;
        public String patientName;
        public String patientInfoTitle;
        public String sexAge;
        public String diseaseNameTitle;
        public ArrayList<String> diseaseNameList;
    }

    public static class FinanceInfo {
        public TitleInfo titleInfo;
        public String status;
        public String isFree;
        public String totalPrice;
        public String ctime;
        public TransInfos transInfos;
    }

    public static class TransInfos {
        public String youhuiquanToMoney;
        public String haodouToMoney;
        public String balanceAmount;
        public String thirdPartyAmount;
        public String payTime;
    }
}
