/*
 * Shows two lists: saved search history in mSearchListView and tag suggestions in mDataListView,
 * which the host activity toggles through showSearchHistory and showTagList. History is one string
 * in the "yizhen_searchHistory" preferences under "yizhen_search_history", where "nothing" means
 * none; SearchHistoryUtils converts it to and from a list. Tapping a history or tag item, or the
 * activity's search action, goes through keySearch, which saves the word and opens
 * SearchResultDoctorListActivity. getTagList queues a tag API with this fragment as callback, and
 * setTagListData installs a tag list. The host must be a SearchHistoryActivity, because several
 * methods cast getActivity() to it.
 */
package com.selvotec.biz.yizhen;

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
import com.selvotec.biz.yizhen.api.GetSearchTagtListApi;
import com.selvotec.biz.yizhen.utils.SearchHistoryUtils;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends AbsBaseFragment {

    @InjectView(R.id.list_history)
    ListView mSearchListView;
    @InjectView(R.id.list_data)
    ListView mDataListView;

    private View mSearchFooterView;
    private View mSearchHeadView;

    private SearchRecordAdapter searchRecordAdapter;
    private SearchRecordAdapter searchTagAdapter;
    /**
     * The host activity, cast in initView; setSearchHistoryData reads its search field to show the
     * keyboard.
     */
    private SearchHistoryActivity mContext;
    private SharedPreferences mSp;
    private SharedPreferences.Editor mSpEditor;

    public String searchFileName = "yizhen_searchHistory";
    public String noSearchHistory = "nothing";
    /**
     * Loaded only when stored history exists, so it stays null until the first save adds to an
     * existing history.
     */
    private ArrayList<String> searchHistoryStrs = null;
    private String saveSearchHistoryKey = "yizhen_search_history";
    /**
     * Keeps the header and footer from being added again each time onStart rebuilds the history
     * list.
     */
    private boolean isHasHeadView = false;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_yizhen_fragment_searchhistory;
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (getActivity() != null) {
            // On refresh, tags are requested again for the field's current text; empty text
            // requests nothing.
            if (!TextUtils.isEmpty(((SearchHistoryActivity)getActivity()).mEtSearch.getText())) {
                getTagList(((SearchHistoryActivity)getActivity()).mEtSearch.getText().toString());
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        if (getActivity() != null) {
            initView();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    private void initView() {
        mContext = (SearchHistoryActivity) getActivity();
        // All history reads and writes go through this private preferences file and its single
        // editor.
        mSp = mContext.getSharedPreferences(searchFileName, Context.MODE_PRIVATE);
        mSpEditor = mSp.edit();
        mSearchHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.biz_yizhen_search_headview, null);
        mSearchFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.biz_yizhen_search_footerview, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // History is reloaded each time the fragment starts, so words saved before opening the
        // results screen appear on return.
        initSearchHistoryStrs();
    }

    private void initSearchHistoryStrs() {
        setSearchHistoryData();
    }

    private void setSearchHistoryData() {
        // With no stored history (the value is "nothing" or missing), the list is hidden and the
        // keyboard shown, and the method returns before setting any listener.
        if (!mSp.getString(saveSearchHistoryKey, noSearchHistory).equalsIgnoreCase(noSearchHistory)) {
            searchHistoryStrs = SearchHistoryUtils.getListFromString(mSp.getString(saveSearchHistoryKey, noSearchHistory));
            searchRecordAdapter = new SearchRecordAdapter(mContext, searchHistoryStrs);
        } else {
            mSearchListView.setVisibility(View.GONE);
            if (mContext != null) {
                KeyboardUtils.show(mContext.mEtSearch);
            }
            return;
        }
        mSearchFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/SearchHistoryFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                clearSearchData();
            }
        });
        if (!isHasHeadView) {
            mSearchListView.addFooterView(mSearchFooterView);
            mSearchListView.addHeaderView(mSearchHeadView);
            isHasHeadView = true;
        }
        // The header sits at list position 0, so the item listener below maps position 1 to the
        // first saved word (index 0).
        mSearchListView.setAdapter(searchRecordAdapter);
        searchRecordAdapter.notifyDataSetChanged();
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/SearchHistoryFragment$2",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // position 0 is the header view
                if (position > 0 && searchRecordAdapter != null && searchRecordAdapter.getDataList() != null && searchRecordAdapter.getDataList().size() > 0)
                    keySearch(searchRecordAdapter.getDataList().get(position - 1));
            }
        });
    }

    /**
     * clear() removes every key in this preferences file, not only the history key. The adapter
     * and cached list are then emptied and the history list hidden.
     */
    private void clearSearchData() {
        if (!mSp.getString(saveSearchHistoryKey, noSearchHistory).equals(noSearchHistory)) {
            mSpEditor.clear();
            mSpEditor.commit();
        }
        searchRecordAdapter.clearData();
        if (searchHistoryStrs != null) searchHistoryStrs.clear();
        mSearchListView.setVisibility(View.GONE);
    }

    /**
     * Blank or whitespace-only words show a toast and are neither saved nor searched. Errors while
     * saving or opening the results screen are caught and printed.
     */
    public void keySearch(String keyWord) {
        if (!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(keyWord.trim())) {
            try {
                saveSearchHistory(keyWord);
                gotoSearchResult(keyWord);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.longShow("请输入搜索关键字");
        }
    }

    /**
     * The first word is stored as the whole string. Later words go into searchHistoryStrs through
     * SearchHistoryUtils.addStrToList, and the list is written back as one string. commit writes
     * synchronously.
     */
    private void saveSearchHistory(String temp) {
        if (mSp.getString(saveSearchHistoryKey, noSearchHistory).equalsIgnoreCase(noSearchHistory)) {
            mSpEditor.putString(saveSearchHistoryKey, temp);
        } else {
            SearchHistoryUtils.addStrToList(temp, searchHistoryStrs);
            mSpEditor.putString(saveSearchHistoryKey, SearchHistoryUtils.getStringFromList(searchHistoryStrs));
        }
        mSpEditor.commit();
    }

    private void gotoSearchResult(String searchKeyword) {
        if (getActivity() != null) {
            SearchResultDoctorListActivity.startActivity(getActivity(), searchKeyword);
        }
    }

    /**
     * Offline, it shows a toast and sets status FRAGMENT_STATUS_ERROR; otherwise it sets status
     * FRAGMENT_STATUS_LOADING and queues the tag API with this fragment as its callback.
     */
    public void getTagList(String keyWord) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            GetSearchTagtListApi.GetSearchTagtListAPI getSearchTagtListAPI = new GetSearchTagtListApi.GetSearchTagtListAPI(this, keyWord);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getSearchTagtListAPI);
        }
    }

    /**
     * Old tag suggestions are cleared so they do not show again the next time the tag list
     * appears.
     */
    public void showSearchHistory() {
        if (searchTagAdapter != null) {
            searchTagAdapter.clearData();
            searchTagAdapter.notifyDataSetChanged();
        }
        if (mSearchListView != null) {
            mSearchListView.setVisibility(View.VISIBLE);
            mDataListView.setVisibility(View.GONE);
        }
    }

    public void showTagList() {
        if (mSearchListView != null) {
            mSearchListView.setVisibility(View.GONE);
            mDataListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty result keeps the current adapter and only empties it. A non-empty result
     * replaces the adapter and its click handling.
     */
    public void setTagListData(List<String> dataList) {
        if (getActivity() != null) {
            if (dataList != null && dataList.size() > 0) {
                searchTagAdapter = new SearchRecordAdapter(getActivity(), dataList);
                mDataListView.setAdapter(searchTagAdapter);
                mDataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<Object> list = new ArrayList<>();
                        list.add(parent);
                        list.add(view);
                        list.add(Integer.valueOf(position));
                        list.add(Long.valueOf(id));
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/SearchHistoryFragment$3",
                                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        // The tag list has no header, so the position indexes the data list
                        // directly.
                        if (searchTagAdapter != null && searchTagAdapter.getDataList() != null)
                            keySearch(searchTagAdapter.getDataList().get(position));
                    }
                });
            } else if (searchTagAdapter != null) {
                searchTagAdapter.clearData();
                searchTagAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag so that the header and footer are added again the next time the history
        // list is set up.
        isHasHeadView = false;
    }
}
