package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class FacultyListEntity extends ResponseEntity implements Serializable {
    public ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity implements Serializable {
        public String disease;
        public String hospital;
        public List<FacultyListEntity.ContentEntity.FacultyEntity> faculty;

        public String getDisease() {
            return disease;
        }

        public String getHospital() {
            return hospital;
        }

        public List<FacultyListEntity.ContentEntity.FacultyEntity> getFaculty() {
            return faculty;
        }

        public static class FacultyEntity implements Serializable {
            public String doctorCount;
            public String name;
            public List<FacultyListEntity.ContentEntity.FacultyEntity.SecondListEntity> secondList;

            public String getDoctorCount() {
                return doctorCount;
            }

            public String getName() {
                return name;
            }

            public List<FacultyListEntity.ContentEntity.FacultyEntity.SecondListEntity> getSecondList() {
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

    public static class FacultyItem implements Serializable {
    }
}
