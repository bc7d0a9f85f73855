/*
 * Shows the saved pediatric search history and, separately, a list of suggestion tags, and turns a
 * tapped entry into a search. init binds the views, opens a private SharedPreferences file with
 * one shared editor, and then loads the history, where the sentinel "nothing" stands for no
 * history. Both lists route taps through searchByKeyWord, which stores the keyword, opens
 * SearchByKeyWordsActivity and finishes the host activity. getAssociateData queues a
 * GetAssociateDataApi built with this fragment, and callBackSetData fills the tag list from a
 * given list. showSearchHistory and showTagList switch which of the two lists is visible.
 */
package com.selvotec.biz.pediatrics.doctor;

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
import com.selvotec.biz.pediatrics.doctor.api.GetAssociateDataApi;
import com.selvotec.biz.yizhen.adapter.SearchRecordAdapter;
import com.selvotec.biz.yizhen.utils.SearchHistoryUtils;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 儿科搜索历史页面
 */
public class SearchHistoryFragment extends AbsBaseFragment {

    @InjectView(R.id.list_history)
    ListView          listHistory;
    @InjectView(R.id.list_data)
    ListView          listData;
    /**
     * Inflated once in init; the footer acts as the clear-history button.
     */
    private View      mSearchFooterView;
    private View      mSearchHeadView;
    /**
     * Name of the private preferences file; the history is stored under a key with the same text.
     */
    public String     searchFileName               = "pediatrics_search_history";
    /**
     * Default returned when the history key is absent, compared ignoring case to mean no history.
     */
    public String     nothingSearchHistory         = "nothing";
    public String     saveSearchHistoryPediatricsKey = "pediatrics_search_history";
    /**
     * Last keyword passed to searchByKeyWord.
     */
    private String    mStringKeyWord               = null;
    /**
     * Parsed history, set only when history existed when the list was built; saveSearchHistoryData
     * appends to it.
     */
    public  ArrayList<String>   searchHistoryData;
    public  SharedPreferences   searchSharedPreferences;
    public  SharedPreferences.Editor searchSharedPreferencesEidtor;
    /**
     * History adapter and tag adapter are separate so each list keeps its own data.
     */
    private SearchRecordAdapter searchRecordAdapter;
    private SearchRecordAdapter    searchTagAdapter;
    /**
     * Guards against adding the header and footer twice; onDestroy resets it.
     */
    private boolean isHasHeadView = false;
    public SearchHistoryActivity searchHistoryActivity;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_pediatrics_search_fragment;
    }

    @Override
    protected void init(Bundle bundle, View view) {
        ButterKnife.inject(this, view);
        // The host must be a SearchHistoryActivity, or this cast throws ClassCastException.
        searchHistoryActivity = (SearchHistoryActivity)getActivity();
        searchSharedPreferences = searchHistoryActivity.getSharedPreferences(searchFileName,
                Context.MODE_PRIVATE);
        // One editor is reused for every write, and each change is committed right away.
        searchSharedPreferencesEidtor = searchSharedPreferences.edit();
        mSearchHeadView = LayoutInflater.from(searchHistoryActivity).inflate(
                R.layout.biz_yizhen_search_headview,null);
        mSearchFooterView = LayoutInflater.from(searchHistoryActivity).inflate(
                R.layout.biz_yizhen_search_footerview, null);
        initSearchHistoryList();
        // The history is local, so the page is marked successful without waiting for a load.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void initSearchHistoryList(){
        if(!searchSharedPreferences.getString(saveSearchHistoryPediatricsKey,nothingSearchHistory)
                .equalsIgnoreCase(nothingSearchHistory)){
            // Reads the stored string again and lets SearchHistoryUtils split it into the list
            // shown.
            searchHistoryData = SearchHistoryUtils.getPediatricsSpecialListFromString(
                    searchSharedPreferences.getString(saveSearchHistoryPediatricsKey,
                            nothingSearchHistory));
            searchRecordAdapter = new SearchRecordAdapter(searchHistoryActivity,searchHistoryData);
            mSearchFooterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/doctor/SearchHistoryFragment$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    clearSearchData();
                }
            });
            // Header and footer must be added before setAdapter, and only once per fragment
            // lifetime.
            if(!isHasHeadView){
                listHistory.addHeaderView(mSearchHeadView);
                listHistory.addFooterView(mSearchFooterView);
                isHasHeadView = true;
            }
            listHistory.setAdapter(searchRecordAdapter);
            searchRecordAdapter.notifyDataSetChanged();

            listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                        long id) {
                    List<Object> list = new ArrayList<>();
                    list.add(parent);
                    list.add(view);
                    list.add(Integer.valueOf(position));
                    list.add(Long.valueOf(id));
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/doctor/SearchHistoryFragment$2",
                            "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    // position 0 is the header view
                    if(position > 0){
                        if(searchRecordAdapter != null && searchRecordAdapter.getDataList() !=
                                null && searchRecordAdapter.getDataList().size()>0){
                            // The header shifts data by one, so tapping position 3 searches the
                            // history item at index 2.
                            searchByKeyWord(searchRecordAdapter.getDataList().get(position-1));
                        }
                    }
                }
            });
        }else{
            // With no history the list is hidden and the keyboard is opened on the activity's
            // search box.
            listHistory.setVisibility(View.GONE);
            if(searchHistoryActivity != null){
                KeyboardUtils.show(searchHistoryActivity.etSearch);
            }
        }
    }

    /**
     * Rejects null, empty or whitespace-only input with a toast; any exception from saving or
     * navigating is caught and printed, so the page stays open.
     */
    public void searchByKeyWord(String query) {
        if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(query.trim())) {
            mStringKeyWord = query;
            try {
                saveSearchHistoryData(mStringKeyWord);
                gotoSearchResult(mStringKeyWord);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.longShow("请输入搜索关键字");
        }
    }

    /**
     * The first keyword is written alone as the whole stored value; after that the keyword is
     * added to searchHistoryData and the whole list is serialized back under the same key.
     */
    private void saveSearchHistoryData(String temp){
        if(searchSharedPreferences.getString(saveSearchHistoryPediatricsKey,nothingSearchHistory)
                .equalsIgnoreCase(nothingSearchHistory)){
            searchSharedPreferencesEidtor.putString(saveSearchHistoryPediatricsKey,temp);
        }else{
            SearchHistoryUtils.addStrToList(temp,searchHistoryData);
            searchSharedPreferencesEidtor.putString(saveSearchHistoryPediatricsKey,
                    SearchHistoryUtils.getStringFromList(searchHistoryData));
        }
        searchSharedPreferencesEidtor.commit();
    }

    /**
     * The host activity is finished after the result page starts, so it is removed from the back
     * stack; nothing happens if the fragment is detached.
     */
    private void gotoSearchResult(String temp){
        if(getActivity() != null){
            SearchByKeyWordsActivity.startSearchResultActivity(getActivity(),temp);
            getActivity().finish();
        }
    }

    private void clearSearchData(){
        if(!searchSharedPreferences.getString(saveSearchHistoryPediatricsKey,nothingSearchHistory)
                .equalsIgnoreCase(nothingSearchHistory)){
            // clear removes every key in this preferences file, not just the history key, which
            // brings back the "nothing" default.
            searchSharedPreferencesEidtor.clear();
            searchSharedPreferencesEidtor.commit();
            // The adapter data, the cached list and the list visibility are reset as well, so the
            // screen matches the now empty storage.
            searchRecordAdapter.clearData();
            if(this.searchHistoryData != null){
                searchHistoryData.clear();
            }
            listHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (getActivity() == null) return;
    }


    //检索儿科联想标签
    public void getAssociateData(String temp){
        // Offline: a toast is shown and the page switches to error status with no request sent.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            // The request receives this fragment together with the typed text.
            GetAssociateDataApi associateDataApi = new GetAssociateDataApi(this, temp);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(associateDataApi);
        }
    }

    //回调方法，设置数据
    public void callBackSetData(List<String> list){
        // Ignored when the fragment is detached.
        if(getActivity() != null){
            if(list != null && list.size() > 0){
                // A new adapter is built for each non-empty result, replacing the old one on the
                // tag list.
                searchTagAdapter = new SearchRecordAdapter(getActivity(),list);
                listData.setAdapter(searchTagAdapter);
                listData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<Object> monitorList = new ArrayList<>();
                        monitorList.add(parent);
                        monitorList.add(view);
                        monitorList.add(Integer.valueOf(position));
                        monitorList.add(Long.valueOf(id));
                        MobileDispatcher.monitorListener(monitorList,
                                "com/selvotec/biz/pediatrics/doctor/SearchHistoryFragment$3", "onItemClick",
                                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        if(searchTagAdapter != null && searchTagAdapter.getDataList() != null){
                            // The tag list has no header, so position indexes the data directly.
                            searchByKeyWord(searchTagAdapter.getDataList().get(position));
                        }
                    }
                });
            }else{
                // An empty or null result clears any tags already shown, leaving the list blank.
                if(searchTagAdapter != null){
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
        // Allows the header and footer to be added again if init runs on a new view.
        isHasHeadView = false;
    }

    /**
     * Clears stale tags before showing the history list again; the null check skips the call
     * before views are bound.
     */
    public void showSearchHistory(){
        if(searchTagAdapter != null){
            searchTagAdapter.clearData();
            searchTagAdapter.notifyDataSetChanged();
        }

        if(listHistory != null){
            listHistory.setVisibility(View.VISIBLE);
            listData.setVisibility(View.GONE);
        }
    }

    /**
     * Hides history and shows tags, only once the views are bound.
     */
    public void showTagList(){
        if(listData != null){
            listHistory.setVisibility(View.GONE);
            listData.setVisibility(View.VISIBLE);
        }
    }
}
