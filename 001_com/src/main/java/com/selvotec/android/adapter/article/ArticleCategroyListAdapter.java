/*
 * Feeds a spinner-style list of article categories, each row showing the value stored under a
 * caller-chosen key followed by the article count in parentheses. The constructor copies the given
 * maps into a list of its own, so later adds or removes on the caller's list are not seen here.
 */
package com.selvotec.android.adapter.article;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleCategroyListAdapter extends BaseAdapter {

	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
	private String mKey;
	private Activity mContext;

	public ArticleCategroyListAdapter(Activity context,
			List<Map<String, Object>> data, String key) {
		this.mKey = key;
		this.mContext = context;
		if (data != null)
			mList.addAll(data);

	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns 0 for an out-of-range position, a null map or a missing "categoryId"; a
		// non-numeric id makes Long.parseLong throw NumberFormatException.
		if (mList.size() != 0 && mList.size() > position) {
			Map<String, Object> data = mList.get(position);
			if (data != null) {
				Object obj = data.get("categoryId");
				if (obj != null)
					return Long.parseLong(obj.toString());
			}
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(
					R.layout.item_spinner, null);
		}
		// With mKey "name" and a map {"name": "News", "articleCount": 5}, the row reads "News
		// (5)". A missing count prints "null", but a missing mKey value throws on toString.
		Map<String, Object> data = (Map<String, Object>) getItem(position);
		((TextView) convertView.findViewById(R.id.tv_spinner)).setText(data
				.get(mKey).toString() + " (" + data.get("articleCount") + ")");
		return convertView;
	}

}
