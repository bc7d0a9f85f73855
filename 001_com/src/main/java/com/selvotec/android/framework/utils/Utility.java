/*
 * Sizes a ListView or GridView to show all its items at once by measuring views from its adapter
 * and writing the total into its layout params, and strips HTML tags from text. The list height
 * also reads a static flag on CasePostListAdapter, so the result depends on that flag's state at
 * call time.
 */
package com.selvotec.android.framework.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selvotec.android.platform.data.adapter.Case.CasePostListAdapter;

public class Utility {
	/**
	 * 把ListView 设置Item高度
	 * 
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		int totalHeight = 0;
		int size = listAdapter.getCount();
		// listAdapter.getCount()返回数据项的数目
		for (int i = 0; i < size; i++) {
			// No convertView is passed, so every row is inflated just to be measured; null views
			// are logged and skipped but still count toward the dividers.
			View listItem = listAdapter.getView(i, null, listView);
			if (listItem == null) {
				EUtil.LogError("itemView", "position:" + i + "null...............");
				continue;
			}
			// measure(0, 0) passes UNSPECIFIED specs, so each row gives its natural height
			// whatever the list width is.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight();
			// 统计所有子项的总高度
		}
		int itemLength = 0;
		// With the flag set, 50 px are added: three 40 px rows with 2 px dividers give 120 + 50 +
		// 4 = 174, or 124 without it.
		itemLength = CasePostListAdapter.itemlength_staus ? 50 : 30;
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (CasePostListAdapter.itemlength_staus) {
			totalHeight = totalHeight + itemLength;
		}
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * 把GridView 设置Item高度
	 * 
	 * @param gridView
	 */
	public static void setGridViewHeightBasedOnChildren(GridView gridView) {
		// 获取GridView对应的Adapter
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		int size = listAdapter.getCount();
		// listAdapter.getCount()返回数据项的数目
		if (size == 0) {
			return;
		}
		View listItem = listAdapter.getView(0, null, gridView);
		// Only item 0 is measured. Every cell is assumed to share its height; an empty adapter
		// returns above.
		listItem.measure(0, 0); // 计算子项View 的宽高
		// 按每行4项估算行数，再多加两行
		int totalHeight = listItem.getMeasuredHeight() * (size / 4 + 2);

		// The cast throws ClassCastException unless the grid's layout params are LinearLayout
		// ones.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView
				.getLayoutParams();
		params.height = totalHeight;
		// params.height最后得到整个GridView显示需要的高度
		gridView.setLayoutParams(params);
	}

	// 过滤html标签
	public static String stripHtml(String content) {
		// 去掉<p>标签
		content = content.replaceAll("<p.*?>", "");
		// <br><br/>替换为换行
		content = content.replaceAll("<br\\s*/?>", "\n");
		// 去掉其它的<>之间的东西
		content = content.replaceAll("<.*?>", "");
		// The order matters: <br> turns into a newline before the catch-all pattern removes every
		// other tag; <p.*?> also drops any tag starting with p, and a null content throws.
		return content;
	}
}
