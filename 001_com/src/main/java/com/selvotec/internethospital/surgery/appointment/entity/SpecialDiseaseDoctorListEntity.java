package com.selvotec.internethospital.surgery.appointment.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The doctors who operate locally on one special disease.
 */
public class SpecialDiseaseDoctorListEntity extends ResponseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<DoctorInfoListBean> doctorInfoList;

        public List<DoctorInfoListBean> getDoctorInfoList() {
            return doctorInfoList;
        }
    }
}
