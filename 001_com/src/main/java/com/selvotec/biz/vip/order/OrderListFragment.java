/*
 * Shows the user's orders as a paged pull-to-refresh list. Each resume, refresh or pull starts
 * again at page 1. Scrolling to the end raises mCurrentPage before it requests the next page, and
 * failures or empty pages step the counter back, so it ends up naming the last page that loaded.
 * Requests go out as OrderListRequestAPI objects through the shared API helper. Their callbacks
 * either show the empty layout with wording from the server or pass the entity to initView, which
 * replaces the list on page 1 and appends on later pages. Tapping a row opens that order's detail
 * screen.
 */
package com.selvotec.biz.vip.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.doctor.SelectHospitalActivity;
import com.selvotec.biz.vip.order.adapter.OrderListItemAdapter;
import com.selvotec.reservation.vip.order.api.ShareCircleSuccessApi;
import com.selvotec.reservation.vip.order.entity.OrderListEntity;
import com.selvotec.reservation.vip.order.entity.ShareCircleSuccessEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends AbsBaseDragListFragment {

    /**
     * Page numbers start at 1, and every request asks for DEFAULT_PAGE_SIZE rows.
     */
    private final int                FIRST_PAGE            = 1;
    private final int                DEFAULT_PAGE_SIZE     = 10;
    /**
     * The page most recently requested. initView reads it to choose between replacing and
     * appending, so it has to be set before the request is sent.
     */
    private int                      mCurrentPage;
    private TextView                 mWordOne;
    private TextView                 mWordTwo;
    private Button                   gotoOrder;
    /**
     * selectedOrderId and selectedSpaceId are public and read by shareCircleSuccessAPI and
     * goDoctorDetail; nothing in this class assigns them.
     */
    public String                    selectedOrderId;
    public String                    selectedSpaceId;

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new OrderListItemAdapter(getActivity(), this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(null);
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        mWordOne = (TextView) view.findViewById(R.id.word_one);
        mWordTwo = (TextView) view.findViewById(R.id.word_two);
        gotoOrder = (Button) view.findViewById(R.id.order_doctor);
        // When offline, the empty-layout button only shows a toast. When online, it logs an
        // analytics event and opens hospital selection with the fixed arguments "北京" and "1".
        gotoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/OrderListFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                MobclickAgent.onEvent(getActivity(), "UMengVipNullListGotoOrder");
                SelectHospitalActivity.startActivity(getActivity(), "北京", "1");
            }
        });
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_vip_order_list_empty_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * When offline, this shows a toast and goes straight to the error status without sending a
     * request. When online, it shows the loading status and reloads from page 1. onResume and
     * onRefresh both run it.
     */
    private void initData() {
        if (!NetWorkUtils.isNetworkConnected()){
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            mCurrentPage = FIRST_PAGE;
            getOrderList(mCurrentPage);
        }
    }

    /**
     * pullDone runs first so the pull indicator stops whatever the outcome. If the entity or its
     * content is null on page 1, the empty layout is shown. On a later page the counter steps back
     * instead: if page 3 comes back empty, mCurrentPage drops to 2, so the next onNextPage asks
     * for page 3 again.
     */
    private void initView(OrderListEntity orderListEntity) {
        pullDone();
        if (orderListEntity != null && orderListEntity.content != null) {
            if (mCurrentPage == FIRST_PAGE) {
                setData(orderListEntity.content.orderList);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                addData(orderListEntity.content.orderList);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        } else {
            UtilLog.d("","initView: orderListEntity is null or have not data");
            if (mCurrentPage == FIRST_PAGE) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                mCurrentPage--;
                ToastUtil.longShow("没有更多数据了");
            }
        }
    }

    @Override
    protected void onInitHeader(View headView) {
        ButterKnife.inject(this, headView);
    }

    /**
     * The offline branch undoes the increment from onNextPage, but never below the first page. For
     * example, onNextPage from 2 calls getOrderList(3) and sets mCurrentPage back to max(1, 2) =
     * 2; a call for page 1 leaves max(1, 0) = 1.
     */
    private void getOrderList(int pageId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            pullDone();
            mCurrentPage = Math.max(FIRST_PAGE, pageId - 1);
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        UtilLog.d("", "OrderList: pageId==" + mCurrentPage);
        OrderListRequestAPI orderListRequestAPI = new OrderListRequestAPI(this, String.valueOf(pageId), String.valueOf(DEFAULT_PAGE_SIZE));

        // The request is queued on the shared helper, and the result comes back later in
        // OrderListRequestAPI.onSuccess or onError.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(orderListRequestAPI);

    }

    @Override
    protected void onFresh() {
        mCurrentPage = FIRST_PAGE;
        getOrderList(mCurrentPage);
    }

    @Override
    protected void onNextPage() {
        // The pre-increment moves the counter before the request is sent, which is why onError and
        // the offline branch subtract one again.
        getOrderList(++mCurrentPage);
    }

    @Override
    protected void onRefresh() {
        initData();
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // position indexes getData(), which initView filled with OrderListEntity.OrderList rows
        // from the response.
        OrderListEntity.OrderList orderList = (OrderListEntity.OrderList) getData().get(position);
        OrderDetailActivity.startActivity(getActivity(), orderList.orderId);

    }

    /**
     * Holds the fragment as its reference, sends pageId and pageSize as string parameters to the
     * "vipdiagnosis_vipOrderList" endpoint, and uses getClazz to have the response parsed into an
     * OrderListEntity.
     */
    public class OrderListRequestAPI extends AbsAPIRequestNew<OrderListFragment, OrderListEntity> {

        private static final String PAGE_ID = "pageId";
        private static final String PAGE_SIZE = "pageSize";

        public OrderListRequestAPI(OrderListFragment reference, String pageId, String pageSize) {
            super(reference);
            putParams(PAGE_ID, pageId);
            putParams(PAGE_SIZE, pageSize);
        }

        @Override
        public Class<OrderListEntity> getClazz() {
            return OrderListEntity.class;
        }

        @Override
        public String getApi() {
            return "vipdiagnosis_vipOrderList";
        }

        @Override
        public void onSuccess(OrderListFragment orderListFragment, OrderListEntity orderListEntity) {
            // Nothing happens once the fragment is no longer attached to an activity.
            if (!isActivityNull()) {
                // isNull equal to "1" means there are no orders. The empty status is shown, and
                // each of the two empty-layout texts is replaced only when the server's wording is
                // non-empty. The method then returns without changing the list data. mWordOne and
                // mWordTwo come from onEmptyLayoutInit.
                if (orderListEntity.content != null && orderListEntity.content.isNull.equals("1")) {

                    orderListFragment.pullDone();
                    orderListFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);

                    if (!TextUtils.isEmpty(orderListEntity.content.consultationWords1)) {
                        orderListFragment.mWordOne.setText(orderListEntity.content.consultationWords1);
                    }

                    if (!TextUtils.isEmpty(orderListEntity.content.consultationWords2)) {
                        orderListFragment.mWordTwo.setText(orderListEntity.content.consultationWords2);
                    }
                    return;
                }

                orderListFragment.initView(orderListEntity);
            }
        }

        @Override
        public void onError(OrderListFragment orderListFragment, int errorCode, String errorMsg) {
            orderListFragment.pullDone();
            // Rolls the page counter back with the same floor of 1 as the offline branch. The
            // error status is then set even when only a later page failed.
            orderListFragment.mCurrentPage = Math.max(FIRST_PAGE, orderListFragment.mCurrentPage - 1);
            orderListFragment.defaultErrorHandle(errorCode, errorMsg);
            orderListFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    private boolean isActivityNull() {
        if (getActivity() == null) {
            return true;
        }
        return false;
    }

    /**
     * Reports a successful share for selectedOrderId. On success it reloads from page 1 so the
     * list shows the server's updated state; on error it only runs the default handler and leaves
     * the list as it is.
     */
    public void shareCircleSuccessAPI() {
        HelperFactory.getInstance().getAPIHelper().putAPI(new ShareCircleSuccessApi(new ShareCircleSuccessApi.Request() {
            @Override
            public String getOrderId() {
                return selectedOrderId;
            }
        }, new ShareCircleSuccessApi.Response() {
            @Override
            public void onSuccess(ShareCircleSuccessEntity commentSubmitEntity) {
                mCurrentPage = FIRST_PAGE;
                getOrderList(mCurrentPage);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                defaultErrorHandle(errorCode, errorMsg);
            }
        }));
    }

    /**
     * Opens doctor detail for selectedSpaceId, as last assigned.
     */
    public void goDoctorDetail() {
        DoctorDetailActivity.startActivity(getActivity(), selectedSpaceId);
    }
}
