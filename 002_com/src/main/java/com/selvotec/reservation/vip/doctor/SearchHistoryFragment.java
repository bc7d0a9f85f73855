/*
 * Shows a list of past search keywords and a separate list of suggested keywords on a search
 * screen hosted by SearchHistoryActivity, and turns any chosen keyword into a search. init binds
 * the views, opens a private preferences file with one editor, inflates a header and a footer,
 * then loads the stored history into listHistory. The whole history is one string under a single
 * key, and the word "nothing" stands for no history. Picking a keyword saves it into that string,
 * passes it to DoctorListActivity.startActivityFromSearch and finishes the host activity.
 * getAssociateData queues a GetAssociateDataApi request built with this fragment, callBackSetData
 * fills listData from a list of strings, and showSearchHistory and showTagList switch which list
 * is visible.
 */
package com.selvotec.reservation.vip.doctor;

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

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.Utils.SearchHistoryUtils;
import com.selvotec.reservation.vip.doctor.adapter.SearchRecordAdapter;
import com.selvotec.reservation.vip.doctor.api.GetAssociateDataApi;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索和自动补全界面
 */
public class SearchHistoryFragment extends AbsBaseFragment {

    @InjectView(R.id.list_history)
    ListView listHistory;
    @InjectView(R.id.list_data)
    ListView listData;
    /**
     * Set in init by casting getActivity(), so the fragment only works inside
     * SearchHistoryActivity; its etSearch field receives the keyboard when there is no history.
     */
    public SearchHistoryActivity searchHistoryActivity;
    public SharedPreferences searchSharedPreferences;

    /**
     * Created once in init and reused for every commit this fragment makes.
     */
    public SharedPreferences.Editor searchSharedPreferencesEidtor;

    public String searchFileName = "vip_search_history";
    /**
     * Parsed from the stored string when history exists at init, then appended to by
     * saveSearchHistoryData and emptied by clearSearchData.
     */
    public ArrayList<String> searchHistoryData;
    /**
     * Returned as the default when the key is absent; a stored value equal to it, ignoring case,
     * is treated the same as no history.
     */
    public String nothingSearchHistory = "nothing";
    /**
     * The key has the same text as the file name; the whole history is stored as one string under
     * it.
     */
    public String saveSearchHistoryPediatricsKey = "vip_search_history";
    private View mSearchHeadView;
    /**
     * Adapter for the history list; searchTagAdapter below serves the suggestion list.
     */
    private SearchRecordAdapter searchRecordAdapter;
    private SearchRecordAdapter searchTagAdapter;

    private View mSearchFooterView;
    private String mStringKeyWord = null;

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_pediatrics_search_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run first, because listHistory and listData stay null until this call binds them,
        // and initSearchHistoryList uses them.
        ButterKnife.inject(this, contentView);
        searchHistoryActivity = (SearchHistoryActivity) getActivity();
        searchSharedPreferences = searchHistoryActivity.getSharedPreferences(searchFileName, Context.MODE_PRIVATE);

        searchSharedPreferencesEidtor = searchSharedPreferences.edit();
        // Both views are inflated without a parent and are attached to listHistory only when
        // stored history exists.
        mSearchHeadView = LayoutInflater.from(searchHistoryActivity).inflate(R.layout.biz_yizhen_search_headview, null);
        mSearchFooterView = LayoutInflater.from(searchHistoryActivity).inflate(R.layout.biz_yizhen_search_footerview, null);

        initSearchHistoryList();
        // Marked successful at once, because the history comes from local preferences rather than
        // from a request.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * 第一次初始化的时候,加载搜索历史记录
     */
    private void initSearchHistoryList() {
        // The stored string is compared with the "nothing" marker ignoring case; any other value
        // is parsed into the list on the next line.
        if (!searchSharedPreferences.getString(saveSearchHistoryPediatricsKey, nothingSearchHistory).equalsIgnoreCase(nothingSearchHistory)) {
            searchHistoryData = SearchHistoryUtils.getPediatricsSpecialListFromString(searchSharedPreferences.getString(saveSearchHistoryPediatricsKey, nothingSearchHistory));
            searchRecordAdapter = new SearchRecordAdapter(searchHistoryActivity, searchHistoryData);
            // The footer acts as the clear-history button.
            mSearchFooterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTrace.onClickEvent(view);
                    clearSearchData();
                }
            });
            // isHasHeadView stops a second header and footer from being added if this runs again
            // on the same list; onDestroy resets it.
            if (!isHasHeadView) {
                listHistory.addHeaderView(mSearchHeadView);
                listHistory.addFooterView(mSearchFooterView);
                isHasHeadView = true;
            }
            // The header and footer are added before setAdapter, which older ListView versions
            // require.
            listHistory.setAdapter(searchRecordAdapter);
            searchRecordAdapter.notifyDataSetChanged();
            listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header, so data index is position - 1; for example,
                    // tapping the first keyword gives position 1 and searches for
                    // getDataList().get(0).
                    if (position > 0 && searchRecordAdapter != null && (searchRecordAdapter.getDataList() != null) && searchRecordAdapter.getDataList().size() > 0) {
                        searchByKeyWord(searchRecordAdapter.getDataList().get(position - 1));
                    }

                }
            });
        } else {
            // With no history, the list is hidden and the keyboard is opened on the activity's
            // search field so the user can type straight away.
            listHistory.setVisibility(View.GONE);
            if (searchHistoryActivity != null) {
                KeyboardUtils.show(searchHistoryActivity.etSearch);
            }

        }
    }


    public void searchByKeyWord(String title) {
        // Null, empty and whitespace-only keywords are rejected with a toast, so a blank entry is
        // never saved or searched.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim())) {
            ToastUtil.longShow("请输入搜索关键字");
            return;
        }
        this.mStringKeyWord = title;

        try {
            // Saving runs before navigation so the keyword is committed before the activity
            // finishes; an exception from either step is printed and swallowed, leaving the user
            // on this screen.
            saveSearchHistoryData(title);
            gotoSearchResult(title);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 保存搜索历史
     */
    private void saveSearchHistoryData(String temp) {
        // When there is no history yet, the keyword becomes the whole stored string; otherwise it
        // is added to the in-memory list through SearchHistoryUtils and the list is written back
        // as one string.
        if (searchSharedPreferences.getString(saveSearchHistoryPediatricsKey, nothingSearchHistory).equalsIgnoreCase(nothingSearchHistory)) {
            searchSharedPreferencesEidtor.putString(saveSearchHistoryPediatricsKey, temp);
        } else {
            SearchHistoryUtils.addStrToList(temp, searchHistoryData);
            searchSharedPreferencesEidtor.putString(saveSearchHistoryPediatricsKey, SearchHistoryUtils.getStringFromList(searchHistoryData));
        }
        // commit writes synchronously, so the entry is on disk before gotoSearchResult closes the
        // activity.
        searchSharedPreferencesEidtor.commit();
    }


    /**
     * 跳结果页
     */
    private void gotoSearchResult(String temp) {

        // getActivity() is null once the fragment is detached, and then nothing happens.
        if (getActivity() != null) {
            DoctorListActivity.startActivityFromSearch(temp, getActivity());
            getActivity().finish();
        }
    }


    private void clearSearchData() {

        if (!searchSharedPreferences.getString(saveSearchHistoryPediatricsKey, nothingSearchHistory).equalsIgnoreCase(nothingSearchHistory)) {

            // The editor's clear() removes every key in this preferences file, not only the
            // history key, and it only runs when history exists.
            searchSharedPreferencesEidtor.clear();
            searchSharedPreferencesEidtor.commit();
            searchRecordAdapter.clearData();
            if (searchHistoryData != null) {
                searchHistoryData.clear();
            }
            // After clearing, the history list is hidden instead of showing an empty header and
            // footer.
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
     * 业务方法（获取提示词）
     */
    public void getAssociateData(String keywords) {

        // When offline, a toast is shown and the fragment is set to the error status without
        // sending a request.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            // The request is built with this fragment so it can reach back to it.
            GetAssociateDataApi getAssociateDataApi = new GetAssociateDataApi(this, keywords);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getAssociateDataApi);
        }
    }


    /**
     * 回调方法（设置数据集合）
     */
    public void callBackSetData(List<String> list) {
        if (getActivity() != null) {
            // A non-empty list gets a fresh adapter and click listener each time; listData has no
            // header, so position is used directly as the index.
            if (null != list && list.size() > 0) {
                searchTagAdapter = new SearchRecordAdapter(getActivity(), list);
                listData.setAdapter(searchTagAdapter);
                listData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (searchTagAdapter != null && (searchTagAdapter.getDataList() != null)) {
                            searchByKeyWord(searchTagAdapter.getDataList().get(position));
                        }
                    }
                });
            } else {
                // A null or empty result clears any suggestions already shown rather than leaving
                // stale ones.
                if (searchTagAdapter != null) {
                    searchTagAdapter.clearData();
                    searchTagAdapter.notifyDataSetChanged();
                }
            }
            // The status is set to success in both branches, ending the loading state set by
            // getAssociateData.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    private boolean isHasHeadView = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so that a newly created view receives its header and footer again.
        isHasHeadView = false;
    }

    /**
     * 显示历史搜索记录
     */
    public void showSearchHistory() {
        // Old suggestions are cleared before switching back, so they cannot reappear when
        // showTagList runs.
        if (searchTagAdapter != null) {
            searchTagAdapter.clearData();
            searchTagAdapter.notifyDataSetChanged();
        }
        // Both visibilities change only when the views are bound, because the injected fields are
        // null before init.
        if (listHistory != null) {
            listHistory.setVisibility(View.VISIBLE);
            listData.setVisibility(View.GONE);
        }
    }

    /**
     * 显示联想标签列表
     */
    public void showTagList() {
        if (listData != null) {
            listHistory.setVisibility(View.GONE);
            listData.setVisibility(View.VISIBLE);
        }
    }
}
