package com.selvotec.prehospital.booking.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * Hospitals found by a key word; hasPlussignDoctor "1" marks one that takes bookings.
 */
public class SearchHospitalEntity extends ResponseData {
    public List<HospitalEntity> content;

    public static class HospitalEntity {
        public String hospitalId;
        public String hospitalName;
        public String provinceName;
        public String areaName;
        public String hasPlussignDoctor;
    }
}
