package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * What the cashier of a net consultation needs: the order, doctor, prices, haodou and whether the
 * product changed since the order was made.
 */
public class NetConsultPayInfoData extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public double balance;
        public String caseId;
        public String className;
        public String diseaseName;
        public String doctorId;
        public String doctorName;
        public List<GetHelpForIntentionEntity.ForwardInfo> forwardInfo;
        public String haoDouContent;
        public double haoDouOffsetCash;
        public int haoDouValid;
        public String instruction;
        public String intentionId;
        public String isShowRedPacket;
        public String maxPayTime;
        public double needPay;
        public String number;
        public int orderHaoDou;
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
        /**
         * "1" the price changed, "2" the product is no longer offered, "3" the product changed
         * but not its price; anything else, unchanged.
         */
        public String productChangeStatus;

        public boolean isPriceChanged() {
            return "1".equals(productChangeStatus);
        }

        public boolean isProductDisabled() {
            return "2".equals(productChangeStatus);
        }

        public boolean isProductChangedWithoutPrice() {
            return "3".equals(productChangeStatus);
        }

        public boolean isProductChanged() {
            return isPriceChanged() || isProductDisabled() || isProductChangedWithoutPrice();
        }
    }
}
