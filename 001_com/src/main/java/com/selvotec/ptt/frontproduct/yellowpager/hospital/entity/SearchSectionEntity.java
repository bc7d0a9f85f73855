package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class SearchSectionEntity extends ResponseEntity implements Serializable {
    public List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public static class Content implements Serializable {
        public String facultyname;
        public String hospitalfacutyid;

        public String getFacultyname() {
            return facultyname;
        }

        public String getHospitalfacutyid() {
            return hospitalfacutyid;
        }
    }
}
