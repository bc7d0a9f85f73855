/*
 * Loads saved favorites from DbHelper into display sections, with one section per category and one
 * map per row. It is a lazily created singleton. getFavoriteList fills sections and may set
 * isRegistContextMenu, which getSections and isRegistContextMenu then report. addFavorite and
 * deleteFavorite pass straight through to the database.
 */
package com.selvotec.android.platform.data.datasource.favorite;

import com.selvotec.android.R;
import com.selvotec.android.platform.DbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Favorite {

	/**
	 * 获取各种收藏信息的List
	 * @param type
	 */
	public boolean getFavoriteList(int type) {
		// Type 0 walks all four categories (x = 0 to 3). Types 1 to 4 load only index type-1, e.g.
		// type 2 gives i=1, j=2, the second category.
		int i = 0, j = 0;
		if (type == 0) {
			i = 0;
			j = 4;
		} else {
			i = type - 1;
			j = type;
		}
		if (sections == null)
			sections = new ArrayList<List<Map<String, Object>>>();
		// Clearing drops the previous call's sections, so the list always matches the last
		// requested type.
		sections.clear();
		for (int x = i; x < j; x++) {
			section = db.getFavoriteList(meta[x]);
			// An empty category gets one placeholder row holding only "name", with no icon keys.
			if (section == null || section.size() == 0) {
				section = new ArrayList<Map<String, Object>>();
				map = new HashMap<String, Object>();
				map.put("name", "暂无" + favorites[x] + "收藏");
				section.add(map);
			} else {
				// Becomes true once any category has rows, and nothing in this class resets it
				// afterwards.
				isRegistContextMenu = isRegistContextMenu ? isRegistContextMenu
						: true;
				// The row maps from the database are modified in place to add the category icon
				// and the arrow icon.
				for (Map<String, Object> data : section) {
					data.put("iv1", icons[x]);
					data.put("iv2", R.drawable.new_icon_right_arrow);
				}
			}
			sections.add(section);
		}
		return true;
	}

	private List<Map<String, Object>> section;
	private List<List<Map<String, Object>>> sections;
	private Map<String, Object> map;
	private boolean isRegistContextMenu = false;
	private static Favorite favorite;
	private DbHelper db = DbHelper.newInstance();

	private Favorite() {

	}

	public static Favorite newInstance() {
		if (favorite == null)
			favorite = new Favorite();
		return favorite;
	}

	public boolean addFavorite(String meta_id1, String meta_id2,
			String meta_data, String meta_5) {
		return db.insertFavoriye(meta_id1, meta_id2, meta_data, meta_5);
	}

	public boolean deleteFavorite(String itemId) {
		return db.deleteFavoriteInfo(itemId);
	}

	public List<List<Map<String, Object>>> getSections() {
		return sections;
	}

	public boolean isRegistContextMenu() {
		return isRegistContextMenu;
	}

	/**
	 * Indexed in step with meta and icons: favorites supplies the placeholder text, meta the
	 * category key passed to the database, icons the row icon.
	 */
	private static final String[] favorites = { "疾病", "大夫", "医院", "科室" };

	private static String[] meta = { "疾病", "医生", "医院", "科室" };

	private static int[] icons = { R.drawable.icon_disease,
			R.drawable.icon_doctor, R.drawable.new_icon_hospital,
			R.drawable.icon_faculty };
}
