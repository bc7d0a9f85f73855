/*
 * Declares only public string constants and no logic. At runtime only the values matter, so each
 * must keep its exact spelling and case, while the field names are compile-time handles that can
 * change freely.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.home.consts;

public class ForMePointConstans {
    /**
     * The values mix snake_case (recover_missions), camelCase (diseaseDiary) and a leading capital
     * (DentalInstitutionsEnter), so no single naming rule can rebuild them; copy each value
     * exactly.
     */
    public static final String DOCTOR_HOME = "familyDoctor_consult";//家庭医生咨询
    public static final String RECOVER_MISSIONS = "recover_missions";//恢复任务
    public static final String DISEASE_DIARY = "diseaseDiary";//健康日记
    public static final String USER_DRUG = "useDrug";//用药
    public static final String NET_CONSULT = "net_consult";//网络咨询
    public static final String MY_COLLECTION = "myCollections";//我的收藏
    public static final String COMMUNITY = "community";//圈子
    public static final String TEL_CONSULT = "tel_consult";//电话咨询
    public static final String VIP_CONSULT = "vip_consult";//VIP咨询
    public static final String BOOKING = "yuyueguahao";//预约挂号
    public static final String QUICK = "quick";
    public static final String LOCAL_CONSULT = "localConsultation";
    public static final String INTERNET_HOSPITAL = "onlineRecipe";//网络医院
    public static final String PATIENT_MANAGEMENT = "patientManagement";//患者管理
    public static final String BLOODPRESSURE = "bloodPressure";
    public static final String SURGERY = "surgery";//手术
    public static final String RECIPE = "recipe";//处方购药
    public static final String OLINE_MEDICINE = "onlineDrugPurchase";//在线购药
    public static final String PRIVATE_HOSPITAL = "private_hospital";//私立医院
    /**
     * The field and the value spell differently (CATE versus cata); the value is what counts at
     * runtime.
     */
    public static final String CATE_REGISTER = "cata_register";
    public static final String DOCTORDOWNLOAD="imDoctor";//医生端入口
    public static final String SUBSCRIBE_DOCTOR="mySubscribedDoctor";//我订阅的医生
    public static final String YIZHEN = "yizhen";
    public static final String WARMHEART = "myWarmHeart";
    public static final String CHECKLIST = "check";//检查表单
    public static final String KOUQIANGJIARU = "DentalInstitutionsEnter";//口腔机构入驻
}
