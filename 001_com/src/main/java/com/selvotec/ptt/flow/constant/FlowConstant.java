/*
 * Holds shared string and int constants for the flow feature: post-type keys that message types
 * are compared against, flag values, thanks-letter slot indexes, review states and message send
 * states. It holds no logic, and callers compare or index with these values directly.
 */
package com.selvotec.ptt.flow.constant;

public class FlowConstant {
    public final static String POST_TYPE_PRESENT_ORDER = "PresentOrder"; //本期订单
    /**
     * Has the same value as POST_TYPE_PRESENT_ORDER, so a string comparison against either
     * constant matches both kinds of post.
     */
    public final static String POST_TYPE_PRESENT = "PresentOrder"; //本期诊费
    public final static String POST_TYPE_PROPOSAL = "Proposal";//开具处方
    public final static String POST_TYPE_TEL_ORDER = "TelOrder";//医生电话
    public final static String POST_TYPE_VIDEO_ORDER = "VideoOrder";// 视频
    public final static String POST_TYPE_INTENTION = "Intention";// 意向单
    public final static String POST_TYPE_FOLLOWUP_OWNER = "FollowupOwner";//随访主人
    public final static String POST_TYPE_MULTI_FOLLOWUP_TASK = "MultiFollowupTask";//多种随访模板
    public final static String POST_TYPE_REVIEW_REMIND = "ReviewRemind";//复诊提醒
    public final static String POST_TYPE_TEL_VISIT = "TelVisit";//电话随访
    public final static String POST_TYPE_TEL_ORDER_SUGGESTION = "TelOrderSuggestion";//嘱咐
    public final static String POST_TYPE_RECIPE_DETAIL = "RecipeDetail";//处方
    public final static String POST_TYPE_FAMILY_DOCTOR_TEL_RECORD = "FamilyDoctorTelRecord";//电话随访结构化录入实体
    public final static String POST_TYPE_FOLLOWUP_POST = "FollowupPost";//电话随访结构化录入实体2
    public final static String POST_TYPE_RADIO_MESSAGE = "DoctorRadioMessage";//群发消息通知
    public final static String POST_TYPE_HEALTH_DIARY = "HealthDiary";//健康日记
    /**
     * The value has a "Post " prefix with a space, so it differs from POST_DOCTOR_PATIENT_POST
     * below, and a check against one will not match the other.
     */
    public final static String POST_TYPE_DOCTOR_PATIENT_POST = "Post DoctorPatientPost";//患者发帖
    public final static String POST_TYPE_PATIENT_SIGNIN = "PatientSignin";//患者抢单
    public final static String POST_TYPE_CARE_REMIND = "CareRemind";//关爱提醒
    public final static String POST_TYPE_BOOKING_LOG = "BookingLog";//患者发起视频、电话、床位预约
    public final static String POST_TYPE_DOCTOR_COMMNET = "DoctorComment";
    public final static String POST_TYPE_ACCESSARY_REMINE = "AccessaryRemine";
    public final static String POST_TYPE_REGISTRATION_ORDER_FLOWABLE = "RegistrationOrderFlowAble";//挂号
    public final static String POST_TYPE_REGROUP_MEMBER = "ReGroupMember";//预约随访成功
    public final static String POST_TYPE_SCALE_RECEIPT = "ScaleReceipt"; //量表回执
    public final static String POST_TYPE_SCALE_ISSUE = "ScaleIssue"; //量表下发
    public final static String POST_TYPE_SERVICE_CARD = "ServiceCard"; //实体卡片
    public final static String POST_TYPE_WARMHEART = "WarmHeart";//暖心提示
    public final static String POST_OPERATION_APPOINTMENT = "OperationAppointment";//手术预约

    public final static String POST_DOCTOR_PATIENT_POST = "DoctorPatientPost";//患者key
    /**
     * IS_OWNER and IS_CUREXP are plain static fields rather than final ones, and both hold "1" as
     * the true value of their flag strings.
     */
    public static String IS_OWNER = "1";//该条消息是否为当前医生生成的
    public static String IS_CUREXP = "1";//是否为云处方
    /**
     * Positions 0 to 2 index three thanks-letter slots; like the two flags above, these are not
     * final.
     */
    public static int THANKS_LETTER_POSITION_LIAOXIAO = 0;
    public static int THANKS_LETTER_POSITION_TAIDU = 1;
    public static int THANKS_LETTER_POSITION_DESEASE = 2;

    /**
     * Review states run from 0 to 3, and 3 means the item skips review entirely, so it is not a
     * step that follows success or failure.
     */
    public static final int STATE_CHECK_0 = 0; //未审核
    public static final int STATE_CHECK_1 = 1; //审核成功
    public static final int STATE_CHECK_2 = 2; //审核失败
    public static final int STATE_NO_CHECK = 3; //无需审核

    /**
     * Send states start at 1, so a default int value of 0 matches none of them.
     */
    public static final int MSG_STATE_SUCCESS = 1;
    public static final int MSG_STATE_FAIL = 2;
    public static final int MSG_STATE_SENDING = 3;


}
