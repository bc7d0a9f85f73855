package com.selvotec.biz.medicine.entity;

import java.io.Serializable;

/**
 * A medicine of an order to pay: its name, picture, amounts, prices, whether it is out of stock
 * (isShort "1") and whether it is prescribed ("0") or over the counter ("1").
 */
public class MedicineEntity implements Serializable {
    public String medicineName;
    public String icon;
    public String boxCount;
    public String medicineContentCount;
    public String originalPrice;
    public String truePrice;
    public String isShort;
    public String productId;
    public String medicineDetailUrl;
    public String prescriptionType;
}
