package com.selvotec.ptt.frontproduct.yellowpager.map.entity;

import com.selvotec.android.base.http.ResponseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Data read from the server's JSON (or handed between screens); the members are those its callers use.
 */
public class CityOrProvinceHospitalEntity extends ResponseEntity implements Serializable {
    public Content content;

    public Content getContent() {
        return content;
    }

    public static class ContentEntity implements Serializable {

        public static class HospitalInfoEntity implements Serializable {
            public String name;
            public String id;
            public String grade;
            public String doctorCount;
            public String voteCount;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getGrade() {
                return grade;
            }

            public String getDoctorCount() {
                return doctorCount;
            }

            public String getVoteCount() {
                return voteCount;
            }
        }
    }

    public static class Content implements Serializable {
        public List<CityOrProvinceHospitalEntity.ContentEntity.HospitalInfoEntity> hospitalInfo;
        public String showType;

        public List<CityOrProvinceHospitalEntity.ContentEntity.HospitalInfoEntity> getHospitalInfo() {
            return hospitalInfo;
        }

        public String getShowType() {
            return showType;
        }
    }
}
