/*
 * Runs a hospital search screen on top of AbsSearch4PrivateHospitalActivity. A ListView of past
 * keywords, with a header and a clear-all footer, sits over a result fragment declared in the
 * layout. Submitting a keyword, including a tap on a history row, goes through searchKey.
 * searchKey stores the keyword in GuahaoSearchHospitalCache and, when online, hides the history
 * and asks the fragment to load results. The history list is a copy of the cache, refilled by
 * loadSearchCache, and an optional location passed to startActivity is exposed through
 * getLbsLocation.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.search.AbsSearch4PrivateHospitalActivity;
import com.selvotec.biz.privatehospital.search.SearchDoctorHistoryAdapter;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.GuahaoSearchHospitalFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.event.ClearFilterConditionEvent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuahaoSearchHospitalActivity extends AbsSearch4PrivateHospitalActivity implements AdapterView.OnItemClickListener {

    private ArrayList<String> mSearchHistoryList = new ArrayList<>();

    ListView mLvSearchHistory;

    GuahaoSearchHospitalFragment mSearchResultFragment;

    private View mSearchHeaderView;
    private View mSearchFooterClearAllView;
    private SearchDoctorHistoryAdapter mSearchHistoryListAdapter;
    private TextView mTvClearHistory;

    private static final String KEY_LBS_LOCATION = "KEY_LBS_LOCATION";
    private HospitalLocation lbsLocation;

    @Override
    protected void init() {
        // Extras are read before super.init(), so lbsLocation is already set while the base class
        // initialises.
        getExtras();
        super.init();
    }

    private void getExtras() {
        Serializable locationSerializable = getIntent().getSerializableExtra(KEY_LBS_LOCATION);
        if (locationSerializable != null)
            lbsLocation = (HospitalLocation) locationSerializable;
    }

    /**
     * The key is cached whether or not the network is up. Offline, the method only shows a toast,
     * leaving the history visible and the fragment untouched.
     */
    @Override
    protected void searchKey(String key) {
        super.searchKey(key);

        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            GuahaoSearchHospitalCache.getInstance(this).add(key);
        } else {
            GuahaoSearchHospitalCache.getInstance(this).add(key);
            mLvSearchHistory.setVisibility(View.GONE);
            mSearchResultFragment.getData(key);
        }
    }

    @Override
    public void clickSearchClear() {
        super.clickSearchClear();
        mSearchResultFragment.clearKeyWord();
    }

    /**
     * Posts ClearFilterConditionEvent to subscribers of the default EventBus before closing the
     * screen.
     */
    @Override
    public void clickClearButton() {
        super.clickClearButton();
        EventBus.getDefault().post(new ClearFilterConditionEvent());
        finish();
    }

    @Override
    protected int getFragmentLayoutID() {
        return R.layout.activity_guahao_search_hospital;
    }

    /**
     * Looks up the history list and the result fragment, builds the history views, fills them from
     * the cache and sets the hint. The fragment must be declared in this layout under
     * fragment_doctor_list.
     */
    @Override
    protected void initFragment(View contentView) {
        mLvSearchHistory = (ListView) contentView.findViewById(R.id.lv_search_history);
        mSearchResultFragment = (GuahaoSearchHospitalFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_doctor_list);
        initSearchHistoryView();

        loadSearchCache();

        setHint("搜索医院");
    }

    /**
     * Hides the soft keyboard every time the screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Header and footer are added before setAdapter, which ListView on older Android versions
     * requires.
     */
    private void initSearchHistoryView() {
        mSearchHeaderView = getLayoutInflater().inflate(R.layout.private_hospital_search_doctor_history_header, null);
        mSearchFooterClearAllView = getLayoutInflater().inflate(
                R.layout.private_hospital_search_doctor_history_footer, null);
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
        mSearchHistoryList.addAll(GuahaoSearchHospitalCache.getInstance(this).getSearchCacheList());
        notifySearchHistoryDataChanged();
    }

    /**
     * With entries, the header and footer are made visible; with none, they are removed from the
     * ListView entirely.
     */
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
        mLvSearchHistory.removeHeaderView(mSearchHeaderView);
        mLvSearchHistory.removeFooterView(mSearchFooterClearAllView);
    }

    /**
     * Only the footer's clear-history text is handled. The cache is cleared, then reloaded, so the
     * now-empty list removes the header and footer.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuahaoSearchHospitalActivity$1",
                    "onClick", "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                case R.id.tv_clear_history:
                    GuahaoSearchHospitalCache.getInstance(GuahaoSearchHospitalActivity.this).clearCache();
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
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/hospital/activity/GuahaoSearchHospitalActivity", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // ListView positions include the header rows, so those are subtracted. With one header,
        // position 1 is history entry 0. Taps on the header, or on the footer at position size +
        // 1, fall outside the range and are ignored.
        int realPositon = position - mLvSearchHistory.getHeaderViewsCount();
        if (realPositon >= 0 && realPositon < mSearchHistoryList.size()) {
            String key = mSearchHistoryList.get(realPositon);
            setEditText(key);
            searchKey(key);
        }
    }

    public void onEvent(LoginEvent event) {
    }

    @Override
    protected boolean isEmptyPagerVisible() {
        return false;
    }

    /**
     * location may be null; getExtras then leaves lbsLocation null, and getLbsLocation returns
     * null.
     */
    public static void startActivity(Context context, @Nullable HospitalLocation location) {
        Intent intent = new Intent(context, GuahaoSearchHospitalActivity.class);
        intent.putExtra(KEY_LBS_LOCATION, location);
        context.startActivity(intent);
    }

    public HospitalLocation getLbsLocation() {
        return lbsLocation;
    }
}
