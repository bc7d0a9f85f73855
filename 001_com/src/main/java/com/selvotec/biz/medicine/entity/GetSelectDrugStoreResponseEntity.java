package com.selvotec.biz.medicine.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The pharmacies that can fill a prescription, each with its medicines, prices and delivery
 * costs, and whether the order can be bought.
 */
public class GetSelectDrugStoreResponseEntity extends ResponseEntity {
    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity implements Serializable {
        private OrderInfo orderInfo;
        private List<PharmacyListEntity> pharmacyList;

        public OrderInfo getOrderInfo() {
            return orderInfo;
        }

        public List<PharmacyListEntity> getPharmacyList() {
            return pharmacyList;
        }

        public static class OrderInfo implements Serializable {
            private String isCanBuy;

            public String getIsCanBuy() {
                return isCanBuy;
            }
        }

        public static class PharmacyListEntity implements Serializable {
            public String pharmacyId;
            public String pharmacyName;
            public String pharmacyOtherName;
            public String pharmacyLogo;
            public String money;
            public String boxCountTotal;
            public String cheapContent;
            public String hasShortMedicine;
            public String stockoutMsg;
            public String hurryCost;
            public String logisticsCost;
            public String needLogisticsCostLevel;
            public List<MedicineEntity> medicineList;

            public String getMoney() {
                return money;
            }

            public String getBoxCountTotal() {
                return boxCountTotal;
            }
        }
    }
}
