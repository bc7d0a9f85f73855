/*
 * Stores search history as one comma-joined string and converts it back to a list. It also
 * maintains a most-recent-first list capped at 10 entries.
 */
package com.selvotec.biz.yizhen.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录的工具类
 *
 */
public class SearchHistoryUtils {
	/** 对历史记录的处理
	 * List转换为String方法
	 *
	 * @param aList 需要转换为String的列表
	 * @return String
	 */
	public static String getStringFromList(List<String> aList) {
		// A null or empty list gives null rather than "", and getListFromString maps null back to
		// null.
		if ((aList == null) || (aList.size() <= 0))
			return null;
		// Every item, including the last, is followed by a comma. ["a","b"] becomes "a,b,", and
		// String.split drops the trailing empty piece, so it comes back as ["a","b"]. An item that
		// contains a comma comes back as two items.
		StringBuffer s = new StringBuffer();
		for (int j = 0; j < aList.size(); j++) {
			s.append(aList.get(j));
			s.append(",");
		}
		return s.toString();
	}

	/**
	 * 对历史纪录的处理 新的词条加入List中
	 */
	public static void addStrToList(String keyWprd, ArrayList<String> strList) {
		// A repeated keyword moves to the front with no duplicate. A new keyword on a full list of
		// 10 drops the oldest, last entry first, so the size stays at most 10. strList must be
		// non-null.
		if (strList.contains(keyWprd)) {
			strList.remove(keyWprd);
		} else {
			if (strList.size() >= 10) {
				strList.remove(strList.size() - 1);
			}
		}
		strList.add(0, keyWprd);
	}

	/**对历史记录的处理
	 * String转换为List
	 *
	 * @param String 以逗号分隔的String
	 * @return ArrayList<String>
	 */
	public static ArrayList<String> getListFromString(String String) {
		ArrayList<String> aList = null;
		if (String != null) {
			String[] temps = String.split(",");
			aList = new ArrayList<String>();
			for (int i = 0; i < temps.length; i++) {
				aList.add(temps[i]);
			}
		}
		return aList;
	}
	/**对历史记录的处理
	 * String转换为List(最多取前4项)
	 *
	 * @param String 以逗号分隔的String
	 * @return ArrayList<String>
	 */
	public static ArrayList<String> getPediatricsSpecialListFromString(String String) {
		ArrayList<String> aList = null;
		if (String != null) {
			String[] temps = String.split(",");
			aList = new ArrayList<String>();
			// Same parsing as getListFromString, but only the first 4 pieces are kept, so
			// "a,b,c,d,e," gives [a,b,c,d].
			for (int i = 0; i < (temps.length <= 4 ? temps.length : 4 ); i++) {
				aList.add(temps[i]);
			}
		}
		return aList;
	}
}
