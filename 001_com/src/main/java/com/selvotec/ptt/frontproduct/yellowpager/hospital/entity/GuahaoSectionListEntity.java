package com.selvotec.ptt.frontproduct.yellowpager.hospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class GuahaoSectionListEntity extends ResponseEntity implements Serializable {
    public ArrayList<Section> content;

    public static class Section implements Serializable {
        public String parentFacultyName;
        public ArrayList<SubSection> subFacultyList;
    }

    public static class SubSection implements Serializable {
        public String name;
        public boolean top;
        public String facultyId;

        public boolean isTop() {
            return top;
        }
    }
}
