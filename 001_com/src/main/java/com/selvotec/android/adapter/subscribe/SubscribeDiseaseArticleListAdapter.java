/*
 * Binds subscribed disease articles, one map per row, to the item_subscribe_article layout. A row
 * counts as read if the user's per-user SharedPreferences store 1 under the article id or the
 * server's "readStatus" is "1". Read rows show a grey title and no red dot. Interview articles, of
 * "type" "touchthesis", get a label icon cached on first use, and the author and read-count lines
 * are hidden when their values are missing or empty.
 */
package com.selvotec.android.adapter.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;
import com.selvotec.android.entity.User;

import java.util.List;
import java.util.Map;

@Deprecated
public class SubscribeDiseaseArticleListAdapter extends ListAdapter {

	/**
	 * Created lazily by getLabelDrawable and shared by all rows.
	 */
	private Drawable labelDrawable;

	public SubscribeDiseaseArticleListAdapter(Activity activity,
			List<Object> list, PageEntity page) {
		super(activity, list, page);
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateView(R.layout.item_subscribe_article);
		}
		Map<String, Object> map = getEntity(position);
		// An empty or missing map leaves the recycled view showing its previous content.
		if (map != null && map.size() > 0) {
			Object isReadStatus = map.get("readStatus");
			// Read marks are kept in a preferences file per user, so switching users does not
			// carry read state over.
			SharedPreferences sp = getActivity().getSharedPreferences(
					"ReadConfig" + User.newInstance().getUserId(),
					Context.MODE_PRIVATE);
			// For example, a prefs value of 0 with readStatus "1" still counts as read.
			boolean isRead = sp.getInt(map.get("id").toString(), 0) == 1
					|| "1".equals(isReadStatus);
			Object type = map.get("type");
			// A missing type becomes "", so the comparison below never sees null.
			String result = type == null ? "" : type.toString();
			TextView tvTitle = (TextView) convertView
					.findViewById(R.id.tv_article_title);
			tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, result
					.equals("touchthesis") ? getLabelDrawable() : null, null);// 是否是访谈
			tvTitle.setTextColor(getActivity().getResources().getColor(
					isRead ? R.color.gray_blue : R.color.blue_dark));
			tvTitle.setText(map.get("title").toString());
			convertView.findViewById(R.id.tv_article_red_point).setVisibility(
					isRead ? View.GONE : View.VISIBLE);
			Object doctorName = map.get("doctorName");
			((TextView) convertView.findViewById(R.id.tv_doctor))
					.setText("发表人："
							+ (doctorName == null ? "" : doctorName.toString()));
			// A doctor name that is only whitespace hides the line, although its text is still
			// set.
			convertView.findViewById(R.id.tv_doctor).setVisibility(
					doctorName != null
							&& doctorName.toString().trim().length() != 0 ? View.VISIBLE
							: View.GONE);
			((TextView) convertView.findViewById(R.id.tv_article_intro))
					.setText(map.get("content").toString());
			((TextView) convertView.findViewById(R.id.tv_article_time))
					.setText("发表于" + map.get("ctime").toString());

			// 阅读数
			Object hits = map.get("hits");

			// A missing "hits" hides the count; a value of 0 still shows it, as "0".
			String readNum = hits == null ? "" : hits.toString();
			convertView.findViewById(R.id.tv_article_count).setVisibility(
					readNum.length() == 0 ? View.GONE : View.VISIBLE);
			((TextView) convertView.findViewById(R.id.tv_article_count))
					.setText("已阅读" + readNum);
		}
		return convertView;
	}

	private Drawable getLabelDrawable() {

		if (labelDrawable == null) {
			labelDrawable = getDrawable(R.drawable.icon_interview);
		}
		return labelDrawable;
	}
}
