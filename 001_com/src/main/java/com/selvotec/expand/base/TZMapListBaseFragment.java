/*
 * A base map-list fragment that pairs a key column with a value column. Key rows show which key
 * was last clicked, and value rows show each entity's name and, optionally, its hit text.
 * Subclasses do their setup in initChild, which init calls after spacing and scrollbars are set.
 * They push data through updateUI.
 */
package com.selvotec.expand.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.expand.entity.MapListBaseValueEntity;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.List;

public abstract class TZMapListBaseFragment extends AbsPttBaseMapListFragment
{
	private LayoutInflater mInflater;
	private boolean showHit;
	/**
	 * Starts empty, so no key is highlighted until onKeysClick records one.
	 */
	private String selectedKeyOpstion = "";

	@Override
	protected void init(Bundle savedInstanceState)
	{
		// The inflater is created here, so the row builders below depend on init having run.
		mInflater = LayoutInflater.from(getActivity());
		setKeyListSpacing(0);
		setValueListSpacing(0);
		setVerticalScrollBarEnabled(false);
		initChild(savedInstanceState);
	}

	public boolean isShowHit()
	{
		return showHit;
	}

	protected abstract void initChild(Bundle savedInstanceState);

	public void setShowHit(boolean showHit)
	{
		this.showHit = showHit;
	}

	public void updateUI(List<MapListDataItem> dataList)
	{
		// Updates are dropped once the fragment is no longer attached to an activity.
		if (getActivity() != null)
		{
			// An empty list switches the fragment to its empty state instead of showing blank
			// columns.
			if (dataList.size() == 0)
			{
				setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			}
			else
			{
				setData(dataList);
			}
		}
	}

	@Override
	public View getKeyView(View cView, Object o)
	{
		View view = mInflater.inflate(R.layout.pre_mapitem_hostl_layout, null);

		View line = view.findViewById(R.id.pre_maplist_key_leftline);
		TextView firstName = (TextView) view.findViewById(R.id.pre_item_keyname_tv);
		firstName.setText(o.toString());
		// The selected key gets a white background and loses its left line, which visually joins
		// it to the value column; other keys stay grey with the line showing.
		if (selectedKeyOpstion.equals(o))
		{
			firstName.setBackgroundColor(0xffffffff);
			line.setVisibility(View.INVISIBLE);
		}
		else
		{
			firstName.setBackgroundColor(0xfff0f0f0);
			line.setVisibility(View.VISIBLE);
		}
		return view;
	}

	// 记录选中的key关键字
	@Override
	public void onKeysClick(int keyPosition, Object obj)
	{
		// Stores the key's text and asks the key list to refresh, so getKeyView redraws every key
		// with the new highlight.
		selectedKeyOpstion = obj.toString();
		setOnKeyClickIsRefresh(true);
	}

	@Override
	public View getValuesView(View cView, Object o)
	{
		View view = mInflater.inflate(R.layout.pre_mapitem_hostl_value_layout, null);
		TextView valueName = (TextView) view.findViewById(R.id.pre_item_valuename_tv);
		TextView valueHit = (TextView) view.findViewById(R.id.pre_item_valuehit_tv);
		// Every value object handed to this list must implement MapListBaseValueEntity.
		MapListBaseValueEntity entity = (MapListBaseValueEntity) o;
		//displayHit control
		if (showHit)
		{
			valueHit.setVisibility(View.VISIBLE);
			valueHit.setText(entity.getValueHit());
		}
		else
		{
			// GONE removes the hit view from layout entirely, so the name takes its space.
			valueHit.setVisibility(View.GONE);
		}
		valueName.setText(entity.getValueName());
		return view;
	}
}
