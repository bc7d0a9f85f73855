/*
 * Response model for converting a service package, with helpers that compare the package price
 * against the HaoDou balance held in content, which must be non-null.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class ConvertServicePackage extends ResponseData {
    public Content content;

    /**
     * Subtracts the balance only when allowed and clamps at zero: price 50 and balance 80 give 0,
     * price 50 and balance 20 give 30.
     */
    public int getNeedPayHaoDou(boolean canUseHaoDouBalance) {
        int needPayHaoDou = content.servicePackagePrice;
        if(canUseHaoDouBalance) {
            needPayHaoDou -= content.haoDouBalance;
            if(needPayHaoDou <= 0) {
                needPayHaoDou = 0;
            }
        }
        return needPayHaoDou;
    }

    public boolean isBalanceMoreThanPrice() {
        return content.haoDouBalance >= content.servicePackagePrice;
    }

    public static class Content {
        public String servicePackageOrderId;
        public int haoDouBalance;
        public String servicePackageDesc;
        public int servicePackagePrice;
        public String needHaoDou;
    }
}
