package com.selvotec.teamnetcase.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The services a team consultation can be bought again as (e.g. normal or speedy), each with its
 * price; ischeck "1" marks the one the patient picked. Serializable, as the pay-again page gets it
 * in its extras.
 */
public class CheckSpeedAndFreeEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public ArrayList<ProductInfo> productInfo;
    }

    public static class ProductInfo implements Serializable {
        public String compactId;
        public String basicProductId;
        public String titleDesc;
        public String price;
        public String ischeck;
    }
}
