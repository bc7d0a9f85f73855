/*
 * Fills a two-level chooser in which the keys are hospital areas and the values are the hospitals
 * of each area. loadDataSuccess wraps each area in a MapListDataItem with the area as t and its
 * hospitals as list, passes them to the base class and selects the first key and value. A key
 * click records the area name and id. A value click stores the area name joined with the hospital
 * name, plus the hospital id, then calls the listener. Rows are highlighted by comparing their
 * names with these stored strings.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.consulting.hospitalmessage.fragment.AbsChooseSortFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FiltersDataEntity;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

public class GuaHaoHospitalFilterFragment extends AbsChooseSortFragment {
	//第一个key点中的值
	private String selectedFirst = "";
	//第一个key点中的id
	private String firstId = "";
	/**
	 * A value row is highlighted only when its area name followed by its hospital name equals this
	 * string, e.g. area "X" and hospital "Y" match "XY".
	 */
	private String selectedSecond = "全部地区全部医院";
	private String secondId = "";

	private ISelectListener mISelectListener;

	public void setISelectListener(ISelectListener ISelectListener) {
		mISelectListener = ISelectListener;
	}

	@Override protected boolean OnKeyClickIsRefresh() {
		return true;
	}

	@Override protected boolean OnValueClickIsRefresh() {
		return true;
	}

	/**
	 * Does nothing here; data arrives through loadDataSuccess instead.
	 */
	@Override protected void loadData() {
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		setValueEmptyText("暂无开通挂号服务的医院");
	}

	@Override protected void onRefresh() {
		super.onRefresh();
	}

	@Override
	public View getKeyView(View convertView, Object Key) {
		// A new view is inflated on every call, and convertView is not used.
		View keyView = mInflater.inflate(R.layout.ptt_item_search_by_disease_key, null);
		TextView key_name_tv = (TextView) keyView.findViewById(R.id.ptt_item_keyname_tv);
		FiltersDataEntity.HospitalArea key = (FiltersDataEntity.HospitalArea) Key;
		key_name_tv.setText(key.areaName);
		// Compares by area name, not by id, so any area with the same name as the stored one is
		// highlighted.
		if (selectedFirst.equals(key.areaName)) {
			keyView.findViewById(R.id.ptt_item_keyname_tv).setBackgroundColor(0xffffffff);
			((TextView) keyView.findViewById(R.id.ptt_item_keyname_tv)).setTextColor(getResources().getColor(R.color.blue_title));
		}
		else {
			keyView.findViewById(R.id.ptt_item_keyname_tv).setBackgroundColor(0xfff0f0f0);
			((TextView) keyView.findViewById(R.id.ptt_item_keyname_tv))
					.setTextColor(getResources().getColor(com.example.payui.R.color.black));
		}
		return keyView;
	}

	@Override public void onKeysClick(int position, Object Key) {
		FiltersDataEntity.HospitalArea key = (FiltersDataEntity.HospitalArea) Key;
		selectedFirst = key.areaName;
		firstId = key.areaId;
	}

	@Override
	public View getValuesView(View convertView, Object Value) {
		View valueView = mInflater.inflate(R.layout.ptt_item_search_by_disease_value, null);
		TextView value_name_tv = (TextView) valueView.findViewById(R.id.ptt_item_valuename_tv);
		FiltersDataEntity.HospitalList value = (FiltersDataEntity.HospitalList) Value;
		value_name_tv.setText(value.hospitalName);
		// Needs selectedFirst to be the area currently shown, because the stored value includes
		// the area name.
		if (selectedSecond.equals(selectedFirst + value.hospitalName)) {
			((TextView) valueView.findViewById(R.id.ptt_item_valuename_tv)).setTextColor(getResources().getColor(R.color.blue_title));
		}
		else {
			((TextView) valueView.findViewById(R.id.ptt_item_valuename_tv))
					.setTextColor(getResources().getColor(com.example.payui.R.color.black));
		}
		return valueView;
	}

	@Override
	public void onValuesClick(int keysPosition, int position, Object Value) {
		// When offline, only a toast is shown: the selection stays as it was and the listener is
		// not called.
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
		}
		else {
			FiltersDataEntity.HospitalList value = (FiltersDataEntity.HospitalList) Value;
			selectedSecond = selectedFirst + value.hospitalName;
			secondId = value.hospitalId;
			if (mISelectListener != null) {
				// value.desc is passed in the cityName slot, and the hospital id in the cityId
				// slot.
				mISelectListener.onSelect(keysPosition, position, firstId, value.desc, secondId);
			}
		}
	}

	public interface ISelectListener {
		void onSelect(int keysPosition, int position, String firstId, String cityName, String cityId);
	}

	public void loadDataSuccess(ArrayList<FiltersDataEntity.HospitalArea> data) {
		// If the fragment has no activity, the data is dropped and the status is left unchanged.
		if (getActivity() != null) {
			parseAndSetData(data);
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
	}

	/**
	 * 处理数据并显示数据
	 */
	private void parseAndSetData(ArrayList<FiltersDataEntity.HospitalArea> hospitalList) {
		List<MapListDataItem> keysList = new ArrayList<MapListDataItem>();
		// Each area's hospitalList becomes that key's value list, and the area object itself is
		// the key.
		for (FiltersDataEntity.HospitalArea key : hospitalList) {
			MapListDataItem item = new MapListDataItem();
			item.t = key;
			item.list = key.hospitalList;
			keysList.add(item);
		}

		setData(keysList);

		// Every load resets the view to the first key and its first value.
		initKeyAndValueView(0, 0);
	}

	/**
	 * 选择某个key value点
	 */
	public void setKeValuePosition(int keysPosition, int valuesPosition) {
		// Positions the view by index only; it leaves selectedFirst, firstId and the other stored
		// strings unchanged.
		initKeyAndValueView(keysPosition, valuesPosition);
	}
}
