/*
 * Shows a two-level department picker, with first-level names as keys and their second-level
 * departments as values of a map list. loadData clears both selections, sets the loading status
 * and queues an API request that calls back loadDataSuccess or loadDataFail. On success each
 * first-level entry becomes a MapListDataItem holding its name and child list, and the initial key
 * comes from the activity's "faculty" intent extra or else the first entry. Key and value views
 * highlight by comparing names with the stored selections, and a value click reports first name,
 * second name and id to the listener.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.api.GetFacultyList4SeeDoctorApi;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.entity.FacultyEntity;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListSameWidthFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

public class SeeDoctorFacultyFragment extends AbsPttBaseMapListSameWidthFragment {

	private ISelectListener mISelectListener;

	/**
	 * Set in init; getKeyView and getValuesView use it without a null check, so they rely on init
	 * having run.
	 */
	private LayoutInflater inflater;

	/**
	 * Compared with equals in getKeyView, so it must be non-null; init's loadData call sets it to
	 * an empty string before any data arrives.
	 */
	private String selectedFirstLevelFaculty;

	private String selectedSecondLevelFaculty = "";

	public interface ISelectListener {
		public void onSelect(String firstLevelFaculty, String secondLevelFaculty, String id);
	}

	public void setISelectListener(ISelectListener listener) {
		this.mISelectListener = listener;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setKeyListSpacing(0);
		setValueListSpacing(0);
		loadData();
	}

	@Override
	protected boolean OnKeyClickIsRefresh() {
		return true;
	}

	@Override
	protected boolean OnValueClickIsRefresh() {
		return true;
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		loadData();
	}

	/**
	 * loadData resets both selections, so values set here before a load or refresh are
	 * overwritten.
	 */
	public void setSelectedString(String firstLevellFaculty, String secondLevelFaculty) {
		this.selectedSecondLevelFaculty = secondLevelFaculty;
		this.selectedFirstLevelFaculty = firstLevellFaculty;
	}

	public void loadData() {
		// Without a network the error status is shown and no request is queued.
		if (!NetWorkUtils.isNetworkConnected()) {
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
			return;
		}
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		selectedFirstLevelFaculty = "";
		selectedSecondLevelFaculty = "";
		GetFacultyList4SeeDoctorApi api = new GetFacultyList4SeeDoctorApi(SeeDoctorFacultyFragment.this);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
	}

	// 设置一级科室显示自定义view
	@Override
	public View getKeyView(View convertView, Object item) {
		// A new view is inflated for every item; convertView is not reused.
		View keyView = inflater.inflate(R.layout.ptt_item_search_by_disease_key, null);
		TextView firstName = (TextView) keyView.findViewById(R.id.ptt_item_keyname_tv);
		firstName.setText((String) item);
		// The selected key gets a white background and blue text, all others a light grey
		// background and black text.
		if (selectedFirstLevelFaculty.equals(item))
		{
			firstName.setBackgroundColor(0xffffffff);
			firstName.setTextColor(getResources().getColor(R.color.blue_title));
		}
		else
		{
			firstName.setBackgroundColor(0xfff0f0f0);
			firstName.setTextColor(getResources().getColor(com.example.payui.R.color.black));
		}
		return keyView;
	}

	//捕获某一级科室的点击事件
	@Override
	public void onKeysClick(int position, Object item) {
		// Only records the key name; the value list for that key is handled by the base class.
		selectedFirstLevelFaculty = (String) item;
	}

	//设置二级科室的自定义view
	@Override
	public View getValuesView(View convertView, Object item) {
		View valueView = inflater.inflate(R.layout.ptt_item_search_by_disease_value, null);
		TextView secondeName = (TextView) valueView.findViewById(R.id.ptt_item_valuename_tv);
		FacultyEntity.SecondLevelFaculty cookView = (FacultyEntity.SecondLevelFaculty) item;
		secondeName.setText(cookView.getName());
		// Matching is by name only, so it highlights any child whose name equals the last picked
		// one.
		if (selectedSecondLevelFaculty.equals(cookView.getName()))
		{
			secondeName.setTextColor(getResources().getColor(R.color.blue_title));
		}else
		{
			secondeName.setTextColor(getResources().getColor(com.example.payui.R.color.black));
		}
		return valueView;
	}

	//捕获某二级科室的点击事件
	@Override
	public void onValuesClick(int keyPosition, int valuePosition, Object item) {
		// Offline, the click only shows a toast: the selection is unchanged and the listener is
		// not called.
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		FacultyEntity.SecondLevelFaculty secondLevelFaculty = (FacultyEntity.SecondLevelFaculty) item;
		selectedSecondLevelFaculty = secondLevelFaculty.getName();
		if (mISelectListener != null) {
			// The first-level name comes from stored state: after clicking key "X" and then value
			// "Y" with id "7", the listener gets ("X", "Y", "7").
			mISelectListener.onSelect(selectedFirstLevelFaculty, selectedSecondLevelFaculty, secondLevelFaculty.getId());
		}
	}

	// 访问接口异步回调方法体
	public void loadDataSuccess(FacultyEntity data) {
		// Returning here leaves the status unchanged and keeps parseAndSetData away from an empty
		// list, which initKeyLoc needs because it reads list.get(0).
		if (getActivity() == null || data == null || data.getContent().isEmpty()) {
			return;
		}
		parseAndSetData(data);
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	/**
	 * Failures check the activity, then switch to the error status so a retry is offered.
	 */
	public void loadDataFail(int errorCode, String error) {
		if (getActivity() == null) {
			return;
		}
		setFragmentStatus(FRAGMENT_STATUS_ERROR);
	}

	//解析一级科室数据以及与之相对应的二级科室数据
	private void parseAndSetData(FacultyEntity data) {

		List<MapListDataItem> mapList = new ArrayList<MapListDataItem>();
		// Keeps the server order, so key positions match the content list indexes.
		for (FacultyEntity.FirstLevelFaculty cook : data.getContent())
		{
			MapListDataItem four = new MapListDataItem();
			four.t = cook.getParentName();
			four.list = cook.getChildFaculty();
			mapList.add(four);
		}
		setData(mapList);
		initKeyLoc(mapList);
	}

	//定位焦点到某一科室下，须提供一级科室名称
	public void locationKeyPosition(String parentName) {
		// Returns without changing the selection when there is no name or no loaded data.
		if (parentName == null || this.getData() == null || this.getData().size() == 0) {
			return;
		}
		List<MapListDataItem> list = this.getData();
		// For keys [A, B, C] and "B": i=0 misses and selects A, i=1 matches, selects B and shows
		// its values. For "Z" every step misses, so A ends up selected but its values are not
		// shown.
		for (int i = 0; i < list.size(); i++) {
			String s = list.get(i).t.toString();
			if (s.equals(parentName)) {
				selectedFirstLevelFaculty = list.get(i).t.toString();
				initFirstValueView(i);
				setOnKeyClickIsRefresh(true);
				return;
			}else
			{
				selectedFirstLevelFaculty = list.get(0).t.toString();
			}
		}
	}

	//初始化科室的位置
	private void initKeyLoc(List<MapListDataItem> list) {
		// getActivity is non-null here because loadDataSuccess checks it first.
		String faculty = getActivity().getIntent().getStringExtra("faculty");
		// With no "faculty" extra the first entry is selected; unlike a match, initFirstValueView
		// is not called.
		if (faculty == null)
		{
			selectedFirstLevelFaculty = list.get(0).t.toString();
		}else
		{
			for (int i = 0; i < list.size(); i++) {
				String s = list.get(i).t.toString();
				if (s.equals(faculty)) {
					selectedFirstLevelFaculty = list.get(i).t.toString();
					initFirstValueView(i);
					setOnKeyClickIsRefresh(true);
					return;
				}else
				{
					selectedFirstLevelFaculty = list.get(0).t.toString();
				}
			}
		}
	}
}
