/*
 * Response model for hospitals grouped by area: each HospitalContent holds an area name, a
 * hospital count string and its hospitals. Each Hospital exposes its fields through the
 * MapListBaseValueEntity getters so a generic list can show them.
 */
package com.selvotec.prehospital.booking.search;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.expand.entity.MapListBaseValueEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：        -医院信息
 */
public class HospitalInfo extends ResponseEntity {
    public List<HospitalContent> content;

    public static class HospitalContent {
        public String areaName;
        public String hospitalCnt;
        public ArrayList<Hospital> hospitals;
    }

    public static class Hospital implements MapListBaseValueEntity{
        public String gradeStr;
        public String hospitalId;
        public String hospitalName;
        public String doctorCnt;

        @Override
        public String getValueHit() {
            // Joins grade and doctor count with three spaces, e.g. grade "A" and count "12" give
            // "A   12位医生可预约".
            return gradeStr+"   "+doctorCnt+"位医生可预约";
        }

        @Override
        public String getValueId() {
            // The hospital id serves as the value id; getValueName supplies the display name.
            return hospitalId;
        }

        @Override
        public String getValueKey() {
            return "";
        }

        @Override
        public String getValueName() {
            return hospitalName;
        }
    }

}
