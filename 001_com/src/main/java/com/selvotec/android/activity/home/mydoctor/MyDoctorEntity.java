/*
 * Holds one page of the doctor-list response: content lists MyDoctorInfo rows whose fields are all
 * strings. The list code compares isflow, isBooking and isCollect with "1", and compares readType
 * with "0", "1" and "2".
 */
package com.selvotec.android.activity.home.mydoctor;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class MyDoctorEntity extends ResponseData {
    public List<MyDoctorInfo> content;

    public static class MyDoctorInfo {
        /** 医生id*/
        public String doctorId;
        /** 医生姓名*/
        public String doctorName;
        /** 头像地址*/
        public String headImgUrl;
        /** 职称,grade标识*/
        public String grade;
        /** 学历,educateGrade标识*/
        public String educateGrade;
        /** 是否开通了互动和是否可以聊天*/
        public String isflow;
        /** 阅读状态*/
        public String readType;
        /** 互动标题*/
        public String title;
        /** 医院名称*/
        public String hospitalName;
        /** 是否开通了订阅,0否,1是*/
        public String isBooking;
        /** 是否开通了收藏功能*/
        public String isCollect;
        /** 医生医院的科室名称*/
        public String hospitalFacultyName;
        /**
         * Sent as "caseId" when a tap opens the flow detail screen.
         */
        public String flowId;
    }
}
