/*
 * Carries the doctor booking detail returned by the server, with all data inside the content
 * object. Content mixes fields for 加号 (add-on) orders with fields for a regular booking page,
 * along with nested lists for calendar months, appointment days and recent patients. Every nested
 * type implements Serializable, so the whole object can be put into an Intent or Bundle, which
 * requires each reachable object to be serializable.
 */
package com.selvotec.prehospital.booking.doctor;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * 预约挂号详情实体类
 */
public class BookingDetailInfo extends ResponseData implements Serializable {

    /**
     * Null until filled; every detail field lives inside it.
     */
    public Content content;

    public static class Content implements Serializable {

        /*--------------------------------加号订单相关--------------------------------------------*/
        /**
         * 没有加号订单无此字段
         */
        public String bookingButton;
        public String  bookingMsg;
        /**
         * Months of calendar days for add-on booking, each holding CalendarDayInfo entries.
         */
        public List<BookingMonth> bookingMonthList;

        /***
         * canQueue : 是否可以排队加号
         * waitingCount : 排队人数
         * doctorAppointStatus : 通知名次的预计时间
         * estimatedDate : 预约就诊时间
         */
        public String canQueue;
        /**
         * Flags and counts in the add-on section are kept as strings, unlike the int flags of the
         * regular-booking section.
         */
        public String waitingCount;
        public String doctorAppointStatus;
        public String estimatedDate;

        /***
         * otherServiceMsg : 温馨提示消息
         * isShowTips : 是否展示提示
         */
        public String otherServiceMsg;
        public String isShowTips;
        public String tips;

        public String buttonMsg;
        /**
         * Paging data for the add-on section, separate from the PageInfo inside recentPatient.
         */
        public PageInfo pageInfo;

        /*--------------------------------加号订单相关--------------------------------------------*/


        /*--------------------------------常规预约订单相关--------------------------------------------*/
        public String headImgUrl = "";         //医生头像地址
        public String doctorName = "";         //医生姓名
        public String spaceId = "";
        public String doctorGrade = "";        //职位
        public String doctorEducate = "";      //职位
        public String hospitalName = "";       //医院
        public String hospitalArea = "";       //医院地址
        public String areaType = "";           //地址类型
        public String hospitalFacultyName = "";//科室
        public String facultyId = "";          //科室ID
        public String bookingCnt = "";
        public String experienceCnt = "";
        public String zixunCnt = "";
        public String consultCnt = "";

        public String diseaseRule = "";        //疾病规则
        public String areaRule = "";           //地区规则
        public String bookingRule = "";        //预约规则
        public String bookingRuleNew = "";     //预约规则

        /**
         * Unlike the string flags nearby, these yes/no values are ints and are 0 when unset.
         */
        public int isThirdGrade;               //是否三甲
        public int isAuthenticated;            //是否认证
        public int isShowAreaRule;             //是否展示地区规则
        public int isShowBookingRule;          //是否展示预约规则
        public int isShowBookingRuleNew;       //是否展示预约规则

        public String queue = "";           //今日用户排队数
        public String isShowBookingQueue = ""; //是否显示用户排队数 1显示
        public String bookingQueueMsgUrl = ""; //用户排队网址
        /**
         * One entry per day, each with a price, a note and an availability value for the morning,
         * afternoon and evening.
         */
        public List<AppointInfoListBean> appointInfoList;       //用户预约时间

        public String effect = "";             //效果评分
        public String attitude = "";           //态度评分
        public List<RecentPatient> recentPatientList; //最近来过的病人列表
        /**
         * Recent patients appear twice: as a plain list and as a group that adds its own paging
         * info.
         */
        public RecentPatientGroup recentPatient; //最近来过的病人列表

        public String hasTelProduct ="";  //是否有电话服务
        public String hasBookingOthers ="";  //是否需要推荐其他 1 需要
        public String isOpenAdvisoryVideo;
        public String openService;

        public static class AppointInfoListBean implements Serializable{
            public String day;
            public String year;
            public String month;          //月
            public String dayOfWeek;
            /**
             * Kept as a string, so compare it with "0" or "1" rather than with an int.
             */
            public String dateStatus; // 0 不能预约， 1 可预约

            public String morningPrice;
            public String morningNote;
            public String morningAvailable; //上午 是否可约

            public String afternoonPrice;
            public String afternoonNote;
            public String afternoonAvailable; //下午 是否可约

            public String eveningPrice;
            public String eveningNote;
            public String eveningAvailable; //晚上 是否可约
        }

        public static class PageInfo implements Serializable{
            public int pageCount;
            public String pageId;
            public int pageSize;
            /**
             * Counts for paged lists; pageId is a string, while the other fields are ints.
             */
            public int recordCount;
        }

        public static class RecentPatient implements Serializable{
            public String address; //来自地址
            public String disease; //最近来过的病人疾病
            public String diseaseDesc;
            public String name;   //来过的病人名字
        }

        public static class RecentPatientGroup implements Serializable{

            public PageInfo pageInfo;
            public List<RecentPatient> recentPatientList;

        }

        public static class BookingMonth  implements Serializable{
            public String month;
            public int year;
            public List<CalendarDayInfo> bookingDayList;
        }

    }
}
