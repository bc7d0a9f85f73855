/*
 * Shows a paged list of expert audio-explanation articles and opens AudioExplainActivity for a
 * tapped item. getOrderListData requests page mCurrentPageId with 20 items per page, filtered by
 * the "key" extra. dealOrderListData then replaces the list on page 1, appends on later pages and
 * advances the page number. Pull-down and onRefresh restart at page 1, and pull-up fetches the
 * next page until pageCount is passed. A loading pager and an error pager cover the list while a
 * request is pending or after it has failed.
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
import com.selvotec.ptt.knowledge.adapter.AllSoundArticleListAdapter;
import com.selvotec.ptt.knowledge.detail.AudioExplainActivity;
import com.selvotec.ptt.knowledge.entity.AllSoundArticleEntity;
import com.selvotec.ptt.knowledge.entity.SoundArticleListInfo;

import java.util.ArrayList;
import java.util.List;

public class AllSoundArticleListActivity extends BaseListActivity implements AllOrderErrorPager.IReloadListener {
    /**
     * Returned by getData as the adapter's data; it is cleared and refilled in place and never
     * replaced.
     */
    private List<SoundArticleListInfo> soundArticleList = new ArrayList<>();
    /**
     * Number of the next page to request, starting at 1; it advances only after a page's items
     * have been added.
     */
    private int mCurrentPageId = 1;
    private AllOrderErrorPager mErrorPager;
    private AllOrderLoadingPager mLoadingPage;
    /**
     * Total pages reported by the server; it is 0 until a reply carries a value, so a pull-up
     * before any reply finds 1 > 0 and reports no more data.
     */
    private int pageCount = 0;
    /**
     * Stays empty unless the "key" extra is non-empty; it is sent as the request's "key"
     * parameter.
     */
    public String key = "";

    @Override
    protected void onRecyclerViewCreated(View recyclerView) {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("key"))) {
            key = getIntent().getStringExtra("key");
        }
        mLoadingPage = new AllOrderLoadingPager();
        mErrorPager = new AllOrderErrorPager(this);
        mLoadingPage.showLoading(getContentView());
        // When offline at start, no request is made and the error pager replaces the loading
        // pager.
        if (NetWorkUtils.checkNetWork()) {
            getOrderListData();
        } else {
            mLoadingPage.hideLoading();
            mErrorPager.showLoading(getContentView());
        }

        setCanPullDown(new ListViewLayout.PullDownListener() {
            public void onPullDown() {
                if (NetWorkUtils.checkNetWork()) {
                    // The page is reset before fetching, so the reply replaces the list instead of
                    // being appended to it.
                    mCurrentPageId = 1;
                    getOrderListData();
                } else {
                    // refreshComplete ends the pull gesture even though nothing was fetched.
                    refreshComplete();
                }
            }
        });

        setCanPullUp(new ListViewLayout.PullUpListener() {
            @Override
            public void onPullUp() {
                // Example: with pageCount 3 and pages 1 to 3 loaded, mCurrentPageId is 4, so 4 > 3
                // shows the toast and no request is sent.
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
        if (NetWorkUtils.checkNetWork()) {
            mCurrentPageId = 1;
            mErrorPager.hideLoading();
            mLoadingPage.showLoading(getContentView());
            getOrderListData();
        }
    }

    /**
     * 处理列表信息
     *
     * @param allSoundArticleEntity
     */
    private void dealOrderListData(AllSoundArticleEntity allSoundArticleEntity) {
        // pageCount changes only when the reply carries a non-empty value; otherwise the previous
        // count is kept.
        if (!TextUtils.isEmpty(allSoundArticleEntity.getPageInfo().pageCount)) {
            pageCount = Integer.parseInt(allSoundArticleEntity.getPageInfo().pageCount);
        }
        if (mCurrentPageId == 1) {
            // The list is cleared before the emptiness check, so an empty first page leaves an
            // empty list behind the error pager.
            soundArticleList.clear();
            // 如果是空的 --> 显示错误页面
            if (allSoundArticleEntity.getContent().soundArticleList == null
                    || allSoundArticleEntity.getContent().soundArticleList.size() == 0) {
                notifyDataSetChanged();
                mErrorPager.showLoading(getContentView());
                // refreshComplete runs before returning, so a pull-down does not keep showing its
                // refresh state.
                refreshComplete();
                return;
            }
        }

        soundArticleList.addAll(allSoundArticleEntity.getContent().soundArticleList);
        notifyDataSetChanged();
        // Example: after page 1 is added, the next pull-up sends nowPage 2.
        mCurrentPageId++;
        refreshComplete();
    }

    /**
     * 获取语音讲解列表数据
     */
    private void getOrderListData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("article_getSoundsExplainingList");
        builder.clazz(AllSoundArticleEntity.class);
        builder.put("key", key).put("pageSize", "20").put("nowPage", "" + mCurrentPageId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest baseRequest, ResponseEntity entity) {
                // The loading pager is hidden on every reply, before its outcome is checked.
                mLoadingPage.hideLoading();
                if (entity == null) {
                    mErrorPager.showLoading(getContentView());
                    refreshComplete();
                    return;
                }
                // Error code 0 is success; any other code shows the error pager and toasts the
                // server's message.
                switch (entity.errorCode) {
                    case 0:
                        // The cast relies on the clazz set on the builder above.
                        AllSoundArticleEntity allSoundArticleEntity = (AllSoundArticleEntity) entity;
                        dealOrderListData(allSoundArticleEntity);
                        break;
                    default:
                        mErrorPager.showLoading(getContentView());
                        ToastUtil.longShow(entity.msg);
                        refreshComplete();
                        break;
                }
            }

        });
        builder.request();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("专家语音讲解");
        titlebar.show();
    }

    @Override
    public List getData() {
        return soundArticleList;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        // A new adapter item bound to this activity is created for every view type.
        return new AllSoundArticleListAdapter(AllSoundArticleListActivity.this);
    }

    @Override
    public void onItemClickListener(int position, final Object item) {
        // Taps are ignored while offline; position indexes soundArticleList directly, and item is
        // only checked for null.
        if (NetWorkUtils.checkNetWork() && item != null) {
            AudioExplainActivity.startActivity(this, soundArticleList.get(position).getArticleId());
        }
    }

    /**
     * The key passed here becomes the list's filter, through the "key" extra read in
     * onRecyclerViewCreated.
     */
    public static void startActivity(Activity context, String key) {
        Intent intent = new Intent(context, AllSoundArticleListActivity.class);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

}
