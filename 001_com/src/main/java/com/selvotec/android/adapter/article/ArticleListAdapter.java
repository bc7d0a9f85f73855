/*
 * Binds article rows, each with a level badge taken from "grade", the title, read count, publish
 * time and intro text. It then greys the text when the "ReadConfig" shared preferences hold 1
 * under the article's id. A separate reference to the constructor's list is used only to
 * bounds-check positions before the base class's getEntity is called.
 */
package com.selvotec.android.adapter.article;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

@Deprecated
public class ArticleListAdapter extends ListAdapter {

	private List<Object> list;

	public ArticleListAdapter(Activity activity, List<Object> list,
			PageEntity page) {
		super(activity, list, page);
		this.list = list;
	}

	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getActivity().getLayoutInflater().inflate(
					R.layout.item_article, null);
		}
		// Positions outside the list are left unbound and keep whatever the view already shows.
		if (position >= 0 && position < list.size()) {
			Map<String, Object> map = getEntity(position);
			// A missing grade counts as 0, and a non-numeric grade throws NumberFormatException.
			// The map must also hold "title", "readCount", "ctime", "intro" and "articleId",
			// because each one is read with toString.
			int grade = map.get("grade") == null ? 0 : Integer.parseInt(map
					.get("grade").toString());
			// Visibility is reset first because a recycled view may still be GONE from an earlier
			// row. For example, grade 2 shows the second-level icon, while grade 0 or 5 hides the
			// badge.
			convertView.findViewById(R.id.iv_article_level)
					.setVisibility(View.VISIBLE);
			if (grade > 0 && grade < 4) {
				convertView.findViewById(R.id.iv_article_level)
						.setBackgroundResource(
								grade == 1 ? R.drawable.icon_article_level_first
										: grade == 2 ? R.drawable.icon_article_level_second
												: R.drawable.icon_article_level_three);
			} else {
				convertView.findViewById(R.id.iv_article_level).setVisibility(
						View.GONE);
			}
			((TextView) convertView.findViewById(R.id.tv_article_title))
					.setText(map.get("title").toString());
			((TextView) convertView.findViewById(R.id.tv_article_read_count))
					.setText("已阅读" + map.get("readCount").toString() + "次");
			((TextView) convertView.findViewById(R.id.tv_article_time))
					.setText("发表于" + map.get("ctime").toString());
			((TextView) convertView.findViewById(R.id.tv_article_intro))
					.setText(map.get("intro").toString().trim()
							.replaceAll("&#160;", ""));

			// Mode 0 is Context.MODE_PRIVATE.
			SharedPreferences sp = getActivity().getSharedPreferences(
					"ReadConfig", 0);
			// For example, an int 1 stored under "42" marks article 42 as read, so all four texts
			// turn gray. Any other value, or no entry, leaves the title black and the rest
			// define_gray.
			boolean isRead = sp.getInt(map.get("articleId").toString(), 0) != 1 ? false
					: true;
			((TextView) convertView.findViewById(R.id.tv_article_title))
					.setTextColor(isRead ? getActivity().getResources()
							.getColor(R.color.gray) : Color.BLACK);
			((TextView) convertView.findViewById(R.id.tv_article_intro))
					.setTextColor(isRead ? getActivity().getResources()
							.getColor(R.color.gray) : getActivity()
							.getResources().getColor(R.color.define_gray));
			((TextView) convertView.findViewById(R.id.tv_article_read_count))
					.setTextColor(isRead ? getActivity().getResources()
							.getColor(R.color.gray) : getActivity()
							.getResources().getColor(R.color.define_gray));
			((TextView) convertView.findViewById(R.id.tv_article_time))
					.setTextColor(isRead ? getActivity().getResources()
							.getColor(R.color.gray) : getActivity()
							.getResources().getColor(R.color.define_gray));
		}
		return convertView;
	}

}
