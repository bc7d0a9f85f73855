package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.prehospital.booking.doctor.BookingDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 合作医院挂号下单页信息（cooperation_getOrderSubmitInfo4Cooperation）：医生、就诊医院、费用、
 * 号源说明、预约须知、可约时间；isShowDialog为"1"时先弹出dialogDesc，isOpenBooking为"1"时可转预约挂号
 */
public class CommitOrderEntity extends ResponseEntity {
    public ContentData content;

    public static class ContentData implements Serializable {
        public String isOpenBooking;
        public String isShowDialog;
        public String dialogDesc;
        public String isHasPatient;
        public String meetingHospitalName;
        public String priceMaybe;
        public String priceDesc;
        public DoctorInfo doctorInfo;
        public SourceExplainTips sourceExplainTips;
        public AppointTips appointTips;
        public List<BookingDetailInfo.Content.AppointInfoListBean> schedules;
    }

    public static class DoctorInfo implements Serializable {
        public String doctorId;
        public String doctorName;
        public String headImgUrl;
        public String grade;
        public String hospitalName;
        public String facultyName;
        public String isSanJia;
    }

    public static class SourceExplainTips implements Serializable {
        public String sourceTips;
        public String title;
        public ArrayList<String> content;
    }

    public static class AppointTips implements Serializable {
        public String title;
        public List<String> content;
    }
}
