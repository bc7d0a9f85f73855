/*
 * Concrete search screen that places a search-history list and a SearchResultFragment in the base
 * class's result area, and stores past keywords in PrivateHospitalSearchCache. A keyword, typed or
 * picked from history, goes to searchKey, which always adds it to the cache. When online,
 * searchKey also hides the history list and asks the fragment for the first page of results. The
 * history list shows a header and a clear-all footer while it has entries, and clearing it empties
 * the cache and reloads the list.
 */
package com.selvotec.biz.privatehospital.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.event.ClearFilterConditionEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */

public class PrivateHospitalSearchActivity extends AbsSearch4PrivateHospitalActivity implements
        AdapterView.OnItemClickListener {

    ListView              mLvSearchHistory;
    SearchResultFragment  mSearchResultFragment;
    private TextView      mTvClearHistory;
    private ArrayList<String>  mSearchHistoryList = new ArrayList<>();
    private View               mSearchFooterClearAllView;
    private View               mSearchHeaderView;
    private SearchDoctorHistoryAdapter mSearchHistoryListAdapter;

    /**
     * Offline, the key is still cached, but no request is made and the history list stays visible.
     * The visible history is not reloaded here, so a new key appears in it only after the next
     * loadSearchCache.
     */
    @Override
    protected void searchKey(String key) {
        super.searchKey(key);
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            PrivateHospitalSearchCache.getInstance(this).add(key);
        } else {
            PrivateHospitalSearchCache.getInstance(this).add(key);
            mLvSearchHistory.setVisibility(View.GONE);
            mSearchResultFragment.requestSearchResultByKeyWord(key);
        }
    }

    @Override
    public void clickSearchClear() {
        super.clickSearchClear();
        mSearchResultFragment.clearKeyWord();
    }

    @Override
    public void clickClearButton() {
        super.clickClearButton();
        EventBus.getDefault().post(new ClearFilterConditionEvent());
        finish();
    }

    @Override
    protected int getFragmentLayoutID() {
        // This layout must hold lv_search_history and the fragment_doctor_list fragment, because
        // initFragment looks both up and casts them.
        return R.layout.activity_private_hospital_search;
    }

    @Override
    protected void initFragment(View view) {
        mLvSearchHistory = (ListView) view.findViewById(R.id.lv_search_history);
        mSearchResultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_doctor_list);
        // History views are built before loadSearchCache, because its notify step uses the adapter
        // and the header and footer views created here.
        initSearchHistoryView();
        loadSearchCache();
        setHint(getString(R.string.private_hospital_search_hint));
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyboardUtils.hideSoftInput(this);
    }

    private void initSearchHistoryView() {
        // Header and footer are added before setAdapter, as older ListView versions require.
        mSearchHeaderView = getLayoutInflater().inflate(R.layout.private_hospital_search_doctor_history_header, null);
        mSearchFooterClearAllView = getLayoutInflater().inflate(R.layout.private_hospital_search_doctor_history_footer, null);
        mTvClearHistory = (TextView) mSearchFooterClearAllView.findViewById(R.id.tv_clear_history);
        mTvClearHistory.setOnClickListener(mOnClickListener);
        mLvSearchHistory.addHeaderView(mSearchHeaderView);
        mLvSearchHistory.addFooterView(mSearchFooterClearAllView);
        mSearchHistoryListAdapter = new SearchDoctorHistoryAdapter(mSearchHistoryList);
        mLvSearchHistory.setAdapter(mSearchHistoryListAdapter);
        mLvSearchHistory.setOnItemClickListener(this);
    }

    private void loadSearchCache() {
        mSearchHistoryList.clear();
        mSearchHistoryList.addAll(PrivateHospitalSearchCache.getInstance(PrivateHospitalSearchActivity.this).getSearchCacheList());
        notifySearchHistoryDataChanged();
    }

    private void notifySearchHistoryDataChanged() {
        if (mSearchHistoryList.size() > 0) {
            showSearchClearView();
        } else {
            hideSearchClearView();
        }
        mSearchHistoryListAdapter.notifyDataSetChanged();
    }

    private void showSearchClearView() {
        mSearchFooterClearAllView.setVisibility(View.VISIBLE);
        mSearchHeaderView.setVisibility(View.VISIBLE);
    }

    private void hideSearchClearView() {
        // Header and footer are detached rather than hidden. showSearchClearView only changes
        // visibility, so it has an effect only while both are still attached.
        mLvSearchHistory.removeHeaderView(mSearchHeaderView);
        mLvSearchHistory.removeFooterView(mSearchFooterClearAllView);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/biz/privatehospital/search/PrivateHospitalSearchActivity$1", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.tv_clear_history:
                    // Clearing the cache and reloading leaves the list empty, which detaches the
                    // header and footer.
                    PrivateHospitalSearchCache.getInstance(PrivateHospitalSearchActivity.this).clearCache();
                    loadSearchCache();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/search/PrivateHospitalSearchActivity",
                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // ListView positions count header views, so with the header attached, position 3 maps to
        // entry 2. Footer taps give an index equal to the list size and are dropped by the bounds
        // check.
        int realPositon = position - mLvSearchHistory.getHeaderViewsCount();
        if (realPositon >= 0 && realPositon < mSearchHistoryList.size()) {
            String key = mSearchHistoryList.get(realPositon);
            setEditText(key);
            // searchKey is called directly, so the base class's blank check and its hiding of the
            // empty page are skipped.
            searchKey(key);
        }
    }

    /**
     * Empty handler that gives this subscriber the onEvent method EventBus requires of registered
     * objects.
     */
    public void onEvent(LoginEvent event) {

    }

    @Override
    protected boolean isEmptyPagerVisible() {
        return false;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PrivateHospitalSearchActivity.class);
        context.startActivity(intent);
    }

}
