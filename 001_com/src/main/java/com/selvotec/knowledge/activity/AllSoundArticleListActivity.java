/*
 * Shows a paged, pull-to-refresh list of voice disease articles. onRecyclerViewCreated copies the
 * optional key extra into the request parameters, shows a loading page, loads page 1, and installs
 * a pull-down handler that reloads from page 1 and a pull-up handler that loads the next page.
 * Each load goes through GetArticleCommonAPI with the current page number and a page size of 20.
 * dealOrderListData records the page count, replaces or appends rows and advances mCurrentPageId.
 * The loading and error pagers share the content view and are swapped by the callbacks, and both
 * request outcomes end with refreshComplete so the pull indicator resets.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.adapterItem.ArticleCommonItemForListViewItem;
import com.selvotec.knowledge.entity.ArticleCommonEntity;
import com.selvotec.knowledge.entity.ArticleListEntity;
import com.selvotec.knowledge.request.GetArticleCommonAPI;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderLoadingPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllSoundArticleListActivity extends BaseListActivity
        implements AllOrderErrorPager.IReloadListener
{
    /**
     * Rows behind the adapter; getData hands this same list to the base class, so it is cleared
     * and appended in place, never replaced.
     */
    private List<ArticleCommonEntity> soundArticleList = new ArrayList<>();

    private AllOrderLoadingPager mLoadingPage; // 加载页

    private AllOrderErrorPager mErrorPager;// 错误页

    /**
     * Page number for the next request: reset to 1 on refresh, and advanced after each stored page
     * except an empty first page.
     */
    private int mCurrentPageId = 1;// 当前页数

    /**
     * Search key from the launching intent; it stays empty when the extra is missing or empty, and
     * is then left out of param.
     */
    public String key = "";

    /**
     * Total pages from the last reply. It is 0 until the first reply, which does not block the
     * initial load because only the pull-up handler checks it.
     */
    private int pageCount = 0;


    /**
     * Extra request parameters, turned into JSON on every request; they hold key only, and only
     * when one was passed in.
     */
    private Map<String, String> param = new HashMap<>();

    /**
     * Launches the list with the search key stored in the key extra, which onRecyclerViewCreated
     * reads back.
     */
    public static void startActivity(Activity activity, String key)
    {
        Intent intent = new Intent(activity, AllSoundArticleListActivity.class);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }

    @Override
    protected void onRecyclerViewCreated(View view)
    {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("key")))
        {
            key = getIntent().getStringExtra("key");
            param.put("key" , key);
        }


        mLoadingPage = new AllOrderLoadingPager();// 加载页封装
        mErrorPager = new AllOrderErrorPager(this); // 错误页封装
        mLoadingPage.showLoading(getContentView()); // 显示加载对应的布局
        // Without network the loading page is swapped for the error pager at once, and no request
        // is sent.
        if (NetWorkUtils.checkNetWork())
        {
            getOrderListData();
        }
        else
        { // 无网络
            mLoadingPage.hideLoading();
            mErrorPager.showLoading(getContentView());
        }

        setCanPullDown(new ListViewLayout.PullDownListener()
        {
            @Override
            public void onPullDown()
            {
                if (NetWorkUtils.checkNetWork())
                {
                    // Pull-down restarts at page 1, so dealOrderListData clears the old rows when
                    // the reply arrives.
                    mCurrentPageId = 1;
                    getOrderListData();
                }
                else
                {
                    refreshComplete();
                }
            }
        });
        setCanPullUp(new ListViewLayout.PullUpListener()
        {
            @Override
            public void onPullUp()
            {
                // Example: with pages "3", loading pages 1 to 3 leaves mCurrentPageId at 4, so the
                // next pull-up only shows the no-more-data toast and ends the refresh.
                if (mCurrentPageId > pageCount)
                {
                    ToastUtil.shortShow("没有更多数据了");
                    refreshComplete();
                }
                else
                {
                    if (NetWorkUtils.checkNetWork())
                    {
                        getOrderListData();
                    }
                    else
                    {
                        refreshComplete();
                    }
                }
            }
        });

    }

    @Override
    public void onRefresh()
    {
        // Reloads from page 1 behind the loading page. With no network the call does nothing at
        // all.
        if (NetWorkUtils.checkNetWork())
        {
            mCurrentPageId = 1;
            mErrorPager.hideLoading();
            mLoadingPage.showLoading(getContentView());
            getOrderListData();
        }
    }


    /**
     * 处理列表数据
     *
     * @param resultList
     * @param pageInfo
     */
    private void dealOrderListData(ArrayList<ArticleCommonEntity> resultList, ArticleListEntity.PageInfo pageInfo)
    {
        // An empty pages value keeps the previous count. A value that is present must be a decimal
        // integer, as Integer.parseInt requires.
        if (!TextUtils.isEmpty(pageInfo.pages))
        {
            pageCount = Integer.parseInt(pageInfo.pages);
        }

        if (mCurrentPageId == 1)
        { // 第一页
            // Page 1 replaces the list: old rows are cleared before new ones are added, for both
            // the first load and a pull-down.
            soundArticleList.clear();
            // An empty first page shows the error pager as the empty state and returns after
            // calling refreshComplete.
            if (resultList == null || resultList.size() == 0)
            { // 第一页数据为空 显示空
                notifyDataSetChanged();
                mErrorPager.showLoading(getContentView());
                refreshComplete();
                return;
            }
        }
        soundArticleList.addAll(resultList); // 加载更多数据
        notifyDataSetChanged();
        // The page advances only once rows are stored, so a failed request or an empty first page
        // retries the same page number.
        mCurrentPageId++; // 请求到数据了,页数+1
        refreshComplete();
    }

    /**
     * 获取列表数据
     */
    private void getOrderListData()
    {

        // The request is built from the category and type constants, an empty string, the page
        // number, a page size of 20 and the JSON of param. The callback runs dataBack with the
        // rows and page info, or dataError.
        GetArticleCommonAPI.getList(GetArticleCommonAPI.VOICE_DISEASE_ARTICLE,GetArticleCommonAPI.TYPE_DISEASE,"",
                new GetArticleCommonAPI.DataBack(){

                    @Override
                    public void dataBack(ArrayList<ArticleCommonEntity> resultList, ArticleListEntity.PageInfo pageInfo) {
                        // The loading page is hidden before the data is handled, because
                        // dealOrderListData may show the error pager in its place.
                        mLoadingPage.hideLoading();
                        dealOrderListData(resultList, pageInfo);
                    }

                    @Override
                    public void dataError(int errorType, String errorMsg) {
                        {
                            // The loading page is hidden here and refreshComplete is
                            // called.
                            mLoadingPage.hideLoading();
                            mErrorPager.showLoading(getContentView());
                            refreshComplete();
                        }
                    }
                }, mCurrentPageId + "", "20", GsonUtil.toJson(param));
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
    {
        titlebar.setTitle("专家语音讲解");
        titlebar.show();
    }

    @Override
    public List getData()
    {
        // Returns the same list instance that dealOrderListData changes in place.
        return soundArticleList;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType)
    {
        // Every row uses the common article item, whatever the view type.
        return new ArticleCommonItemForListViewItem(this);
    }

    @Override
    public void onItemClickListener(int position, Object t)
    {
    }
}
