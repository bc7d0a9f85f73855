package com.selvotec.android.yellowpager;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * 医生在一类医院的全部出诊时间（doctor_getAllScheduleList），按页返回
 */
public class DoctorOutPatientListEntity extends ResponseEntity {
    public Content content;

    public static class Content {
        public DoctorOutPatientInfoEntity.DoctorInfo doctorInfo;
        public DoctorOutPatientInfoEntity.HospitalSchedule hospitalSchedule;
    }
}
