/*
 * Shows a two-level faculty picker: first-level faculties as keys on the left and their
 * second-level faculties as values on the right. loadData sends GetMenuFacultyListApi for the
 * current area, and initData turns a non-empty response into key/value items through parsingData,
 * which prepends an "all" entry to each key. The response is kept so that click indices map back
 * to faculty names and ids, which are passed to the hosting DoctorListActivity. The host must be a
 * DoctorListActivity, since init casts the activity to it.
 */
package com.selvotec.biz.familydoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.api.GetMenuFacultyListApi;
import com.selvotec.biz.familydoctor.entity.GetFacultyListEntity;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

public class FacultyMenuFragment extends AbsPttBaseMapListFragment
{
	private LayoutInflater mInflater;
	/**
	 * Text of the highlighted key, compared with each key's text when it is drawn.
	 */
	private String mKeySelected = "";
	private int mColorWhite;
	private int mColorSelected;
	private int mColorKeySelected;
	private String mAllStr;
	DoctorListActivity doctorListActivity;
	GetFacultyListEntity getFacultyListEntity;
	private String area = "";

	@Override
	protected void init(Bundle savedInstanceState)
	{
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		mInflater = LayoutInflater.from(getActivity());
		mColorWhite = getResources().getColor(R.color.white);
		mColorSelected = getResources().getColor(
				com.selvotec.android.R.color.common_bg_gray);
		mColorKeySelected = getResources().getColor(
				 com.selvotec.android.R.color.common_title_bg);
		mAllStr = getString(com.selvotec.android.R.string.all);
		// Attaching this fragment to any other activity fails here with a ClassCastException.
		doctorListActivity = (DoctorListActivity) getActivity();
		setKeyListSpacing(0);  //左侧间隔
		setValueListSpacing(0);  //右侧间隔

		setVerticalScrollBarEnabled(true); //是否显示侧滚动条

		// The first load uses an empty area until setArea supplies one.
		loadData();
	}

	@Override
	public View getKeyView(View convertView, Object k)
	{
		// A new row is inflated on every call, so the default text color applies to keys that are
		// not selected.
		convertView = mInflater
				.inflate(com.selvotec.android.R.layout.biz_family_doctor_faculty_key,
						null);
		TextView tvFacultyKey = getViewById(convertView, com.selvotec.android.R.id.tv_faculty_key);
		tvFacultyKey.setText(k.toString());
		// The selected key gets highlighted text on white, while other keys get the gray
		// background.
		if (TextUtils.equals(mKeySelected, String.valueOf(k)))
		{
			tvFacultyKey.setTextColor(mColorKeySelected);
			tvFacultyKey.setBackgroundColor(mColorWhite);
		} else
		{
			tvFacultyKey.setBackgroundColor(mColorSelected);
		}
		return convertView;

	}

	public void setArea( String area ){
		this.area = area;
		// Changing the area triggers a reload straight away.
		loadData();
	}

	@Override
	public View getValuesView(View convertView, Object v)
	{
		convertView = mInflater.inflate(
				com.selvotec.android.R.layout.biz_family_doctor_faculty_value, null);
		TextView tvFacultyValue = getViewById(convertView,
				com.selvotec.android.R.id.tv_faculty_value);
		TextView tvConsultationNumber = getViewById(convertView,
				com.selvotec.android.R.id.tv_consultation_number);

		GetFacultyListEntity.SecondLevelFaculty second = (GetFacultyListEntity.SecondLevelFaculty) v;
		tvFacultyValue.setText(second.facultyName);
		tvConsultationNumber.setText(getString(com.selvotec.android.R.string.format_bracket,
				second.cnt));
		// The row carries its faculty entry as its tag.
		convertView.setTag(second);
		return convertView;
	}

	public void loadData()
	{
		if (!NetWorkUtils.isNetworkConnected())
		{
			// Offline, only a toast is shown and the fragment status is left unchanged.
			ToastUtil.customRectangleShow(com.selvotec.android.R.string.no_internet);
		}
		else
		{
			GetMenuFacultyListApi getMenuFacultyListApi = new GetMenuFacultyListApi(
					this,area);

			HelperFactory.getInstance().getAPIHelper()
					.putNewAPI(getMenuFacultyListApi);
		}
	}

	@Override
	protected void onRefresh()
	{
		super.onRefresh();
		loadData();
	}

	public void initData(GetFacultyListEntity getFacultyListEntity)
	{
		// A null or empty response is ignored, so the earlier data and selection stay in place.
		if (getFacultyListEntity != null
				&& getFacultyListEntity.content != null
				&& getFacultyListEntity.content.size() > 0)
		{
			this.getFacultyListEntity = getFacultyListEntity;
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			setData(parsingData(getFacultyListEntity));
		}
	}

	private List<MapListDataItem> parsingData(
			GetFacultyListEntity getFacultyListEntity)
	{
		List<MapListDataItem> mapListDataItems = new ArrayList<MapListDataItem>();
		List<GetFacultyListEntity.FirstLevelFaculty> keys = getFacultyListEntity.content;
		for (GetFacultyListEntity.FirstLevelFaculty faculty : keys)
		{
			MapListDataItem mapListDataItem = new MapListDataItem();
			mapListDataItem.t = faculty.facultyName;
			// This is the response's own list, so the insert below changes the stored entity as
			// well: children [A, B] become [all, A, B].
			mapListDataItem.list = faculty.secondLevelFacultyList;
			GetFacultyListEntity.SecondLevelFaculty secondLevelAllFaculty = new GetFacultyListEntity.SecondLevelFaculty();
			secondLevelAllFaculty.parentFacultyName=faculty.facultyName;
			secondLevelAllFaculty.facultyName = mAllStr;
			// The "all" entry carries the parent's id and count, so choosing it filters by the
			// first-level faculty.
			secondLevelAllFaculty.facultyId = faculty.facultyId;
			secondLevelAllFaculty.cnt = faculty.cnt;
			mapListDataItem.list.add(0, secondLevelAllFaculty);
			mapListDataItems.add(mapListDataItem);
		}

		// After each load the first key is selected; initData only calls this with a non-empty
		// list.
		mKeySelected = String.valueOf(mapListDataItems.get(0).t);
		return mapListDataItems;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected <T extends View> T getViewById(View view, int id)
	{
		// Unchecked cast: the caller's variable type fixes T, and a mismatch fails at that
		// assignment.
		return (T) view.findViewById(id);
	}

	@Override
	public void onKeysClick(int keyIndex, Object k)
	{
		// keyIndex indexes the stored response, whose order parsingData kept for the keys.
		String keyText = getFacultyListEntity.content.get(keyIndex).facultyName;
		String keyId = getFacultyListEntity.content.get(keyIndex).facultyId;
		doctorListActivity.setFirstFaculty(keyText,keyId);
		mKeySelected = k.toString();
		setOnKeyClickIsRefresh(true);
	}

	@Override
	public void onValuesClick(int keyIndex, int vIndex, Object v)
	{
		// Because parsingData inserted "all" into this same list, vIndex 0 yields the "all" entry
		// with the first-level faculty id.
		String vText = getFacultyListEntity.content.get(keyIndex).secondLevelFacultyList.get(vIndex).facultyName;
		String vId = getFacultyListEntity.content.get(keyIndex).secondLevelFacultyList.get(vIndex).facultyId;

		doctorListActivity.setSecondFaculty(vText,vId);
	}
}
