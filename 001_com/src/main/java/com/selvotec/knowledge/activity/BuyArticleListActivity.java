/*
 * Shows the user's purchased content as a paged, pull-to-refresh list. The flow matches the voice
 * article list: a loading page on start, page 1 on pull-down, the next page on pull-up while pages
 * remain, and dealOrderListData to replace or append rows. Here the request is built directly with
 * BaseRequest.Builder for the purchase list endpoint at 20 items a page. The callback sorts
 * replies into three cases: success (errorCode 0), a server error (error pager plus toast) and no
 * reply.
 */
package com.selvotec.knowledge.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.adapterItem.BuyArticleListAdapter;
import com.selvotec.knowledge.entity.BuyListResponseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderLoadingPager;

import java.util.ArrayList;
import java.util.List;

public class BuyArticleListActivity extends BaseListActivity
    implements AllOrderErrorPager.IReloadListener
{
    /**
     * Rows behind the adapter, returned by getData; they are cleared and appended in place, so the
     * adapter always sees the same list.
     */
    private List<BuyListResponseEntity.ContentInfo> themeList = new ArrayList<>();

    private AllOrderLoadingPager mLoadingPage; // 加载页

    private AllOrderErrorPager mErrorPager;// 错误页

    /**
     * Sent as pageId on the next request. It is reset to 1 on refresh and incremented after each
     * stored page.
     */
    private int mCurrentPageId = 1;// 当前页数

    /**
     * Page count from the last successful reply. It is 0 until then, and only the pull-up handler
     * reads it.
     */
    private int pageCount = 0;



    public static void startActivity(Activity activity)
    {
        Intent intent = new Intent(activity, BuyArticleListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onRecyclerViewCreated(View view)
    {
        mLoadingPage = new AllOrderLoadingPager();// 加载页封装
        mErrorPager = new AllOrderErrorPager(this); // 错误页封装
        mLoadingPage.showLoading(getContentView()); // 显示加载对应的布局
        // Without network the error pager replaces the loading page at once, and no request is
        // made.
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
                    // Restarting at page 1 makes dealOrderListData clear the existing rows when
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
                // Example: a pageCount of "2" lets a pull-up load page 2, after which
                // mCurrentPageId is 3 and further pull-ups only show the toast.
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
        // With no network this does nothing and leaves the current screen as it is.
        if (NetWorkUtils.checkNetWork())
        {
            mCurrentPageId = 1;
            mErrorPager.hideLoading();
            mLoadingPage.showLoading(getContentView());
            getOrderListData();
        }
    }


    /**
     * 处理已购列表数据
     *
     * @param orderListData
     */
    private void dealOrderListData(BuyListResponseEntity orderListData)
    {
        // Here the page count is pageCount on the response's own pageInfo, not a pages field. An
        // empty value keeps the old count, and a present one must be a decimal integer for
        // Integer.parseInt.
        if (!TextUtils.isEmpty(orderListData.pageInfo.pageCount))
        {
            pageCount = Integer.parseInt(orderListData.pageInfo.pageCount);
        }

        if (mCurrentPageId == 1)
        { // 第一页
            // Page 1 always replaces earlier rows, whether it comes from the first load or a
            // pull-down.
            themeList.clear();
            // An empty first page shows the error pager and returns after calling
            // refreshComplete.
            if (orderListData.content == null || orderListData.content.size() == 0)
            { // 第一页数据为空 显示空
                notifyDataSetChanged();
                mErrorPager.showLoading(getContentView());
                refreshComplete();
                return;
            }
        }
        // Later pages append after the rows already shown.
        themeList.addAll(orderListData.content); // 加载更多数据
        notifyDataSetChanged();
        // The page number advances only here, so a failed request or an empty first page leaves it
        // unchanged and a retry asks for the same page.
        mCurrentPageId++; // 请求到数据了,页数+1
        refreshComplete();
    }

    /**
     * 获取已购列表数据
     */
    private void getOrderListData()
    {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getPurchaseContentList");
        builder.clazz(BuyListResponseEntity.class);
        // Both paging values are sent as strings. pageId is read from mCurrentPageId when the
        // request is built, so the field must be set before each call.
        builder.put("pageSize", "20").put("pageId", mCurrentPageId + "");
        builder.callback(new RequestCallback()
        {
            @Override
            public void onReceived(long handle, BaseRequest request, ResponseEntity response)
            {
                // Hidden before the reply is examined, because each branch below either shows the
                // rows or puts the error pager in its place.
                mLoadingPage.hideLoading(); // 隐藏加载页
                // A missing reply counts as a failure: the error pager is shown with no toast,
                // since there is no message.
                if (response == null)
                {
                    mErrorPager.showLoading(getContentView());
                    refreshComplete();
                }
                else
                {
                    switch (response.errorCode)
                    {
                        // errorCode 0 is the only success case. The cast relies on clazz having
                        // been set to BuyListResponseEntity above.
                        case 0:
                            BuyListResponseEntity responseEntity = (BuyListResponseEntity) response;

                            dealOrderListData(responseEntity);
                            break;
                        // Any other code shows the error pager and the server message as a long
                        // toast, and leaves the rows and page number unchanged.
                        default:
                            mErrorPager.showLoading(getContentView());
                            ToastUtil.longShow(response.msg);
                            refreshComplete();
                            break;
                    }

                }

            }
        });
        builder.request();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
    {
        titlebar.setTitle("已购内容");
        titlebar.show();
    }

    @Override
    public List getData()
    {
        // Returns the live row list that dealOrderListData edits.
        return themeList;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType)
    {
        // All rows use BuyArticleListAdapter, whatever the view type.
        return new BuyArticleListAdapter(this);
    }

    @Override
    public void onItemClickListener(int position, Object t)
    {
        if (NetWorkUtils.checkNetWork())
        {
            if (themeList != null && themeList.get(position) != null && themeList.get(position) != null)
            {
            }
        }
    }
}
