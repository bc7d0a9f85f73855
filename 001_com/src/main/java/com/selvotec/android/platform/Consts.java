/*
 * Gathers the program's fixed values in one place as public static final fields: server method
 * names, push message type values, web page addresses, patient status words, two int codes and
 * cache periods in milliseconds. Most method names follow a lower-case module, an underscore and a
 * camelCase method, but a number carry no module prefix or use other casing. Several fields hold
 * the same string under different names, so two call sites can reach one server method while
 * looking unrelated. The fields are independent of each other and need no set-up or call order.
 */
package com.selvotec.android.platform;

/**
 * Consts declares no constructor or methods; Java adds a public no-argument constructor, but since
 * every field is static an instance holds nothing extra.
 */
public class Consts
{
    /**
     * This value and the next two all use the article module, one to read an article's intro by
     * id, one to send a new comment and one to list comments.
     */
    public static final String API_GET_ARTICLE_DETAIL = "article_getArticleIntroByArticleId";
    public static final String SUMMIT_ARTICLE_COMMENT = "article_newArticleComment";
    public static final String GET_ARTICLE_COMMENT = "article_getArticleCommentList";
    //医生主页
    public static final String GET_DOCTOR_PRIMARY_INFO = "doctorhomepage_index";
    public static final String FAMILY_DOCTOR_HOME = "familydoctor_getFramilyDoctorInfo";// 家庭医生首页
    public static final String FAMILY_DOCTOR_GET_SORT_MENU_INFO = "familydoctor_sortList";// 获取家庭医生排行榜菜单
    public static final String FAMILY_DOCTOR_HOTLINE_LIST = "familydoctor_phoneList";// 家庭医生热线
    public static final String FAMILY_DOCTOR_REGISTRATION_GET_DISEASE_FACULTY_LIST = "familydoctor_departmentList";// 获取家庭医生挂号科室
    public static final String FAMILY_DOCTOR_REGISTRATION_GET_DOC_LIST = "familydoctor_resultList";// 选择科室后获取搜索结果
    public static final String FAMILY_DOCTOR_SERVICE_DETAIL_INFO = "familydoctor_serviceDeatailByDoctorId";//家庭医生服务详情页
    public static final String FAMILY_DOCTOR_CREATE_ORDER_ABSTRACT = "familydoctor_orderPay";//家庭医生创建订单摘要
    public static final String HOME_DOCTOR_SHORT_EVALUATE = "familydoctor_shortEvaluate";
    public static final String FAMILY_DOCTOR_SUBMIT_COMMENT = "familydoctor_commentSet";

    public static final String GET_DOCTOR_SECONDARY_INFO = "doctorhomepage_secondscreen";
    public static final String GET_DOCTOR_AND_SERVICE = "doctor_getDoctorAndServiceItem";
    public static final String ABOUT_HDF = "doctoruser_getAboutHtml";
    //urlscheme
    public static final String GET_APPCLOSE_INFO = "system_geterrorurlinfo";
    //未启动的app情况下其他进程发送的数据
    public static final String IS_FROMPUSH = "is_frompush";
    //魔法号
    public static final String CARE_ABOUT_CONTRNT_DETAIL_MSG = "patientmultifollowup_showCareremindFeedback";
    public static final String CARE_ABOUT_CONTRNT_DETAIL_COMMIT = "patientmultifollowup_submitCareremindFeedback";
    /**
     * These three telorder values share one tel record agreement: reading its info, agreeing to
     * it, and closing the record from the patient's side.
     */
    public static final String DELETE_TEL_RECORD_AGREEMENT = "telorder_closeRecordByPatient";
    public static final String AGREE_TEL_RECORD_AGREEMENT = "telorder_agreeTelRecord";
    public static final String GET_TEL_RECORD_AGREEMENT = "telorder_getTelRecordAgreementInfo";
    public final static String GET_HOSTIPAL_INFO = "hospital_getHospitalByHospitalId";
    public final static String FEEDBACK_SEND_MESSAGE = "message_sendSuggestion";

    /**
     * The medicinediary values scattered through this class share one module prefix; searching for
     * that prefix finds all of them, since they are not kept together.
     */
    public final static String DIARY_INTRODUCE = "medicinediary_getLastPatientByUserId";

    public final static String DIARY_SEARCH_DOCTOR = "medicinediary_getDoctorInfosByDoctorName";
    public final static String DIARY_CONTACT_MEDICAL_AID = "medicinediary_addUserAdvice";
    /**
     * From here to USER_GET_COMMIT_MSG the values are user-module withdrawal methods. The field
     * names do not always match the values; for example USER_GET_COMMIT_BANK_MSG holds
     * user_createWithdraw4BankCard and USER_GET_COMMIT_MSG holds
     * user_getLastWithdrawInfo4BankCard, so choose by the value, not by the field name.
     */
    public final static String USER_GET_VERTIFY_TYPE = "user_getWithdrawVertifyMethod";
    public final static String USER_GET_VERTIFY_CODE = "user_sendWithdrawCashVerifyCode";
    public final static String USER_CHECK_VERTIFY_PWD = "user_checkWithdrawCashPassword";
    public final static String USER_CHECK_VERTIFY_CODE = "user_checkWithdrawCashVerifyCode";
    public final static String USER_GET_BANK_LIST = "user_getBankList4BCWithdraw";

    public final static String USER_GET_COMMIT_BANK_MSG = "user_createWithdraw4BankCard";
    public final static String USER_GET_COMMIT_MSG = "user_getLastWithdrawInfo4BankCard";
    /**
     * The field name speaks of a coupon share, while the value is the telorder newShare method.
     */
    public final static String USER_GET_COUPON_SHARE_CONTENT = "telorder_newShare";
    public final static String MODIFY_PATIENT_MOBILE = "user_modifyPatientMobile";
    public final static String DIARY_HAS_10_JOURNAL = "medicinediary_isHave10DaysJournal";
    public final static String FREEDIAGNOSIS_COMMITFREEDIAGNOSISORDER = "freediagnosis_commitFreeDiagnosisOrder";
    /*服药点滴*/
    public final static String GET_TAKING_MEDICINE = "medicinediary_getTakingMedicine";
    public final static String GET_TELORDER_YUYUE_AGAIN_PAY_MSG = "telorder_orderAgain";
    //随访 api
    public final static String GET_TREATINFO = "xfollowup_getAttachmentListByTaskId";
    /**
     * This value has no module prefix and no underscore, unlike the xfollowup values around it.
     */
    public final static String TELRECORD = "telRecord";
    public final static String SUBMIT_TASK = "xfollowup_uploadAttachments";
    //任务上传
    public final static String UPLOAD_TASK_ATTACHMENT = "main_uploadAttach";


    public final static String GET_CLINIC_ORDER_DETAILS = "clinic_getclinicorderdetailsnew";
    public final static String CLINIC_GETPRODUCTS = "clinic_getProducts";
    public final static String CLINIC_ISPRODUCTVALID = "clinic_isProductValid";
    public final static String CLINIC_GETPATIENTS = "clinic_getPatients";
    public final static String PATIENTADVISORY_REMOTEGUIDE = "patientadvisory_remoteGuide";
    public final static String PATIENTSIGNIN_GETCOMMONASKHTML = "patientsignin_getCommonAskHtml";


    /*本地会诊*/
    public final static String LOCAL_CONSULT_LIST = "evection_getOrderList";
    /** 门诊url */
    //新建或编辑门诊单
    public final static String CHECK_PATIENT_INFO = "registration_checkPatientDataIsCompleted";
    public final static String COMMIT_PATIENT_INFO = "user_newSetPatient";//新增完善患者资料
    public final static String MODIFY_PATIENT_INFO = "user_modifyPatientInfo";//修改完善患者资料
    public final static String GET_PATIENT_DETAIL = "user_getPatientInfo";
    public final static String SHOW_PATIENTS = "user_showMyPatients";
    /**
     * The method name ends in New, so it is a different string from any plain orderConfirmSubmit
     * method.
     */
    public final static String SUBMIT_ORDER_INFO = "registration_orderConfirmSubmitNew";
    public final static String CONSULT_ORDER = "evection_getOrderDetail";
    public final static String REFUND_DETAIL = "evection_getRefundDetail";
    public final static String BOOKING_ORDER = "evection_bookingorder";
    public final static String CANCEL_ORDER = "evection_cancelevectionorder";
    public final static String PATEINTRECIPE_AUTOSUBMIT_CLINIC = "patientrecipe_autoSubmitClinic";
    public final static String CHECKSHEET_GETCHECKSHEET = "clinic_getNotice";

    /** 家庭医生url */
    public final static String CANCEL_INTENTION = "intention_cancelIntention";
    public final static String AD_SPLASH = "patientrecipe_patientOnlineHospitalSplash";//获取处方启动页广告
    /**
     * This value is also held by SELVOTEC_DIARY_NEW_PATIENT and VIP_ADD_NEW_PATIENT. All three send
     * the same server method, and editing one leaves the other two unchanged.
     */
    public final static String ADD_PATIENT_INFO = "intention_newPatient";
    public final static String PAY_ATTENTION_DOCTOR = "doctor_attentDoctor";

    public final static String CANCEL_ATTENTION_DOCTOR = "doctor_cancelAttentDoctor";
    public final static String GET_COMMOM_ASK = "user_getCommonAsk";
    public final static String GET_CASE_INTENTIONDETAIL_INFO = "intention_showIntentionDetail";
    public final static String GET_PATIENT_ORDER_INFO = "registration_getBingLiInfo";

    /*患者平台接口*/
    //我的预约
    public final static String GET_BOOKING_RED_POINT = "user_getBookingRedPoint";//获取我的预约红点
    public final static String GET_MY_DOCTOR_RED_POINT = "user_getMyDoctorRedPoint";//获取我的医生红点
    public final static String GET_FLOW_RED_POINT = "user_getFlowRedPoint";//获取随访单红点
    public final static String REMOVE_TEL_RED_POINT = "user_removeTelRedPointForTab";// 清除我的预约红点
    //病历本
    public final static String GET_HISTORY_DISEASE_LIST = "patientfile_getPatientConditionList";//获得患者病情列表
    public final static String SELVOTEC_CREATE_PATIENT_HEALTH_APPLY = "patientfile_createPatientHealthApply";//根据申请类型生成调查表
    public final static String SELVOTEC_DIARY_REVIEW = "patientfile_getHealthRecordList4Patient";//根据patientId获取病历本记录列表
    /**
     * This value and the next two have no module prefix, so they are bare method names; other bare
     * values appear further down, such as the newPhoneCallOrder, balancePay and getPhoneCallStatus
     * entries.
     */
    public final static String SELVOTEC_UPLOAD_ATTACHMENT = "uploadAttachment";//病历本-上传资料
    public final static String SELVOTEC_DELETE_ATTACHMENT = "deleteAttachment";//删除病历资料
    public final static String SELVOTEC_MY_ATTACHMENT = "getAttachmentByAttachmentId";//get my attachment
    /**
     * This value is also held by VIP_GET_PATIENT_LIST and GET_PATIENT_LIST_DATA.
     * SELVOTEC_PATIENT_LIST_BY_USERID holds the same action without the "user_" prefix, which is a
     * different string.
     */
    public final static String SELVOTEC_GET_PATIENTS_BY_USERID = "user_getPatientsByUserId";//获取患者列表
    public final static String SELVOTEC_SHOW_QUESTION_SHEET_4PATIENT = "patientfile_showQuestionSheet4Patient";//获得病例
    public final static String SELVOTEC_SUBMITE = "patientfile_submitHealthRecord4Patient";//提交病历本
    public final static String SELVOTEC_GET_UNREAD_RECORDE = "patientfile_getUnReadHealthRecordCount4Patient";//获取未查阅的病历本
    public final static String SELVOTEC_SET_DIARY_READ = "patientfile_setHealthRecordRead4Patient";//设置首页诊疗日志列表为已查阅
    public final static String SELVOTEC_CHECK_LAST_SUBMITED = "patientfile_checkLastSubmitedHealthRecord";
    /**
     * Despite the SAVE_DIARY field name, the value is the patientfile method that modifies an
     * answer sheet.
     */
    public final static String SELVOTEC_SAVE_DIARY = "patientfile_modifyAnswerSheet4Patient";
    //门诊产品
    public final static String OUTPATIENT_GET_DOCTOR_LIST_OF_EXPERT = "outpatient_getDoctorListOfExpert";// 获取单个产品列表
    //预约挂号
    //	获取预约挂号审核未通过关闭的流程
    public final static String GET_PATIENT_SIGNIN_LIST = "patientsignin_getPatientSigninList";
    //获取预约挂号记录详情
    public final static String GET_PATIENT_SIGNIN_DETAIL = "patientsignin_getPatientSigninDetail";
    /**
     * 全部状态
     */
    public final static String SELVOTEC_DIARY_NEW_PATIENT = "intention_newPatient";//全部状态
    public final static String SELVOTEC_PATIENT_LIST_WITH_APPLY_STATUS = "patientfile_getPatientListWithApplyStatus";//全部状态 - 获取无身份证的患者列表
    public final static String SELVOTEC_USERLIST_BY_USERNAME_OR_MOBILE_EMAIL = "user_getUserListByUserNameAndPassword";//全部状态
    public final static String SELVOTEC_USER_LOGIN_WITH_MOBILE = "user_userLogin";//全部状态 -手机验证登录

    //无身份证
    public final static String SELVOTEC_NEW_REGIST = "user_register";//新注册
    public final static String SELVOTEC_REQUEST_AUTH_CODE_NEW = "user_sendMobileKey";//发送手机验证码(新)
    public final static String SELVOTEC_USERLIST_BY_MOBILE_AND_CODE = "user_getUserListByMobileAndKey";//新手机登录前选择用户名
    /**
     * The freediagnosis-prefixed SELVOTEC_SUBMIT_TEL_CONSULT ends in the same action. The two strings
     * differ only by that prefix, so they are separate values.
     */
    public final static String SELVOTEC_NEW_PHONE_CALL_ORDER = "newPhoneCallOrderWithMultiPatients";//提交新电话会诊单（多个意向单）
    /**
     * The field name is POSTCALLBACKGORDER while the value is postBookingVisitOrder; match by
     * value when searching.
     */
    public final static String SELVOTEC_POSTCALLBACKGORDER = "postBookingVisitOrder";//提交预约回访订单
    public final static String SELVOTEC_CASEPOST_REPLY = "replyCase";//回复病历讨论
    public final static String SELVOTEC_HOLIDAY_NOTICE = "getHolidayNotice";//获取即时通/节假日信息
    /**
     * The comment lists several status values that this single method returns together.
     */
    public final static String GET_LINE_INTENTION_NULL_DATA = "intention_getLineIntentionNullData";//获取家庭医生随访团队、线上国内国外专家等一些状态值
    public final static String SELVOTEC_GET_SEARCH_TAG_LIST = "freediagnosis_getTagListForSearch";
    public final static String INTENTION_COMMITAPPENDCASEINTENTION = "intention_commitAppendCaseIntention"; //提交最新的补充材料接口
    /**
     * 转诊接口
     */
    public final static String PUSH_REFERRAL_GOTO_CHAT = "refuseReferral";//转诊-推送跳转咨询页面
    /**
     * 随访计划
     */
    public final static String FOLLOW_UP_PLAN_ISSUE_INFO = "xfplanpatient_getPlanIssueInfo";//获取问询表或量表
    public final static String FOLLOW_UP_JOIN_PLAN_INFO = "xfplanpatient_getPlanInfo";//获取加入计划的问题或者量表
    public final static String XFPLANPATIENT_JOINPLAN = "xfplanpatient_joinPlan";//确认加入计划,并提交选择
    public final static String INTENTION_PAYORDERLIST = "intention_payOrderList";
    /**
     * The values from here to PUSH_FOLLOWUPTASK_NEW are plain push values, not module_method
     * names, and their casing varies (FollowupTask against FollowUpNoticeReCheck). Java string
     * equality is case-sensitive, so a copy must keep each letter exactly as written.
     */
    public final static String PUSH_ISSUETASK = "IssueTask";//随访推送map中taskType值
    public final static String PUSH_PLANISSUE = "PlanIssue";//随访计划推送map中taskType值
    public final static String PUSH_FOLLOWUPTASK = "FollowupTask";//随访推送map中executor值
    public final static String PUSH_FOLLOWUPTASK_NEW = "FollowUpNoticeReCheck";//随访推送map中executor值
    /**
     * Cache periods are in milliseconds: a minute is 1 × 60 × 1000 = 60,000 and an hour 3,600,000.
     * The leading 1l makes the first factor long, so each product is worked out in long
     * arithmetic.
     */
    public final static long CACHE_CYCLE_MINUTE = 1l * 60 * 1000;//缓存周期--分钟
    /**
     * Zero is the no-caching period; it differs from every other period here, which are all
     * positive.
     */
    public final static long CAHCE_CYCLE_NONE = 0l;//缓存周期--无
    public final static long CAHCE_CYCLE_HOUR = 1l * 60 * 60 * 1000;//缓存周期--小时
    /**
     * A day is 24 × 60 × 60 × 1000 = 86,400,000 ms and a week is 7 times that, 604,800,000, both
     * still within int range.
     */
    public final static long CAHCE_CYCLE_DAY = 1l * 24 * 60 * 60 * 1000;//缓存周期--天
    public final static long CAHCE_CYCLE_WEEK = 1L * 7 * 24 * 60 * 60 * 1000;//缓存周期--周
    /**
     * A month is taken as 30 days: 30 × 86,400,000 = 2,592,000,000, which is above the int maximum
     * of 2,147,483,647. Only the leading 1L keeps this multiply in long; done in int it would wrap
     * to −1,702,967,296.
     */
    public final static long CACHE_CYCLE_MONTH = 1L * 30 * 24 * 60 * 60 * 1000;//缓存周期-月

    public final static String PUSH_MSG = "Msg";//消息
    /**
     * Short values such as this one and PUSH_COUPON's are literal codes taken as written, not
     * module_method names.
     */
    public final static String PUSH_ADD_COMMENT = "ac";//随评论
    public final static String PUSH_CAREREMIND = "CareRemind";//魔法号
    public final static String PUSH_CHECKSHEETLIST = "checkSheetList";//检查单推送map中taskType值
    public final static String PUSH_FLOW = "flow";//随访流程规则
    public final static String PUSH_CONVERSATION = "Conversation";
    public final static String PUSH_COUPON = "yhq";
    public final static String PUSH_MEDICINEJOURNAL = "medicineJournal";
    /**
     * The V2 suffix is part of the value, so RecipeDetailV2 is a different string from
     * RecipeDetail; PUSH_RECIPE_REFUSE below ends in V2 as well.
     */
    public final static String PUSH_RECIPE = "RecipeDetailV2";//处方详情
    public final static String PUSH_RECIPE_ORDER = "RecipeOrder";//处方纸质订单详情
    public final static String PUSH_ARTICLE = "Article";//文章推送map中String值（健康资讯）
    public final static String PUSH_SCALEISSUE = "ScaleIssue";//随访计划量表
    public final static String GET_MEDICINE_DIARY_LIST = "medicinediary_getMedicineJournalList";
    public final static String MEDICAL_DIARY_CHANGE_PATIENT = "medicinediary_changePatient";
    public final static String ADD_MANUAL_WRITE_MEDICINES = "medicinediary_addManualWriteMedicines";
    public final static String ADD_TEMP_MEDICINE = "medicinediary_addTempMedicine";
    public final static String SAVE_CONDITION_CHANGE = "medicinediary_saveConditionChange";
    public final static String MEDICAL_ABNORMAL_TAGS = "medicinediary_getAbnormalTags";
    public final static String MEDICAL_ADD_JOURNAL = "medicinediary_addMedicineJournal";
    public final static String GET_MEDICINEDIARY_QUERY_MINE_AND_RECOMMEND_DOCTOR = "medicinediary_queryMineAndRecommendDoctor";
    //病历讨论
    public final static int SELVOTEC_CREATE_PATIENT_HEALTH_APPLY_NEW = 0;
    public final static int SELVOTEC_CREATE_PATIENT_HEALTH_APPLY_UPDATE = 1;
    public final static String GET_CASE_LIST = "doctor_getCaseListByDoctorIdNew";
    /**
     * These three values end in _os instead of following module_camelMethod, like the flowdetails
     * and docinfocenterpage values further down.
     */
    public final static String INTENTION_HOME_QUICK_CONSLUT = "consultpool_os";//门诊建议
    public final static String INTENTION_HOME_DOCTOR_LIST = "consulthome_os";//门诊建议
    public final static String HELP_FIND_DOCTOR_LIST_ITEM = "consultdoctorlist_os";//门诊建议
    public final static String INTENTION_ALLOW_QUESTION = "intention_allowQuestion";
    /**
     * The _FIXED field holds intention_allNetConsultCaseListFixed, and the next field holds the
     * same method name without Fixed; the two are separate values.
     */
    public final static String INTENTION_ALL_NETCONSULT_CASE_LIST_FIXED = "intention_allNetConsultCaseListFixed";
    public final static String INTENTION_SHOW_ALL_NETCONSULT_LIST = "intention_allNetConsultCaseList";//我的疾病讨论与问医生列表
    /**
     * INTENTION_ORDER_COMMIT and SELVOTEC_SUBMIT_TEL_CONSULT are both freediagnosis methods for a
     * phone order. They differ only in the suffix, WithTelPacket versus WithMultiPatients, so take
     * care to pick the right one.
     */
    public final static String INTENTION_ORDER_COMMIT = "freediagnosis_newPhoneCallOrderWithTelPacket";//套餐提交
    public final static String SELVOTEC_SUBMIT_TEL_CONSULT = "freediagnosis_newPhoneCallOrderWithMultiPatients";//电话会诊单提交接口

    /**
     * 购买病历
     */
    public static final String SELVOTEC_PATIENT_LIST_BY_USERID = "getPatientsByUserId";//搜索符合条件的患者接口
    /**
     * The value ends in ByBizType, so it is a different main-module upload method from
     * main_uploadAttach.
     */
    public static final String SELVOTEC_UPLOAD_ATTACHMENT_BY_TYPE = "main_uploadAttachmentsByBizType";
    /**
     * SELVOTEC_PHONE_PAYORDER_SIGN holds the same string.
     */
    public static final String SELVOTEC_PAY_INFO = "getPhoneOrderPayStringByOrderId";

    //服务中心跳转的webview的Url
    public static final String URL_OPERATION_GUIDE = "https://m.clinic-app.example/touch/tel/expertseerayguide";//手术指南
    public static final String ARTICLE_GETFLOATDOCTORINFO = "article_getFloatDoctorInfo";//手术指南浮动医生信息
    //电话会诊(手机应用接口)
    public static final String VIP_CONSULT_STATUS = "user_getServiceItems";//本地接口访问：本地会诊和电话会诊是否可以发起，未知患者数量

    /* 白金会诊 */
    public static final String URL_VIP_AREA = "https://m.clinic-app.example/touch/consultation/viparea?userid=";//VIP专区
    public static final String URL_VIP_SERVICE_PROTOCOL = "https://m.clinic-app.example/touch/consultation/vipserviceprotocol";//白金服务协议
    public static final String URL_VIP_EXCHANGE_HAODOU_FOR_FREE = "https://m.clinic-app.example/touch/consultation/vipexchangeingotforfree";//我要赚好豆
    public static final String URL_VIP_INTRO_YIZHEN = "https://m.clinic-app.example/touch/freediagnosis/openmemberintro";//开通黄金升级白金会员说明页

    /**
     * This address and the next already carry a from=wapbottom query, so any further parameter
     * must be joined with an ampersand, not a second question mark.
     */
    public static final String PLUSSIGN_SHARE_DOWNLOAD_URL = "https://m.clinic-app.example/touch/weixin/share4booking?from=wapbottom";//手机加号的下载链接
    public static final String SHARE_DOWNLOAD_URL = "https://m.clinic-app.example/touch/weixin/share4freediagnose?from=wapbottom";//专家诊疗的下载链接
    /** 好豆商城 */
    public final static String PRESENT_LOAD_MORE_WARM_HEART = "present_loadmorewarmheart";           //热心榜单数据加载更多
    public static final String PRESENT_SHOW_WARM_HEART = "present_showwarmheart";                     //热心榜单
    /**
     * The value ends in New, so it names a different present-module method from any plain
     * copyPresentOrder.
     */
    public static final String PRESENT_GIVING_AGAIN_WARM_HEART = "present_copyPresentOrderNew";                   // 再赠热心（new方法）
    public static final String PRESENT_CREATE_PRESENT_ORDER = "present_createpresentorder";      // 创建赠送订单
    public static final String GET_PRESENT_LIST = "present_getPresentList4Flow";      // 获取使用好豆随访的商品列表
    public static final String GET_PRESENT_MALL = "present_getPresentList4Mall";      // 获取使用好豆购买的商品列表
    public static final String USER_GET_COUPON_LIST = "user_getYouHuiQuanListInfo";               //我的优惠券
    public static final String USER_GET_POST_COUPON = "flow_getYouHuiQuan";                       //补赠优惠券
    public static final String USER_GET_COUPON_LIST_PAY = "user_getYouHuiQuanListInfo4Pay";       //支付订单时使用的优惠券
    public static final String USER_GET_MY_INFO_LIST = "user_getMyInfoList";                      //我的好豆、优惠券、新人红包
    public static final String GET_COUPONINFO = "flow_getYouHuiQuanDialogInfo";  //获取可以赠送的优惠券
    public static final String USER_PAY_FREE_PRESENT = "present_createFreePresentOrder";// 好豆支付成功，创建赠送
    public static final String USER_PAY_GET_HAODOU_COUPON_MSG = "userpay_gethaodouandyouhuiquaninfo";// 好豆支付成功，

    public static final String REGISTRATION_GETREGISTRPAYINFO = "registration_getRegistrPayInfo";
    public static final String REGISTRATION_SHOWREFUNDDETAIL = "registration_showRefundDetail";

    /**
     * These flowdetails values end in _os and name cells of the follow-up flow, not
     * module_camelMethod server calls.
     */
    public static final String FLOW_DETAIL_SERVICE_BOOK = "flowdetails_servicebooking_os";     // 跟进流程CELL
    public static final String FLOW_DETAIL_SERVICE_REPORT = "flowdetails_servicereport_os";
    public static final String FLOW_DETAIL_SERVICE_QULITY_APPOINTMENT = "flowdetails_servicequalityappointment_os";
    public static final String FLOW_DETAIL_OTHER_UP_ASK = "flowdetails_otherupask_os";
    public static final String FLOW_DETAIL_OTHER_ASK = "flowdetails_otherask_os";
    /**
     * The field name says VIP while the value is an outpatient method.
     */
    public static final String DOCTOR_VIP_SERVICE = "outpatient_doctorvipservice";    // VIP、专家诊疗H5
    public static final String RECIPE_OEDERTAIL = "patientrecipe_orderDetail"; //处方订单详情
    public static final String RECIPE_LIST = "patientrecipe_getRecipeListByUserid"; //处方单列表
    public static final String GET_NET_CASE_INTENTION_DETAIL = "intention_getIntentionStatusDetail";// 获取意向单状态信息
    public static final String GET_ATTENTION_DOCTOR_LIST = "subscription_getAttentionDoctorList";// 关注医生列表
    public static final String PURCHASECASE_GETALLPATIENTINTWOWEEKS = "purchasecase_getAllPatientInTwoWeeks";
    public static final String PURCHASECASE_GETCANREFUNDINFO = "purchasecase_getCanRefundInfo";//获取订单退款信息
    public static final String PURCHASECASE_SHOWREFUNDDETAIL = "purchasecase_showRefundDetail";//查看退款详情
    public static final String PURCHASECASE_CANCELPURCHASEORDEROFFLOW = "purchasecase_cancelPurchaseOrderOfFlow";//取消会诊单服务
    /**
     * This push value sits among the method names but belongs with the other PUSH_ values; like
     * PUSH_RECIPE it ends in V2.
     */
    public static final String PUSH_RECIPE_REFUSE = "RecipeRefuseV2";//处方驳回：拒绝推送
    public static final String VIP_DEPARTMENT_LIST = "vipdiagnosis_getDepartmentByHospital";// 医院科室列表
    public static final String VIP_HOSPITAL_LIST = "vipdiagnosis_getHospitalListByArea";// 获取白金服务区域医院列表
    public static final String VIP_HOSPITAL_GET_DEFAULT_AREA = "vipdiagnosis_getDefaultArea";//获取默认地区
    public static final String VIP_AREA_LIST = "vipdiagnosis_switchArea";// 重新选择地区
    public static final String VIP_DOCTOR_LIST_BY_SEARCH = "vipdiagnosis_searchDocList";// 搜索专家
    public static final String VIP_RECOMMEND_DOCTOR_LIST = "consultationext_getRecommendDoctorList";// 推荐专家
    public static final String VIP_ORDER_DETAIL_STATUS = "vipdiagnosis_vipOrderStatus";// 白金会诊最新订单状态
    public static final String VIP_ORDER_DETAIL_BASIC = "vipdiagnosis_doctorPatientInfo";// 白金会诊订单基本信息
    public static final String VIP_ORDER_COMMENT_INTRO = "vipdiagnosis_commentIntro";// 白金会诊订单评论url
    public static final String VIP_ORDER_COMMENT_FORCE = "vipdiagnosis_askForVipComment";// 白金会诊订单评论催促接口
    public static final String VIP_SHARE_SUCCEED = "vipdiagnosis_vipShareSucceed";// 白金会诊订单分享接口
    public static final String SELVOTEC_INTENTION_REQUEST_NEW = "intention_commitIntentionWithDisease"; //咨询意向单
    /**
     * The next field holds the same method name, getRewardForBecomeMember, under the freediagnosis
     * module instead of vipdiagnosis, so the two reach different modules.
     */
    public static final String VIP_DIAGNOSIS_GET_REWARD_FOR_BECOME_MEMBER = "vipdiagnosis_getRewardForBecomeMember";//支付完成页面确认开通白金会员赠送服务
    public static final String VIP_DIAGNOSIS_SRING_FOR_BECOME_MEMBER_YIZHEN = "freediagnosis_getRewardForBecomeMember";   //支付完成页面确认开通白金会员赠送服务，升级白金专用
    public static final String VIP_DIAGNOSIS_CHECK_VIP_AND_DEPOSIT = "vipdiagnosis_checkVipAndDeposit";//升级取消时，检查是否还需要预咨询费
    /**
     * VIP_ORDER_CANCEL further down holds this same vipdiagnosis_cancelVipOrder value, so both
     * fields name one server method and a change to one leaves the other as it was.
     */
    public static final String VIP_DIAGNOSIS_CANCEL_VIP_ORDER = "vipdiagnosis_cancelVipOrder"; //验证成功后，取消订单
    /**
     * The value uses the member module, though the field name starts with VIP_DIAGNOSIS.
     */
    public static final String VIP_DIAGNOSIS_YIZHEN_PAY_INTRO = "member_vipServicePayIntroBySource";// 退款界面 --> 查看《专家诊疗——权益服务细则》内容
    public static final String VIP_DIAGNOSIS_VIP_SERVICE_PAY_INTRO = "vipdiagnosis_vipServicePayIntro";//vip品牌重塑 开通页接口
    public static final String VIP_DIAGNOSIS_IS_STOP_ADMISSION_OR_TIME_OUT = "vipdiagnosis_isStopAdmissionOrTimeOut";
    public static final String VIP_DIAGNOSIS_HAODOU_VS_MONEY = "vipdiagnosis_HaoDouvsMoney";//患者好豆支付信息展示页面后台交互
    public static final String VIP_COMMIT_ORDER = "vipdiagnosis_orderCommit";   //提交vip订单
    public static final String VIP_DOCTORDETAIL_TOP = "vipdiagnosis_showSpaceVipProductInfo"; //上半部分
    public static final String VIP_DOCTORDETAIL_BOTTOM = "vipdiagnosis_showDocExInfo";  //下半部分
    public static final String VIP_INTRODUCE = "vipdiagnosis_latestOrders";
    public static final String VIP_IS_CAN_ORDER = "vipdiagnosis_canOrderNow";
    public static final String VIP_DOCTOR_COMMENT_LIST = "vipdiagnosis_getUserCommentList";
    public static final String VIP_ORDER_LIST = "vipdiagnosis_vipOrderList";      //vip订单列表接口
    public static final String VIP_ORDER_CANCEL = "vipdiagnosis_cancelVipOrder";//取消白金会诊订单
    public static final String VIP_ORDER_CANCEL_REFUND_DESC = "vipdiagnosis_getRefundDesc4Cancel";//白金会诊-取消患者退款说明
    /**
     * The field name speaks of a cancel rule, while the value is the vipdiagnosis method that
     * shows order detail info.
     */
    public static final String VIP_GET_CANCEL_RULE = "vipdiagnosis_showOrderDetailInfo"; //获取退款说明
    public static final String VIP_GET_PATIENT_LIST = "user_getPatientsByUserId";       //患者列表
    public static final String VIP_GET_HISTORY_DISEASE_STATUS = "vipdiagnosis_isHasHistoryDisease";   //获取是否有过往病史
    public static final String VIP_COMMENT_SUBMIT = "vipdiagnosis_submitComment";        //白金会诊提交评论
    public static final String VIP_ADD_NEW_PATIENT = "intention_newPatient";   //添加患者
    public static final String VIP_GET_DOCTOR_LIST_BY_CONDITION = "consultationext_getDoctorListByCondition"; //专家诊疗切换医生
    public static final String USERRDRUG_MEDICINECHEST = "medicinediary_showPatientMedicines";
    public static final String USERRDRUG_MEDICINERESUMEDAYS = "medicinediary_modifyMedicineValidity";
    public static final String USERRDRUG_RESUMEMEDICINE = "medicinediary_startPatientMedicine";
    public static final String USERRDRUG_STOPMEDICINE = "medicinediary_stopPatientMedicine";//停药(记录详情)
    public static final String USERRDRUG_ADDPRESCRIPTION = "medicinediary_addPrescription";
    public static final String USERRDRUG_MEDICINEDETAIL = "medicinediary_getMedicineLogByMedicineId";
    public static final String GET_DRUGINFO_BYDRUGCODE = "medicinediary_getMedicineByDrugCode";//库存药信息
    public static final String USER_CONFIRM_PASSWORD = "user_confirmPassword"; //确认密码
    public static final String USER_FINDUSERNAMES_BY_MOBILE = "user_findUserNamesByMobile"; //根据手机号查询可用账户
    public static final String SELVOTEC_WX_PHONE_PAY = "user_getRechargeAble4WeiXin"; //手机用户确认充值并获取充值金额信息 -- 微信支付
    public static final String SELVOTEC_WX_PAY_AFFIRM_RESULT = "user_getWeiXinPayResult";
    public static final String GET_ORDER_DETAIL = "telorder_getOrderDetail";
    /**
     * The value begins with MedicineSale and a capital M, as most of the medicine sale values do.
     */
    public final static String MEDICINESALE_GETMEDICINELISTBASEINFO_NEW = "MedicineSale_getMedicineListBaseInfoNew";//获取所有上传邮寄处方单信息，新版
    public static final String USER_GET_MY_SERVICE_RED_POINT = "user_getMyServiceRedPoint";
    public static final String USER_PAY_ORDER = "user_payorder";// 支付成功，返回订单摘要
    /**
     * The field name ends in YIZHEN while the value ends in 4YiZhen; the value keeps that casing.
     */
    public static final String SELVOTEC_CAN_ORDER_NOW_YIZHEN = "freediagnosis_canOrderNow4YiZhen"; //会诊专家检查能否提交接口
    public static final String GET_FACULTY_LIST = "hospital_getFacultyList4Display"; //检查VIP功能开放的科室 -- 预咨询专用
    public static final String GET_NET_CASE_PROPOSAL_DETAIL = "proposal_getProposalStatusDetail"; //(白金专用)获取意向单状态信息
    public final static String USER_SEARCH = "user_search4new";//get for user_search4new new01
    /**
     * This value and the four after it use the docinfocenterpage prefix and an _os ending; the
     * comments mark them as counting button taps on the doctor page.
     */
    public final static String DOCTOR_INFO_PLUS_BUTTON="docinfocenterpage_plusbutton_os"; //医生主页上咨询按钮--统计
    public final static String DOCTOR_INFO_PLUSTOTAL_BUTTON="docinfocenterpage_plusbuttontotal_os";  //医生主页上咨询按钮--统计
    public final static String DOCTOR_INFO_ASK_BUTTON="docinfocenterpage_askbutton_os";   //医生主页：咨询推荐疾病按钮--统计
    public final static String DOCTOR_INFO_NO_ASK_BUTTON="docinfocenterpage_noaskbutton_os";   //医生主页：咨询非推荐疾病按钮不使用--统计
    public static final String DOCTOR_INFO_MEMBER_BUTTON="docinfocenterpage_memberbutton_os";  //点击医生主页spaceinfo模块

    public static final String GET_IS_BOOKING_DATA_NULL = "booking_isBookingPoolDataNull";//好豆商城独立入口 查询是否有预约单数据
    /**
     * The value is written checkSheet_ with a capital S, and UPLOAD_CHECKLIST ends in
     * SubmitCheckData with a capital S too.
     */
    public static final String GET_CHECKLIST = "checkSheet_getFlowCheckSheetList";//获取检查单
    public static final String UPLOAD_CHECKLIST = "checkSheet_SubmitCheckData";//上传检查单
    public static final String SICKNESS_RECOMMOND_HOSPITAL_LIST = "disease_getHospitalListByDisease";
    public static final String SICKNESS_RECOMMOND_DOCTOR_LIST = "disease_getDoctorListAndFacultyListByDisease";
    public static final String HOSPITAL_GET_DOCTOR_BY_FACULTY_AND_DISEASE = "hospital_getDoctorListByFacultyDiseaseV3";
    public static final String SELVOTEC_CURRENT_USER_STATUS = "patientfile_getCurrentUserStatus";

    public static final String GET_INTENTION_DETAIL = "telorder_getIntentionDetail";
    public static final String MESSAGE_LIST_NEW = "message_getSiteLetterTypeList";    // 根据新消息类型ID获取新消息列表
    public static final String MESSAGE_DETAIL_LIST_NEW = "message_getSiteLetterListByUserIdAndSenderId"; // 根据用户ID和发送人ID查询站内信
    public static final String MESSAGE_REMOVE_BY_SENDERID = "message_batchRemoveSiteLettersBySenderId"; // 根据发送人ID批量删除站内信
    public static final String MESSAGE_REMOVE_BY_IDS = "message_batchRemoveSiteLettersByIds"; // 根据站内信ID批量删除站内信

    /*
    * 跟进流程列表-未读消息数
    * */
	public static final String FLOW_GETCASESTATUS_ANDDETAIL = "flow_getCaseStatusAndDetail"; // 根据catid获取随访请求相关状态说明以及订单描述：获取最新的状态以及状态说明

    public static final String FLOW_SHOW_FLOW_COMMUNICATION_LIST = "flow_showFlowCommunicationList";//flow_showFlowCommunicationList

    public static final String PRIVATE_HOSPITAL_DOCTOR_DETAIL_COMMENT_AND_HOS = "registration_commentListByDocAndHos";// 医生和他医院得到的评论
    public static final String PRIVATE_HOSPITAL_APPOINT_DOCTOR = "registration_getExpertAppointDoctoInfoByDoctorId";//预约挂号-预约信息--专家预约-获取需要预约的号源信息
    /**
     * The comment after this line describes this freediagnosis method, not
     * PRIVATE_HOSPITAL_ORDER_LIST.
     */
    public static final String FREEDIAGNOSIS_AUTO_SUBMIT_TEL = "freediagnosis_autoSubmitTel";  //商户请求电话会诊意向单(不是确认医生的情况下)
    // 当只有微信支付时，自动提交电话会诊
    public static final String PRIVATE_HOSPITAL_ORDER_LIST = "registration_orderlist";// 预约挂号-我的预约
    public static final String GET_DOCTOR_BY_HOSPITAL = "hospital_getDiseaseListByHospitalId";// 医院详情-首页-获取医院的科室和疾病列表
    public static final String GET_DIVISION_BY_HOSPITAL = "hospital_getHospitalFacultyListByHospitalId";// 医院详情-按科室筛选-获取医院科室列表
    public static final String PRIVATE_HOSPITAL_APPOINT_TIME_LIST_INFO = "registration_getAppointmentTimeList";// 预约挂号-获取有号医生的预约时间
    public static final String PRIVATE_HOSPITAL_SUBMIT_CANCEL_REASON = "registration_orderCancel";// 预约挂号-订单已核实-提交取消原因
    public static final String PRIVATE_HOSPITAL_ORDER_DETAIL = "registration_orderdetail";// 预约挂号-订单详情
    public static final String HOSPITAL_GETDOCTORLIST_BY_HOSPITALID_AND_DISEASEKEY = "hospital_getDoctorListByHospitalDiseaseV3";// 医院详情-按科室筛选-不限科室-科室筛选
    public static final String HOSPITAL_GETHOSPITALFACULTYINTROBYHOSPITALFACULTYID = "hospital_getHospitalFacultyIntroByHospitalFacultyId";// 医院详情-按科室筛选-获取医院科室简介
    public static final String HOSPITAL_DOCTOR_LIST = "hospital_getDoctorListByHospitalFacultyV2";// 医院详情-按科室筛选-按科室筛选
    public static final String PRIVATE_HOSPITAL_GET_PAY_INFO_API = "registration_getpayinfo";// 预约挂号-查询订单支付信息
    public static final String GET_TINGZHEN_INFO = "hospital_getHospitalAnnounceByHospitalId";// 预约挂号-获取停诊通知
    public static final String PRIVATE_HOSPITAL_ORDER_CONFIRM = "registration_orderconfirm";// 预约挂号-预约信息
    public static final String PRIVATE_HOSPITAL_COMMENT_TWO = "registration_getEvaluationListTwo";// 预约挂号-订单完成后-获取补充评价问题
    public static final String PRIVATE_HOSPITAL_SUBMIT_COMMENT = "registration_submitComment";// 预约挂号-订单完成后-评论提交
    public static final String PRIVATE_HOSPITAL_SEARCH_DOCTOR_INFO = "registration_searchDoctorByKeyWord";// 预约详情-搜索医生信息
    /**
     * The field name speaks of a due order, while the value is registration_isTimeOut.
     */
    public static final String PRIVATE_HOSPITAL_QUERY_ORDER_IS_DUE = "registration_isTimeOut";  //预约挂号-信息提交-查询订单是否过期
    public static final String PRIVATE_HOSPITAL_SUBMIT_SHARE = "registration_sharedSuccess"; // 预约挂号-预约成功-分享成功后的数据统计
    public static final String PRIVATE_HOSPITAL_COMMENT_ONE = "registration_getEvaluationListOne";// 预约挂号-订单完成后-获取评价问题
    public static final String PRIVATE_HOSPITAL_SUBMIT_ADDITIONAL = "registration_getFollowEvaluationList";// 预约挂号-订单待随访时，获取补充评价问题
    public static final String PRIVATE_HOSPITAL_SUBMIT_COMMENT_FIRST = "registration_commitEvaluationData";// 预约挂号-订单待评价时，第一次提交评价的接口
    public static final String PRIVATE_HOSPITAL_SUBMIT_COMMENT_SECOND = "registration_commitFollowEvaluationData";// 预约挂号-订单待随访时，补充评价提交的接口
    public static final String PRIVATE_HOSPITAL_ORDER_CANCEL_REFUND_DESC = "registration_orderCancelRule";// 预约挂号-取消订单时-获取退款说明和取消原因及开关

/////////////////////////////////////////////////////////////// Seperator//////////////////////////////////////////////////

    /** 详细的Push消息内容 */
    public static final String PUSH_TEAM_CASE_TO_DETAIL = "teamcase_todetail";
    /**
     * GET_USER_COMMENT below holds freediagnosis_getUserCommentList, which differs from this value
     * only by the TelOrder part.
     */
    public static final String GET_USER_COMMENT_LIST = "freediagnosis_getUserCommentTelOrderList";
    // 退款说明
    public static final String TEAMRECEPTION_GETPAYINFO4RECEPTION = "teamReception_getPayInfo4Reception";
    // 好豆支付
    public static final String TEAMRECEPTION_BEFORE_PAY = "teamcase_beforePay";
    // union pay
    public static final String SELVOTEC_BALANCE_PAY = "balancePay";
    ///////////////////////////// 私人医生相关密钥定义///////////////////////////////////////////////////
    public static final String GET_SPACE_TEL_PRODUCT_INFO = "freediagnosis_showSpaceTelProductInfo"; // 私人医生相关接口
    public static final String GET_USER_COMMENT = "freediagnosis_getUserCommentList"; //用户评论单个卡片信息 电话问诊列表专用
    public static final String GET_ALL_PARTIAL_RED_POINT = "freediagnosis_getAllPartialRedPoint";
    /**
     * Another bare method name without a module prefix, unlike the freediagnosis values around it.
     */
    public static final String SELVOTEC_PHONE_CALL_STATUS = "getPhoneCallStatus";  // 获取电话会诊的订单状态
    public static final String FREE_DIAGNOSIS_GET_DISEASE_FACULTY_LIST = "freediagnosis_getDiseaseFacultyList"; // 专家诊疗提交电话会诊获取科室疾病
    public static final String SELVOTEC_DISEASE_HOSPITAL_FACULTY_LIST = "intention_getHospitalAndDiseaseByPatientId"; // 专家诊疗提交电话会诊获取医院和科室

    /*
     * 医院求助
     */
    public static final String SELVOTEC_GET_MEDICINE_JOURNAL_DETAIL = "medicinediary_getMedicineJournalDetail";//用药日志详情
    public static final String CLINIC_GETUNPAYEDTELORDERID = "clinic_getUnPayedTelOrderId";//获取门诊未支付的电话会诊单ID
    public static final String ONLINE_DOCTOR_SEE_LIST = "disease_getClinicDoctorListByDiseaseIdAndCity";// 获取同城的疾病医生列表
    /*
     * 魔法号本地数据缓存
     */
    public static final String GET_RELEASE_CLAUSE_URL = "comment_GetCommentServiceTerm";//获取医生评论条款html串
    /**
     * 购买病历
     */
    public static final String SELVOTEC_INTENTION_DETAIL = "intention_getIntentionDetail";
    public static final String SELVOTEC_MY_ATTACHMENT_LIST_NEW = "user_getAttachmentListByUserId";
    public static final String SELVOTEC_UPLOAD_ATTACHMENT_NEW = "main_uploadAttachForBingli";
    public static final String SELVOTEC_UPLOAD_INTENTION = "main_uploadAttachForIntention";
    /**
     * SELVOTEC_MY_ATTACHMENT_LIST_NEW holds this same method with a user_ prefix, so the two are
     * different strings.
     */
    public static final String SELVOTEC_MY_ATTACHMENT_LIST = "getAttachmentListByUserId";
    public static final String SELVOTEC_INTENTION_REPLENISH = "intention_replenish";
    public static final String SELVOTEC_PROPOSAL_DETAIL = "intention_getProposalDetail";
    public static final String SELVOTEC_PROPOSAL_REPLENISH = "proposal_replenish";
    /*
     * 跟进流程列表-问医生
     */
    public static final String GET_TEAM_INFO = "docteam_getDoctorTeamInfoByTeamId";

    /**
     * The array holds three names, the last written in name[subname] form. It is the only array
     * field here; being public, its elements are open to change by any caller, even though the
     * field itself cannot be reassigned.
     */
    public static final String[] keys = {"os", "app", "options[isSpectator]"};

    public static final String SELVOTEC_PATIENT_STATUS = "patientsignin_getSigninStatus4Patient";
    public static final String SELVOTEC_PHONE_PAYORDER_SIGN = "getPhoneOrderPayStringByOrderId";
    public static final String SELVOTEC_PHONE_PAYORDER_BANKLIST = "getBankInfo";
    /**
     * This value and the next have no module prefix; GET_ACCOUNT_BY_USERID_AND_ORDERID holds the
     * account method with a telorder_ prefix, a different string.
     */
    public static final String SELVOTEC_PHONE_ORDER = "getPhoneCallOrderByOrderId";
    public static final String SELVOTEC_USER_ACCOUNT = "getAccountByUserIdAndOrderId";
    /**
     * Unlike the method names, these four values are Chinese status words: pending review, passed,
     * refused and not applied, in the order of AUDITING, PASSED, REFUSE and UNAPPLY. Since Java
     * compares strings character for character, they must match the status text exactly as
     * written.
     */
    public static final String SELVOTEC_PATIENT_STATUS_AUDITING = "待审核";
    public static final String SELVOTEC_PATIENT_STATUS_PASSED = "已通过";
    public static final String SELVOTEC_PATIENT_STATUS_REFUSE = "已拒绝";
    public static final String SELVOTEC_PATIENT_STATUS_UNAPPLY = "未申请";
    public static final String DIARY_PRESCRIPTION_LIST = "medicinediary_getPrescriptionList";
    public static final String DIARY_PRESCRIPTION_DETAIL = "medicinediary_getPrescriptionDetail";
    //获取处方单的状态
    public static final String MEDICINE_CKECK_PRESCRIPE_ORDER = "MedicineSale_getCurrentPrescriptionStatusNew";//查看当前状态按钮 获取某个处方的最新状态
    public static final String MEDICINESALE_GETDEFAULTADDRESS = "MedicineSale_getDefaultAddress"; //获取用户默认地址
    public static final String MEDICINESALE_GET_COMMIT_ORDER_MSG = "MedicineSale_getDefaultAddressAndMedicineListBaseInfo";
    /**
     * This value and the next begin medicineSale_ with a lower-case m, while their neighbours use
     * MedicineSale_; the case is part of each string.
     */
    public static final String MEDICINESALE_PUSHMEDICINEORDER = "medicineSale_pushMedicineOrder";//提交买药订单（线下邮寄抓药）
    public static final String MEDICINESALE_GETREADYPAYINFO = "medicineSale_getReadyPayInfo";//提交支付前获取详细信息
    public static final String MEDICINE_CKECK_ORDER = "MedicineSale_getOrderCurrentStatus";//查看订单状态
    public static final String MEDICINE_CANCEL_ORDER = "MedicineSale_CancelOrder";//取消订单
    public static final String MEDICINE_CONFIRM_RECEIPT = "MedicineSale_sureAcceptMedicineNew";//确认收货
    public static final String MEDICINE_REFUND_INFO = "MedicineSale_BackMoneyDetailInfo";//退款说明 确认退款申请页
    public static final String MEDICINE_GET_ADDRESS_BY_ID = "MedicineSale_getAddressDetailInfo";//收货地址编辑 根据ID获取收货人地址信息
    public static final String MEDICINE_GET_ORDER_DETAIL = "MedicineSale_OrderDetailInfoNew";//获取订单详情
    public static final String MEDICINE_GET_POST_PLACE_LIST = "MedicineSale_getPostPlaceList";//处方邮寄
    public static final String MEDICINE_ADDRESS_LIST = "MedicineSale_getAddressList";//收货地址列表
    public static final String MEDICINE_ADDRESS_ADD = "MedicineSale_addNewAddress";//新增地址
    public static final String MEDICINE_ADDRESS_DELETE = "MedicineSale_deleteOneAddress";//删除地址
    public static final String API_ADD_INTENTION_TAG = "intention_addIntentionTag";

    // 疾病、医院、科室
    public static final String DIEASE_GETBASE_INFO = "disease_getDiseaseBaseInfoNew";
    public static final String GET_ARTICLE_CATEGORY = "disease_getArticleCategoryListByDiseaseId";
    public static final String GET_CONSULTING_BY_DIEASE = "disease_getCaseListByDisease";
    public static final String GET_DISEASE_INFO_AND_RELATED_LIST = "disease_getDiseaseInfoAndRelatedList";
    public static final String GET_DISEASE_SERVICESTAR_LIST = "disease_getServiceStarByDiseaseId";
    public static final String FACULTY_DOCTOR_LIST = "hospital_getDoctorListByFaculty";
    public static final String GET_FACULTY_DISEASE_LIST = "hospital_getFacultyDiseaseListByHospitalId";
    public static final String GET_SECTION_SERVICESTAR_LIST = "hospital_getServiceStarByHospitalFacultyId";
    public static final String SECTION_BASIC_INFO = "hospital_getHospitalFacultyBaseInfo";
    /**
     * The method part starts with a capital G, unlike the other hospital values.
     */
    public static final String HOSPITAL_GET_HOSPITALLIST_BY_CITYORPROVINCE = "hospital_GetHospitalListByCityOrProvince";
    public static final String GET_CONSULTATION_DOCTOR_BY_HOSPITAL = "consultationext_getBusinessDoctorListByHospital";
    public static final String GET_DOCTORSERVICE_BY_DOCTORID = "doctor_getDoctorServiceInfoByDoctorId";
    public static final String SELVOTEC_SCHEDULE_DETAIL = "doctor_getScheduleDetailByDoctorId";
    public static final String EVECTION_COMMENT_BY_DOCTOR = "evection_getCommentByDoctor";
    public static final String GET_SUBSCRIPTION_DISEASE = "subscription_getSubscriptionDisease";
    public static final String GET_TEAM_MEMBER_LIST_INFO = "docteam_getDoctorTeamMembersByTeamId";

    // 电话会诊
    public static final String FREEDIAGNOSIS_GETRESERVATIONPROCESSHITONPAID = "freediagnosis_getReservationProcessHitOnPaid";
    public static final String YIZHEN_GET_HOSPITAL_LIST = "freediagnosis_getPastHospitalListByPatientId";
    public static final String GET_ACCOUNT_BY_USERID_AND_ORDERID = "telorder_getAccountByUserIdAndOrderId";
    public static final String GET_TEL_NULL_DATA = "telorder_getTelNullData";
    public static final String GET_TEL_PURCHASE_ORDER_LIST = "telorder_getTelPurchaseOrderList";
    public static final String TEL_ORDER_ADD_EVALUATE = "telorder_addEvaluate";
    public static final String TEL_ORDER_GET_NO_EVALUATE_ORDER = "telorder_getNoEvaluateOrderDetail";
    public static final String TEL_ORDER_GET_QUICK_TEL_DOCTORS = "telorder_getQuickTelDoctors";
    public static final String TEL_ORDER_GET_QUICK_TEL_DOCTORS_BY_PAGE = "telorder_getQuickTelDoctorsByPage";
    /**
     * The field name starts with TEL_ORDER, but the value uses the intention module.
     */
    public static final String TEL_ORDER_PAY_INFO = "intention_getTelOrderPayInfo";
    /**
     * This value is the same as SELVOTEC_BALANCE_PAY.
     */
    public static final String SELVOTEC_PHONE_BALANCE_PAY = "balancePay";
    /**
     * Another bare method name without a module prefix.
     */
    public static final String GET_CASE_RECHARGE_INFO = "getCaseRechargeInfo";

    // 跟进流程、购买病历
    public static final String GET_FLOW_LIST_EXTEND = "flow_showFlowListExtend";
    public static final String PROPOSAL_SHOW_FLOW_PROPOSAL_LIST = "proposal_showFlowProposalList";
    public static final String PROPOSAL_SHOW_MY_PATIENTS = "proposal_showMyPatients";
    /**
     * The field name says PURCHASECASE, but the value is an intention method;
     * PURCHASECASE_GETALLPATIENTINTWOWEEKS holds a purchasecase method with a similar two-week
     * name.
     */
    public static final String PURCHASECASE_GETMEDICALHISTORY = "intention_getAllBingLiInTwoWeeks";
    public static final String PURCHASE_CASE_GET_SERVICE_PAGE_INFO = "purchasecase_getServicePageInfo";
    public static final String GET_RECIPE_ORDER_PAY_MSG = "patientrecipe_orderAbstract";

    // 白金会诊
    public static final String VIPDIAGNOSIS_GETVIPPAYINFO = "vipdiagnosis_getVipPayInfo";
    public static final String VIPDIAGNOSIS_ORDERPAYSUCCESS = "vipdiagnosis_orderPaySuccess";
    public static final String VIPDIAGNOSIS_SHOWREFUNDDETAIL = "vipdiagnosis_showRefundDetail";

    // 用户
    public static final String GET_PATIENT_LIST_DATA = "user_getPatientsByUserId";
    public static final String GET_COMMON_PROBLEM_URL = "user_getCommonProblemUrl";
    public static final String USER_CHECK_NEWUSER = "user_checkNewUser";
    /**
     * The field name speaks of a red point, while the value is user_businessEntry.
     */
    public static final String USER_GETMYREDPOINT_NEW = "user_businessEntry";
    public static final String USER_RESETPASSWORD = "user_resetPassword";
    public static final String USER_SENDMOBILEKEY_4RESETPASSWORD = "user_sendMobileKey4ResetPassword";

    // 推送类型
    public static final String PUSH_ARTICLETASK = "ArticleTask";
    public static final String PUSH_FAMILYDOCTOR_ORDER = "FamilyDoctorOrder";
    public static final String PUSH_MODULE = "module";
    public static final String PUSH_SURGERY_APPOINTMENT = "surgeryDetail";
    /**
     * Unlike the other push types, this value has module_method form, and its field name says
     * DETAIL while PUSH_SURGERY_APPOINTMENT holds surgeryDetail.
     */
    public static final String PUSH_SURGERY_DETAIL = "operation_orderDetail4Patient";
    public static final String PUSH_TEAM_RECEPTION = "teamreception";
    /**
     * This value and the next extend PUSH_TEAM_RECEPTION's teamreception value with _todetail and
     * _toflow; PUSH_TEAM_CASE_TO_DETAIL uses a teamcase prefix instead.
     */
    public static final String PUSH_TEAM_TO_DETAIL = "teamreception_todetail";
    public static final String PUSH_TEAM_TO_FLOW = "teamreception_toflow";
    public static final String PUSH_VIP_MESSAGE_BOARD_REPLY = "VipMessageBoardReply";
    public static final String PUSH_WARMHEART = "warmHeart";
}
