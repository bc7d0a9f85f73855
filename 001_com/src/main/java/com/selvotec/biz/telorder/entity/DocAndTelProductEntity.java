package com.selvotec.biz.telorder.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 医生与电话咨询产品: the doctor, the phone consultation products to choose from (and the
 * free-diagnosis ones), the patients' comments, the subsidy promotion and the order left unpaid.
 * Each flag is "1" for yes.
 */
public class DocAndTelProductEntity extends ResponseData {
    public DocAndTelProduceInfo content;

    public static class DocAndTelProduceInfo {
        public String doctorId;
        public String spaceId;
        public String name;
        public String headImgUrl;
        public String grade;
        public String educateGrade;
        public String hospitalName;
        public String hospitalFacultyName;
        public String goodAt;
        public String isSanJia;
        public String isAttention;
        public String voteCount;
        public String attitude;
        public String effect;
        public String avgStar;
        public String servicePatientNumber;
        public String isShowConnectRate;
        public String waitTimeContent;
        public String QueuingCnt;
        public String QueuingCntDesc;
        public int cnt;
        public String hasMoreComment;
        public String isShowAllComment;
        public List<UserComment> userCommentsList;
        public String shareContent;
        public String priceRange;
        public String isShowTelRedPacket;
        public String telPacketTitle;
        public DialogDesc dialogDesc;
        public String isShowTimeTip;
        public String timeTip;
        public List<PayProduct> payProductsList;
        public List<YiZhenProduct> yizhenProductsList;
        public String isYiZhenDoctor;
        public String isHighLevel;
        public String isPhoneOpenedForFront;
        public String isPhoneOnline;
        public String isOldPatient;
        public String unPayOrderId;

        public boolean isPhoneOnline() {
            return TextUtils.equals("1", isPhoneOnline);
        }

        public boolean isOldPatient() {
            return TextUtils.equals("1", isOldPatient);
        }
    }

    /**
     * A phone consultation product; isCanChoose "0" greys it out (for a new patient, the ones for
     * returning patients).
     */
    public static class PayProduct {
        public String productId;
        public String name;
        public String topTitle;
        public String price;
        public String remark;
        public String scope;
        public String servicesDesc;
        public String durationNumber;
        public String maxDuration;
        public String isFreeDiagnosis;
        public String isSelect;
        public String isCanChoose;

        public boolean isCanChoose() {
            return !TextUtils.equals("0", isCanChoose);
        }
    }

    /**
     * The free-diagnosis product: its length, how long it is valid, how many were done and how
     * many places are left.
     */
    public static class YiZhenProduct {
        public String productId;
        public String durationNumber;
        public String expiryDate;
        public String completeCnt;
        public String isCanOrder;
        public String isFreeDiagnosis;
        public String leftCount;
        public String scope;
    }

    public static class UserComment {
        public String userName;
        public String evaluateTime;
        public String feedBack;
        public String shortTime;
        public String star;
        public String diseaseDesc;
        public String content;
        public List<String> tagList;
    }

    public static class DialogDesc {
        public String promotionName;
        public List<String> promotionDesc;
        public String promotionRuleName;
        public List<String> promotionRuleDesc;
    }

    /**
     * One question and answer of a product's description.
     */
    public static class ItemDescription {
    }
}
