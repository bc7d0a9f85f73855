/*
 * Lists provinces by writing each item's toString into the tvProvince TextView of the view it is
 * handed. getConverView never inflates, so it needs a non-null convertView that contains
 * tvProvince; the page, section and bare hooks do nothing and their view getters return null.
 */
package com.selvotec.android.adapter.hospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;

import java.util.List;

public class ProvinceAdapter extends ListAdapter {
	public ProvinceAdapter() {
		// The no-argument form passes a null context, list and page, layout id 0 and autoload off.
		this(null, null, 0, null,false);
	}

	public ProvinceAdapter(Activity context, List<Object> list, int layoutId,
			PageEntity page, boolean isAutoload) {
		super(context, list, layoutId, page, isAutoload);
	}

	@Override
	public void onPageItem(AbaseAdapter.PageItem pageItem) {
	}

	@Override
	public void onBareItem(AbaseAdapter.BareItem bareItem) {
	}

	@Override
	public void onSectionItem(AbaseAdapter.SectionItem sectionItem) {
	}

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

	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		TextView tv = ((TextView) convertView.findViewById(R.id.tvProvince));
		tv.setText((getItem(position)).toString());
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
