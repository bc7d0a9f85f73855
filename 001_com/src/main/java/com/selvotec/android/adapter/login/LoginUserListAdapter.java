/*
 * Shows login users as grouped rows. getConverView reads the item map at a position, writes its
 * "userName" into the row and picks a background from the row's place in the list. The page,
 * section and bare hooks do nothing and return null, so rows get their content only through
 * getConverView.
 */
package com.selvotec.android.adapter.login;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;

import java.util.List;
import java.util.Map;

public class LoginUserListAdapter extends ListAdapter {
	private Map<String, Object> userInfo;

	public LoginUserListAdapter(Activity activity, List<Object> list,
			int listItemResourceId, PageEntity pageEntity, boolean forwardSectionVisibility) {
		super(activity, list, listItemResourceId, pageEntity, forwardSectionVisibility);
	}

	@Override
	public void onPageItem(AbaseAdapter.PageItem pageItem) {}

	@Override
	public void onBareItem(AbaseAdapter.BareItem bareItem) {}

	@Override
	public void onSectionItem(AbaseAdapter.SectionItem sectionItem) {}

	@Override
	protected View getPageConvertView(int position) {
		return null;
	}

	@Override
	protected View getSectionConvertView(int position) {
		return null;
	}

	@Override
	protected View getBareConvertView(int position) {
		return null;
	}

	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {

		// The cast needs every item to be a Map. convertView is dereferenced without a null check,
		// so it has to arrive already inflated. A missing "userName" throws on toString.
		this.userInfo = (Map<String, Object>) getItem(position);
		((TextView) convertView.findViewById(R.id.tv_user_name)).setText(userInfo.get("userName").toString());
		convertView.setBackgroundResource(getBackgroundRes(position));
		return convertView;
	}

	/**
	 * The first row gets the up-bowed selector, the last row the down-bowed one and every other
	 * row the middle one. With getCount() 5, position 0 is upbow, position 4 is downbow and
	 * positions 1 to 3 are middle. With a single row, position 0 is matched first and gets upbow.
	 */
	private int getBackgroundRes(int position){
		int resId = R.drawable.selector_item_middle_white_blue;
		if(position == 0){
			resId = R.drawable.selector_item_upbow_white_blue;
		}else if(position == getCount() - 1){
			resId = R.drawable.selector_item_downbow_white_blue;
		}
		return resId;
	}
}
