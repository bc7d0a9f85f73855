/*
 * Shows the VIP order list as a paged, pull-to-refresh list built on a drag-list base fragment.
 * Each resume or refresh runs initData, which checks connectivity and requests page 1, while
 * onNextPage raises mCurrentPage and requests the next page through OrderListRequestAPI on the
 * shared API helper. The request's callbacks hand the reply to initView, which replaces the list
 * on page 1, appends on later pages, and steps mCurrentPage back when a later page comes back
 * empty. mCurrentPage is the state that every request path reads and adjusts. The empty layout
 * offers a button that opens hospital selection, and shareCircleSuccessAPI reloads page 1 after
 * reporting a share for selectedOrderId.
 */
package com.selvotec.reservation.vip.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.reservation.R;
import com.selvotec.reservation.ReserApplication;
import com.selvotec.reservation.vip.adapter.OrderListItemAdapter;
import com.selvotec.reservation.vip.doctor.DoctorDetailActivity;
import com.selvotec.reservation.vip.doctor.SelectHospitalActivity;
import com.selvotec.reservation.vip.order.api.ShareCircleSuccessApi;
import com.selvotec.reservation.vip.order.entity.OrderListEntity;
import com.selvotec.reservation.vip.order.entity.ShareCircleSuccessEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class OrderListFragment extends AbsBaseDragListFragment {

    /**
     * Not assigned in this class; shareCircleSuccessAPI sends it as the order id, so it must be
     * set before that call.
     */
    public String selectedOrderId;
    /**
     * Not assigned in this class; goDoctorDetail passes it to DoctorDetailActivity, so it must be
     * set before that call.
     */
    public String selectedSpaceId;

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        // The adapter gets this fragment as a reference, which is how the public selected ids and
        // the share and doctor-detail methods can be reached from list rows.
        return new OrderListItemAdapter(getActivity(), this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Removes the divider lines between rows.
        setDivider(null);

    }

    /**
     * Pages are counted from 1, and initView compares against FIRST_PAGE to tell a refresh from a
     * load-more.
     */
    private final int FIRST_PAGE = 1;
    /**
     * Sent as pageSize on every request, so each page asks for up to 10 orders.
     */
    private final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Page last requested. It is raised before a load-more request and lowered again when that
     * page fails offline or comes back empty, so the next load-more asks for the same page. For
     * example, on page 2 onNextPage sends 3, and an empty reply sets it back to 2.
     */
    private int mCurrentPage;
    private TextView mWordOne;
    private TextView mWordTwo;
    private Button gotoOrder;

    @Override
    protected void onEmptyLayoutInit(View emptyView) {
        // These views belong to the empty layout. onSuccess writes server text into mWordOne and
        // mWordTwo when the server reports no orders.
        mWordOne = (TextView) emptyView.findViewById(R.id.word_one);
        mWordTwo = (TextView) emptyView.findViewById(R.id.word_two);
        gotoOrder = (Button) emptyView.findViewById(R.id.order_doctor);
        gotoOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Offline, the click only shows a toast and does not open the next screen.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.shortShow(R.string.no_internet);
                    return;
                }
                // Records the click as an analytics event before navigating.
                Umeng.getInstance().evenClick(ReserApplication.getInstance()
                        .getApplicationContext(), "UMengVipNullListGotoOrder");
                // Opens hospital selection with two fixed string arguments.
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
        // Reloads from page 1 every time the fragment comes back to the foreground, which also
        // resets any load-more position.
        super.onResume();
        initData();
    }

    /**
     * Entry point for full reloads from resume and onRefresh. Unlike onFresh, it first switches to
     * the loading status, and with no network it goes straight to the error status without sending
     * a request.
     */
    private void initData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            // The status codes FRAGMENT_STATUS_LOADING to FRAGMENT_STATUS_ERROR are used consistently in this class. FRAGMENT_STATUS_LOADING is set
            // before loading, FRAGMENT_STATUS_EMPTY for the empty list, FRAGMENT_STATUS_SUCCESS once data is shown, and FRAGMENT_STATUS_ERROR for no
            // network or an error.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            mCurrentPage = FIRST_PAGE;
            getOrderList(mCurrentPage);
        }
    }

    private void initView(OrderListEntity entity) {
        // Ends the pull or load-more indicator whatever the outcome.
        pullDone();
        // A missing entity or content counts as no more data. On page 1 the empty layout is shown,
        // and on a later page the counter is stepped back so the next load-more retries that page.
        if (entity == null || entity.content == null) {
            UtilLog.d("", "initView: orderListEntity is null or have not data");
            if (mCurrentPage == FIRST_PAGE) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                mCurrentPage--;
                ToastUtil.shortShow("没有更多数据了");
            }
        } else {
            //刷新或者上提加载
            if (mCurrentPage == FIRST_PAGE) {
                //刷新
                setData(entity.content.orderList);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                //上提加载
                addData(entity.content.orderList);
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }

        }
    }

    @Override
    protected void onInitHeader(View headView) {
        // Runs view injection for this fragment against the header view.
        ButterKnife.inject(this, headView);
    }

    /**
     * Sends one page request for pageId. Offline, it stops the indicator and undoes the raise made
     * by onNextPage: if onNextPage took mCurrentPage from 2 to 3 and called this with 3,
     * mCurrentPage goes back to 2. Page 1 is left as is.
     */
    private void getOrderList(int pageId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            pullDone();
            if (pageId != FIRST_PAGE) {
                mCurrentPage = pageId - 1;
            }
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            UtilLog.d("", "OrderList: pageId==" + mCurrentPage);
            // The request keeps this fragment as its reference, and its callbacks run initView or
            // the error path on it.
            OrderListRequestAPI orderListRequestAPI = new OrderListRequestAPI(this, String.valueOf(pageId), String.valueOf(DEFAULT_PAGE_SIZE));
            // Queues the request on the shared API helper; the result arrives later through
            // OrderListRequestAPI.onSuccess or onError.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(orderListRequestAPI);
        }
    }


    @Override
    protected void onFresh() {
        mCurrentPage = FIRST_PAGE;
        getOrderList(mCurrentPage);
    }

    @Override
    protected void onNextPage() {
        // Pre-increments so the request is for the next page; getOrderList or initView undo this
        // if that page cannot be loaded.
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
    public void setFragmentType(int fragmentType) {

    }

    /**
     * Checks whether the fragment is attached; onSuccess uses it to drop replies that arrive after
     * the fragment has left its activity.
     */
    private boolean isActivityNull() {
        return getActivity() == null;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // With no header layout, position maps straight onto getData(), and each item is an
        // OrderListEntity.OrderList.
        OrderListEntity.OrderList orderList = (OrderListEntity.OrderList) getData().get(position);
        OrderDetailActivity.startActivity(getActivity(), orderList.orderId);
    }

    /**
     * Request for one page of the order list. The fragment is the reference that the success and
     * error callbacks act on.
     */
    public class OrderListRequestAPI extends
            AbsAPIRequestNew<OrderListFragment, OrderListEntity> {
        private static final String USER_ID = "userId";
        private static final String PAGE_ID = "pageId";
        private static final String PAGE_SIZE = "pageSize";

        public OrderListRequestAPI(OrderListFragment reference, String pageId, String pageSize) {
            super(reference);
            // Sends pageId and pageSize as string parameters; no other parameters are added here.
            putParams(PAGE_ID, pageId);
            putParams(PAGE_SIZE, pageSize);
        }

        @Override
        public Class<OrderListEntity> getClazz() {
            return OrderListEntity.class;
        }

        @Override
        public String getApi() {
            // Name of the server endpoint for the order list.
            return "vipdiagnosis_vipOrderList";
        }

        @Override
        public void onSuccess(OrderListFragment reference, OrderListEntity response) {
            // Ignores the reply once the fragment is detached, so no views are touched.
            if (isActivityNull()) {
                return;
            }
            if (response.content != null) {
                // isNull "1" means the server has no orders. The empty layout is shown with up to
                // two server lines, each replacing the layout's default text only when it is
                // non-empty. Any other isNull, or null content, goes to initView.
                if (response.content.isNull.equals("1")) {//isNull =1 无数据
                    reference.pullDone();
                    reference.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                    if (!TextUtils.isEmpty(response.content.consultationWords1)) {
                        reference.mWordOne.setText(response.content.consultationWords1);
                    }
                    if (!TextUtils.isEmpty(response.content.consultationWords2)) {
                        reference.mWordTwo.setText(response.content.consultationWords2);
                    }
                } else {//isNull !=1  有数据
                    reference.initView(response);
                }
            } else {
                reference.initView(response);
            }
        }

        @Override
        public void onError(OrderListFragment reference, int error, String message) {
            // Any failure ends the indicator and shows the error status, even on a load-more page;
            // mCurrentPage is not rolled back here.
            reference.pullDone();
            reference.defaultErrorHandle(error, message);
            reference.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }


    /**
     * Reports a successful share for selectedOrderId. On success page 1 is fetched again so the
     * list reloads from the top, and on failure only the default error handling runs.
     */
    public void shareCircleSuccessAPI() {
        HelperFactory.getInstance().getAPIHelper().putAPI(new ShareCircleSuccessApi(new ShareCircleSuccessApi.Request() {
            @Override
            public String getOrderId() {
                return selectedOrderId;
            }
        }, new ShareCircleSuccessApi.Response() {
            @Override
            public void onSuccess(ShareCircleSuccessEntity entity) {
                mCurrentPage = FIRST_PAGE;
                getOrderList(mCurrentPage);
            }

            @Override
            public void onError(int error, String msg) {
                defaultErrorHandle(error, msg);

            }
        }));
    }

    public void goDoctorDetail() {
        // Opens doctor detail for selectedSpaceId, which must already be set.
        DoctorDetailActivity.startActivity(getActivity(), selectedSpaceId);
    }

}
