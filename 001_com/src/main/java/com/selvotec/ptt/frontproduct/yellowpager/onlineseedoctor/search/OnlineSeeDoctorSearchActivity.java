/*
 * Search page for the online doctor list, whose subclass content holds a search-history list and a
 * filter-and-doctor-list fragment. Every search key is added to SearchCache; with a network
 * connection the history list is hidden and the key goes to the fragment, otherwise only a toast
 * is shown. A key passed in the intent under "searchKey" is typed in and searched once on resume,
 * and the same extra decides whether the soft keyboard opens. Tapping a history row repeats that
 * search, the footer clears the cache, and the clear icon and clear label reset the fragment's
 * keyword or filters.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity.FilterAndDoctorListFragment;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.event.ClearFilterConditionEvent;
import com.selvotec.ptt.search.adapter.SearchDoctorHistoryAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线看医生搜索专用页
 */
public class OnlineSeeDoctorSearchActivity extends AbsSearch4OnlineSeedoctorActivity implements AdapterView.OnItemClickListener
{
    /**
     * Assigned in initFragment; searchKey, clickSearchClear and dispatchTouchEvent all use it, so
     * they rely on initFragment having run.
     */
    FilterAndDoctorListFragment mFragmentFilterDoctorSeeList;

    ListView mLvSearchHistory; //搜索历史

    /**
     * Backs the history adapter directly, so loadSearchCache refills it in place instead of
     * replacing it.
     */
    private ArrayList<String> mSearchHistoryList = new ArrayList<>(); //搜索记录
    private SearchDoctorHistoryAdapter mSearchHistoryListAdapter; //搜索记录更新adapter

    private TextView mTvClearHistory; //清空搜索历史
    private View mSearchHeaderView;
    private View mSearchFooterClearAllView;

    /**
     * 自外界推入的搜索词条
     */
    public String searchKey = "";


    @Override
    protected void searchKey(String key)
    {
        super.searchKey(key);
        // super has already switched the label to the clear text. The key is cached in both
        // branches, but offline the history list stays visible and the fragment is not queried.
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            SearchCache.getInstance(this).add(key);
        }
        else
        {
            SearchCache.getInstance(this).add(key);
            mLvSearchHistory.setVisibility(View.GONE);
            mFragmentFilterDoctorSeeList.setKeyWord(key);

        }
    }

    @Override
    public void clickSearchClear()
    {
        super.clickSearchClear();
        // Runs after the base has emptied the field, so the fragment drops its keyword to match.
        mFragmentFilterDoctorSeeList.clearKeyWord();
    }

    /**
     * 监听搜索界面的『清除』按钮的点击
     * 如果有筛选动作发生 则取消掉，并关闭页面
     */
    @Override
    public void clickClearButton()
    {
        super.clickClearButton();
        // Posts ClearFilterConditionEvent for any subscribers, then closes the page.
        EventBus.getDefault().post(new ClearFilterConditionEvent());
        finish();
    }

    @Override
    protected int getFragmentLayoutID()
    {
        return R.layout.activity_online_seedoctor_search;
    }

    @Override
    protected void initFragment(View contentView)
    {
        mLvSearchHistory = (ListView) contentView.findViewById(R.id.lv_search_history);
        // The fragment is found through the manager, so the inflated layout must declare it with
        // this id. History views are built before loadSearchCache because the refresh uses the
        // adapter and the header and footer created there.
        mFragmentFilterDoctorSeeList = (FilterAndDoctorListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_filter_doctor_see_list);
        initSearchHistoryView(); //初始化历史记录的初设

        //读取历史搜索记录
        loadSearchCache();

        //获取从外界推入的词条
        searchKey = getIntent() == null ? "" : getIntent().getStringExtra("searchKey");

        // getStringExtra gives null when the extra is missing, and TextUtils.isEmpty treats that
        // like an empty key, so the keyboard opens; a preset key keeps it hidden.
        if (TextUtils.isEmpty(searchKey)) //软键盘自动弹出
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        else
        {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs the preset search once; the key is then cleared so returning to this page keeps
        // what the user typed.
        if (!TextUtils.isEmpty(searchKey)) //默认设置搜索词条 并且搜索光标置于末尾
        {
            setEditText(searchKey);
            searchKey(searchKey);
            searchKey = "";
        }
        // The keyboard is hidden on every resume, after any preset search has run.
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * 初始化搜索历史的View
     */
    private void initSearchHistoryView()
    {
        mSearchHeaderView = getLayoutInflater().inflate(R.layout.ptt_fragment_search_doctor_history_header, null);
        mSearchFooterClearAllView = getLayoutInflater().inflate(R.layout.ptt_fragment_search_doctor_history_footer, null);
        // mOnClickListener is a field set at construction, so it is non-null before init reaches
        // this line even though it is declared further down.
        mTvClearHistory = (TextView) mSearchFooterClearAllView.findViewById(R.id.tv_clear_history);
        mTvClearHistory.setOnClickListener(mOnClickListener); //监听清空搜索历史点击
        mLvSearchHistory.addHeaderView(mSearchHeaderView);
        mLvSearchHistory.addFooterView(mSearchFooterClearAllView);
        // The adapter holds the same list instance that loadSearchCache refills, so
        // notifyDataSetChanged is enough to show new entries.
        mSearchHistoryListAdapter = new SearchDoctorHistoryAdapter(mSearchHistoryList);
        mLvSearchHistory.setAdapter(mSearchHistoryListAdapter);
        mLvSearchHistory.setOnItemClickListener(this);
    }

    /**
     * 读取搜索历史
     */
    private void loadSearchCache()
    {
        mSearchHistoryList.clear();
        mSearchHistoryList.addAll(SearchCache.getInstance(this).getSearchCacheList());
        notifySearchHistoryDataChanged();
    }

    private void notifySearchHistoryDataChanged() //刷新搜索历史列表
    {
        // An empty history detaches the header and footer from the ListView rather than only
        // hiding them.
        if (mSearchHistoryList.size() > 0)
        {
            showSearchClearView();
        }
        else
        {
            hideSearchClearView();
        }
        mSearchHistoryListAdapter.notifyDataSetChanged();
    }

    private void showSearchClearView()
    {
        mSearchFooterClearAllView.setVisibility(View.VISIBLE);
        mSearchHeaderView.setVisibility(View.VISIBLE);
    }

    private void hideSearchClearView()
    {
        mLvSearchHistory.removeHeaderView(mSearchHeaderView);
        mLvSearchHistory.removeFooterView(mSearchFooterClearAllView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/search/OnlineSeeDoctorSearchActivity",
                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // Adapter positions include header rows. With one header, position 3 maps to history index
        // 2, while the header (position 0 gives -1) and the footer (position 1 + size gives size)
        // fall outside the range and are ignored.
        int realPositon = position - mLvSearchHistory.getHeaderViewsCount();
        if (realPositon >= 0 && realPositon < mSearchHistoryList.size())
        {
            String key = mSearchHistoryList.get(realPositon);
            setEditText(key);
            searchKey(key);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            // A touch-down outside the fragment's expanded filter tab closes it; super then
            // applies the base keyboard-hiding check.
            if (!mFragmentFilterDoctorSeeList.isClickInExpandTabView(ev))
                mFragmentFilterDoctorSeeList.closeExpand();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 登录事件，不做处理
     */
    public void onEvent(LoginEvent event)
    {

    }

    /**
     * 监听搜索历史上的点击事件
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/onlineseedoctor/search/OnlineSeeDoctorSearchActivity$1",
                    "onClick", "onClick(Landroid/view/View;)V");
            switch (v.getId())
            {
                case R.id.tv_clear_history: //清除搜索历史记录
                    // The cache is cleared and then reloaded, so the emptied list detaches the
                    // header and footer through notifySearchHistoryDataChanged.
                    SearchCache.getInstance(OnlineSeeDoctorSearchActivity.this).clearCache();
                    loadSearchCache();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected boolean isEmptyPagerVisible()
    {
        // Returning false makes the base hide its empty-result layout during init.
        return false;
    }

    /**
     * 跳转入口
     */
    public static void startActivity(Context context)
    {
        // An empty key means no preset search, and the keyboard opens on arrival.
        startActivity(context, "");
    }

    /**
     * 跳转入口
     * searchKey 根据推入的关键词进行搜
     */
    public static void startActivity(Context context, String searchKey)
    {
        Intent intent = new Intent(context, OnlineSeeDoctorSearchActivity.class);
        intent.putExtra("searchKey", searchKey);
        context.startActivity(intent);
    }
}
