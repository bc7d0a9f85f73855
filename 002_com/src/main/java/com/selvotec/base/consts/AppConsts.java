/*
 * Holds app-wide static values that are not tied to business logic. These are a device label,
 * cache and push switches, payment id placeholders, default screen metrics, region lists, hospital
 * grade names and a current order id. Most fields are mutable public statics that any code can
 * overwrite while the app runs.
 */
package com.selvotec.base.consts;

import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 此类是用作存放一些与业务逻辑无关的常量,如：请求包与回应包的串
 */
public class AppConsts {

	// 设备
	public static String DEVICETYPE = "Android";

	public static boolean useCache = false;// 是否使用缓存数据

	// 推送
	public static boolean usePns = false;

	/**
	 * 微信支付 APP_ID appID是微信公众平台提供的
	 */
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * 微信财付通支付商户号
	 */
	public static final String PARTNER_ID = "YOUR_PARTNER_ID";

	/**
	 * 记载设备屏幕参数widthPixels,heightPixels,density
	 */
	public static int widthPixels = 480;
	/**
	 * The 480 x 800 size and 1.5 density are only starting defaults, and nothing in this class
	 * updates them.
	 */
	public static int heightPixels = 800;
	public static float density = 1.5f;
	/**
	 * Computed once at class load from the device model and the OS release string.
	 */
	public static final String DEVICE = "OS:" + android.os.Build.MODEL + "," + "   V:" + android.os.Build.VERSION.RELEASE;
	/**
	 * Created with its default field values, and nothing here fills it.
	 */
	public static DisplayMetrics displayMetrics = new DisplayMetrics();

	/**
	 * 找医生模块,附近类型
	 */
	public static String[] FujinAddress = new String[] { "我附近的大医院" };
	public static String[] ZhongDianAddress = new String[] { "北京", "上海", "广东" };
	public static String[] HuabeiAddress = new String[] { "北京", "天津", "河北", "山西", "内蒙古" };
	public static String[] DongbeiAddress = new String[] { "吉林", "辽宁", "黑龙江" };
	public static String[] HuadongAddress = new String[] { "上海", "江苏", "浙江", "山东", "安徽", "福建", "江西" };
	public static String[] ZhongnanAdress = new String[] { "广东", "广西", "湖南", "湖北", "河南", "海南" };
	public static String[] XinanAdress = new String[] { "四川", "重庆", "云南", "贵州" };
	public static String[] XibeiAdress = new String[] { "陕西", "甘肃", "宁夏", "青海", "新疆", "西藏" };
	/**
	 * 医院等级
	 */
	public static String[] hospitalGrade = { "未评定等级", "一级", "一级甲等", "二级", "二级甲等", "三级", "三级甲等", "" };

	/**
	 * Starts empty and is shared by every caller in the process.
	 */
	public static String orderId = "";
}
