package com.selvotec.biz.pediatrics.order.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * <pre>
 * 提交儿科评价返回的内容
 * </pre>
 */

public class PublishedEvaluationInfoEntity extends ResponseData {

    /**
     * isEvaluation : 是否可以评价1能
     * defaultHour : 默认小时
     * defaultMinute : 默认分钟
     * inputNotice : 评价文本输入框提示
     * dateTime : 就诊时间
     * doctorInfo : {"doctorName":"医生姓名","hospitalFaculty":"所在医院科室名称","educateGrade":"学历","headImg":"医生头像URL地址","grade":"医生头衔","doctorId":"主任医生编号","hospitalName":"医院名称"}
     */

    public Content content;

    public class Content {
        /**
         * Booking may be rated only when this is "1".
         */
        public String isEvaluation;
        /**
         * Default hour and minute come as strings; parse them before passing them to
         * MeetTimeSelectDialog.setCurrentItem, which takes ints.
         */
        public String defaultHour;
        public String defaultMinute;
        public String inputNotice;
        public String dateTime;
        /**
         * doctorName : 医生姓名
         * hospitalFaculty : 所在医院科室名称
         * educateGrade : 学历
         * headImg : 医生头像URL地址
         * grade : 医生头衔
         * doctorId : 主任医生编号
         * hospitalName : 医院名称
         */

        public DoctorInfo doctorInfo;
    }

    public class DoctorInfo {
        public String doctorName;
        public String grade;
        public String hospitalFaculty;
        public String headImg;
        public String educateGrade;
        public String doctorId;
        public String hospitalName;
    }
}
