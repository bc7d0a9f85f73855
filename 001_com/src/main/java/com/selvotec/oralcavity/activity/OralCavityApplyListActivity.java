/*
 * Lists the user's applications twenty at a time in a pull-to-refresh RecyclerView and opens the
 * detail screen for a tapped row. mCurrentPageId is the page the next request asks for. Pull-down,
 * onReload and onResume reset it to 1, getListData sends it, and dealData appends the result to
 * mList and advances it. The base list reads mList through getData and draws rows with
 * ApplyListItem. Replies whose page no longer matches are dropped, so a late reply cannot land on
 * a list that has been reset.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.divider.RecycleViewDivider;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.oralcavity.entity.ApplyListEntity;
import com.selvotec.oralcavity.item.ApplyListItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OralCavityApplyListActivity extends BaseListActivity {
    /**
     * Incremented only after a page has been appended, so after page n loads it holds n + 1.
     */
    private int mCurrentPageId = 1;
    /**
     * The last accepted response; its pageInfo.pageCount drives the end-of-list check.
     */
    private ApplyListEntity mEntity;
    private List<ApplyListEntity.Content> mList = new ArrayList <>();

    @Override
    protected void onRecyclerViewCreated(View view) {
        setCanPullDown(new ListViewLayout.PullDownListener() {
            @Override
            public void onPullDown() {
                if (NetWorkUtils.checkNetWork()) {
                    mCurrentPageId = 1;
                    getListData();
                } else {
                    refreshComplete();
                }
            }
        });
        setCanPullUp(new ListViewLayout.PullUpListener() {
            @Override
            public void onPullUp() {
                if (mEntity == null || mEntity.pageInfo == null) {
                    ToastUtil.shortShow("没有更多数据了");
                    refreshComplete();
                    return;
                }

                String pageCount = mEntity.pageInfo.pageCount;

                // mCurrentPageId - 1 is the last page loaded, so comparing it as a string with
                // pageCount stops paging at the end. With pageCount "3" and pages 1 to 3 loaded,
                // mCurrentPageId is 4 and "3" equals "3". An empty pageCount also counts as the
                // end.
                if (StringUtils.isEmpty(pageCount) || pageCount.equals("" + (mCurrentPageId - 1))) {
                    ToastUtil.shortShow("没有更多数据了");
                    refreshComplete();
                    return;
                }

                if (NetWorkUtils.checkNetWork()) {
                    getListData();
                } else {
                    refreshComplete();
                }
            }
        });
    }

    @Override
    public void onReload() {
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }
        resetCurrentPage();
        getListData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetWorkUtils.isNetworkConnected()) {
            setStatus(4);
        } else {
            // The loading state is shown only when nothing has loaded yet. A resumed list, for
            // example after returning from the detail screen, keeps its rows visible while page 1
            // is fetched again.
            if (mEntity == null || mEntity.content == null)
                setStatus(2);

            resetCurrentPage();
            getListData();
        }
    }



    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("入驻合作申请");
    }

    @Override
    public List getData() {
        return mList;
    }

    @Override
    public ListViewItem getAdapterItem(int type) {
        return new ApplyListItem();
    }


    @Override
    public void onItemClickListener(int position, Object t) {
        if (mList != null && position < mList.size()) {
            OralCavityApplyDetailActivity.startActivityForResult(OralCavityApplyListActivity.this, mList.get(position).id);
        }
    }

    private void getListData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("oral_orderList");
        builder.clazz(ApplyListEntity.class);
        // Captured when the request is sent. If a pull-down resets the page to 1 while a page-3
        // request is in flight, that reply carries 3, fails the check below and is discarded.
        final int requestedPageId = mCurrentPageId;
        builder.put("pageSize", "20").put("pageId", ""+mCurrentPageId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity entity) {
                if (requestedPageId != mCurrentPageId) {
                    return;
                }
                setStatus(3);
                if (entity == null) {
                    setStatus(4);
                    refreshComplete();
                    return;
                }
                switch (entity.errorCode) {
                    // errorCode 4 leads to the same state as a null entity. Every other code,
                    // non-zero ones included, is read as a list.
                    case 4:
                        setStatus(4);
                        refreshComplete();
                        return;
                    default:
                        mEntity = (ApplyListEntity)entity;
                        // Null content keeps any rows already loaded and shows the empty state
                        // only when the list has none.
                        if (mEntity.content == null) {
                            if (mList.isEmpty()) {
                                setStatus(1);
                            }
                            refreshComplete();
                            return;
                        }

                        dealData();
                        break;
                }
            }
        });
        builder.request();
    }

    private void dealData(){
        List<ApplyListEntity.Content> lists = mEntity.content;


        // Page 1 replaces the list, and an empty first page shows the empty state. A later empty
        // page appends nothing but still advances the page number.
        if (mCurrentPageId == 1) {
            mList.clear();
            if (lists == null || lists.size() == 0) {
                setStatus(1);
                refreshComplete();
                return;
            }
        }
        mList.addAll(lists);
        notifyDataSetChanged();
        setStatus(3);
        refreshComplete();

        if (mCurrentPageId == 1) {
            // After a refresh the view scrolls back to the top so the first new row is visible.
            mListView.getRefreshableView().scrollToPosition(0);
        }

        // Done last, so the page checks above still refer to the page just received.
        mCurrentPageId++;
    }

    public void resetCurrentPage() {
        mCurrentPageId = 1;
    }

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        RecycleViewDivider recycleViewDivider =  RecycleViewDivider.newDivider(this);
        recycleViewDivider.setDividerSize(10);
        recycleViewDivider.setPadding(0, 0, 0, 0);
        recycleViewDivider.setDividerColorRecource(R.color.color_ffe7e7e7);
        recycleViewDivider.setHorizontal();
        return recycleViewDivider;
    }










    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, OralCavityApplyListActivity.class);
        activity.startActivity(intent);
    }
}
