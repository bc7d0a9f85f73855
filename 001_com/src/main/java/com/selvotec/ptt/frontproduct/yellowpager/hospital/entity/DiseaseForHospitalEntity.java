package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DepartmentListForHospitalEntity.HospitalBaseInfo;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DiseaseSortEntity.ContentBean;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class DiseaseForHospitalEntity extends ResponseEntity implements Serializable {
    public Content content;

    public static class Content implements Serializable {
        public HospitalBaseInfo hospitalBaseInfo;
        public List<ContentBean> hospitalFacultyInfoList;
    }
}
