package com.selvotec.biz.present.entity;

/**
 * One present offered in the present dialogs and the gift mall. A price of 0 makes it free;
 * isSent "1" marks one that the user has already given.
 */
public class PresentInfo {
    public String presentId;
    public String name;
    public String icon;
    public String price;
    public String amount;
    public String label;
    public String isSent;

    public boolean isFree() {
        try {
            return Double.parseDouble(price) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isSent() {
        return "1".equals(isSent);
    }
}
