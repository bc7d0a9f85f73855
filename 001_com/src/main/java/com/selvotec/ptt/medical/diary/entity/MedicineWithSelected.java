/*
 * Pairs a medicine with two selection flags for a choose list.
 */
package com.selvotec.ptt.medical.diary.entity;

public class MedicineWithSelected {
    public boolean isSelected,haveChanged;
    public ChooseMedicineListInfo.ForgetMedicine medicine;

}
