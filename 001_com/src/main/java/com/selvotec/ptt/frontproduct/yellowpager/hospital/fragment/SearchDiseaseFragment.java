/*
 * Searches diseases within one hospital and shows past search terms while idle. init loads the
 * history through SearchHistoryHelper and either shows it or shows the success state. search saves
 * the term, hides the history and queues SearchDiseaseApi with the intent's "hospitalId". Results
 * come back through dealSuccess or dealFail, and tapping a result opens that disease's doctor
 * list. The history list and empty view live in the loading layout, so they are found in
 * onLoadingLayoutInit and then used by showHistory, showLoading and showLoadingEmpty.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.HospitalDiseaseDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchDiseaseActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.SearchHistoryAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.api.SearchDiseaseApi;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.SearchDIseaseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.helper.SearchHistoryHelper;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.item.SearchDiseaseItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 疾病搜索fragment
 */
public class SearchDiseaseFragment extends AbsBaseListFragment {

	private ListView historyListView;
	private View emptyView;
	/**
	 * Kept so that onItemClick can map a row position to its disease.
	 */
	private List<SearchDIseaseEntity.DiseaseInfo> diseaseInfoList;
	/**
	 * The history shown in the list. The click handler in onLoadingLayoutInit indexes it with
	 * position - 1.
	 */
	private List<String> history;
	private SearchHistoryHelper searchHistoryHelper;

	@Override
	protected int getHeaderLayout() {
		return 0;
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new SearchDiseaseItem();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		searchHistoryHelper = new SearchHistoryHelper(1);
		if (searchHistoryHelper.hasHistory()) {
			showHistory(searchHistoryHelper.getHistroys());
		} else {
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
	}

	public void search(String key) {
		// The term is saved before the request is sent, so it stays in the history even if the
		// search fails.
		searchHistoryHelper.saveHistory(key);
		showLoading();
		UmengUtil.umengClick(getActivity(), "UMengEventHospitalYellowPage_UseSearchDisease");
		HelperFactory
				.getInstance()
				.getAPIHelper()
				.putNewAPI(
						new SearchDiseaseApi(this, getActivity().getIntent()
								.getStringExtra("hospitalId"), key));
	}

	@Override
	protected int getLoadingLayout() {
		return R.layout.ptt_fragment_search_loading;
	}

	@Override
	protected int getEmptyLayout() {
		return R.layout.hospital_home_search_empty;
	}

	@Override
	protected void onEmptyLayoutInit(View contentView) {
		TextView textView = (TextView) contentView
				.findViewById(R.id.search_empty);
		textView.setText(R.string.ptt_hospital_disease_empty);
	}

	@Override
	protected void onLoadingLayoutInit(View contentView) {

		historyListView = (ListView) contentView
				.findViewById(R.id.fragement_search_loading_history);
		historyListView.setVisibility(View.GONE);
		emptyView = contentView.findViewById(R.id.fragment_search_loading_empty);
		emptyView.setVisibility(View.GONE);
		historyListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						List<Object> list = new ArrayList<>();
						list.add(parent);
						list.add(view);
						list.add(Integer.valueOf(position));
						list.add(Long.valueOf(id));
						MobileDispatcher.monitorListener(list,
								"com/selvotec/ptt/frontproduct/yellowpager/hospital/fragment/SearchDiseaseFragment$1",
								"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
						// Position 0 is the header added in showHistory and does nothing.
						// Positions 1 to size map to history.get(position - 1), and position size
						// + 1 is the footer, which clears the history. For example, with 3 terms,
						// positions 1 to 3 search and position 4 clears.
						if (position != 0) {
							// 最后一行 默认是清除搜索记录
							if (position == history.size() + 1) {
								searchHistoryHelper.deleteAll();
								showLoadingEmpty();
							} else {
								((SearchDiseaseActivity) getActivity())
										.setEditText(history.get(position - 1));
								search(history.get(position - 1));
							}
						}

					}
				});
	}

	public void dealSuccess(SearchDIseaseEntity entity) {
		// A null or empty result shows the empty layout with the disease-not-found text.
		if (entity.getContent() == null || entity.getContent().size() <= 0) {
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
		} else {
			// Stored together with setData so that onItemClick positions index the same list the
			// rows were built from.
			diseaseInfoList = entity.getContent();
			setData(entity.getContent());
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
	}

	public void dealFail() {
		setFragmentStatus(FRAGMENT_STATUS_ERROR);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		UmengUtil.umengClick(getActivity(), "UMengEventHospitalYellowPage_UseSearchDiseaseItemSelect");
		// position is used directly as the index into diseaseInfoList. The hospital name passed on
		// comes from the intent extra "hospitalName".
		SearchDIseaseEntity.DiseaseInfo diseaseInfo = diseaseInfoList
				.get(position);
		HospitalDiseaseDoctorListActivity.startHospitalDiseaseDoctorListActivity(
				getActivity(), diseaseInfo.getDiseasename(), getActivity().getIntent().getStringExtra("hospitalName"),
				diseaseInfo.getDiseasekey(), diseaseInfo.getHospitalid(),diseaseInfo.getDiseasehospitalid());
	}

	private void showHistory(List<String> historys) {
		history = historys;
		emptyView.setVisibility(View.GONE);
		historyListView.setVisibility(View.VISIBLE);
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.ptt_fragment_search_doctor_history_header, null);
		View footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.ptt_fragment_search_doctor_history_footer, null);
		// The header and footer added here create the position offsets that the history click
		// handler relies on.
		historyListView.addHeaderView(headerView);
		historyListView.addFooterView(footerView);
		historyListView.setAdapter(new SearchHistoryAdapter(
				(LinkedList<String>) historys));
	}

	/**
	 * Hides both the history and the empty view while a search runs.
	 */
	private void showLoading() {
		emptyView.setVisibility(View.GONE);
		historyListView.setVisibility(View.GONE);
	}

	/**
	 * Used after the history is cleared; it hides the list and shows the empty view.
	 */
	private void showLoadingEmpty() {
		historyListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

}
