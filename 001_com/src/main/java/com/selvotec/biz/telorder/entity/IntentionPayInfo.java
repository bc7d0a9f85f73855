package com.selvotec.biz.telorder.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * What the phone consultation cashier needs: the order and doctor, the price, balance and haodou,
 * the coupon offered, whether the call is online, and which kind of id the page was opened with
 * (label 241 an intention, 242 an order, 243 a plan).
 */
public class IntentionPayInfo extends ResponseEntity {
    public Content content;

    public static class Content {
        public String intentionId;
        public String orderId;
        public String doctorName;
        public String productDesc;
        public String label;
        public String needPay;
        public String balance;
        public String orderHaoDou;
        public String haoDouOffsetCash;
        public String haoDouContent;
        public String haoDouValid;
        public String isShowRedPacket;
        public String showStatusSteps;
        public String pageAfterPay;
        public String isPhoneOnline;
        public String offlineDesc;
        public String canUseYouHuiQuan;
        public String hasUseCoupon;
        public String openDefaultHaoDou;
        public String youHuiQuanUnuseNotice;
        public String youHuiQuanId;
        public String youHuiQuanTitle;
        public String youHuiQuanToMoney;

        public boolean isShowStatusSteps() {
            return "1".equals(showStatusSteps);
        }

        public boolean getPageAfterPay() {
            return "1".equals(pageAfterPay);
        }

        /**
         * Only "0" means the doctor sees the patient offline; a missing flag counts as online.
         */
        public boolean isPhoneOnline() {
            return !"0".equals(isPhoneOnline);
        }

        public String getOfflineDesc() {
            return offlineDesc;
        }

        public boolean isCanUseYouHuiQuan() {
            return "1".equals(canUseYouHuiQuan);
        }

        public boolean isHasUseCoupon() {
            return "1".equals(hasUseCoupon);
        }

        public boolean isOpenDefaultHaoDou() {
            return "1".equals(openDefaultHaoDou);
        }
    }

    public boolean isShowRedPack() {
        return content != null && "1".equals(content.isShowRedPacket);
    }

    public double getOrderTotalCost() {
        return toDouble(content.needPay);
    }

    public int getCanUseHaoDouNum() {
        return (int) toDouble(content.orderHaoDou);
    }

    public double getUserBalane() {
        return toDouble(content.balance);
    }

    public double getHaoDouMoney() {
        return toDouble(content.haoDouOffsetCash);
    }

    public String getHaoDouContent() {
        return content.haoDouContent;
    }

    public boolean canUseHaoDou() {
        return "1".equals(content.haoDouValid);
    }

    public boolean idTypeIsIntention() {
        return "241".equals(content.label);
    }

    public boolean idTypeIsOrder() {
        return "242".equals(content.label);
    }

    public boolean idTypeIsPlan() {
        return "243".equals(content.label);
    }

    private static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
