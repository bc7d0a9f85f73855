/*
 * Describes one weekday's visiting slots (morning, afternoon, evening) and turns them into short
 * Chinese labels. It uses a static map of indices to day names that runs from 0 = Monday to 6 =
 * Sunday. Daytime and evening are reported separately, so one instance can yield both strings or
 * neither.
 */
package com.selvotec.android.platform.data.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 按周方式展现医生预约日期，
 * 
 */
public class WeekDateTime {
	/**
	 * flag and isSelect are static and public, so every instance and caller shares one value of
	 * each.
	 */
	public static String flag = null;
	public static int isSelect = 0;
	private int weekIndex = 0;
	private boolean morning;
	private boolean afternoon;
	private boolean evening;

	public static final int MENU_BAR_ITEM_MAX = 3; // 菜单条显示的数量

	private static Map<Integer, String> weekName = new HashMap<Integer, String>();

	static {
		weekName.put(0, "周一");
		weekName.put(1, "周二");
		weekName.put(2, "周三");
		weekName.put(3, "周四");
		weekName.put(4, "周五");
		weekName.put(5, "周六");
		weekName.put(6, "周日");

	}

	public WeekDateTime(boolean morning, boolean afternoon, boolean evening,
			int week) {
		super();
		this.morning = morning;
		this.afternoon = afternoon;
		this.evening = evening;
		weekIndex = week;
	}

	private boolean checkDay() {
		return morning || afternoon;
	}

	private boolean checkNight() {
		return evening;
	}

	/**
	 * An index outside 0–6 returns null, and the label methods then print it as "null".
	 */
	public static String getWeekName(int index) {
		return weekName.get(index);
	}

	public String getDayVisitInfo() {
		if (!checkDay()) {
			return null;
		}
		StringBuilder info = new StringBuilder();
		info.append(getWeekName(weekIndex));
		// weekIndex 2 with only morning set gives "周三上午"; with both morning and afternoon set it
		// gives "周三全天".
		if (morning && afternoon) {
			info.append("全天");
		} else if (morning) {
			info.append("上午");
		} else if (afternoon) {
			info.append("下午");
		}

		return info.toString();
	}

	public String getEveningInfo() {
		if (!checkNight()) {
			return null;
		}
		return getWeekName(weekIndex) + "夜里 ";
	}
}
