package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class SectionEntity extends ResponseEntity implements Serializable {
    public List<Section> content;

    public List<Section> getContent() {
        return content;
    }

    public static class Section implements Serializable {
        public String parentFacultyName;
        public List<SubSection> subFacultyList;

        public String getParentFacultyName() {
            return parentFacultyName;
        }

        public List<SubSection> getSubFacultyList() {
            return subFacultyList;
        }
    }

    public static class SubSection implements Serializable {
        public String name;
        public String doctorCount;
        public String hospitalFactoryId;

        public String getName() {
            return name;
        }

        public String getDoctorCount() {
            return doctorCount;
        }

        public String getHospitalFactoryId() {
            return hospitalFactoryId;
        }
    }
}
