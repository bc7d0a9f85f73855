package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * What the medicine order screen starts from: the medicines, the default pharmacy and address,
 * the last invoice, a notice, an optional dialog box and whether the order can be bought.
 */
public class GetCommitOrderMsgResponseEntity extends ResponseEntity {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity implements Serializable {
        public String isCanBuy;
        public String pharmacyNum;
        public String dUrl;
        public List<MedicineEntity> medicineList;
        public PharmacyInfoEntity pharmacyInfo;
        public Address defaultAddress;
        public InvoiceInfo invoiceInfo;
        public Notice notice;
        public Box box;

        public static class PharmacyInfoEntity implements Serializable {
            public String pharmacyId;
            public String pharmacyOtherName;
            public String money;
            public String boxCountTotal;
            public String cheapContent;
            public String hurryCost;
            public String logisticsCost;
            public String needLogisticsCostLevel;
            public String isAirRefuse;
            public String smallTip;
        }

        public static class InvoiceInfo implements Serializable {
            public String invoiceId;
            public String title;
        }

        public static class Notice implements Serializable {
            public String noticeTitle;
            public String noticeInfoForPatient;
        }

        public static class Box implements Serializable {
            public String isShowBox;
            public String boxTitle;
            public String content;
            public String leftButton;
            public String rightButton;
        }
    }
}
