/*
 * Holds the app-wide constants. Screens pass these integer request IDs to a data source's
 * asyncRequest, and their callback handlers later compare the same IDs against msg.what. The class
 * also keeps the IDs for the request method and lookup tables that turn server codes into display
 * text, colours and location lists. The Bitmap and resource-backed array fields are filled during
 * static initialisation from SelvotecApplication.context, so any first touch of Const, even
 * reading an int that is not a compile-time constant, runs those resource loads. Several tables
 * are indexed directly by a code number, so changing their order changes what every caller shows.
 */
package com.selvotec.android.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so the class works as a namespace. bookingOrderStatuColors and
 * bookingOrderStatus are parallel 12-entry arrays indexed by the same booking status code 0 to 11.
 * For example, status 8 gives the text "加号成功" drawn in bookingorder_green, and status 2 gives
 * "管理员拒绝" in bookingorder_red. A status code above 11 would throw ArrayIndexOutOfBoundsException
 * on either array.
 */
public class Const {

	// 请求方法,如下为定义请求方法ID
	public static final int HTTP_CRYPTGET = 0;

	/**
	 * HTTP_CRYPTGET, HTTP_POST and HTTP_UPLOAD form their own numbering. The request IDs below
	 * reuse the values 0 to 2 (PROVINCE_HOSPITAL_LIST is also 0), so a single switch cannot mix
	 * the two sets.
	 */
	public static final int HTTP_POST = 1;

	public static final int HTTP_UPLOAD = 2;

	// 设备类型
	public static String DEVICETYPE = "Android";

	/**
	 * VD and DEVICETYPE are mutable statics. VD has no initializer, so it stays null until other
	 * code assigns it.
	 */
	public static String VD;

	// 医院数据源
	/**
	 * 省份医院列表
	 */
	public final static int PROVINCE_HOSPITAL_LIST = 0;
	/**
	 * 医院首页
	 */
	public final static int HOSPITAL_ID_GET_OBJECTDATASOURCE = 1;
	/**
	 * 医院科室列表
	 */
	public final static int HOSPITAL_ID_GET_HOSPITAL_FACULTY_LIST = 2;
	/**
	 * 医院介绍
	 */
	public final static int HOSPITAL_ID_GET_HOSPITAL_INTRO = 3;
	/**
	 * 医院公告
	 */
	public final static int HOSPITAL_ID_GET_ANNOUNCE = 4;

	// 科室数据源
	/**
	 * 科室首页
	 */
	public final static int FACULTY_ID_GET_OBJECTDATASOURCE = 5;
	/**
	 * 科室简介
	 */
	public final static int FACULTY_ID_GET_FACULTY_INTRO = 6;
	/**
	 * 科室医生列表
	 */
	public final static int FACULTY_ID_GET_DOCTOR_LIST = 7;
	/**
	 * 科室投票列表
	 */
	public final static int FACULTY_ID_GET_VOTE_LIST = 8;

	// 大夫数据源
	/**
	 * 大夫首页
	 */
	public final static int DOCTOR_ID_GET_DOCTOR_INFO = 9;
	/**
	 * 大夫个人信息
	 */
	public final static int DOCTOR_ID_GET_DOCTOR_INTRO = 10;
	/**
	 * 大夫投票列表
	 */
	public final static int DOCTOR_ID_GET_VOTE_LIST = 11;
	/**
	 * 大夫排班信息
	 */
	public final static int DOCTOR_ID_GET_SCHEDULE = 12;
	/**
	 * 大夫评论列表
	 */
	public final static int DOCTOR_ID_GET_COMMENT_LIST = 13;
	/**
	 * 大夫具体评论信息
	 */
	public final static int DOCTOR_COMMENT_ID_GET_INFO = 14;

	// 科室关键字列表
	/**
	 * 省份科室列表
	 */
	public final static int FACULTY_KEY_GET_LIST = 16;
	/**
	 * 科室疾病列表
	 */
	public final static int FACULTY_ID_GET_DISEASE_LIST = 17;

	// 疾病数据源
	/**
	 * 疾病首页
	 */
	public final static int DISEASE_KEY_GET_INFO = 18;
	/**
	 * 疾病大夫列表
	 */
	public final static int DISEASE_KEY_GET_DOCTOR_LIST = 19;
	/**
	 * 疾病医院列表
	 */
	public final static int DISEASE_KEY_GET_HOSPITAL_LIST = 20;

	/**************医院疾病列表****************/
	public final static int SELVOTEC_HOSPITALDISEASE_LIST = 58;

	/**************科室疾病列表****************/
	public final static int SELVOTEC_HOSPITALFACUTLYDISEASE_LIST = 59;

	/**************医院疾病大夫列表***************/
	public final static int SELVOTEC_AHEADDISEASEDOCTOR_LIST = 60;

	/**************科室疾病大夫列表****************/
	public final static int SELVOTEC_AHEADDISEASEFACUTLYDOCTOR_LIST = 61;

	/**************疾病科室列表***************/
	public final static int SELVOTEC_AHEADDISEASEFACUTLY_LIST = 62;

	/**************** 相关疾病列表 ********************/
	public final static int RELATED_DISEASE_GET_LIST = 21;

	// ========================用户提交信息
	/**
	 * 注册接口
	 */
	public final static int SELVOTEC_REGISTE = 22;
	/**
	 * 登录接口
	 */
	public final static int SELVOTEC_LOGIN = 23;

	/**
	 * 帐号检查
	 */
	public final static int SELVOTEC_CHECK_USERNAME = 24;
	/**
	 * 消息列表
	 */
	public final static int SELVOTEC_MESSAGE_LIST = 25;
	/**
	 * 消息相应
	 */
	public final static int SELVOTEC_MESSAGE_INFO = 26;
	/**
	 * 求助列表
	 */
	public final static int SELVOTEC_CASE_LIST = 27;
	/**
	 * 求助详细
	 */
	public final static int SELVOTEC_CASE = 28;
	/**
	 * 不处理的求助，有回复的求助，已删除的求助
	 */
	public final static int SELVOTEC_CASE_POST_LIST = 29;
	/**
	 * 狠心回复接口
	 */
	public final static int SELVOTEC_CASE_REAPLY = 30;
	/**
	 * 意见建议接口
	 */
	public final static int SELVOTEC_ADVICE = 32;

	/**
	 * 接口定义:预约列表
	 */
	public final static int SELVOTEC_BOOKINGORDER_LIST = 33;

	/**
	 * 接口定义:预约详细
	 */
	public final static int SELVOTEC_BOOKINGORDER_INFO = 34;
	/**
	 * 接口定义:确认预约号
	 */
	public final static int SELVOTEC_BOOKINGORDER_OK = 35;
	/**
	 * 接口定义:取消预约号
	 */
	public final static int SELVOTEC_BOOKINGORDER_CANCEL = 36;
	/**
	 * 接口定义:附件列表
	 */
	public final static int SELVOTEC_ATTCHMENT_LIST = 37;
	/**
	 * 接口定义:附件详细
	 */
	public final static int SELVOTEC_ATTACHEMENT_DETIAL = 38;
	/**
	 * 接口定义:附件删除
	 */
	public final static int SELVOTEC_ATTACHEMENT_DELETE = 39;
	/**
	 * 接口定义:附件上传
	 */
	public final static int SELVOTEC_ATTACHEMENT_UPLOAD = 40;
	/**
	 * 接口定义:错误日志
	 */
	public final static int SELVOTEC_ERROR_LOG = 41;
	/**
	 * 版本号能力
	 */
	public final static int SELVOTEC_VERSION_STATE = 64;

	/***************************************************************************
	 * 搜索 all disease hospital doctor hospitalfaculty
	 * 
	 */
	public final static int SELVOTEC_SEARCH_ALL = 65;
	/**
	 * Each search ID is paired in SearchActivity with a targetType request value. 65 goes with
	 * "all", 66 with "disease", 67 with "hospital", 68 with "doctor" and 69 with
	 * "hospitalfaculty". The handler there treats any msg.what other than -1 as success, so these
	 * values only need to differ from -1.
	 */
	public final static int SELVOTEC_SEARCH_DISEASE_LIST = 66;
	public final static int SELVOTEC_SEARCH_HOSPITAL_LIST = 67;
	public final static int SELVOTEC_SEARCH_DOCTOR_LIST = 68;
	public final static int SELVOTEC_SEARCH_HOSPITALFACULTY_LIST = 69;

	/**
	 * 新需求单
	 */
	public final static int SELVOTEC_NEWCASE = 70;

	/**
	 * android新需求单取值
	 */
	public final static int SELVOTEC_NEWCASE_GETPATIENT = 71;

	/**
	 * android新需求单存值
	 */
	public final static int SELVOTEC_NEWCASE_SETPATIENT = 72;
	/**
	 * 新需求状态
	 */
	public final static int SELVOTEC_CASESTATUS = 73;

	/*
	 * 设备注册
	 */
	public final static int SELVOTEC_REGISTE_DEVICE = 74;

	/**
	 * 所有评论
	 */
	public final static int SELVOTEC_NEWCOMMENT = 75;

	/**
	 * Request IDs are not assigned in a simple running order: 15 and 31 are unused, and 58 to 62
	 * are declared after 20. A new ID has to be checked against every value in this class, because
	 * handlers dispatch on the number alone.
	 */
	public final static int SELVOTEC_EXTENDURL = 76;

	/**
	 * LOCATION_HOSPITAL_LIST takes 77, the next value after SELVOTEC_EXTENDURL.
	 */
	public final static int LOCATION_HOSPITAL_LIST = 77;

	public final static int SELVOTEC_HOSPITAL_MAP = 78;

	/**
	 * Shares the value 78 with SELVOTEC_HOSPITAL_MAP, so a handler that switches on msg.what cannot
	 * tell these two apart.
	 */
	public final static int PNS_MESSAGE_LIST = 78;

	/**
	 * 推荐首页
	 */
	public final static int RECOMMENED_LIST = 79;

	// 不同case图片
	public static Bitmap caseBitmap = BitmapFactory.decodeResource(
			SelvotecApplication.context.getResources(), R.drawable.new_zixun_2x);

	// bookingorder图片
	public static Bitmap bookingOrderBitmap = BitmapFactory.decodeResource(
			SelvotecApplication.context.getResources(), R.drawable.icon_bookingorder);

	/**
	 * hospitalGradeMap maps grade codes kept as strings, "0" to "6", to grade labels. It is a
	 * plain public HashMap filled once in the static block. A code outside that range returns null
	 * from get, so callers need a null check before using the label.
	 */
	public static Map<String, String> hospitalGradeMap = new HashMap<String, String>();
	static {
		// Code "0" maps to an empty string, so a hospital with no grade shows nothing.
		// hospitalGrade[0] shows "无级别" for the same code instead.
		hospitalGradeMap.put("0", "");
		hospitalGradeMap.put("1", "一级");
		hospitalGradeMap.put("2", "一级甲等");
		hospitalGradeMap.put("3", "二级");
		hospitalGradeMap.put("4", "二级甲等");
		hospitalGradeMap.put("5", "三级");
		hospitalGradeMap.put("6", "三级甲等");
	}

	/**
	 * The array follows the same order as the map's keys used as int indexes. For example, index 3
	 * and key "3" both give "二级". Index 0 differs because it carries a visible no-grade label.
	 */
	public static final String[] hospitalGrade = { "无级别", "一级", "一级甲等", "二级",
			"二级甲等", "三级", "三级甲等" };

	// 预约单状态对应的颜色
	public static final int[] bookingOrderStatuColors={
		R.color.bookingorder_gray,
		R.color.bookingorder_gray,
		R.color.bookingorder_red,
		R.color.bookingorder_gray,
		R.color.red,
		R.color.bookingorder_gray,
		R.color.bookingorder_gray,
		R.color.bookingorder_gray,
		R.color.bookingorder_green,
		R.color.bookingorder_green,
		R.color.bookingorder_gray,
		R.color.bookingorder_green,
	};
	
	// 预约单状态
	public static final String[] bookingOrderStatus = { "", // 0
			"用户取消", // 1
			"管理员拒绝", // 2
			"管理员取消", // 3
			"医生拒绝", // 4
			"医生取消", // 5
			"过期", // 6
			"等待审核", // 7
			"加号成功", // 8
			"已领取凭证", // 9
			"爽约", // 10
			"就诊完成"// 11
	};

	/**
	 * The constructor sets nothing because all state is static. Creating an instance still runs
	 * the static initialisation on first use, with its dependence on SelvotecApplication.context.
	 */
	public Const() {

	}

	/**
	 * This and the Bitmap and array fields are built when Const is first loaded, so
	 * SelvotecApplication.context must already be set; touching Const earlier fails class
	 * initialisation.
	 */
	public static String[] PATIENT_PROVINCES = SelvotecApplication.context
			.getResources().getStringArray(R.array.patient_province);

	/**
	 * DISEASE_PROVINCES comes from a separate resource array, disease_province, so its order and
	 * length can differ from PATIENT_PROVINCES. Indexes must not be exchanged between the two.
	 */
	public static String[] DISEASE_PROVINCES = SelvotecApplication.context
			.getResources().getStringArray(R.array.disease_province);
	/**
	 * The row position is the key into this table: row 0 is the prompt array, and rows 1 to 34
	 * follow the numbered comments, from 北京 to 台. That gives 35 rows, each loaded eagerly from
	 * resources. Any province index used here must follow this same order, with the prompt first.
	 * For example, index 5 yields the province_anhui cities.
	 */
	public static String[][] PATIENT_CITIES = {
			SelvotecApplication.context.getResources().getStringArray(
					R.array.patient_province_notice),// 0提示
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_beijing),// 1北京
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_shanghai),// 2上海
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_tianjin),// 3天津
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_zhongqi),// 4中央
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_anhui),// 5安徽
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_fujian),// 6福建
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_gansu),// 7甘肃
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_guangdong),// 8广东
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_guangxi),// 9广西
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_guizhou),// 10贵州
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_hainan),// 11海南
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_hebei),// 12河北
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_henan),// 13河南
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_heilongjiang),// 14黑龙江
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_hubei),// 15湖北
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_hunan),// 16湖南
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_jilin),// 17吉林
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_jiangsu),// 18江苏
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_jiangxi),// 19江西
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_liaoning),// 20辽宁
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_neimenggu),// 21内蒙古
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_ningxia),// 22宁夏
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_qinghai),// 23青海
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_shandong),// 24山东
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_shanxi),// 25陕西
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_shanxi_2),// 26山西
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_sichuan),// 27四川
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_xizang),// 28西藏
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_xinjiang),// 29新疆
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_yunnan),// 30云南
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_zhejiang),// 31浙江
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_xianggang),// 32港
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_aomen),// 33澳
			SelvotecApplication.context.getResources().getStringArray(
					R.array.province_taiwan),// 34台
	};
}
