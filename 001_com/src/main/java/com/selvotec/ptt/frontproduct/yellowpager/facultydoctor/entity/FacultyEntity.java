package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class FacultyEntity extends ResponseEntity implements Serializable {
    public List<FirstLevelFaculty> content;

    public List<FirstLevelFaculty> getContent() {
        return content;
    }

    public static class SecondLevelFaculty implements Serializable {
        public String name;
        public String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    public static class FirstLevelFaculty implements Serializable {
        public String parentName;
        public List<SecondLevelFaculty> childFaculty;

        public String getParentName() {
            return parentName;
        }

        public List<SecondLevelFaculty> getChildFaculty() {
            return childFaculty;
        }
    }
}
