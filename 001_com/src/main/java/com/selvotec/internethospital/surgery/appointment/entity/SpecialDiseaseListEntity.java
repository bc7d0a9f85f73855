package com.selvotec.internethospital.surgery.appointment.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The special diseases of local surgery, each with its doctor count and the first doctors.
 */
public class SpecialDiseaseListEntity extends ResponseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<SpecialDiseaseListBean> specialDiseaseList;

        public List<SpecialDiseaseListBean> getSpecialDiseaseList() {
            return specialDiseaseList;
        }

        public static class SpecialDiseaseListBean {
            private String diseaseName;
            private String doctorCnt;
            private List<DoctorListBean> doctorList;

            public String getDiseaseName() {
                return diseaseName;
            }

            public String getDoctorCnt() {
                return doctorCnt;
            }

            public List<DoctorListBean> getDoctorList() {
                return doctorList;
            }

            public static class DoctorListBean {
                private String doctorName;
                private String doctorImg;
                private String hospitalName;

                public String getDoctorName() {
                    return doctorName;
                }

                public String getDoctorImg() {
                    return doctorImg;
                }

                public String getHospitalName() {
                    return hospitalName;
                }
            }
        }
    }
}
