/*
 * Holds only public static final String constants and no methods, so every value is fixed at
 * compile time and other code reads them straight from the class. Most values name a server action
 * as a module prefix, an underscore and an action name, in groups such as reservation,
 * vipdiagnosis, doctor and consultationext. The four URL_ constants instead hold full http page
 * addresses. Constant names do not always share the prefix of their value, so search by value when
 * tracing which action a request uses. Because these are compile-time constants, Java inlines them
 * into callers, so changing one requires recompiling every class that reads it.
 */
package com.selvotec.reservation.cons;

/**
 * Declares no methods or instance fields, so an instance of this class would hold nothing.
 */
public class Consts {
    /**
     * These PEDIATRICS_ names map to values under the reservation prefix, not a pediatrics one.
     */
    public static final String PEDIATRICS_GET_DISEASE_LIST = "reservation_getDiseaseList";
    public static final String PEDIATRICS_GET_HOSPITAL_LIST = "reservation_getReservationHospital";
    public static final String PEDIATRICS_GET_FACULTY_LIST = "reservation_getReservationhospitalUnits";
    public static final String PEDIATRICS_ORDER_LIST = "reservation_getOrderList";

    /*预约挂号*/
    public static final String GET_DOCTORSERVICE_BY_DOCTORID = "doctor_getDoctorServiceInfoByDoctorId";
    /**
     * The follow and unfollow pair differ only in the action name, and both use the doctor prefix.
     */
    public static final String PAY_ATTENTION_DOCTOR         = "doctor_attentDoctor";//关注
    public static final String CANCEL_ATTENTION_DOCTOR      = "doctor_cancelAttentDoctor";//取消关注


    public static final String GET_DOCTOR_AND_ORDER_INFO = "reservation_getOrderConfimInfo";

    /**
     * These six GET_*_API keys share the reservation prefix, and each action name states what it
     * searches by. For example, searchDoctorByHospitalIdFacultyIdTime names a hospital id, a
     * faculty id and a time.
     */
    public static final String GET_AREA_API = "reservation_getReservationAreas";
    public static final String GET_HOSPITAL_API = "reservation_searchHospitalByAreaFaculty";
    public static final String GET_FACULTY_API = "reservation_searchFacultyByHospital";
    public static final String GET_DOCTOR_API = "reservation_searchDoctorByHospitalIdFacultyIdTime";
    public static final String GET_FACULTY_TIME_API = "reservation_searchMeetingTimeByAreaHospitalFaculty";
    public static final String GET_TIME_API = "reservation_searchMeetingTimeByHospital";
    public static final String GET_PAY_INFO_API = "reservation_getPayInfo";
    public static final String CREATE_ORDER = "reservation_createReservOrder";
    public static final String CHILD_ORDER_DETAIL = "reservation_getDoctorAndReservOrder";
    public static final String RESERVATION_GET_INFO = "reservation_getConfirmCancelDesc";
    public static final String RESERVATION_DOCTOR_INFO_AND_DIAGNOSE_TIMES = "reservation_getDoctorReservIndexInfo";

    /**
     * These three use the patientfile and freediagnosis prefixes, and SELVOTEC_APP_PACKAGENAME is
     * not an action key but a dotted package-style name.
     */
    public static final String SELVOTEC_CURRENT_USER_STATUS = "patientfile_getCurrentUserStatus";
    public static final String SELVOTEC_APP_PACKAGENAME     = "com.selvotec.android";
    public static final String SELVOTEC_GET_SEARCH_TAG_LIST= "freediagnosis_getTagListForSearch";

    /*能查询到是否自己做过医生点评*/
    public static final String RESERVATION_QUERY_EVALUATION_FOR_SPACE = "reservation_queryEvaluationForSpace";
    /*评价页面初始化信息*/
    public static final String EVALUATION_GET_INFO = "reservation_getInfo4Evaluate";
    /*取消原因提交*/
    public static final String EVALUATION_SUBMIT_CANCEL_REASON = "reservation_submitCancelReason";
    /*评价信息提交*/
    public static final String EVALUATION_SUBMIT_COMMENT = "reservation_submitComment";


    public static final String VIPDIAGNOSIS_GETVIPPAYINFO = "vipdiagnosis_getVipPayInfo";
    public static final String VIPDIAGNOSIS_SHOWREFUNDDETAIL = "vipdiagnosis_showRefundDetail";
    public static final String VIPDIAGNOSIS_ORDERPAYSUCCESS = "vipdiagnosis_orderPaySuccess";
    /**
     * Unlike its neighbours, this value uses the user prefix and an all-lowercase action name.
     */
    public static final String USER_PAY_ORDER = "user_payorder";

    //vip咨询
    public static final String VIP_IS_CAN_ORDER = "vipdiagnosis_canOrderNow";
    /**
     * The VIP_ constants below mostly use the vipdiagnosis prefix, but several point at other
     * modules, as noted where they occur.
     */
    public static final String VIP_DEPARTMENT_LIST = "vipdiagnosis_getDepartmentByHospital";
    public static final String VIP_DOCTOR_COMMENT_LIST = "vipdiagnosis_getUserCommentList";
    public static final String VIP_DIAGNOSIS_IS_PRODUCT_OCCUPIED = "vipdiagnosis_isProductOccupied";
    public static final String VIP_DIAGNOSIS_VIP_ORDER_CONFIRM = "vipdiagnosis_vipOrderConfirm";
    public static final String VIP_ORDER_COMMENT_INTRO = "vipdiagnosis_commentIntro";
    public static final String VIP_COMMENT_SUBMIT = "vipdiagnosis_submitComment";
    public static final String VIP_CONVERT_SERVICE_PACKAGE = "vipdiagnosis_convertServicePackage";
    public static final String VIP_DIAGNOSIS_HAODOU_VS_MONEY = "vipdiagnosis_HaoDouvsMoney";
    /**
     * Despite the VIP_DIAGNOSIS_ name, this value uses the member prefix.
     */
    public static final String VIP_DIAGNOSIS_YIZHEN_PAY_INTRO = "member_vipServicePayIntroBySource";
    public static final String VIP_ORDER_LIST = "vipdiagnosis_vipOrderList";
    public static final String VIP_ORDER_DETAIL_STATUS = "vipdiagnosis_vipOrderStatus";
    public static final String VIP_ORDER_DETAIL_BASIC = "vipdiagnosis_doctorPatientInfo";
    public static final String VIP_ORDER_CANCEL_REFUND_DESC = "vipdiagnosis_getRefundDesc4Cancel";
    /**
     * Holds the same string as VIP_DIAGNOSIS_CANCEL_VIP_ORDER further down, so both constants name
     * one action and editing one leaves the other unchanged.
     */
    public static final String VIP_ORDER_CANCEL = "vipdiagnosis_cancelVipOrder";
    public static final String VIP_ORDER_COMMENT_FORCE = "vipdiagnosis_askForVipComment";
    public static final String VIP_DOCTOR_LIST_BY_SEARCH = "vipdiagnosis_searchDocList";
    public static final String VIP_DOCTORDETAIL_BOTTOM = "vipdiagnosis_showDocExInfo";
    public static final String VIP_DOCTORDETAIL_TOP = "vipdiagnosis_showSpaceVipProductInfo";
    public static final String VIP_INTRODUCE = "vipdiagnosis_latestOrders";
    /**
     * This value uses the user prefix, not vipdiagnosis.
     */
    public static final String VIP_CONSULT_STATUS = "user_getServiceItems";
    public static final String VIP_SHARE_SUCCEED = "vipdiagnosis_vipShareSucceed";
    /**
     * This value uses the intention prefix.
     */
    public static final String VIP_ADD_NEW_PATIENT = "intention_newPatient";
    public static final String VIP_COMMIT_ORDER = "vipdiagnosis_orderCommit";
    /**
     * These three use the consultationext prefix.
     */
    public static final String VIP_GET_DOCTOR_LIST_BY_CONDITION = "consultationext_getDoctorListByCondition";
    public static final String VIP_HOSPITAL_LIST_BY_AREA = "consultationext_getHospitalListByArea";
    public static final String VIP_RECOMMEND_DOCTOR_LIST = "consultationext_getRecommendDoctorList";
    /**
     * Ends with an empty userid query parameter, so any value concatenated after it becomes that
     * parameter.
     */
    public static final String URL_VIP_AREA = "http://m.medsite.example/touch/consultation/viparea?userid=";
    /**
     * This and the next two URL_ constants are complete addresses with no trailing query
     * parameter.
     */
    public static final String URL_VIP_GETFREE = "http://m.medsite.example/touch/consultation/getfreenameplace";
    public static final String URL_VIP_EXCHANGE_HAODOU_FOR_FREE = "http://m.medsite.example/touch/consultation/vipexchangeingotforfree";
    public static final String URL_VIP_SERVICE_PROTOCOL = "http://m.medsite.example/touch/consultation/vipserviceprotocol";
    public static final String VIP_AREA_LIST = "vipdiagnosis_switchArea";
    /**
     * Like VIP_HOSPITAL_LIST_BY_AREA, this names a lookup of hospitals by area, but it uses the
     * vipdiagnosis module rather than consultationext.
     */
    public static final String VIP_HOSPITAL_LIST = "vipdiagnosis_getHospitalListByArea";
    /**
     * This value uses the user prefix.
     */
    public static final String VIP_GET_PATIENT_LIST = "user_getPatientsByUserId";
    public static final String VIP_DIAGNOSIS_VIP_SERVICE_PAY_INTRO = "vipdiagnosis_vipServicePayIntro";
    public static final String VIP_DIAGNOSIS_PATIENT_INFO_TEMPLATE = "vipdiagnosis_patientInfoTemplate";
    public static final String VIP_DIAGNOSIS_CHECK_VIP_AND_DEPOSIT = "vipdiagnosis_checkVipAndDeposit";
    /**
     * 再次开通vip赠送好豆
     */
    public static final String VIP_DIAGNOSIS_GET_REWARD_FOR_BECOME_MEMBER = "vipdiagnosis_getRewardForBecomeMember";

    public static final String VIP_GET_HISTORY_DISEASE_STATUS = "vipdiagnosis_isHasHistoryDisease";

    public static final String VIP_DIAGNOSIS_CANCEL_VIP_ORDER= "vipdiagnosis_cancelVipOrder";
    /**
     * The constant name mentions a cancel rule, while the value's action is showOrderDetailInfo.
     */
    public static final String VIP_GET_CANCEL_RULE = "vipdiagnosis_showOrderDetailInfo";

    public static final String VIP_DIAGNOSIS_IS_STOP_ADMISSION_OR_TIME_OUT = "vipdiagnosis_isStopAdmissionOrTimeOut";
    public static final String VIP_DIAGNOSIS_TIME_LEFT_FOR_SUB_PATIENT_INFO = "vipdiagnosis_timeLeftForSubPatientInfo";
    /**
     * 义诊首页送的好豆的文案
     */
    public static final String VIP_DIAGNOSIS_SRING_FOR_BECOME_MEMBER_YIZHEN = "freediagnosis_getRewardForBecomeMember";
    /**
     * 当前城市默认医院
     */
    public static final String VIP_HOSPITAL_GET_DEFAULT_AREA = "vipdiagnosis_getDefaultArea";
    /**
     * 关于退款说明
     */
    public static final String VIP_DIAGNOSIS_GET_REFUND_DESC_4_ORDER= "vipdiagnosis_getRefundDesc4Order";

}
