/*
 * Parsed response for collected offices; each entry holds a name, a hospital name and a doctor
 * count, and merges the last two into one summary line.
 */
package com.selvotec.ptt.collectionnew.entity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OfficeCollectionEntity extends CollectionBaseEntity<OfficeCollectionEntity.ContentEntity> {

    private List<ContentEntity> content;

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    @Override
    public List<ContentEntity> getContent()
    {
        return content;
    }

    public static class ContentEntity  extends  CollectionContentBaseEntity
    {

        private String doctorCnt;
        private String hospitalName;
        private String name;

        public String getHospitalAddDoctor()
        {
            // A null or empty count is first written back as "0", changing what getDoctorCnt
            // returns from then on.
            if (StringUtils.isEmpty(doctorCnt))
            {
                doctorCnt = "0";
            }
            // Same four cases as the hospital entry with hospitalName in place of grade: "H" with
            // "3" gives "H  3位大夫", "H" with "0" gives "H", no hospital with "3" gives "3位大夫", and
            // neither gives null.
            return StringUtils.isEmpty(hospitalName) ? (doctorCnt.equals("0") ? null : doctorCnt + "位大夫") : (doctorCnt.equals("0") ? hospitalName : hospitalName + "  " + doctorCnt + "位大夫");
        }

        public void setCollectionType(String collectionType) {
            this.collectionType = collectionType;
        }

        public void setDoctorCnt(String doctorCnt) {
            this.doctorCnt = doctorCnt;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getCollectionType() {
            return collectionType;
        }

        public String getDoctorCnt() {
            return doctorCnt;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getHospitalName() {
            return hospitalName;
        }
    }


}
