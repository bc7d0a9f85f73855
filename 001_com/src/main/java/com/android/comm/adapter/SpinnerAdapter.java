/*
 * Spinner adapter that copies the given items into its own list and shows each one as a text line
 * from item_spinner. Strings are shown as they are, and maps show the value under the configured
 * key. Other values, a null key or a missing value produce fixed diagnostic text instead of an
 * exception.
 */
package com.android.comm.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Spinner Adapter 重用 可把Entiy中 id等与Spinner对应
 * </pre>
 */
public class SpinnerAdapter extends
		BaseAdapter {

	private String	mKey;

	private List<Object> mList;

	protected Activity	mContext;

	public SpinnerAdapter(Activity context, List<?> list, String key) {
		// Holds its own copy, so later changes to the caller's list are not seen; a null list
		// gives an empty spinner.
		this.mList = new ArrayList<Object>();
		this.mKey = key;
		this.mContext = context;
		if (list != null) {
			this.mList.addAll((Collection<? extends Object>) list);
		}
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
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is given; otherwise it inflates item_spinner.
		if (convertView == null) {
			convertView = mContext.getLayoutInflater().inflate(R.layout.item_spinner, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv_spinner);
		String text = getSpinner(position);
		tv.setText(text);
		return convertView;
	}

	protected String getSpinner(int position) {
		String text;
		Object item = getItem(position);
		// A null item shows as empty text.
		if (item == null) {
			text = "";
		} else if (item instanceof String) {
			text = item.toString();
		} else if (item instanceof Map<?, ?>) {
			// A map item needs mKey; with no key every map row shows the same diagnostic text.
			if (mKey == null) {
				text = "Spinner Adapter getView key Null";
			} else {
				Object key = ((Map<?, ?>) item).get(mKey);
				if (key == null) {
					text = "Spinner Adapter getValue null by " + mKey;
				} else {
					text = key.toString();
				}
			}
		} else {
			text = "Unkown Spinner Adapter data";
		}
		return text;
	}
}
