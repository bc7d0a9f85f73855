/*
 * One interview item: doctor details, picture, title, web address, a time string and share data,
 * all held in public fields.
 */
package com.selvotec.knowledge.entity;

import com.selvotec.base.comm.entity.ShareInfoEntity;

public class ViewInterviewEntity {
    public DoctorInfo doctorInfo;
    public String picUrl;
    public String title;
    public String webUrl;
    public String utime;
    public ShareInfoEntity shareInfo;

    public static class DoctorInfo {
        public String grade;
        public String name;
        public String hospital;
        public String faculty;
    }
}
