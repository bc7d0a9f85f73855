/*
 * Binds each list row to a user map. getConverView fetches the entry with getEntity and inflates
 * item_user only when no recycled view is passed in. It then writes the map's "userName" value
 * into the name text view.
 */
package com.selvotec.android.adapter.login;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class AccountListAdapter extends ListAdapter {

	public AccountListAdapter(Activity activity, List<Object> list, PageEntity pageEntity) {
		super(activity, list, pageEntity);
	}

	@Override
	protected View getConverView(int position, View v, ViewGroup parent) {
		Map<String, Object> user = getEntity(position);
		if (v == null) {
			v = getActivity().getLayoutInflater().inflate(
					R.layout.item_user, null);
		}
		// A null entry leaves the row as it is, so a recycled view can still show the name from
		// the row it was last bound to.
		if (null != user) {
			((TextView) v.findViewById(R.id.tv_user_name)).setText(user.get(
					"userName").toString());

		}
		return v;
	}

}
