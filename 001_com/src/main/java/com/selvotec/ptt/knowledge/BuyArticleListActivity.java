/*
 * Lists content the user has purchased as a paged pull-to-refresh list titled 已购内容.
 * onRecyclerViewCreated shows a loading animation and requests page 1 when the network is up.
 * getOrderListData posts the request, and its callback passes successful pages to
 * dealOrderListData, which fills themeList, the list that getData gives the base list.
 * mCurrentPageId and pageCount are shared by the pull listeners and the response handler; they
 * track the next page and stop pull-up once every page is loaded.
 */
package com.selvotec.ptt.knowledge;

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
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderLoadingPager;
import com.selvotec.ptt.knowledge.adapter.BuyArticleListAdapter;
import com.selvotec.ptt.knowledge.entity.BuyListResponseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购内容
 */
public class BuyArticleListActivity extends BaseListActivity implements AllOrderErrorPager.IReloadListener {


    /**
     * Rows backing the list. Page 1 clears it and each later page appends to it, so the same list
     * object is kept throughout.
     */
    private List<BuyListResponseEntity.ContentInfo> themeList = new ArrayList<>();
    private AllOrderLoadingPager mLoadingPage;//页面加载动画
    /**
     * 1-based id of the next page to fetch. Pull-down and refresh reset it to 1, and it advances
     * only after a page is appended.
     */
    private int mCurrentPageId = 1;
    /**
     * Page total from the latest response. While it is 0, every pull-up reports that there is no
     * more data.
     */
    private int pageCount = 0;

    private AllOrderErrorPager mErrorPager;//网络无连接页面

    @Override
    protected void onRecyclerViewCreated(View view) {
        mLoadingPage = new AllOrderLoadingPager();
        mErrorPager = new AllOrderErrorPager(this);
        mLoadingPage.showLoading(getContentView());
        // With no network at start, no request is made and the loading animation is replaced by
        // the error pager.
        if (NetWorkUtils.checkNetWork()) {
            getOrderListData();
        } else {
            mLoadingPage.hideLoading();
            mErrorPager.showLoading(getContentView());
        }
        setCanPullDown(new ListViewLayout.PullDownListener() {
            @Override
            public void onPullDown() {
                if (NetWorkUtils.checkNetWork()) {
                    mCurrentPageId = 1;
                    getOrderListData();
                } else {
                    refreshComplete();
                }
            }
        });
        setCanPullUp(new ListViewLayout.PullUpListener() {
            @Override
            public void onPullUp() {
                // Worked case: with pageCount 2, the id is 3 after pages 1 and 2 load, and since 3
                // > 2 the listener shows a toast instead of requesting.
                if (mCurrentPageId > pageCount) {
                    ToastUtil.shortShow("没有更多数据了");
                    refreshComplete();
                } else {
                    if (NetWorkUtils.checkNetWork()) {
                        getOrderListData();
                    } else {
                        refreshComplete();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Ignored when offline. Otherwise it restarts at page 1 and shows the loading animation in
        // place of the error pager.
        if (NetWorkUtils.checkNetWork()) {
            mCurrentPageId = 1;
            mErrorPager.hideLoading();
            mLoadingPage.showLoading(getContentView());
            getOrderListData();
        }
    }

    /**
     * Applies one successful page. It stores pageCount when present, clears rows on page 1,
     * appends the content list, advances the page id and ends the refresh.
     */
    private void dealOrderListData(BuyListResponseEntity buyListResponseEntity) {
        if (!TextUtils.isEmpty(buyListResponseEntity.pageInfo.pageCount)) {
            pageCount = Integer.parseInt(buyListResponseEntity.pageInfo.pageCount);
        }
        if (mCurrentPageId == 1) {
            themeList.clear();
            // An empty first page shows the error pager and returns after calling
            // refreshComplete.
            if (buyListResponseEntity.content == null || buyListResponseEntity.content.size() == 0) {
                notifyDataSetChanged();
                mErrorPager.showLoading(getContentView());
                refreshComplete();
                return;
            }
        }
        themeList.addAll(buyListResponseEntity.content);
        notifyDataSetChanged();
        // Advancing only after a successful append means an error response leaves the same page to
        // be requested again.
        mCurrentPageId += 1;
        refreshComplete();
    }

    /**
     * Requests page mCurrentPageId with 20 items per page; only the page size and page id are sent
     * as parameters.
     */
    private void getOrderListData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getPurchaseContentList");
        builder.clazz(BuyListResponseEntity.class);
        builder.put("pageSize", "20");
        builder.put("pageId", mCurrentPageId + "");
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long l, BaseRequest baseRequest, ResponseEntity responseEntity) {
                mLoadingPage.hideLoading();
                // Null responses and nonzero error codes both end the refresh with the error pager
                // shown. A nonzero code also toasts the server's msg.
                if (responseEntity == null) {
                    mErrorPager.showLoading(getContentView());
                    refreshComplete();
                } else {
                    switch (responseEntity.errorCode) {
                        case 0:
                            BuyListResponseEntity buyListResponseEntity = (BuyListResponseEntity) responseEntity;
                            dealOrderListData(buyListResponseEntity);
                            break;
                        default:
                            mErrorPager.showLoading(getContentView());
                            ToastUtil.longShow(responseEntity.msg);
                            refreshComplete();
                            break;
                    }
                }
            }
        });
        builder.request();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("已购内容");
        titlebar.show();
    }

    @Override
    public List getData() {
        return themeList;
    }

    @Override
    public ListViewItem getAdapterItem(int pos) {
        // Builds a new row binder bound to this activity on each call, whatever the position.
        return new BuyArticleListAdapter(this);
    }

    @Override
    public void onItemClickListener(int position, Object o) {
        if (NetWorkUtils.checkNetWork()) {
            if (themeList == null || themeList.get(position) == null) return;
            if (themeList.get(position)==null) return;
        }
    }

    /**
     * Opens the purchased-content list; no extras are passed.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, BuyArticleListActivity.class);
        activity.startActivity(intent);
    }
}
