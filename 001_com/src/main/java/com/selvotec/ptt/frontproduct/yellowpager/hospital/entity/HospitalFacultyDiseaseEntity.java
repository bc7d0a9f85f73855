package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class HospitalFacultyDiseaseEntity extends ResponseEntity implements Serializable {
    public List<FirstSection> content;

    public List<FirstSection> getContent() {
        return content;
    }

    public static class Disease implements Serializable {
        public String diseasename;
        public String diseasekey;
        public String diseaseid;

        public String getDiseasename() {
            return diseasename;
        }

        public String getDiseasekey() {
            return diseasekey;
        }

        public String getDiseaseid() {
            return diseaseid;
        }
    }

    public static class FirstSection implements Serializable {
        public String facultyname;
        public boolean selected;
        public List<SecondSection> child;
        public boolean isSelected;

        public String getFacultyname() {
            return facultyname;
        }

        public boolean isSelected() {
            return selected;
        }

        public List<SecondSection> getChild() {
            return child;
        }

        public void setIsSelected(boolean isSelected) {
            this.selected = this.isSelected = isSelected;
        }
    }

    public static class SecondSection implements Serializable {
        public String facultyname;
        public boolean selected;
        public List<Disease> diseases;
        public boolean isSelected;

        public String getFacultyname() {
            return facultyname;
        }

        public boolean isSelected() {
            return selected;
        }

        public List<Disease> getDiseases() {
            return diseases;
        }

        public void setIsSelected(boolean isSelected) {
            this.selected = this.isSelected = isSelected;
        }
    }
}
