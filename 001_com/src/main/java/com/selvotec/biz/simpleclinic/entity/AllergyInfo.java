/*
 * Serializable allergy record holding an id, the allergen text, a time string and a
 * local-selection flag that starts false.
 */
package com.selvotec.biz.simpleclinic.entity;

import java.io.Serializable;

public class AllergyInfo implements Serializable {
    public String id;
    public String allergyHistory;//所有过敏源（不包括皮肤）
    public String time;
    public boolean isLocal = false;//本地添加并选中
}
