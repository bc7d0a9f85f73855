/*
 * Serializable bundle of forgotten medicine records plus a text; the list starts empty, never
 * null.
 */
package com.selvotec.ptt.medical.diary.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForgetMedicinesInfo implements Serializable {
    public List<DiaryDetailEntity.MedicineRecord> forgetMedicines = new ArrayList<>();
    //整个生病记录有没有改变
    public boolean hasChanged = false;
    public String content;
}
