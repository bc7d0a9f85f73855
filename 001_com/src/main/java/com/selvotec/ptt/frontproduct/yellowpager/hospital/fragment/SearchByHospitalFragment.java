/*
 * Lists hospitals near a location, grouped by category, for SearchByHospitalActivity. onRefresh
 * takes the activity's current location, or a fallback city, and loadData queues
 * GetHospitalByLocationAPI, which reports to dealGetHospitalByLocationSuccess or
 * dealGetHospitalByLocationError. On success the category names are handed to the activity, and
 * hospitals arrive as one list per category, with index i matching category i. The adapter shows
 * mHospitalList, and refreshHospitalListData swaps one category's group into it.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.SearchHospitalListAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.api.GetHospitalByLocationAPI;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalSearchByLocListEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 搜索医院
 */
public class SearchByHospitalFragment extends AbsBaseFragment {

	@InjectView(R.id.lv_search_hoapital)
	ListView mLvSearchHospital;
	/**
	 * One hospital list per category, in the same order as the response's category list.
	 */
	private List<ArrayList<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity>> mHospitalData;
	/**
	 * The adapter's backing list. It is always refilled in place so the adapter keeps seeing the
	 * same object.
	 */
	private List<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity> mHospitalList = new ArrayList<HospitalSearchByLocListEntity.ContentEntity.HospitalEntity>();
	private SearchHospitalListAdapter mHospitalAdapter;
	private SearchByHospitalActivity mSearchByHospitalActivity;

	@Override
	protected void onRefresh() {
		super.onRefresh();
		if (getActivity() != null) {
			// The cast assumes the host activity is a SearchByHospitalActivity.
			HospitalLocation hospitalLocation = ((SearchByHospitalActivity) getActivity()).getCurrentLocation();
			if (hospitalLocation != null) {
				loadData(hospitalLocation);
			} else {
				// With no current location, the request carries only a city, taken from the
				// location_beijing string resource.
				hospitalLocation = new HospitalLocation();
				hospitalLocation.setCity(getString(R.string.location_beijing));
				loadData(hospitalLocation);
			}
		}
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
	}

	@Override
	protected int getContentLayout() {
		return R.layout.fragment_search_by_hospital;
	}

	@Override
	protected int getEmptyLayout() {
		return R.layout.fragment_search_by_hospital_empty;
	}

	public void loadData(HospitalLocation hLocation) {
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalByLocationAPI(SearchByHospitalFragment.this, hLocation));
	}

	public void dealGetHospitalByLocationSuccess(
			HospitalSearchByLocListEntity resultEntity) {
		// A null entity or a missing or empty hospital group list shows the empty state.
		if (resultEntity == null
				|| resultEntity.getContent().getHospital() == null
				|| resultEntity.getContent().getHospital().isEmpty()) {

			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
		} else {
			initHopitalListView(resultEntity);
		}
	}

	private void initHopitalListView(HospitalSearchByLocListEntity resultEntity) {
		// With no activity the list is not built, but the status is still set to success.
		if (getActivity() == null) {
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
			return;
		}
		mSearchByHospitalActivity = (SearchByHospitalActivity) getActivity();
		mSearchByHospitalActivity.setCategoryDataList(resultEntity.getContent()
				.getCategory());
		mSearchByHospitalActivity.setHospitalCategoryListData();
		mHospitalData = resultEntity.getContent().getHospital();
		// Drops entries from an earlier load before the adapter is rebuilt.
		if (mHospitalList != null && !mHospitalList.isEmpty()) {
			mHospitalList.clear();
		}
		mHospitalAdapter = new SearchHospitalListAdapter(getActivity(),
				mHospitalList);
		mLvSearchHospital.setDivider(null);
		mLvSearchHospital.setAdapter(mHospitalAdapter);
		//首页进入时初始化 分类
		if (StringUtils.isNotEmpty(mSearchByHospitalActivity
				.getHospitalKey())) {
			for (int i = 0; i < resultEntity.getContent().getCategory().size(); i++) {
				if (resultEntity.getContent().getCategory().get(i)
						.contains(mSearchByHospitalActivity.getHospitalKey())) {
					refreshHospitalListData(i);
					break;
				}
			}
			if (mHospitalList.size() == 0){
				setFragmentStatus(FRAGMENT_STATUS_EMPTY);
				return;
			}
		} else {
			// With no key, the first category's hospitals are shown.
			mHospitalList.addAll(resultEntity.getContent().getHospital().get(0));
			mHospitalAdapter.notifyDataSetChanged();
		}
			
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	public void dealGetHospitalByLocationError(int errorCode, String errorMsg) {
		setFragmentStatus(FRAGMENT_STATUS_ERROR);
		// Shows the error state and the error message as a long toast.
		ToastUtil.longShow(errorMsg);
	}

	/**
	 * position indexes mHospitalData, so a successful load must have happened first and position
	 * must be within its size.
	 */
	public void refreshHospitalListData(int position) {
		mHospitalList.clear();
		mHospitalList.addAll(mHospitalData.get(position));
		mHospitalAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

}
