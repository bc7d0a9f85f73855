/*
 * Team-order list screen: it loads pages of ten orders into mData, the list the base class shows,
 * and switches loading, empty and error pages over the content view. mCurrentPageId is the next
 * page to request. onResume, pull-down and the error page's refresh reset it to 1 and reload,
 * while pull-up asks for the next page until pageCount is reached. A successful page 1 replaces
 * mData, later pages append to it, and each loaded page advances the counter. refundOrder sends a
 * refund request and opens the refund screen on success, while an item click opens the team
 * consultation flow.
 */
package com.selvotec.drcooperation.expertteam;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.coupon.widget.LoadingDialog;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.drcooperation.expertteam.adapter.TeamOrderItem;
import com.selvotec.drcooperation.expertteam.entity.TeamOrderListEntity;
import com.selvotec.drcooperation.expertteam.entity.TeamOrderRefundEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.ExpertDoctorTeamFlowActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：团队订单列表
 */

public class TeamOrderListActivity extends BaseListActivity implements TeamOrderErrorPager.IReloadListener {

    /**
     * One-based next page to request. dealOrderListData increments it after each loaded page, so
     * once page n has loaded it holds n+1.
     */
    private int mCurrentPageId = 1;
    private TeamOrderErrorPager mErrorPage;
    private TeamOrderLoadingPager mLoadingPage;
    private TeamOrderEmptyPager mEmptyPage;
    /**
     * Last list response, null until the first one arrives; onPullUp reads its pageInfo.pageCount.
     */
    private TeamOrderListEntity mEntity;
    /**
     * getData returns this same list, so changes made here appear after notifyDataSetChanged.
     */
    private List<TeamOrderListEntity.Content> mData = new ArrayList<>();
    private ListViewLayout mListView = null;
    private LoadingDialog loadingDialog;

    @Override
    protected void onRecyclerViewCreated(View recyclerView) {
        getWindow().setBackgroundDrawable(null);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        mListView = (ListViewLayout) findViewById(R.id.base_libs_list_view);
        setCanPullDown(new ListViewLayout.PullDownListener() {
            @Override
            public void onPullDown() {
                // Pull-down restarts from page 1, which replaces the list. Without a network it
                // only ends the refresh state.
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
                String pageCount = mEntity.pageInfo.pageCount;
                // The counter is one past the last loaded page. For example, with pageCount "3"
                // after pages 1 to 3, the counter is 4, and "4 - 1" gives "3", so no request is
                // sent and the no-more toast shows. An empty pageCount also counts as no more
                // data.
                if (StringUtils.isEmpty(pageCount) ||
                        pageCount.equals(mCurrentPageId - 1 + "")) {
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
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("我的团队咨询");
    }

    @Override
    public List getData() {
        return mData;
    }


    @Override
    public ListViewItem getAdapterItem(int type) {
        return new TeamOrderItem(this);
    }

    @Override
    public void onItemClickListener(int position, Object data) {
        // Position indexes mData directly.
        TeamOrderListEntity.Content info = mData.get(position);
        if (info != null) {
            resetCurrentPage();
            ExpertDoctorTeamFlowActivity.startActivity(this, info.receptionId, info.teamName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading page is built once and then shown on every resume, followed by a reload from
        // page 1, so returning from the flow or refund screens refreshes the list.
        if (mLoadingPage == null) {
            mLoadingPage = new TeamOrderLoadingPager();
        }
        mLoadingPage.showLoading(getContentView());

        // With no network, the loading page is swapped for the error page, whose refresh button
        // leads to onRefresh.
        if (!NetWorkUtils.isNetworkConnected()) {
            mLoadingPage.hideLoading();
            showErrorPage();
        } else {
            resetCurrentPage();
            getOrderListData();
        }
    }

    private void getOrderListData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("teamReception_getMyTeamReceptionLists");
        builder.clazz(TeamOrderListEntity.class);
        // Both values are sent as strings; nowPage is the counter, for example "1" on a fresh
        // load.
        builder.put("pageSize", "10").put("nowPage", "" + mCurrentPageId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity entity) {
                // The loading page is hidden before any outcome is checked.
                mLoadingPage.hideLoading();
                if (entity == null) {
                    showErrorPage();
                    refreshComplete();
                    return;
                }
                switch (entity.errorCode) {
                    // Only error code 4 shows the error page; every other code, nonzero ones
                    // included, is handled as a list response.
                    case 4:
                        showErrorPage();
                        refreshComplete();
                        break;
                    default:
                        mEntity = (TeamOrderListEntity) entity;
                        // A null content shows the empty page on the first page only; an empty
                        // list is handled in dealOrderListData.
                        if (mEntity.content == null) {
                            // A null content shows the empty page only when the first page was
                            // requested.
                            if (mCurrentPageId == 1) {
                                showEmptyPage();
                            }
                            refreshComplete();
                        } else {
                            dealOrderListData();
                        }
                        break;
                }
            }
        });
        builder.request();
    }

    private void dealOrderListData() {
        List<TeamOrderListEntity.Content> receptions = mEntity.content;

        // Page 1 clears the old rows first; later pages keep them and append.
        if (mCurrentPageId == 1) {
            mData.clear();
            // Returning here leaves mCurrentPageId at 1.
            if (receptions == null || receptions.size() == 0) {
                showEmptyPage();
                refreshComplete();
                return;
            }
        }

        mData.addAll(receptions);
        // The counter advances only after rows are added, so a failed request leaves the same page
        // to be asked for again.
        notifyDataSetChanged();
        mLoadingPage.hideLoading();
        refreshComplete();
        if (mCurrentPageId == 1) {
            // A fresh first page scrolls back to the top.
            mListView.getRefreshableView().scrollToPosition(0);
        }
        mCurrentPageId++;
    }

    /**
     * 退款
     *
     * @param receptionId
     */
    public void refundOrder(String receptionId) {
        // The dialog is created lazily here, so hideLoading in the callback depends on this call
        // having run first.
        showLoading();
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("teamreception_refundTeamReceptionOrder");
        builder.clazz(TeamOrderRefundEntity.class);
        builder.put("teamReceptionId", receptionId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity entity) {
                hideLoading();
                if (entity == null) {
                    return;
                }
                switch (entity.errorCode) {
                    case 0:
                        TeamOrderRefundEntity refundEntity = (TeamOrderRefundEntity) entity;
                        // On success, the refund screen opens only when an orderId came back.
                        if (refundEntity.content != null && !TextUtils.isEmpty(refundEntity.content.orderId)) {
                            resetCurrentPage();
                            CommonRefundActivity.startActivity(TeamOrderListActivity.this, refundEntity.content.orderId, refundEntity.content.orderType);
                        }
                        break;
                    case 350011:
                        // Code 350011 shows the server message in a non-cancelable dialog. Its
                        // button re-runs onResume, which reloads the list from page 1.
                        new GeneralDialog(TeamOrderListActivity.this).builder()
                                .setMsg(entity.msg)
                                .setCancelable(false)
                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/drcooperation/expertteam/TeamOrderListActivity$4$1",
                                                "onClick", "onClick(Landroid/view/View;)V");
                                        onResume();
                                    }
                                }).show();
                        break;
                    default:
                        // Any other code just toasts the server's message.
                        ToastUtil.longShow(entity.msg);
                }
            }
        });

        builder.request();
    }

    private void showLoading() {
        // A single dialog is created once and reused for later refunds.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.showLoading();
    }

    private void hideLoading() {
        loadingDialog.hideLoading();
    }

    @Override
    public void onRefresh() {
        // Runs only when the network check passes: it removes the error page, shows loading and
        // reloads page 1. Otherwise the error page stays.
        if (NetWorkUtils.checkNetWork()) {
            mErrorPage.hideLoading();
            mLoadingPage.showLoading(getContentView());
            resetCurrentPage();
            getOrderListData();
        }
    }

    private void showEmptyPage() {
        // The empty and error pagers are created lazily and reused, and each show displays them
        // over the content view again.
        if (mEmptyPage == null) {
            mEmptyPage = new TeamOrderEmptyPager();
        }
        mEmptyPage.showLoading(getContentView());
    }

    private void showErrorPage() {
        if (mErrorPage == null) {
            mErrorPage = new TeamOrderErrorPager(this);
        }
        mErrorPage.showLoading(getContentView());
    }


    public void resetCurrentPage() {
        // Makes the next list request fetch page 1, which replaces mData when it loads.
        mCurrentPageId = 1;
    }

    /**
     * 启动团队订单列表
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, TeamOrderListActivity.class);
        activity.startActivity(intent);
    }
}
