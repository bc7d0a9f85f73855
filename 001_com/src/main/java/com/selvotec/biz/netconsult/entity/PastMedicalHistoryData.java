package com.selvotec.biz.netconsult.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One item of the patient's past history: its type code, the type's text, the description and,
 * once kept by the server, its id and time.
 */
public class PastMedicalHistoryData implements Serializable {
    public String id;
    public String medicalHistoryType;
    public String medicalHistoryTypeText;
    public String medicalHistoryDesc;
    public String ctime;

    public String getId() {
        return id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getMedicalHistoryDesc() {
        return medicalHistoryDesc;
    }

    /**
     * Only an item typed now, not yet kept by the server, can be deleted.
     */
    public boolean canModify() {
        return TextUtils.isEmpty(id);
    }

    public String getTypeDesc() {
        return medicalHistoryTypeText;
    }

    public void setMedicalHistoryType(String medicalHistoryType) {
        this.medicalHistoryType = medicalHistoryType;
    }

    public void setMedicalHistoryDesc(String medicalHistoryDesc) {
        this.medicalHistoryDesc = medicalHistoryDesc;
    }
}
