/*
 * Holds the doctor-info reply: one content object with the doctor's name, hospital, department,
 * icon, satisfaction figures, the patient's name, package text and two flags.
 */
package com.selvotec.biz.haodou.entity;

import com.selvotec.android.base.api.ResponseData;

public class DoctorInfoEntity extends ResponseData {
    public Content content;

    /**
     * Non-static inner class, so each instance belongs to an enclosing entity; counts and
     * percentages are kept as strings, not numbers.
     */
    public class Content {
        //姓名
        public String name;
        //医院
        public String hospital;
        public String department;
        //近期回复患者数量
        public String recentConsultCnt;
        //投票数量（满意度数据）
        public String voteNum;
        //服务态度
        public String attitudePercent;
        //临床疗效
        public String effectPercent;
        //医生头像地址
        public String icon;
        //咨询患者姓名
        public String patientName;
        //套餐描述
        public String productDesc;
        //是否是三甲签字过来的
        public String isSanJiaTag;
        public String canShow;
    }
}
