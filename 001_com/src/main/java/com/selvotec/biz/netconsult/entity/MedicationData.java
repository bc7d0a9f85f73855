package com.selvotec.biz.netconsult.entity;

import java.io.Serializable;

/**
 * A medicine the patient takes or took; a new one has no id. isSelected is the history list's
 * check, checked the medication list's.
 */
public class MedicationData implements Serializable {
    public String id;
    public String medicineName;
    public String medicineDesc;
    public String ctime;
    public boolean isSelected;
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public void setMedicineDesc(String medicineDesc) {
        this.medicineDesc = medicineDesc;
    }
}
