/*
 * Shows a two-column region picker. The left column lists keys such as provinces, direct cities or
 * the "重点地区" group, and the right column lists the values under the selected key. loadData builds
 * the data from the ptt_patient_province string array, reorders it for the given filter location
 * and selects the matching key and value. Tapping a value turns the key and value back into a
 * HospitalLocation, which is posted as a HospitalLocationEvent on the default EventBus and passed
 * to the OnLocationClickListener if one is set. The selected key and the key+value pair live in
 * two string fields that every row view is compared against.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.HospitalLocationHelper;
import com.selvotec.ptt.finddoctor.HospitalLocationEvent;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SelectHospitalByDistrictFragment extends AbsPttBaseMapListFragment {
	private LayoutInflater mInflater;
	private OnLocationClickListener onLocationClickListener;
	/**
	 * Text of the selected left-column key; value rows add their own text to it to decide whether
	 * they are highlighted.
	 */
	private String selectedKeyOpstion = "";
	// 選擇的城市或者重點地區，用key+value拼接
	private String selecteValueId = "";
	/**
	 * Opaque ARGB colours: light grey for unselected key rows, white for the selected one.
	 */
	public static final int COLOR_GREY = 0xFFF0F0F0;
	public static final int COLOR_WHITE = 0xFFFFFFFF;

	@Override
	protected void init(Bundle savedInstanceState) {
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		mInflater = LayoutInflater.from(getActivity());
		setKeyListSpacing(0);
		setValueListSpacing(0);
	}

	/**
	 * Branches are tested in order, so a location flagged by isSetKeyArea wins over all later
	 * checks. For example, a province with blank city and district selects key 1, value 0.
	 */
	public void loadData(HospitalLocation filterHospitalLocation) {
		HospitalLocationHelper.filterLoction(filterHospitalLocation);
		List<String> prarray = new ArrayList<String>(Arrays.asList(HelperFactory
				.getInstance().getContext().getResources()
				.getStringArray(R.array.ptt_patient_province)));
		List<MapListDataItem> dataList = HospitalLocationHelper.parsingData(prarray);
		// Selects key 0 without reordering values; the value is then highlighted by name through
		// selecteValueId, not by position.
		if (filterHospitalLocation.isSetKeyArea()) {
			String valeuName = filterHospitalLocation.getCity();
			setData(dataList);
			initKeyLoc(dataList, 0);
			selecteValueId = selectedKeyOpstion + valeuName;
			setOnValueClickIsRefresh(true);
		} else if (isKeyAreaSelect(filterHospitalLocation)) {
			String valeuName = filterHospitalLocation.getCity();
			// The city is handed to valueSort under the "重点地区" key with index 0, and key 0, value
			// 0 is then selected, so that key is expected first in the list.
			HospitalLocationHelper.valueSort(dataList, "重点地区", valeuName, 0);
			initMapViewLoc(dataList, 0, 0);
		} else if (isProvinceAndAllSelect(filterHospitalLocation)) {
			String selectKey = filterHospitalLocation.getProvince();
			// keySort gets index 1 and key 1 is then selected; value 0 is used because no city was
			// chosen.
			HospitalLocationHelper.keySort(dataList, selectKey, 1);
			initMapViewLoc(dataList, 1, 0);
		} else if (isCityAndAllSelect(filterHospitalLocation)) {
			String selectKey = filterHospitalLocation.getCity();
			HospitalLocationHelper.keySort(dataList, selectKey, 1);
			initMapViewLoc(dataList, 1, 0);
		} else if (isCityAndDistrictSelect(filterHospitalLocation)) {
			// The city acts as the key and the district as the value; both are sorted toward, and
			// selected at, index 1.
			String selectKey = filterHospitalLocation.getCity();
			String selectValue = filterHospitalLocation.getDistrict();
			HospitalLocationHelper.keySort(dataList, selectKey, 1);
			HospitalLocationHelper.valueSort(dataList, selectKey, selectValue, 1);
			initMapViewLoc(dataList, 1, 1);
		} else {
			// Remaining case, a province with a city: the province is the key and the city is the
			// value.
			String selectKey = filterHospitalLocation.getProvince();
			String selectValue = filterHospitalLocation.getCity();
			HospitalLocationHelper.keySort(dataList, selectKey, 1);
			HospitalLocationHelper.valueSort(dataList, selectKey, selectValue, 1);
			initMapViewLoc(dataList, 1, 1);
		}
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	/**
	 * 城市和区都已选，省为空
	 */
	private boolean isCityAndDistrictSelect(HospitalLocation filterHospitalLocation) {
		return !StringUtils.isBlank(filterHospitalLocation.getCity())
				&& !StringUtils.isBlank(filterHospitalLocation.getDistrict())
				&& StringUtils.isBlank(filterHospitalLocation.getProvince());
	}

	/**
	 * 只选了城市（直辖市），省和区为空
	 */
	private boolean isCityAndAllSelect(HospitalLocation filterHospitalLocation) {
		return StringUtils.isBlank(filterHospitalLocation.getProvince())
				&& !StringUtils.isBlank(filterHospitalLocation.getCity())
				&& StringUtils.isBlank(filterHospitalLocation.getDistrict());
	}

	private boolean isProvinceAndAllSelect(HospitalLocation filterHospitalLocation) {
		return !StringUtils.isBlank(filterHospitalLocation.getProvince())
				&& StringUtils.isBlank(filterHospitalLocation.getCity())
				&& StringUtils.isBlank(filterHospitalLocation.getDistrict());
	}

	private boolean isKeyAreaSelect(HospitalLocation filterHospitalLocation) {
		return filterHospitalLocation.isKeyArea();
	}

	/**
	 * setData runs first because the key and value selections below refer to positions in this
	 * same data.
	 */
	private void initMapViewLoc(List<MapListDataItem> dataList, int keyLoction,
			int valueLoction) {
		setData(dataList);
		initKeyLoc(dataList, keyLoction);
		initValueLoc(dataList, keyLoction, valueLoction);
	}

	private void initValueLoc(List<MapListDataItem> dataList, int keyLoction,
			int valueLoction) {
		// The key's value list must be an ArrayList and hold an entry at valueLoction, or the cast
		// or get throws.
		ArrayList<String> selectValueList = (ArrayList<String>) dataList.get(keyLoction).list;
		String selectValue = selectValueList.get(valueLoction).toString();
		selecteValueId = selectedKeyOpstion + selectValue;
		setOnValueClickIsRefresh(true);
	}

	/**
	 * Records the key's text, then asks the base class to show that key's values and redraw the
	 * key column.
	 */
	private void initKeyLoc(List<MapListDataItem> dataList, int keyLoction) {
		selectedKeyOpstion = dataList.get(keyLoction).t.toString();
		initFirstValueView(keyLoction);
		setOnKeyClickIsRefresh(true);
	}

	@Override
	public View getKeyView(View convertView, Object key) {
		// A new row is inflated on every call, ignoring convertView, so no colour from an earlier
		// key carries over.
		convertView = mInflater.inflate(R.layout.ptt_item_select_hospital_by_district_left,
				null);
		TextView tview = (TextView) convertView.findViewById(R.id.ptt_item_keyname_tv);
		tview.setText(key.toString());
		if (selectedKeyOpstion.equals(key)) {
			tview.setBackgroundColor(COLOR_WHITE);
			tview.setTextColor(getResources().getColor(R.color.blue_title));
		} else {
			tview.setBackgroundColor(COLOR_GREY);
		}
		return convertView;
	}

	@Override
	public void onKeysClick(int position, Object object) {
		// Only the key changes; selecteValueId keeps the old pair, so no value under the new key
		// is highlighted until one is tapped.
		selectedKeyOpstion = object.toString();
		setOnKeyClickIsRefresh(true);
	}

	@Override
	public View getValuesView(View convertView, Object key) {
		convertView = mInflater.inflate(R.layout.ptt_item_select_hospital_by_district_right,
				null);
		TextView tview = (TextView) convertView.findViewById(R.id.ptt_item_valuename_tv);
		String value = key.toString();
		tview.setText(value);
		// Highlighted only when the stored pair matches: key "X" and value "Y" match only a stored
		// "XY".
		if (selecteValueId.equals(selectedKeyOpstion + key.toString())) {
			tview.setTextColor(getResources().getColor(R.color.blue_title));
		}
		return convertView;
	}

	@Override
	public void onValuesClick(int dataPosition, int position, Object key) {
		UmengUtil.umengClick(getActivity(),
				"FinddocterSearchByHospital_areascreenbutton");
		String selecteValue = key.toString();
		selecteValueId = selectedKeyOpstion + selecteValue;

		setOnValueClickIsRefresh(true);
		HospitalLocation filterlocation = new HospitalLocation();
		// Under "重点地区" the value becomes the city of a key-area location. Under a direct city, the
		// key is the city and the value the district; otherwise the key is the province and the
		// value the city. "全部" leaves the lower level unset: province P with "全部" gives a location
		// holding only P.
		if(selectedKeyOpstion.equals("重点地区")){
			filterlocation.setIsKeyArea(true);
			filterlocation.setCity(selecteValue);
			onLoacationClicked(filterlocation);
		}else if (BdLocationHelpter.isDirectCity(selectedKeyOpstion)) {
			filterlocation.setCity(selectedKeyOpstion);
			if(!selecteValue.equals("全部")){
				filterlocation.setDistrict(selecteValue);
			}
			onLoacationClicked(filterlocation);
		} else {
			filterlocation.setProvince(selectedKeyOpstion);
			if(!selecteValue.equals("全部")){
				filterlocation.setCity(selecteValue);
			}
			onLoacationClicked(filterlocation);
		}
	}

	/**
	 * 地区选择后
	 */
	private void onLoacationClicked(HospitalLocation location) {
		// The event is posted first; then the listener, if set, gets the same location object.
		HospitalLocationEvent hl = new HospitalLocationEvent(location);
		EventBus.getDefault().post(hl);
		if (onLocationClickListener != null) {
			onLocationClickListener.onAreaClick(location);
		}
	}

	public void setOnLocationClickListener(
			OnLocationClickListener onLocationClickListener) {
		this.onLocationClickListener = onLocationClickListener;
	}

	public interface OnLocationClickListener {
		void onAreaClick(HospitalLocation filterHospitalLocation);
	}
}
