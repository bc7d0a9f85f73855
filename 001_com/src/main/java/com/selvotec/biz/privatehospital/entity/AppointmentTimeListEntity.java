package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 出诊时间: a doctor's clinic times to book, each with its first-visit and return-visit prices and
 * subsidies, and whether the user has been to the doctor before (isReturn4User "1").
 */
public class AppointmentTimeListEntity extends ResponseData {
    public Content content;

    public static class Content {
        public List<AppointmentTime> diagnosisPlaces;
        public String isReturn4User;
    }

    /**
     * One clinic time: what is shown (scheductTime, orderTime, treatType, alertText), what is
     * booked (wareId, productId, selectedOrderTime), and its prices.
     */
    public static class AppointmentTime {
        public String wareId;
        public String productId;
        public String selectedOrderTime;
        public String scheductTime;
        public String orderTime;
        public String treatType;
        public String alertText;
        public String appointmentPrice;
        public String truePayPrice;
        public String publicBenefitMoney;
        public String returnPrice;
        public String returnOriPrice;
        public String returnBenefitMoney;
    }
}
