package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.libs.fragment.BaseListFragmentV2;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.OrderGoDetail;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.adapter.OrderCardItem;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.entity.OrderListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One status page of the order list: the order cards of its status, page by page (pull down
 * reloads, pull up loads the next page). The first answer's tab captions go to the screen's tabs.
 */
public abstract class BaseOrderFragment extends BaseListFragmentV2 {
    private final List<OrderListEntity.OrderCard> orderCards = new ArrayList<>();
    private MyOrderIntegrateV2Activity activity;
    private OrderGoDetail orderGoDetail;
    private int page = 1;
    private int totalPage = 1;

    /**
     * The status this page lists, one of MyOrderIntegrateV2Activity's STATUS_ values.
     */
    protected abstract String getStatus();

    public void setActivity(MyOrderIntegrateV2Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onRecyclerViewCreated(View contentView) {
        orderGoDetail = new OrderGoDetail(getActivity());
        setCanPullDown(new ListViewLayout.PullDownListener() {
            @Override
            public void onPullDown() {
                refreshWithDealOrder();
            }
        });
        setCanPullUp(new ListViewLayout.PullUpListener() {
            @Override
            public void onPullUp() {
                if (page < totalPage) {
                    request(page + 1);
                } else {
                    refreshComplete();
                }
            }
        });
        request(1);
    }

    /**
     * Loads the first page again, e.g. after an order was paid, cancelled or removed.
     */
    public void refreshWithDealOrder() {
        if (getView() != null) {
            request(1);
        }
    }

    private void request(final int pageId) {
        new RequestBuilder().api("userpaycommon_getOrderList")
                .put("status", getStatus())
                .put("page", String.valueOf(pageId))
                .request(new RequestCallbackV3<OrderListEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull OrderListEntity entity) {
                        if (pageId == 1) {
                            orderCards.clear();
                        }
                        page = pageId;
                        if (entity.content != null) {
                            if (entity.content.topTab != null && activity != null) {
                                activity.setTabTitles(entity.content.topTab);
                            }
                            if (entity.content.orderList != null) {
                                orderCards.addAll(entity.content.orderList);
                            }
                            if (entity.content.pageInfo != null) {
                                try {
                                    totalPage = Integer.parseInt(entity.content.pageInfo.totalPage);
                                } catch (NumberFormatException e) {
                                    totalPage = page;
                                }
                            }
                        }
                        refreshComplete();
                        setFragmentStatus(orderCards.isEmpty() ? INT_STATUS_EMPTY : INT_STATUS_NORMAL);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
                        refreshComplete();
                        if (orderCards.isEmpty()) {
                            setFragmentStatus(INT_STATUS_ERROR);
                        }
                    }

                    @Override
                    public Class<OrderListEntity> getClazz() {
                        return OrderListEntity.class;
                    }
                });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        request(1);
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        return new OrderCardItem(this, orderGoDetail);
    }

    @Override
    public List getData() {
        return orderCards;
    }

    @Override
    public void onItemClickListener(int position, Object t) {
    }
}
