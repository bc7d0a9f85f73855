/*
 * Stores a name and an age in a private preferences file named "sclead" and reads them back as
 * strings. save writes both keys in one editor commit, and getPreferences has to open the same
 * file name to see them.
 */
package com.selvotec.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PreferenceService {
	private Context context;

	public PreferenceService(Context context) {
		super();
		this.context = context;
	}

	/**
	 * putInt unboxes age, so a null age throws NullPointerException.
	 */
	public void save(String name, Integer age) throws Exception {
		// ローカルXMLファイルを生成
		// 第一のパラメータ：ファイル名
		// 第二のパラメータ：ファイルの権限、通常はモード
		// Context.MODE_PRIVATE：ファイルは作成したアプリからのみアクセスできる
		SharedPreferences preference = context.getSharedPreferences("sclead",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString("name", name);
		editor.putInt("age", age);

		// ファイルにコミット
		editor.commit();
	}

	public Map<String, String> getPreferences() {
		Map<String, String> maps = new HashMap<String, String>();

		SharedPreferences preference = context.getSharedPreferences("sclead",
				context.MODE_PRIVATE);

		// Missing keys fall back to defaults, so before any save the map holds "" for name and "0"
		// for age.
		maps.put("name", preference.getString("name", ""));

		maps.put("age", String.valueOf(preference.getInt("age", 0)));
		return maps;
	}

}
