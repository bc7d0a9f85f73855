/*
 * This fragment shows saved search keywords and, on request, a list of suggested keywords from the
 * server, and it turns any chosen keyword into a search. The history is kept as one serialized
 * string in SharedPreferences. It is decoded into searchHistoryData at init and rewritten on each
 * search. getAssociateData sends the suggestion request and callBackSetData fills listData with
 * the result. showSearchHistory and showTagList switch which of the two lists is visible. Picking
 * a keyword from either list goes through searchByKeyWord, which saves it, opens
 * DoctorListActivity and finishes the host activity.
 */
package com.selvotec.biz.vip.doctor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.adapter.SearchRecordAdapter;
import com.selvotec.biz.vip.doctor.api.GetAssociateDataApi;
import com.selvotec.biz.yizhen.utils.SearchHistoryUtils;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends AbsBaseFragment
{
	@InjectView(R.id.list_history)
	ListView listHistory;
	@InjectView(R.id.list_data)
	ListView listData;
	private View mSearchHeadView, mSearchFooterView;
	public SearchHistoryActivity searchHistoryActivity;

	/**
	 * The file name and the key are the same string; the whole history is a single value under
	 * that key, read and written through SearchHistoryUtils.
	 */
	public String searchFileName = "vip_search_history";
	/**
	 * Default returned when the key is absent. Every check compares against it with
	 * equalsIgnoreCase, so any casing of this word counts as no history.
	 */
	public String nothingSearchHistory = "nothing";

	public String saveSearchHistoryPediatricsKey = "vip_search_history";
	public SharedPreferences searchSharedPreferences;
	public SharedPreferences.Editor searchSharedPreferencesEidtor;
	public ArrayList<String> searchHistoryData;

	private SearchRecordAdapter searchRecordAdapter;
	private SearchRecordAdapter searchTagAdapter;
	private String mStringKeyWord = null;
	/**
	 * Keeps listHistory from getting a second header and footer when the history list is rebuilt;
	 * onDestroy sets it back to false.
	 */
	private boolean isHasHeadView = false;

	@Override
	protected int getContentLayout() {
		return R.layout.biz_pediatrics_search_fragment;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);
		// The host must be a SearchHistoryActivity: its etSearch gets the keyboard when there is
		// no history, and the cast fails for any other host.
		searchHistoryActivity = (SearchHistoryActivity) getActivity();
		searchSharedPreferences = searchHistoryActivity.getSharedPreferences(searchFileName, Context.MODE_PRIVATE);
		searchSharedPreferencesEidtor = searchSharedPreferences.edit();
		mSearchHeadView = LayoutInflater.from(searchHistoryActivity).inflate(R.layout.biz_yizhen_search_headview, null);
		mSearchFooterView = LayoutInflater.from(searchHistoryActivity).inflate(R.layout.biz_yizhen_search_footerview, null);
		// Called after both inflations because the history list attaches mSearchHeadView and
		// mSearchFooterView.
		initSearchHistoryList();
		setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
	}

	// 搜索历史
	private void initSearchHistoryList() {
		// Reads the key twice, once to test for the "nothing" default and once to decode it.
		if (!searchSharedPreferences.getString(saveSearchHistoryPediatricsKey, nothingSearchHistory).equalsIgnoreCase(nothingSearchHistory)) {
			searchHistoryData = SearchHistoryUtils.getPediatricsSpecialListFromString(searchSharedPreferences.getString(saveSearchHistoryPediatricsKey, nothingSearchHistory));
			searchRecordAdapter = new SearchRecordAdapter(searchHistoryActivity, searchHistoryData);
			// The footer works as the clear-history button.
			mSearchFooterView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SearchHistoryFragment$1",
							"onClick", "onClick(Landroid/view/View;)V");
					clearSearchData();
				}
			});
			if (!isHasHeadView) {
				listHistory.addHeaderView(mSearchHeadView);
				listHistory.addFooterView(mSearchFooterView);
				isHasHeadView = true;
			}
			listHistory.setAdapter(searchRecordAdapter);
			searchRecordAdapter.notifyDataSetChanged();
			listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					List<Object> list = new ArrayList<>();
					list.add(parent);
					list.add(view);
					list.add(Integer.valueOf(position));
					list.add(Long.valueOf(id));
					MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SearchHistoryFragment$2",
							"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
					// position 0 is the header view
					if (position <= 0) {
					} else {
						if (searchRecordAdapter != null && searchRecordAdapter.getDataList() != null && searchRecordAdapter.getDataList().size() > 0) {
							// The header takes position 0, so position 1 maps to index 0 of the
							// data list.
							searchByKeyWord(searchRecordAdapter.getDataList().get(position - 1));
						}
					}
				}
			});
		} else {
			// With no stored history the list is hidden and the keyboard is opened on the
			// activity's search field.
			listHistory.setVisibility(View.GONE);
			if (searchHistoryActivity != null) {
				KeyboardUtils.show(searchHistoryActivity.etSearch);
			}
		}
	}

	public void searchByKeyWord(String searchKeyWord) {
		// Null, empty and whitespace-only keywords stop here with a toast, and nothing is saved.
		if (TextUtils.isEmpty(searchKeyWord)
				|| TextUtils.isEmpty(searchKeyWord.trim())) {
			ToastUtil.longShow("请输入搜索关键字");
			return;
		}

		mStringKeyWord = searchKeyWord;
		// An exception from saving or navigating is printed and swallowed; if saving throws,
		// navigation is skipped.
		try {
			saveSearchHistoryData(searchKeyWord);
			gotoSearchResult(searchKeyWord);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first keyword is stored as it is. Later ones are merged into searchHistoryData by
	 * addStrToList and the list is serialized back. commit writes synchronously, so the value is
	 * stored before gotoSearchResult leaves the screen.
	 */
	private void saveSearchHistoryData(String temp) {
		// 没有关键词存储过
		if (searchSharedPreferences.getString(saveSearchHistoryPediatricsKey, nothingSearchHistory).equalsIgnoreCase(nothingSearchHistory)) {
			searchSharedPreferencesEidtor.putString(saveSearchHistoryPediatricsKey, temp);
		} else {
			SearchHistoryUtils.addStrToList(temp, searchHistoryData);
			searchSharedPreferencesEidtor.putString(saveSearchHistoryPediatricsKey, SearchHistoryUtils.getStringFromList(searchHistoryData));
		}
		searchSharedPreferencesEidtor.commit();
	}

	private void gotoSearchResult(String keyWord) {
		if (getActivity() != null) {
			DoctorListActivity.startActivityFromSearch(keyWord, getActivity());
			// Finishing after the launch keeps the search screen out of the back stack behind the
			// results.
			getActivity().finish();
		}
	}

	private void clearSearchData() {
		if (!searchSharedPreferences.getString(saveSearchHistoryPediatricsKey, nothingSearchHistory).equalsIgnoreCase(nothingSearchHistory)) {
			// clear() removes every key in this preferences file, not only the history key.
			searchSharedPreferencesEidtor.clear();
			searchSharedPreferencesEidtor.commit();
			searchRecordAdapter.clearData();
			if (searchHistoryData != null){
				searchHistoryData.clear();
			}
			listHistory.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRefresh() {
		super.onRefresh();
		if (getActivity() == null) {
			return;
		}

	}

	/**
	 * The request is sent only when a network is connected; otherwise the user gets a toast and
	 * the error status.
	 */
	public void getAssociateData(String keyWord){
		if (NetWorkUtils.isNetworkConnected()) {
			// Status FRAGMENT_STATUS_LOADING is set before the request and replaced by
			// FRAGMENT_STATUS_SUCCESS in callBackSetData.
			setFragmentStatus(FRAGMENT_STATUS_LOADING);
			GetAssociateDataApi getAssociateDataApi = new GetAssociateDataApi(this, keyWord);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(getAssociateDataApi);
		} else {
			ToastUtil.longShow(R.string.no_internet);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
	}
	/**
	 * Does nothing once the fragment is detached. A non-empty list gets a new adapter and click
	 * listener; a null or empty list clears earlier suggestions. In both cases the loading status
	 * is replaced by success.
	 */
	public void callBackSetData(List<String> datas){
		if (getActivity() != null) {
			if (datas != null && datas.size()>0){
				searchTagAdapter = new SearchRecordAdapter(getActivity(),datas);
				listData.setAdapter(searchTagAdapter);
				listData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						List<Object> list = new ArrayList<>();
						list.add(parent);
						list.add(view);
						list.add(Integer.valueOf(position));
						list.add(Long.valueOf(id));
						MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SearchHistoryFragment$3",
								"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
						if (searchTagAdapter != null && searchTagAdapter.getDataList() != null){
							// listData has no header, so position indexes the suggestions
							// directly.
							searchByKeyWord(searchTagAdapter.getDataList().get(position));
						}
					}
				});
			}else {
				if (searchTagAdapter != null) {
					searchTagAdapter.clearData();
					searchTagAdapter.notifyDataSetChanged();
				}
			}
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Reset so that a later init adds the header and footer again.
		isHasHeadView = false;
	}

	public void showSearchHistory(){
		// Old suggestions are cleared before the history list is shown again.
		if (searchTagAdapter != null){
			searchTagAdapter.clearData();
			searchTagAdapter.notifyDataSetChanged();
		}
		if (listHistory != null){
			listHistory.setVisibility(View.VISIBLE);
			listData.setVisibility(View.GONE);
		}
	}
	public void showTagList(){
		// Only listData is null-checked, but both lists are injected together.
		if (listData != null){
			listHistory.setVisibility(View.GONE);
			listData.setVisibility(View.VISIBLE);
		}
	}
}
