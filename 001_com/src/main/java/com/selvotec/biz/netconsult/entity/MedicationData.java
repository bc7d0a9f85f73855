package com.selvotec.biz.netconsult.entity;

import android.text.TextUtils;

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

    public String getMedicineName() {
        return medicineName;
    }

    public String getMedicineDesc() {
        return medicineDesc;
    }

    /**
     * Only a medicine typed now, not yet kept by the server, can be deleted.
     */
    public boolean canModify() {
        return TextUtils.isEmpty(id);
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public void setMedicineDesc(String medicineDesc) {
        this.medicineDesc = medicineDesc;
    }
}
