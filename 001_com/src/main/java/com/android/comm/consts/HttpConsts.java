/*
 * Holds shared HTTP constants: cache lifetimes in milliseconds, two tables of base addresses keyed
 * by server environment, one fixed package download address, and the string names of server
 * operations. All values are static and set when the class loads, so they are ready before any
 * other code reads them. The two tables use the same twelve keys with matching hosts and ports and
 * differ only in the final path segment. Nothing here performs a request; other code reads these
 * values.
 */
package com.android.comm.consts;

import java.util.HashMap;
import java.util.Map;

public class HttpConsts {

	/**
	 * Lifetimes are built from 1000 ms per second; NONE is a lifetime of 0 ms.
	 */
	public static final long CAHCE_CYCLE_NONE = 0;
	/**
	 * 60 × 60 × 1000 = 3600000 ms.
	 */
	public static final long CAHCE_CYCLE_HOUR = 3600000;
	/**
	 * 24 × 3600000 = 86400000 ms.
	 */
	public static final long CAHCE_CYCLE_DAY = 86400000;
	/**
	 * 30 days: 30 × 86400000 = 2592000000, which is above Integer.MAX_VALUE (2147483647), so the
	 * literal needs the l suffix or it would not compile.
	 */
	public static final long CACHE_CYCLE_MONTH = 2592000000l;
	/**
	 * 60 × 1000 = 60000 ms; this fits in an int, so the l suffix has no effect here.
	 */
	public static final long CACHE_CYCLE_MINUTE = 60000l;
	/**
	 * 7 × 86400000 = 604800000, still below Integer.MAX_VALUE, so it compiles as an int literal
	 * and is widened to long.
	 */
	public static final long CAHCE_CYCLE_WEEK = 604800000;

	// Legacy API base URLs, keyed by server environment
	public static final Map<String, String> oldUrls = new HashMap<String, String>();
	static {
		// The static block runs once at class load, so the table is full before any read; a key
		// not listed here makes HashMap.get return null.
		oldUrls.put("Release", "http://mobile-api.medapp.example/mobileapi/");
		oldUrls.put("172.16.2.10", "http://203.0.113.82:65532/mobileapi/");
		oldUrls.put("172.16.2.99", "http://203.0.113.82:12253/mobileapi/");
		oldUrls.put("172.16.1.1", "http://203.0.113.82:65521/mobileapi/");
		oldUrls.put("172.16.1.2", "http://203.0.113.82:65522/mobileapi/");
		oldUrls.put("172.16.1.13", "http://203.0.113.82:65523/mobileapi/");
		oldUrls.put("172.16.1.4", "http://203.0.113.82:65524/mobileapi/");
		oldUrls.put("10.1.7.70", "http://203.0.113.82:65525/mobileapi/");
		oldUrls.put("172.16.1.6", "http://203.0.113.82:65526/mobileapi/");
		oldUrls.put("172.16.1.23", "http://203.0.113.82:65518/mobileapi/");
		oldUrls.put("172.16.1.17", "http://203.0.113.82:65527/mobileapi/");
		// Keys are either the labels Release and dev or a host address string, and each address
		// key maps to one shared host with its own port.
		oldUrls.put("dev",
				"http://dev.mobile-api.medapp.example/mobileapi/");
	}
	

	// Patient API base URLs, keyed by server environment
	public static final Map<String, String> baseUrls = new HashMap<String, String>();
	static {
		// Same twelve keys as oldUrls, and each key has the same host and port in both tables, so
		// looking up one key in both gives the same server. For example, key dev gives the dev
		// host ending in mobileapi in oldUrls and in patientapi here.
		baseUrls.put("Release", "http://mobile-api.medapp.example/patientapi/");
		baseUrls.put("172.16.2.10", "http://203.0.113.82:65532/patientapi/");
		baseUrls.put("172.16.2.99", "http://203.0.113.82:12253/patientapi/");
		baseUrls.put("172.16.1.1", "http://203.0.113.82:65521/patientapi/");
		baseUrls.put("172.16.1.2", "http://203.0.113.82:65522/patientapi/");
		baseUrls.put("172.16.1.13", "http://203.0.113.82:65523/patientapi/");
		baseUrls.put("172.16.1.4", "http://203.0.113.82:65524/patientapi/");
		baseUrls.put("10.1.7.70", "http://203.0.113.82:65525/patientapi/");
		baseUrls.put("172.16.1.6", "http://203.0.113.82:65526/patientapi/");
		// These two entries are inserted in the opposite order from oldUrls; HashMap does not keep
		// insertion order, so lookups are unaffected.
		baseUrls.put("172.16.1.17", "http://203.0.113.82:65527/patientapi/");
		baseUrls.put("172.16.1.23", "http://203.0.113.82:65518/patientapi/");
		baseUrls.put("dev",
				"http://dev.mobile-api.medapp.example/patientapi/");
	}

	/**
	 * Fixed address that does not depend on the environment key chosen from the tables above.
	 */
	public static final String APK_DOWN_URL = "http://img.medapp.example/m/App.apk";

	/**
	 * Two entries: os at index 0 and app at index 1.
	 */
	public static final String[] keys = { "os", "app" };

	/**
	 * Each SELVOTEC constant holds an operation name string sent as is. Some values are shared by
	 * two constants; the shared ones are marked where they occur.
	 */
	public static final String SELVOTEC_AUTH_USER = "authUser";
	public static final String SELVOTEC_USERINFO = "getUserInfoByUserId";

	public static final String SELVOTEC_HOSPITAL_LIST_BY_LOCATION = "getHospitalListByLocation";
	public static final String SELVOTEC_DISEASE_LIST_BY_HOSPITAL_FACULTYID = "getDiseaseListByHospitalFacultyId";
	public static final String SELVOTEC_DOCTOR_LIST_BY_DISEASEKEY = "getDoctorListByDiseaseKey";
	public static final String SELVOTEC_DOCTOR_LIST_BY_FACULTY_AND_DISEASEKEY = "getDoctorListByHospiatlFacultyIdAndDiseaseKey";
	public static final String SELVOTEC_DOCTOR_LIST_BY_HOSPITAL_AND_DISEASEKEY = "getDoctorListByHospitalIdAndDiseaseKey";
	public static final String SELVOTEC_DOCTOR_LIST_BY_HOSPITALFACULTYID = "getDoctorListByHospitalFacultyId";
	public static final String SELVOTEC_MY_CASELIST = "getMyCaseListByUserId";
	public static final String SELVOTEC_BOOKINGORDER_LIST = "getBookingOrderListByUserId";
	public static final String SELVOTEC_DOCTOR_BOOKINGORDER_LIST = "getFinishedBookingOrderListByDoctorId";
	public static final String SELVOTEC_MESSAGE_LIST = "getInboxMsgListByUserId";
	public static final String SELVOTEC_PNS_MESSAGE = "getLatestMessageByUserId";
	public static final String SELVOTEC_HOSPITAL_LIST_BY_DISEASEKEY = "getHospitalListByDiseaseKey";
	public static final String SELVOTEC_ASSERTER_STATE = "getDebugConfig";
	public static final String SELVOTEC_RECOMMEND = "getRecommendAppList";
	public static final String SELVOTEC_ADVICE = "sendSuggestion";
	public static final String SELVOTEC_MESSAGE = "getMsgByMsgId";
	public static final String SELVOTEC_PATIENT_LIST_BY_USERID = "getPatientsByUserId";
	public static final String SELVOTEC_MYCASEPOST_LIST = "getCaseDetail4Patient";
	public static final String SELVOTEC_BOOKINGORDER_NEED_INFO = "getBookingNeedInfo";
	public static final String SELVOTEC_HOSPITAL_INTRO = "getHospitalIntroByHospitalId";
	public static final String SELVOTEC_HOSPITAL_DISEASE_LIST = "getDiseaseListByHospitalId";
	public static final String SELVOTEC_DISEASE_INTRO = "getDiseaseByDiseaseKey";
	public static final String SELVOTEC_ARTICLE_LIST_BY_DISEASEKEY = "getArticleListByDiseaseKeyAndCategory";
	public static final String SELVOTEC_ARTICLE = "getArticleIntroByArticleId";
	public static final String SELVOTEC_CASE_CATEGORY_LIST = "getCaseCategoryList";
	public static final String SELVOTEC_ARITCLE_CATEGORY_LIST = "getArticleCategoryListByDiseaseKey";
	public static final String SELVOTEC_HOSPITAL_INFO = "getHospitalByHospitalId";
	public static final String SELVOTEC_HOSPITAL_ANNOUNCE = "getHospitalAnnounceByHospitalId";
	public static final String SELVOTEC_HOSPITAL_FACULTY_LIST_BY_HOSPITALID = "getHospitalFacultyListByHospitalId";

	public static final String SELVOTEC_DOCTOR_COMMENT = "getDoctorCommentByDoctorCommentId";
	public static final String SELVOTEC_DOCTOR_SCHEDULE_BY_DOCTORID = "getDoctorScheduleByDoctorId";
	public static final String SELVOTEC_DOCTOR_COMENT_LIST_BY_DOCTORID = "getDoctorCommentListByDoctorId";
	public static final String SELVOTEC_CASE_LIST_BY_DOCTORID = "getCaseListByDoctorId";
	public static final String SELVOTEC_DOCTOR_COMMENT_RATE = "getDoctorCommentRate";
	public static final String SELVOTEC_ARTICLE_LIST_BY_DOCTORID = "getArticleListByDoctorId";
	public static final String SELVOTEC_ARTICLE_COMMENT_LIST = "getArticleCommentList";
	/**
	 * SELVOTEC_SEND_LOG holds this same value.
	 */
	public static final String SELVOTEC_ERROR_LOG = "sendErrorLog";
	/**
	 * SELVOTEC_PHONE_BALANCE_PAY holds this same value.
	 */
	public static final String SELVOTEC_BALANCE_PAY = "balancePay";
	public static final String SELVOTEC_NEW_BOOKINGORDER = "newBookingOrder";
	public static final String SELVOTEC_CANCEL_BOOKINGORDER = "cancelBookingOrder";
	public static final String SELVOTEC_CONFIRM_BOOKINGORDER = "agreeBookingOrder";
	public static final String SELVOTEC_BOOKINGORDER = "getBookingOrderByBookingOrderId";
	public static final String SELVOTEC_ARTICLE_NEW_COMMENT = "newArticleComment";
	/**
	 * SELVOTEC_USER_ACCOUNT holds this same value.
	 */
	public static final String SELVOTEC_ACCOUNT = "getAccountByUserIdAndOrderId";
	public static final String SELVOTEC_UNREAD_MSG_COUNT = "getUnreadMsgCount";
	public static final String SELVOTEC_OFFICAL_CASELIST = "getCaseListByCaseCategoryId";

	public static final String SELVOTEC_PHONE_ORDER = "getPhoneCallOrderByOrderId";
	public static final String SELVOTEC_CANCEL_PHONE_ORDER = "cancelPhoneCallOrder";
	public static final String SELVOTEC_OFFICAL_PHONE_ORDER_LIST = "getPhoneCallOrderList";
	public static final String SELVOTEC_PHONE_ORDER_LIST = "getPhoneCallOrderListByUserId";
	/**
	 * Same value as SELVOTEC_ACCOUNT, so code that compares or sends either constant sees the same
	 * string.
	 */
	public static final String SELVOTEC_USER_ACCOUNT = "getAccountByUserIdAndOrderId";
	public static final String SELVOTEC_PHONE_PAYORDER_BANKLIST = "getBankInfo";
	public static final String SELVOTEC_POSTCALLBACKGORDER = "postBookingVisitOrder";
	/**
	 * SELVOTEC_PAY_INFO holds this same value.
	 */
	public static final String SELVOTEC_PHONE_PAYORDER_SIGN = "getPhoneOrderPayStringByOrderId";
	/**
	 * Same value as SELVOTEC_PHONE_PAYORDER_SIGN; the two are interchangeable wherever the string
	 * itself is used.
	 */
	public static final String SELVOTEC_PAY_INFO = "getPhoneOrderPayStringByOrderId";
	public static final String SELVOTEC_NEW_COMMENT = "newComment";
	public static final String SELVOTEC_CASE_STATUS_BY_USERID_AND_DOCTORID = "getCaseStatusByUserIdAndDoctorId";
	public static final String SELVOTEC_NEW_CASE = "newCaseWithMultiPatients";
	public static final String SELVOTEC_CASE_STUTS = "getCaseStatus4Patient";
	public static final String SELVOTEC_USERLIST_BY_USERNAME_OR_MOBILE = "getUserListByMobileAndPwd";
	public static final String SELVOTEC_SEARCH = "search";
	public static final String SELVOTEC_CASE_POST_LIST = "getCasePostListByCaseId";
	public static final String SELVOTEC_REQUEST_AUTH_CODE = "sendKeyForRegister";
	public static final String SELVOTEC_PHONE_LINK_ACCOUNT = "getUserCountByMobile";
	public static final String SELVOTEC_VALID_AUTH_CODE = "validKeyForRegister";
	public static final String SELVOTEC_REGISTER = "registerUser";
	public static final String SELVOTEC_REGISTER_DEVICE = "registerDevice";
	public static final String SELVOTEC_APP_VERSION = "getAppVersion";
	public static final String SELVOTEC_DELETE_ATTACHMENT = "deleteAttachment";
	/**
	 * Same value as SELVOTEC_ERROR_LOG, so both name one operation.
	 */
	public static final String SELVOTEC_SEND_LOG = "sendErrorLog";

	public static final String SELVOTEC_MY_ATTACHMENT_LIST = "getAttachmentListByUserId";
	public static final String SELVOTEC_MY_ATTACHMENT = "getAttachmentByAttachmentId";
	public static final String SELVOTEC_UPLOAD_ATTACHMENT = "uploadAttachment";
	public static final String TEST_PERSONS = "getPersons";
	public static final String SELVOTEC_CASE_NO_VISIT_REMIND = "getNoVisitRemindPage";
	public static final String SELVOTEC_CASE_BEFORE_VISIT = "getBeforeCasePage";
	public static final String SELVOTEC_EDIT_CASEPOST = "updateCasePost";
	public static final String SELVOTEC_CASEPOST_REPLY = "replyCase";
	public static final String SELVOTEC_HAOSPITAL_FACULTY_INTRO_BY_HOSPITAL_FACULTYID = "getHospitalFacultyIntroByHospitalFacultyId";

	public static final String SELVOTEC_DISEASE_CASELIST = "getCaseListByDiseaseKey";
	public static final String SELVOTEC_DISEASE_FACULTY_LIST = "getDiseaseFacultyListByFacultyKey";
	public static final String SELVOTEC_RELATE_DISEASE_LIST = "getRelatedDiseaseListByDiseaseKey";
	public static final String SELVOTEC_CASE_MUST_READ = "getCaseAgreementInfo";
	public static final String SELVOTEC_NEW_SET_PATIENT = "newSetPatient";

	public static final String SELVOTEC_CASE_SUBCATEGORY_LIST = "getCaseSubCategoryListByCaseCategoryId";

	public static final String SELVOTEC_DOCTORSERVICE_BY_DOCTORID = "getDoctorServiceInfoByDoctorId";

	/**
	 * final static has the same meaning as static final; modifier order does not change behavior.
	 */
	public final static String SELVOTEC_DISEASE_LIST_BY_FACULTYID = "getDiseaseListByFacultyId";
	public final static String SELVOTEC_DOCTOR_BY_DOCTORID = "getDoctorInfoByDoctorId";
	public static final String SELVOTEC_HOLIDAY_NOTICE = "getHolidayNotice";
	public static final String SELVOTEC_SHARE_MSG = "getMsgOfShares";
	/**
	 * Same value as SELVOTEC_BALANCE_PAY; both constants carry one operation name.
	 */
	public static final String SELVOTEC_PHONE_BALANCE_PAY = "balancePay";
	public static final String SELVOTEC_PHONE_CALL_STATUS = "getPhoneCallStatus";
	public static final String SELVOTEC_GETUNVISITBOOKINGORDERLIST = "getUnVisitBookingOrderList";
	public static final String SELVOTEC_DATA_COUNT = "getDataCount";

	/**
	 * This field is not final, unlike most constants above. Any code can reassign it, and later
	 * reads see the new value.
	 */
	public static String SELVOTEC_PHONE_CONTRACT_LIST = "getPhoneCallContractListByDoctorId";

	/**
	 * Also not final, so its value can be replaced at runtime in the same way as
	 * SELVOTEC_PHONE_CONTRACT_LIST.
	 */
	public static String SELVOTEC_SERVICE_ITEM = "getServiceItem";
}
