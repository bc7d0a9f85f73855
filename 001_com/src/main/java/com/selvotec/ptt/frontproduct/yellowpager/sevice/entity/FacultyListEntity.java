package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class FacultyListEntity extends ResponseEntity implements Serializable {
    public Content content;

    public Content getContent() {
        return content;
    }

    public static class ContentEntity implements Serializable {
        public String disease;
        public String hospital;
        public FacultyEntity faculty;

        public String getDisease() {
            return disease;
        }

        public String getHospital() {
            return hospital;
        }

        public FacultyEntity getFaculty() {
            return faculty;
        }

        public static class FacultyEntity implements Serializable {
            public String doctorCount;
            public String name;
            public String secondList;

            public String getDoctorCount() {
                return doctorCount;
            }

            public String getName() {
                return name;
            }

            public String getSecondList() {
                return secondList;
            }

            public static class SecondListEntity implements Serializable {
                public String name;
                public String secondFacultyId;
                public String grade;

                public String getName() {
                    return name;
                }

                public String getSecondFacultyId() {
                    return secondFacultyId;
                }

                public void setGrade(String grade) {
                    this.grade = grade;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSecondFacultyId(String secondFacultyId) {
                    this.secondFacultyId = secondFacultyId;
                }
            }
        }
    }

    public static class Content implements Serializable {
        public List<FacultyItem> faculty;

        public List<FacultyItem> getFaculty() {
            return faculty;
        }
    }

    public static class FacultyItem implements Serializable {
    }
}
