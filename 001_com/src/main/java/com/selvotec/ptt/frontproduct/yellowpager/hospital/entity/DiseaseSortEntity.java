package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class DiseaseSortEntity extends ResponseEntity implements Serializable {
    public List<ContentBean> content;

    public static class ContentBean implements Serializable {
        public List<DiseaseSortEntity.ContentBean.SecondFacultyBean> secondFacultyInfo;
        public boolean selected;
        public String firstFacultyName;

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public static class SecondFacultyBean implements Serializable {
            public String name;
            public boolean selected;
            public List<DiseaseSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean> diseaseList;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public static class DiseaseInfoBean implements Serializable {
                public String diseaseName;
                public String registerDoctorCount;
                public String diseaseId;
            }
        }
    }
}
