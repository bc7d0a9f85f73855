/*
 * Shows a paged list of history orders, sent as isHistory "1" to the
 * patientorder_getOrderSummaryList API, with a grid popup that filters the list by order type.
 * onRecyclerViewCreated sets up the views and, when online, sends the first request.
 * getOrderListData sends the page number, lastTime cursor and filter, and its callback passes only
 * the newest response to dealOrderListData, which appends rows, advances mCurrentPageId and shows
 * a footer on the last page. Pull-down, picking a filter and returning from a REQUEST_CODE_TEL
 * launch all go through refreshCurrentData, which resets paging to page 1. Loading, empty and
 * error pagers cover the content view while data is pending or absent.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter.OrderTypeAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.AllOderDataEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderEmptyPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderLoadingPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.OrderItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 订单一体化新版列表
 *
 */

public class MyOrderIntegrateActivity extends BaseListActivity implements AllOrderErrorPager.IReloadListener {
    public static final String TAG = "MyOrderIntegrateActivity";
    public static final int INTENT_SOURCE = 1001;
    public static final int REQUEST_CODE = 65522;
    public static final int REQUEST_CODE_TEL = 65523;
    public static final int FROM_TYPE_MY_DOCTOR = 65521;//来源我的医生
    public static final int FROM_TYPE_ME = 65522;//来源我的
    private List<AllOderDataEntity.OrderListBean> mData = new ArrayList<AllOderDataEntity.OrderListBean>();
    /**
     * Number of the next page to request. It starts at 1 and grows by one after each applied page,
     * so after pages 1 and 2 have loaded it is 3.
     */
    private int mCurrentPageId = 1;
    /**
     * Cursor sent as lastTime. It holds the last non-empty lastTime from a response and is set
     * back to "" whenever paging restarts at page 1.
     */
    private String mLastTime = "";
    private AllOderDataEntity mEntity;
    private View mFooter;
    /**
     * Measured footer height. It stays 0 until the first layout pass with a real height, and
     * removeFooter uses it as a negative top padding.
     */
    private int mFooterHeight;
    /**
     * Id returned by the latest builder.request(); the callback drops any response whose id
     * differs.
     */
    private long requestId;
    private AllOrderEmptyPager mEmptyPager;
    private AllOrderErrorPager mErrorPager;
    private AllOrderLoadingPager mLoadingPage;
    private WaittingDialog waittingDialog;
    /**
     * Order-type filter sent with every request. It is replaced by the orderType of the grid cell
     * picked in the filter popup.
     */
    private String orderType = "";
    /**
     * Filter options taken from orderTop of a page-1 response. It stays null until such a page
     * arrives, and then the filter popup cannot open.
     */
    private ArrayList<AllOderDataEntity.OrderTpyeBean> orderTypeList;

    private PopupWindow mOrderFilterMenu;
    private OrderTypeAdapter adapter;
    private TextView tv_type;
    private ImageView iv_arrow;
    private RelativeLayout rl_order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_integrate;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        // The "from" extra comes from startActivity(Activity, int); when it is absent it reads as
        // 0. A value equal to FROM_TYPE_ME closes the activity right after the title is set.
        int mFromType = getIntent().getIntExtra("from", 0);
        titleBar.setTitle("历史订单列表");
        if (mFromType == FROM_TYPE_ME) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Nothing happens when offline. Otherwise the error pager is hidden and the page at the
        // current mCurrentPageId is requested again; the page is not reset to 1 here.
        if (NetWorkUtils.checkNetWork()) {
            mErrorPager.hideLoading();
            mLoadingPage.showLoading(getContentView());
            waittingDialog.showDialog();
            getOrderListData();
        }
    }

    @Override
    public List getData() {
        return mData;
    }
    @Override
    public ListViewItem getAdapterItem(int position) {
        // A new OrderItem is built for every position; the position itself is not used.
        return new OrderItem(this);
    }

    @Override
    protected void onRecyclerViewCreated(View recyclerView) {
        // The screen is locked to portrait before any view is set up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mLoadingPage = new AllOrderLoadingPager();
        waittingDialog = WaittingDialog.getDialog(this);
        mLoadingPage.showLoading(getContentView());
        tv_type = (TextView) recyclerView.findViewById(R.id.tv_type);
        iv_arrow = (ImageView) recyclerView.findViewById(R.id.iv_arrow);
        rl_order = (RelativeLayout) recyclerView.findViewById(R.id.rl_order);
        mFooter = LayoutInflater.from(this).inflate(R.layout.view_all_order_footer, null);
        // The footer has no height until laid out, so its height is taken on the first layout that
        // reports one. It is then hidden at once, and the mFooterHeight check keeps later layouts
        // from measuring again.
        mFooter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mFooter.getHeight() > 0 && mFooterHeight == 0) {
                    mFooterHeight = mFooter.getHeight();
                    removeFooter();
                }
            }
        });
        mFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The handler's arguments and a class and method descriptor go to MobileDispatcher
                // first; the footer's own action follows. The other listeners below do the same.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/MyOrderIntegrateActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                MyOrderActivity.startActivity(MyOrderIntegrateActivity.this);
            }
        });
        addFooterView(mFooter);
        // Online, the first page is requested with the dialog up. Offline, the loading pager makes
        // way for an error pager, and no request is sent until a reload.
        if (NetWorkUtils.checkNetWork()) {
            waittingDialog.showDialog();
            getOrderListData();
        } else {
            mLoadingPage.hideLoading();
            mErrorPager = new AllOrderErrorPager(this);
            mErrorPager.showLoading(getContentView());
        }
        // Pull-down reloads from page 1. When offline it only ends the refresh animation, so the
        // list stays as it was.
        setCanPullDown(new ListViewLayout.PullDownListener() {
            @Override
            public void onPullDown() {
                if (NetWorkUtils.checkNetWork()) {
                    refreshCurrentData();
                } else {
                    refreshComplete();
                }
            }
        });
        setCanPullUp(new ListViewLayout.PullUpListener() {
            @Override
            public void onPullUp() {
                // mCurrentPageId - 1 is the last page loaded, and it is compared with pageCount as
                // strings. With pageCount "3", after pages 1 to 3 it is "3", so a pull-up shows
                // the no-more-data toast. With no entity, pageInfo or pageCount the toast shows
                // too.
                if (null != mEntity && null != mEntity.pageInfo && !StringUtils.isEmpty(mEntity.pageInfo.pageCount)
                        && !Str.toString(mCurrentPageId - 1).equals(mEntity.pageInfo.pageCount)) {
                    if (NetWorkUtils.checkNetWork()) {
                        getOrderListData();
                    } else {
                        refreshComplete();
                    }
                } else {
                    ToastUtil.longShow("没有更多数据了");
                    refreshComplete();
                }
            }
        });
        LinearLayout ll_order = (LinearLayout)recyclerView.findViewById(R.id.ll_order);
        ll_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/MyOrderIntegrateActivity$5", "onClick",
                        "onClick(Landroid/view/View;)V");
                // A tap on the filter bar opens or closes the order-type popup.
                locationFilterSwitch();
            }
        });
    }

    @Override
    public void onItemClickListener(int position, Object item) {
        // Offline or null taps do nothing. Items of orderType "1" that have urlParams open the
        // unified detail page by order id; every other item, including type "1" without urlParams,
        // goes through OrderGoDetail by entity.type.
        if (NetWorkUtils.checkNetWork() && null != item) {
            AllOderDataEntity.OrderListBean entity = ((AllOderDataEntity.OrderListBean) item);
            AllOderDataEntity.UrlParamsBean bean = entity.urlParams;
            if ("1".equals(entity.orderType) && bean != null) {
                UnifiedOrderDetailActivity.startActivity(MyOrderIntegrateActivity.this, bean.getOrderId());
            } else {
                // One OrderGoDetail is created lazily and reused for all later taps, with its
                // parameters replaced each time.
                if(orderGoDetail == null){
                    orderGoDetail = new OrderGoDetail(this);
                }
                //设置上下文参数
                orderGoDetail.setParam(entity);
                //跳转详情页面
                orderGoDetail.goToDetail(entity.type, bean);
            }
        }
    }

    /**
     * 带跳转来源的跳转我的订单详情列表
     *
     * @param activity
     * @param from
     */
    public static void startActivity(Activity activity, int from) {
        // The from value is read back in onTitleBarCreated.
        Intent intent = new Intent(activity, MyOrderIntegrateActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }


    private OrderGoDetail orderGoDetail;

    /**
     * 处理订单列表数据
     */
    private void dealOrderListData() {
        // Page 1 replaces the list, while later pages append to it.
        if (mCurrentPageId == 1) {
            mData.clear();
            // An empty first page shows the empty pager and returns early. The page counter is not
            // advanced here.
            if (mEntity.content.orderList == null || mEntity.content.orderList.size() == 0) {
                mEmptyPager = new AllOrderEmptyPager(this);
                mEmptyPager.showLoading(getContentView());
                mLoadingPage.hideLoading();
                refreshComplete();
                return;
            }
            // Filter options come only from page-1 responses, so paging further keeps the types
            // already shown.
            if (mEntity.content.orderTop != null) {
                orderTypeList = mEntity.content.orderTop.orderTypeList;
            }
        }
        mData.addAll(mEntity.content.orderList);
        notifyDataSetChanged();
        // The footer appears once the page just added equals pageCount. With pageCount "2", page 1
        // adds no footer, but page 2 does.
        if (Str.toString(mCurrentPageId).equals(mEntity.pageInfo.pageCount)) {
            addFooter();
        }
        // An empty lastTime keeps the previous cursor, so the next page still has a reference
        // point.
        if (StringUtils.isNotEmpty(mEntity.content.lastTime)) {
            mLastTime = mEntity.content.lastTime;
        }
        // After a fresh page 1 the list scrolls back to the top so the new results start in view.
        if (mCurrentPageId == 1) {
            mListView.getRefreshableView().scrollToPosition(0);
        }
        // The page counter moves on only after the rows are merged, so the next pull-up asks for
        // the following page.
        mCurrentPageId++;
        mLoadingPage.hideLoading();
        refreshComplete();
    }

    public void addFooter() {
        mFooter.setVisibility(View.VISIBLE);
        // Zero padding undoes the negative top padding set by removeFooter.
        mFooter.setPadding(0, 0, 0, 0);
    }

    public void removeFooter() {
        if (mFooter != null) {
            mFooter.setVisibility(View.GONE);
            // A top padding of minus the measured height pulls the footer fully out of view.
            mFooter.setPadding(0, -mFooterHeight, 0, 0);
        }
    }

    private void getOrderListData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("patientorder_getOrderSummaryList");
        builder.clazz(AllOderDataEntity.class);
        // Page size is fixed at 10. The page number and cursor come from the paging fields, so
        // they must be reset before a fresh load.
        builder.put("lastTime", mLastTime).put("orderType", orderType).put("pageSize", "10").put("pageId",
                mCurrentPageId + "");
        builder.put("isHistory", "1");
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest baseRequest, ResponseEntity entity) {
                // The waiting dialog closes on every response, stale ones included.
                waittingDialog.dismissDialog();
                if (null != entity) {
                    switch (entity.errorCode) {
                        case 0:
                            // A response from an earlier request is ignored here, before mEntity
                            // is touched.
                            if (requestId != id) {
                                break;
                            }
                            mEntity = ((AllOderDataEntity) entity);
                            if (mEntity.content != null) {
                                // Only the response to the latest request is applied. A stale page
                                // from an earlier filter or refresh neither overwrites mEntity nor
                                // is merged into mData.
                                if (requestId == id) {
                                    dealOrderListData();
                                }
                            }
                            break;
                        // Error code 12289 swaps the loading pager for a new error pager, whose
                        // reload calls onRefresh.
                        case 12289:
                            mLoadingPage.hideLoading();
                            mErrorPager = new AllOrderErrorPager(MyOrderIntegrateActivity.this);
                            mErrorPager.showLoading(getContentView());
                            refreshComplete();
                            break;
                        // Any other error code shows the server message and hides the loading
                        // pager, leaving the rows already shown.
                        default:
                            ToastUtil.longShow(entity.msg);
                            mLoadingPage.hideLoading();
                            refreshComplete();
                            break;
                    }
                }
            }
        });
        // requestId is stored after the callback is attached. The callback compares against it, so
        // a reply to an earlier request is dropped.
        requestId = builder.request();
    }

    /**
     * 切换订单筛选弹窗
     */
    private void locationFilterSwitch() {
        // A showing popup is closed; otherwise the popup is created on first use or its adapter is
        // refreshed with the latest types.
        if (mOrderFilterMenu != null && mOrderFilterMenu.isShowing()) {
            mOrderFilterMenu.dismiss();
        } else {
            if (mOrderFilterMenu == null) {
                initOrderFilter(orderTypeList);
            } else {
                refreshOrderFilter(orderTypeList);
            }
            // The popup is still null when initOrderFilter returned early for a null or empty
            // list, and then nothing is shown.
            if (null != mOrderFilterMenu) {
                //设置可以获取焦点
                mOrderFilterMenu.setFocusable(true);
                //设置可以触摸弹出框以外的区域
                mOrderFilterMenu.setOutsideTouchable(true);
                //设置透明背景
                mOrderFilterMenu.setBackgroundDrawable(new ColorDrawable(0x00000000));
                // The popup drops from rl_order with no offset. The arrow turns up here, and the
                // dismiss listener from initOrderFilter turns it back down on every close.
                mOrderFilterMenu.showAsDropDown(rl_order, 0, 0);
                iv_arrow.setImageResource(R.drawable.icon_order_arrow_up);

            }
        }
    }

    /**
     * 刷新订单筛选数据
     *
     * @param list
     */
    private void refreshOrderFilter(ArrayList<AllOderDataEntity.OrderTpyeBean> list) {
        // A null or empty list leaves the adapter's current types in place.
        if (list == null || list.size() == 0) {
            return;
        }
        adapter.setData(list);
    }

    /**
     * 初始化订单筛选数据
     *
     * @param list
     */
    private void initOrderFilter(ArrayList<AllOderDataEntity.OrderTpyeBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // The popup holds a grid of order types over a see-through area that closes it on touch.
        View order_menu = View.inflate(this, R.layout.popwindow_order_menu, null);
        GridView gv_order_type = (GridView) order_menu.findViewById(R.id.gv_order_type);
        adapter = new OrderTypeAdapter(this, list);
        gv_order_type.setAdapter(adapter);
        gv_order_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/MyOrderIntegrateActivity$7",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                if (NetWorkUtils.checkNetWork()) {
                    if (mOrderFilterMenu != null && mOrderFilterMenu.isShowing()) {
                        mOrderFilterMenu.dismiss();
                    }
                    // The label and filter are read from orderTypeList at the tapped position.
                    // After setSelect, the adapter is told to redraw the selection.
                    tv_type.setText(orderTypeList.get(position).orderTypeDesc);
                    orderType = orderTypeList.get(position).orderType;
                    adapter.setSelect(orderType);
                    adapter.notifyDataSetChanged();
                    // A new filter restarts paging at page 1 with an empty cursor, so the results
                    // are not mixed with pages from the old filter.
                    refreshCurrentData();
                } else {
                    refreshComplete();
                }
            }
        });
        View vAlphaArea = order_menu.findViewById(R.id.v_alpha_area);
        // Touching the area outside the grid closes the popup. Returning false lets the touch
        // event go on being handled.
        vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/MyOrderIntegrateActivity$8",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (mOrderFilterMenu != null && mOrderFilterMenu.isShowing()) {
                    mOrderFilterMenu.dismiss();
                }
                return false;
            }
        });
        // The popup fills the parent in both directions, so the see-through area covers the rest
        // of the screen.
        mOrderFilterMenu = new SupportPopupWindow(order_menu, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Every close, by item tap, outside touch or the bar toggle, turns the arrow back down.
        mOrderFilterMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_arrow.setImageResource(R.drawable.icon_order_arrow_down);
            }
        });
    }

    private void refreshCurrentData() {
        // Page and cursor are reset before the request is built, because getOrderListData reads
        // both. Hiding the footer stops a last-page footer from showing over the new first page.
        mCurrentPageId = 1;
        mLastTime = "";
        removeFooter();
        waittingDialog.showDialog();
        getOrderListData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE_TEL reload the list from page 1; other request codes
        // change nothing here.
        if (requestCode == REQUEST_CODE_TEL) {
            refreshCurrentData();
        }
    }
}
