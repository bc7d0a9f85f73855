/*
 * Holds the outpatient-detail response: a single Content object that bundles the doctor,
 * appointment, button, clinic, share and comment data for a schedule page. Several nested types
 * are reused from DoctorOutPatientInfoEntity. The classes defined here are flat public-field
 * holders filled by the response parser. They have no logic, and every value is kept as a String.
 */
package com.selvotec.android.yellowpager;

import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.yellowpager.DoctorOutPatientInfoEntity.DoctorInfo;
import com.selvotec.android.yellowpager.DoctorOutPatientInfoEntity.ExtraInfo;
import com.selvotec.android.yellowpager.DoctorOutPatientInfoEntity.RegistrPopUpText;
import com.selvotec.android.yellowpager.DoctorOutPatientInfoEntity.ScheduleComment;
import com.selvotec.android.yellowpager.DoctorOutPatientInfoEntity.ShareInfo;
import com.selvotec.biz.privatehospital.Comment;

import java.util.List;

public class OutPatientDetailEntity extends ResponseEntity {
    public Content content;

    /**
     * Payload of the response; any field may be null when the server omits it.
     */
    public static class Content {
        /**
         * //医生：姓名、图片url、认证信息、简介、科室、偶像、专长
         **/
        public DoctorInfo doctorInfo;
        public AppointmentInfo appointmentInfo;
        public ButtonInfo buttonInfo;

        /**
         * //服务保障
         **/
        public String freeRequire;

        //分享信息
        public ShareInfo shareInfo;

        //门诊详情
        public MenZhenInfo menZhenInfo;
        /**
         * Rows listing the clinic's features, each with an icon URL, a title and a text.
         */
        public List<MenZhenDesc> menZhenDesc;

        //横块悬浮评价
        public Comment comment;
        public ScheduleComment stopScheduleComment;
        public RegistrPopUpText registrPopUpText;

    }

    /**
     * Appointment notice; isShow and type are strings, so callers must compare them as text, not
     * as booleans or numbers.
     */
    public static class AppointmentInfo {
        public String appointContent;
        public String isShow;
        public String type;
        public String urlContent;
    }

    /**
     * State of the page's action button plus its extraInfo list, the same ExtraInfo type that
     * SelectSourceDialog uses as its selectable sources.
     */
    public static class ButtonInfo {
        public String buttonStatus;
        public String buttonContent;
        public String url;
        public String isShow;
        public String appointmentType;
        public List<ExtraInfo> extraInfo;
    }

    public static class MenZhenDesc {
        public String iconImg;
        public String title;
        public String menZhenContent;
    }

    /**
     * Latitude, longitude and the first and second fees are strings, so any map or price use must
     * parse them first.
     */
    public static class MenZhenInfo {
        public String city;
        public String chuZhenAddress;
        public String facultyName;
        public String firstBenefit;
        public String firstFee;
        public String firstFeeOri;
        public String hospitalAddress;
        public String hospitalName;
        public String hospitalcampusName;
        public String latitude;
        public String longitude;
        public String secondBenefit;
        public String secondFee;
        public String secondFeeOri;
        public String menZhenTime;
        public String type;
    }


}
