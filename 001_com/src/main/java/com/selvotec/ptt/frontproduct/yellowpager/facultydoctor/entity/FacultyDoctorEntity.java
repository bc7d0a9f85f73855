package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.entity.NewClinicDoctorEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class FacultyDoctorEntity extends ResponseEntity implements Serializable {
    public Content content;
    public NewClinicDoctorEntity.PageInfo pageInfo;

    /**
     * One page of the faculty's doctors, the hospitals that have the faculty (for the hospital
     * menu) and what a share of the list shows.
     */
    public static class Content implements Serializable {
        public List<NewClinicDoctorEntity.ContentEntity.DoctorListEntity> doctorList;
        public ArrayList<HospitalInfo> hospitalList;
        public ShareInfoEntity shareInfo;
    }

    public static class HospitalInfo implements Serializable {
        public String hospitalName;
        public String hospitalFacultyId;

        public String getHospitalName() {
            return hospitalName;
        }

        public String getHospitalFacultyId() {
            return hospitalFacultyId;
        }
    }
}
