/*
 * Serializable record of one abnormal medication report, with a changed flag so edits can be
 * detected.
 */
package com.selvotec.ptt.medical.diary.entity;

import java.io.Serializable;

public class AbnormalSituationEntity implements Serializable {
    public String abnormalMedicineId;
    public String description;
    public String drugName;
    public String otherAbnormal;
    public String doTime;
    public String patientId;
    public boolean haveChanged;
}
