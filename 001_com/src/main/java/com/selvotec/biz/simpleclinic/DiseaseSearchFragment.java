/*
 * Runs disease searches for DiseaseSearchActivity and lets the user pick a result. The activity
 * calls getDiseaseList on each edit. When the device is online, a SearchDiseaseAPI request is
 * queued, and its response replaces the list adapter; an error shows a toast and puts the fragment
 * in its error status. Tapping a row sets RESULT_OK on the host with the row's name and id, then
 * finishes it. The id extras depend on the activity's searchType. getDiseaseIds lets the
 * activity's complete button return up to five ids of the current results.
 */
package com.selvotec.biz.simpleclinic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.view.XListView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.simpleclinic.adapter.DiseaseListAdapter;
import com.selvotec.biz.simpleclinic.api.SearchDiseaseAPI;
import com.selvotec.android.platform.data.entity.DiseaseEntity;
import com.selvotec.biz.simpleclinic.entity.DiseaseSearchResponseEntity;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索病名Fragment
 * 
 */

public class DiseaseSearchFragment extends AbsBaseFragment {

	/**
	 * The list is bound in init and nulled in onDestroyView.
	 */
	@InjectView(R.id.diseaseList)
	XListView diseaseList;
	/**
	 * The adapter is null until the first response with content, and each later response replaces
	 * it with a new adapter.
	 */
	DiseaseListAdapter diseaseListAdapter;
	/**
	 * This stays null under any other host activity, and then a picked row returns only its name.
	 */
	private DiseaseSearchActivity diseaseSearchActivity;
	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this,contentView);
		// FRAGMENT_STATUS_SUCCESS and FRAGMENT_STATUS_ERROR are status codes understood by the base
		// fragment.
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

		// The cast is guarded, so this fragment can be hosted elsewhere without failing here.
		if(getActivity() instanceof DiseaseSearchActivity){
			diseaseSearchActivity = (DiseaseSearchActivity) getActivity();
		}
	}

	public void clearData() {
		if (diseaseListAdapter != null) {
			diseaseListAdapter.clearData();
		}
	}

	public void getDiseaseList(String searchKey) {
		// An empty key sends no request and leaves the current list as it is.
		if (!TextUtils.isEmpty(searchKey) && !TextUtils.isEmpty(searchKey.toString())) {
			// When offline, a toast is shown and nothing is queued, so the old results stay
			// visible.
			if (!NetWorkUtils.isNetworkConnected()) {
				ToastUtil.longShow(R.string.no_internet);
			} else {
				// Each call queues its own request, and none is cancelled when a newer key
				// arrives.
				HelperFactory.getInstance().getAPIHelper().putAPI(new SearchDiseaseAPI(
						new SearchDiseaseAPI.FindDoctorListForHomeMessageAPIRequest(searchKey) {
						},
						new SearchDiseaseAPI.FindDoctorListForHomeMessageAPIRespone() {
							@Override
							public void onSuccess(DiseaseSearchResponseEntity diseaseEntity) {
								initViews(diseaseEntity);
							}

							@Override
							public void onError(int errorCode, String msg) {
								ToastUtil.longShow(msg);
								// The error status is set on any failure, and a later successful
								// search does not reset it here.
								setFragmentStatus(FRAGMENT_STATUS_ERROR);
							}
						}));
			}
		}
	}

	private void initViews(final DiseaseSearchResponseEntity diseaseSerachResultEntity) {
		// A reply that arrives after the fragment is detached from its activity is ignored.
		if (getActivity() == null) {
			return;
		}
		// When there is no result, the old adapter is cleared and nothing more is shown.
		if(null == diseaseSerachResultEntity || null == diseaseSerachResultEntity.content){
			if(diseaseListAdapter!=null){
				diseaseListAdapter.clearData();
			}
			return;
		}
		// A new adapter is built from each response's content, replacing the old results rather
		// than merging with them.
		diseaseListAdapter = new DiseaseListAdapter(getActivity(),diseaseSerachResultEntity.content);
		diseaseList.setAdapter(diseaseListAdapter);
		diseaseListAdapter.notifyDataSetChanged();
		diseaseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				List<Object> args = new ArrayList<>();
				args.add(parent);
				args.add(view);
				args.add(Integer.valueOf(position));
				args.add(Long.valueOf(id));
				// Every tap is first reported to MobileDispatcher along with its listener
				// arguments, and is then handled normally.
				MobileDispatcher.monitorListener(args, "com/selvotec/biz/simpleclinic/DiseaseSearchFragment$3",
						"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
				if (diseaseListAdapter != null) {
					final Intent intent=new Intent();
					// The row's name and id go back through the host's result and the host
					// finishes, so the complete button is not needed.
					intent.putExtra("diseaseName",diseaseListAdapter.getData().get(position).getName());
					dealSetResult(diseaseListAdapter.getData().get(position).getId(),intent);
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}
			}
		});
		// Returning false lets the list still scroll and receive clicks after the keyboard is
		// hidden.
		diseaseList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				List<Object> args = new ArrayList<>();
				args.add(v);
				args.add(event);
				MobileDispatcher.monitorListener(args, "com/selvotec/biz/simpleclinic/DiseaseSearchFragment$4",
						"onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
				if(getActivity() != null){
					KeyboardUtils.hideSoftInput(getActivity());
				}
				return false;
			}
		});
	}

	/**
	 * Clinic mode sends the id both as a one-element diseaseIds list and as diseaseId.
	 * Buy-medicine mode sends only diseaseId, and no mode adds neither.
	 */
	private void dealSetResult(String diseaseId,Intent intent) {
		if(diseaseSearchActivity != null){
			if(diseaseSearchActivity.CLINIC_SEARCH.equalsIgnoreCase(diseaseSearchActivity.searchType)){
				ArrayList<String> diseaseIds = new ArrayList<>();
				diseaseIds.add(0,diseaseId);
				intent.putExtra("diseaseIds",diseaseIds);
				intent.putExtra("diseaseId",diseaseId);
			}
			if(diseaseSearchActivity.BUY_MEDICINE_SEARCH.equalsIgnoreCase(diseaseSearchActivity.searchType)){
				intent.putExtra("diseaseId",diseaseId);
			}
		}
	}

	/**
	 * At most the first five ids are taken, so eight results give the ids at positions 0 to 4.
	 * With no adapter or null data the list is empty.
	 */
	public ArrayList<String> getDiseaseIds() {
		ArrayList<String> diseaseIds = new ArrayList<>();
		if(diseaseListAdapter == null || diseaseListAdapter.getData() == null){
		}else{
			List<DiseaseEntity> diseaseEntities = diseaseListAdapter.getData();
			for (int i = 0;i<(diseaseEntities.size()>5?5:diseaseEntities.size());i++){
				diseaseIds.add(i,diseaseEntities.get(i).getId());
			}
		}

		return diseaseIds;
	}

	@Override
	protected int getContentLayout() {
		return R.layout.simpleclinic_fragment_diseasesearch;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The keyboard is hidden on pause so it does not stay open when the search screen closes
		// or is covered.
		if(getActivity() != null){
			KeyboardUtils.hideSoftInput(getActivity());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Bound fields are nulled after the view is torn down, so late callbacks must not touch
		// diseaseList.
		ButterKnife.reset(this);
	}
}
