/*
 * Keeps the five most recent search terms in a private SharedPreferences string set, where each
 * stored entry is a one-digit position followed by the term. saveHistory reads the set and hands
 * it to makeHistorySet. That method strips the positions through getHistoryNoIndex, moves or
 * appends the new term to the end, renumbers, and then saveHistory writes the set back. getHistory
 * strips positions the same way and reverses the list, so the newest term comes first;
 * clearHistory removes the key.
 */
package com.selvotec.ptt.search.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SearchDoctorHistoryUtil {

	/**
	 * Capping the list at five keeps positions to the single digits 0 to 4, which the
	 * one-character split in getHistoryNoIndex relies on.
	 */
	private static final int HISTORY_MAX_COUNT = 5;

	// 存数据 set
	@SuppressLint("NewApi")
	public static void saveHistory(String title) {

		SharedPreferences sp = SelvotecApplication.getAppContext()
				.getSharedPreferences(SelvotecApplication.SEARCH_HISTORY,
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// getStringSet and putStringSet need API 11, so on older devices saveHistory stores
		// nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Set<String> newSet = sp.getStringSet(
					"search_history_key", null);
			if (newSet == null)
				newSet = new HashSet<String>();
			// The key is removed and committed first, then the rebuilt set is written and
			// committed in a second step.
			editor.remove("search_history_key").commit();
			editor.putStringSet("search_history_key",
					makeHistorySet(newSet, title)).commit();
		}

	}

	// 加上序号后的set保存
	private static Set<String> makeHistorySet(Set<String> oldSet, String title) {

		ArrayList<String> historyOldSetList = getHistoryNoIndex(oldSet);

		// 算法：先过滤重复，再进行添加新字段，再给每个字段加序号
		boolean height = false;
		UtilLog.d("::z:: historyNoIndex", historyOldSetList.toString());

		Iterator<String> iterator_old = historyOldSetList.iterator();

		// Example: stored {"0a","1b"} with title "a" gives [a, b]. The old a is removed and a is
		// appended, giving [b, a], which is stored as {"0b","1a"}.
		if (historyOldSetList.size() != 0) {
			while (iterator_old.hasNext()) {

				String text = iterator_old.next();
				if (text.equals(title)) {
					height = true;
					break;
				}
			}
			if (height) {
				historyOldSetList.remove(title);
			}

			// 添加新字段
			historyOldSetList.add(title);

			// 删除最早的一个，保持最大数量
			if (historyOldSetList.size() > HISTORY_MAX_COUNT) {
				historyOldSetList.remove(0);
			}

			UtilLog.d("::z::before reverse", historyOldSetList.toString());
			ArrayList<String> temp_new = new ArrayList<String>();
			for (int i = 0; i < historyOldSetList.size(); i++) {
				String ni = i + historyOldSetList.get(i).toString();
				temp_new.add(i, ni);
			}

			UtilLog.d("::z::put set", temp_new.toString());
			Set<String> set_new = new HashSet<String>(temp_new);

			return set_new;
		} else {
			// With no stored terms, the title is stored as "0" plus the title.
			oldSet.add(historyOldSetList.size() + title);
			return oldSet;
		}

	}

	/**
	 * Returns terms in order of their leading digit. It expects positions 0 to n-1 with no gaps,
	 * as makeHistorySet writes them; an entry with a repeated digit replaces the earlier one in
	 * the map.
	 */
	private static ArrayList getHistoryNoIndex(Set<String> set) {

		// set转map，以首字符序号为键
		HashMap map_old = new HashMap<String, String>();
		Iterator<String> iteratorOld = set.iterator();

		while (iteratorOld.hasNext()) {

			String per = iteratorOld.next().toString();
			String index = per.substring(0, 1);
			String value = per.substring(1);
			UtilLog.d("::z::while(iteratorOld.hasNext())", index + ":" + value);
			map_old.put(index, value);

		}

		// 去除序号，用ArrayList
		ArrayList<String> historyNoIndex = new ArrayList<String>();
		for (int i = 0; i < map_old.size(); i++) {
			String index = String.valueOf(i);
			String value = map_old.get(index).toString();
			UtilLog.d("::z:: for(int i = 0 ;i< hashMap.size() ;i++)", value);
			historyNoIndex.add(value);
		}
		return historyNoIndex;

	}

	// 取set
	@SuppressLint("NewApi")
	public static ArrayList<String> getHistory() {
		ArrayList<String> dataList2 = new ArrayList<String>();
		UtilLog.d("::z::SEARCH_HISTORY", SelvotecApplication.SEARCH_HISTORY);
		SharedPreferences sp = SelvotecApplication.getAppContext()
				.getSharedPreferences(SelvotecApplication.SEARCH_HISTORY,
						Context.MODE_PRIVATE);
		Set<String> set = sp.getStringSet(
				"search_history_key", null);

		if (set != null && set.size() != 0) {
			dataList2 = getHistoryNoIndex(set);
			// Stored order is oldest first, so reversing puts the newest term at index 0.
			Collections.reverse(dataList2);
			return dataList2;
		}

		return dataList2;
	}

	// 清除历史记录
	public static void clearHistory() {
		SharedPreferences sp = SelvotecApplication.getAppContext()
				.getSharedPreferences(SelvotecApplication.SEARCH_HISTORY,
						Context.MODE_PRIVATE);
		sp.edit().remove("search_history_key").commit();
	}

}
