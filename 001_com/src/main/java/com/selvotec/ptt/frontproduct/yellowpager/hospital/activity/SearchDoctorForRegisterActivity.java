/*
 * Doctor search screen with a keyword history list. initFragment finds the history ListView and
 * the result fragment, attaches header, footer and adapter, then loads saved keywords from
 * DoctorForRegisterSearchCache. searchKey always saves the keyword; only when a network is
 * connected does it hide the history and ask the result fragment for data. The footer's clear
 * action empties the cache and reloads the list, and the clear button posts
 * ClearFilterConditionEvent before closing.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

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
import com.selvotec.biz.privatehospital.search.AbsSearch4PrivateHospitalActivity;
import com.selvotec.biz.privatehospital.search.SearchDoctorHistoryAdapter;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.DoctorForRegisterForSearchFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.event.ClearFilterConditionEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 搜索医生
 *
 */
public class SearchDoctorForRegisterActivity extends AbsSearch4PrivateHospitalActivity implements AdapterView.OnItemClickListener {
    DoctorForRegisterForSearchFragment mSearchResultFragment;
    ListView mLvSearchHistory;
    private SearchDoctorHistoryAdapter mSearchHistoryListAdapter;
    /**
     * Created once and passed to the history adapter; loadSearchCache clears and refills this same
     * object rather than replacing it.
     */
    private ArrayList<String> mSearchHistoryList = new ArrayList<>();
    private View mSearchHeaderView;
    private View mSearchFooterClearAllView;
    private TextView mTvClearHistory;

    @Override
    protected void searchKey(String keyword) {
        // The base class runs first; the keyword is then cached in both branches, so keywords
        // entered offline are still saved to the cache.
        super.searchKey(keyword);
        //无网时:只存储关键字,不进行查询跳转;有网时:进行存储关键字+查询跳转
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            DoctorForRegisterSearchCache.getInstance(SearchDoctorForRegisterActivity.this).add(keyword);
        } else {
            DoctorForRegisterSearchCache.getInstance(SearchDoctorForRegisterActivity.this).add(keyword);
            mLvSearchHistory.setVisibility(View.GONE);
            mSearchResultFragment.getData(keyword);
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
        // Posted through the default EventBus before finish, so any subscriber to
        // ClearFilterConditionEvent receives it.
        EventBus.getDefault().post(new ClearFilterConditionEvent());
        finish();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.activity_search_doctor_for_register;
    }

    @Override
    protected void initFragment(View contentView) {
        mLvSearchHistory = (ListView) contentView.findViewById(R.id.lv_search_history);
        mSearchResultFragment = (DoctorForRegisterForSearchFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_doctor_list);
        // Order matters: initSearchHistoryView needs mLvSearchHistory from above, and
        // loadSearchCache needs the adapter it creates.
        initSearchHistoryView();
        loadSearchCache();
        setHint("输入疾病等，搜索其他医生");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen leaves the soft keyboard closed.
        KeyboardUtils.hideSoftInput(this);
    }

    private void initSearchHistoryView() {
        mSearchHeaderView = getLayoutInflater().inflate(R.layout
                .private_hospital_search_doctor_history_header, null);
        mSearchFooterClearAllView = getLayoutInflater().inflate(R.layout
                .private_hospital_search_doctor_history_footer, null);
        mTvClearHistory = (TextView) mSearchFooterClearAllView.findViewById(R.id.tv_clear_history);
        mTvClearHistory.setOnClickListener(mOnClickListener);
        // Header and footer are added before setAdapter, which older ListView versions require.
        mLvSearchHistory.addHeaderView(mSearchHeaderView);
        mLvSearchHistory.addFooterView(mSearchFooterClearAllView);
        mSearchHistoryListAdapter = new SearchDoctorHistoryAdapter(mSearchHistoryList);
        mLvSearchHistory.setAdapter(mSearchHistoryListAdapter);
        mLvSearchHistory.setOnItemClickListener(this);
    }

    private void loadSearchCache() {
        mSearchHistoryList.clear();
        mSearchHistoryList.addAll(DoctorForRegisterSearchCache.getInstance(SearchDoctorForRegisterActivity.this).getSearchCacheList());
        notifySearchHistoryDataChanged();
    }

    private void notifySearchHistoryDataChanged() {
        // A non-empty history shows the header and clear-all footer; an empty one takes them off
        // the list entirely.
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
        mLvSearchHistory.removeHeaderView(mSearchHeaderView);
        mLvSearchHistory.removeFooterView(mSearchFooterClearAllView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/SearchDoctorForRegisterActivity",
                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // ListView positions count header rows. With one header and two saved keywords, tapping
        // the first keyword gives position 1 and realPositon 0; the header gives -1 and the footer
        // gives 2, and the bounds check rejects both. After hideSearchClearView the header count
        // is 0, so positions map directly.
        int realPositon = position - mLvSearchHistory.getHeaderViewsCount();
        if (realPositon >= 0 && realPositon < mSearchHistoryList.size()) {
            String key = mSearchHistoryList.get(realPositon);
            setEditText(key);
            // Passes the key through searchKey, which adds it to the cache again.
            searchKey(key);
        }
    }

    /**
     * Field initializer, so the listener exists before initSearchHistoryView attaches it to the
     * clear-history text.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/SearchDoctorForRegisterActivity$1",
                    "onClick", "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.tv_clear_history:
                    // Clearing the cache then reloading leaves an empty list, which removes the
                    // header and footer.
                    DoctorForRegisterSearchCache.getInstance(SearchDoctorForRegisterActivity.this).clearCache();
                    loadSearchCache();
                    break;
            }
        }
    };

    public void onEvent(LoginEvent event){

    }

    @Override
    protected boolean isEmptyPagerVisible() {
        return false;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchDoctorForRegisterActivity.class);
        context.startActivity(intent);
    }
}
