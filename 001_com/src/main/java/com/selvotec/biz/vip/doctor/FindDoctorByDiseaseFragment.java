/*
 * Shows diseases grouped by faculty in a two-pane MapListView, with faculty names as keys and each
 * faculty's diseases as values. The fragment acts as the view's adapter and click listener.
 * initData turns a FindDoctorByDiseaseEntity into items, getKeyView highlights the selected
 * faculty, and choosing a disease opens DoctorListActivity. location holds the area sent with each
 * request. onResume requests again only when the stored "vip_bd_location" differs from it, and
 * refreshData sets it from a bundle before requesting.
 */
package com.selvotec.biz.vip.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.doctor.api.FindDoctorByDiseaseApi;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorByDiseaseEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.prehospital.base.components.maplistview.MapListAdapger;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.selvotec.prehospital.base.components.maplistview.MapListView;
import com.selvotec.prehospital.base.components.maplistview.OnKeysClickListener;
import com.selvotec.prehospital.base.components.maplistview.OnValuesClickListener;

import java.util.ArrayList;
import java.util.List;

public class FindDoctorByDiseaseFragment extends AbsBaseFragment implements OnValuesClickListener,MapListAdapger,OnKeysClickListener{


	private MapListView listView;
	/**
	 * Backing data for getMapList; replaced in full by each initData call.
	 */
	private List<MapListDataItem> adapterList;
	/**
	 * Name of the selected faculty key, compared by string in getKeyView. Two faculties with the
	 * same name would both appear selected.
	 */
	private String onKeyPosition;
	/**
	 * Area last requested. onResume compares it with the stored location so a request goes out
	 * only when the area changes.
	 */
	private String location = "";

	@Override
	protected int getContentLayout() {
		return R.layout.biz_vip_find_doctor_list_maplist;
	}

	@Override
	protected void init(Bundle savedInstanceState, View currentLayout) {
		listView = (MapListView) currentLayout;
		listView.setOnValuesClickListener(this);
		listView.setOnKeysClickListener(this);
		listView.setOnKeyClickIsRefresh(true);
	}

	@Override
	public List<MapListDataItem> getMapList() {
		return  adapterList;
	}


	public void initData(FindDoctorByDiseaseEntity entity) {
		// Builds one item per faculty, with t set to the faculty name and list set to its
		// diseases. Two faculties in the response give two items, and the first becomes the
		// selected key.
		adapterList = new ArrayList<MapListDataItem>(entity.content.size());
		for (FindDoctorByDiseaseEntity.ListEntity obj : entity.content) {
			MapListDataItem<String,FindDoctorByDiseaseEntity.DiseaseList> mapListDataItem = new MapListDataItem<>();
			mapListDataItem.t=obj.facultyName;
			mapListDataItem.list=obj.diseaseList;
			adapterList.add(mapListDataItem);
		}
		if (null != adapterList && adapterList.size() != 0) {
			onKeyPosition =(String) adapterList.get(0).t;
		}else {
			listView.hintKey();
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);

		}
		// The adapter is attached even when empty so the view drops any previous faculties.
		listView.setAdapter(FindDoctorByDiseaseFragment.this);
		// an empty list keeps the empty status set above
		if (adapterList.size() != 0) {
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
	}


	@Override
	public View getKeyView(View convertView,Object obj) {


		// Inflates a fresh view on every call and ignores convertView.
		View view = View.inflate(getContext(), R.layout.biz_vip_find_doctor_list_key,null);

		TextView keyTV = (TextView) view.findViewById(R.id.biz_vip_find_doctor_key_text);

		String key = obj.toString();
		// The selected key is drawn on white with the title colour; the others are gray with black
		// text.
		if (onKeyPosition.equals(key)) {
			keyTV.setBackgroundColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
			keyTV.setTextColor(getResources().getColor(R.color.common_title_bg));
		}else {
			keyTV.setBackgroundColor(getResources().getColor(R.color.common_bg_gray));
			keyTV.setTextColor(getResources().getColor(com.example.payui.R.color.black));
		}
		keyTV.setText(key);
		return view;
	}

	@Override
	public View getValuesView(View convertView, Object obj) {

		View view = View.inflate(getContext(), R.layout.biz_vip_find_doctor_list_value,null);

		TextView valueTV = (TextView) view.findViewById(R.id.biz_vip_find_doctor_value);
		TextView valueLocationTV  = (TextView) view.findViewById(R.id.biz_vip_find_doctor_value_loc);

		// Value objects are the DiseaseList entries set as each item's list in initData. The
		// location line is hidden.
		FindDoctorByDiseaseEntity.DiseaseList dataItem = ( FindDoctorByDiseaseEntity.DiseaseList)obj;
		valueTV.setText(dataItem.diseaseName);
		valueLocationTV.setVisibility(View.GONE);
		return view;
	}

	@Override
	protected int getEmptyLayout() {
		return R.layout.biz_vip_fragment_empty;
	}

	@Override
	public void onResume() {
		super.onResume();
		// If another screen changes the stored area, the list reloads for it when this fragment
		// resumes.
		String area = SharedPreferencesHelper.getInstace().getValue("vip_bd_location");
		if (!TextUtils.equals(location, area)) {
			location = area;
			FindDoctorByDiseaseApi api = new FindDoctorByDiseaseApi(this,location);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
		}
	}

	/**
	 * The bundle's area replaces location. If the stored preference still differs, the next
	 * onResume requests the stored area again.
	 */
	public void refreshData(Bundle bundle) {
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		location = bundle.getString("areaName");
		onRefresh();
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		FindDoctorByDiseaseApi api = new FindDoctorByDiseaseApi(this, location);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
	}

	@Override
	public int getViewTypeCount() {
		return 0;
	}

	@Override
	public int getItemViewType(int KeysPosition, int position, Object obj) {
		return 0;
	}

	@Override
	public void onKeysClick(int keyPosition, Object obj) {
		// Stores the key's name rather than its position, then redraws so getKeyView moves the
		// highlight.
		onKeyPosition =(String) adapterList.get(keyPosition).t;
		listView.notifyDataSetChanged();
	}

	@Override
	public void onValuesClick(int keysPosition, int position, Object obj) {

		// The disease is taken from adapterList rather than obj. It is passed with 3, the value
		// DoctorListFragment.initData handles as its disease branch, together with the current
		// location.
		FindDoctorByDiseaseEntity.DiseaseList diseaseList = (FindDoctorByDiseaseEntity.DiseaseList)adapterList.get(keysPosition).list.get(position);
		DoctorListActivity.startActivity(getActivity(),diseaseList.diseaseId,diseaseList.diseaseName,3,location);
	}
}
