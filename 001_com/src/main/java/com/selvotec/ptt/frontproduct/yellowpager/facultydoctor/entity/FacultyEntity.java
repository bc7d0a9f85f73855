package com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class FacultyEntity extends ResponseEntity implements Serializable {
    public Content content;

    public Content getContent() {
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
        public List childFaculty;

        public String getParentName() {
            return parentName;
        }

        public List getChildFaculty() {
            return childFaculty;
        }
    }

    public static class Content implements Serializable {
        public boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }
}
