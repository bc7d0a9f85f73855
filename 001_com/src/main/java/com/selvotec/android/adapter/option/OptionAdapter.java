/*
 * Builds an option menu from maps whose "res" entry names the row layout. Each bind inflates that
 * layout fresh and fills it according to which layout it is. Rows without a "title" key are
 * disabled, so spacer entries can sit in the list without being clickable. The right-arrow
 * drawable is loaded on first use and reused for later rows.
 */
package com.selvotec.android.adapter.option;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.HashMap;
import java.util.List;

public class OptionAdapter extends ListAdapter {

	private Drawable drawable;

	public OptionAdapter(Activity activity, List<Object> list,
			PageEntity pageEntity) {
		super(activity, list, pageEntity);
	}

	@Override
	public boolean isEnabled(int position) {
		Object object = getItem(position);
		// The raw HashMap cast means every item must be a HashMap. A row without a "title" key
		// returns false.
		return ((HashMap) object).containsKey("title");
	}

	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {
		Object object = getItem(position);
		HashMap<String, Object> map = (HashMap<String, Object>) object;

		int res = (Integer) map.get("res");
		// convertView is ignored, so every bind inflates a new view and no row is recycled.
		View v = inflateView(res);
		if (res == R.layout.item_option) {
			((TextView) v).setText(map.get("title").toString());
			((TextView) v)
					.setCompoundDrawablesWithIntrinsicBounds(null, null,
							getRightDrawable(), null);
		}	else if (res == R.layout.item_option_account) {
			// Only titles starting with "财务管理" are filled in. Other item_option_account rows keep
			// their layout defaults. The balance is written only when that key exists.
			if (map.get("title").toString().startsWith("财务管理")) {
				((TextView) v.findViewById(R.id.tv_tip)).setText(map.get(
						"title").toString());
				if(map.containsKey("balance"))
					((TextView) v.findViewById(R.id.tv_content)).setText(map.get(
						"balance").toString());
			}
		}
		return v;
	}

	private Drawable getRightDrawable() {
		if (null == drawable) {
			drawable = getDrawable(R.drawable.ic_gray_right_arrow);
		}
		return drawable;
	}
}
