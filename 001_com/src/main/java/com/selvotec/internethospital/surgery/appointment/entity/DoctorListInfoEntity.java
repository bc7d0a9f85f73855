package com.selvotec.internethospital.surgery.appointment.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The local surgery home page: the doctors who operate locally, the special diseases to browse,
 * and the service introduction.
 */
public class DoctorListInfoEntity extends ResponseEntity {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<DoctorInfoListBean> doctorInfoList;
        private List<String> specialDisease;
        private Introduce introduce;

        public List<DoctorInfoListBean> getDoctorInfoList() {
            return doctorInfoList;
        }

        public List<String> getSpecialDisease() {
            return specialDisease;
        }

        public Introduce getIntroduce() {
            return introduce;
        }

        public static class Introduce {
            private String title;
            private List<String> description;
            private String cost;
            private String remark;

            public String getTitle() {
                return title;
            }

            public List<String> getDescription() {
                return description;
            }

            public String getCost() {
                return cost;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
