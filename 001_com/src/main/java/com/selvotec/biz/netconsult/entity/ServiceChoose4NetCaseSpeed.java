package com.selvotec.biz.netconsult.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of netcase_serviceChoose4SpeedCase: the products of the quick consult, grouped by hospital
 * grade (TopSpeedConsultTipActivity).
 */
public class ServiceChoose4NetCaseSpeed extends ResponseEntity {
    public Content content;

    public static class Content implements Serializable {
        public String headTips;
        public String AAHospitalTitle;
        public List<ProductItem> AAHospital = new ArrayList<>();
        public String AAAHospitalTitle;
        public List<ProductItem> AAAHospital = new ArrayList<>();
    }

    /**
     * A product row of the quick consult; a phone product ("TEL") also names its space.
     */
    public static class ProductItem extends ServiceChooseEntity.Product {
        public String spaceId;

        public void setHideLine(boolean hideLine) {
            this.hideLine = hideLine;
        }
    }
}
