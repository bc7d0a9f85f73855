/*
 * Response model, built on ResponseData, for one doctor and the services they offer. content pairs
 * a DoctorInfoEntity profile with a ServiceEntity that holds one String per service kind. The
 * outer class, DoctorInfoEntity and ServiceEntity implement Serializable.
 */
package com.selvotec.ptt.consulting.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;

public class DoctorRelatedEntity extends ResponseData implements Serializable{

    public ContentEntity content;

    /**
     * Groups the doctor profile and the service flags that make up the response content.
     */
    public static class ContentEntity {
        public DoctorInfoEntity doctorInfo;
        public ServiceEntity serviceItems;
    }
    public static class DoctorInfoEntity implements Serializable{
        public String doctorId;
        public String spaceId;
        public String hospitalName;
        public String grade;
        public String canVote;
        public String logoUrl;
        public String educateGrade;
        public String specialize;
        public String isSuperiorDoctor;
        public String canComment;
        public String name;
        public String isFreeDiagnosisDoctor;
        public String hospitaiFacultyName;
    }
    /**
     * Each field holds the value for one service kind as a String. Callers interpret these values
     * themselves.
     */
    public static class ServiceEntity implements Serializable{
        public String bookingService;
        public String signinService;
        public String telService;
        public String vipService;
        public String flowService;
        public String reservService;
    }

}
