/*
 * Renders one order card in a list and turns its buttons into actions. onViewCreated binds the
 * views once, and onDataBind then fills the title, status, an optional in-progress notice, detail
 * lines and a button bar from an OrderListEntity.OrderCard, keeping that card in a field for the
 * click handlers. Button clicks go through dealBottomButton to payment, cancellation, a routed
 * refund page or the order detail page; taps on the card open the detail page and the delete icon
 * opens a confirmation. A confirmed cancel or delete sends a request with the order id and, on
 * success, asks the owning BaseOrderFragment to refresh the list.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.router.RouterFilter;
import com.selvotec.libs.widgets.RoundTextView;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.OrderGoDetail;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.UnifiedOrderDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.entity.CancelOrderEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.entity.OrderListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.fragment.BaseOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one item view but can be rebound to different cards, so onDataBind resets
 * every visible state rather than relying on what a previous bind left.
 */
public class OrderCardItem extends ListViewItem {
    @InjectView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @InjectView(R.id.iv_order_delete)
    ImageView ivOrderDelete;
    @InjectView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @InjectView(R.id.rl_going_tip)
    RelativeLayout rlGoingTip;
    @InjectView(R.id.tv_going_tip)
    TextView tvGoingTip;
    @InjectView(R.id.tv_going_tip_time)
    TextView tvGoingTipTime;
    @InjectView(R.id.tv_doctor_info)
    TextView tvDoctorInfo;
    @InjectView(R.id.ll_basic_info)
    LinearLayout llBasicInfo;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;
    @InjectView(R.id.ll_btns)
    LinearLayout llBtns;
    @InjectView(R.id.rl_container)
    RelativeLayout rlContainer;
    @InjectView(R.id.ll_order_delete)
    LinearLayout llOrderDelete;
    /**
     * Taken from the fragment at construction, and getActivity returns null when the fragment is
     * not attached, so each navigation and dialog path checks it first.
     */
    private FragmentActivity context;
    /**
     * Set only by onDataBind; the click handlers and dialogs read the order id and detail link
     * from it, so they act on the card bound last.
     */
    private OrderListEntity.OrderCard orderCard;
    /**
     * Kept in fields because the dialog's own button callbacks must dismiss it, and those
     * callbacks only run after the field has been assigned.
     */
    private Dialog cancelDialog;
    private Dialog deleteDialog;
    private BaseOrderFragment baseOrderFragment;

    /**
     * Compared against buttonType from the order data. The delete type is not rendered as a
     * button; it shows the delete icon instead.
     */
    private final String BUTTON_TYPE_PAY = "payOrder";
    private final String BUTTON_TYPE_CANCEL = "cancel";
    private final String BUTTON_TYPE_DELETE = "setOrderListNotDisplay";
    private final String BUTTON_TYPE_REFUND = "refundOrderDetail";
    private OrderGoDetail orderGoDetail;

    /**
     * The fragment supplies both the activity and the list refresh after a cancel or delete.
     * orderGoDetail handles navigation for cards that do not use the unified detail page.
     */
    public OrderCardItem(BaseOrderFragment baseOrderFragment, OrderGoDetail orderGoDetail) {
        this.baseOrderFragment = baseOrderFragment;
        this.context = baseOrderFragment.getActivity();
        this.orderGoDetail = orderGoDetail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_order_card;
    }

    @Override
    protected void onViewCreated(View itemView) {
        ButterKnife.inject(this, itemView);
    }

    @Override
    protected void onDataBind(Object data, int position) {
        // A null card returns early and leaves the views showing whatever the previous bind set.
        OrderListEntity.OrderCard orderCard = (OrderListEntity.OrderCard) data;
        if (null == orderCard) {
            return;
        }
        this.orderCard = orderCard;
        // Hidden first and shown again only when a delete-type button is found below, so a
        // recycled view never keeps the icon of an earlier card.
        llOrderDelete.setVisibility(View.GONE);
        tvOrderTitle.setText(orderCard.title);
        //状态
        tvOrderStatus.setText(orderCard.orderStatus);
        // Reset to the default colour on every bind because the delete branch below switches the
        // status to grey (#999999), and that grey must not carry over to the next card.
        tvOrderStatus.setTextColor(Color.parseColor("#ff8c28"));
        //进行中提示
        if (TextUtils.isEmpty(orderCard.serviceMessageDetail)) {
            rlGoingTip.setVisibility(View.GONE);
        } else {
            rlGoingTip.setVisibility(View.VISIBLE);
            tvGoingTip.setText(orderCard.serviceMessageDetail);
            if (TextUtils.isEmpty(orderCard.serviceNoticeTime)) {
                tvGoingTipTime.setVisibility(View.GONE);
            } else {
                tvGoingTipTime.setVisibility(View.VISIBLE);
                tvGoingTipTime.setText(orderCard.serviceNoticeTime);
            }
        }
        //名字
        tvDoctorInfo.setText(orderCard.serviceName);
        //基本信息
        llBasicInfo.removeAllViews();
        if (null != orderCard.textArea && orderCard.textArea.size() > 0) {
            for (OrderListEntity.BasicInfo info1 : orderCard.textArea) {
                View basicView = LayoutInflater.from(context).inflate(R.layout.item_order_info_single, llBasicInfo, false);
                TextView tvContent = (TextView) basicView.findViewById(R.id.tv_content);
                if (TextUtils.isEmpty(info1.name)) {
                    tvContent.setText(info1.value);
                } else {
                    tvContent.setText(info1.name + ": " + info1.value);
                }
                llBasicInfo.addView(basicView);
            }
        }
        llBtns.removeAllViews();
        if (null != orderCard.buttonList && orderCard.buttonList.size() > 0) {
            llBtns.setVisibility(View.VISIBLE);
            // keeps clicks on the button bar from reaching the card container
            llBtns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    // Every click handler in this class first passes the clicked view, together
                    // with fixed class and method strings, to MobileDispatcher.monitorListener;
                    // here that call is the whole handler.
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/adapter/OrderCardItem$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                }
            });
            // Counts only the buttons actually added to the bar, which excludes the delete type.
            // For a list holding just a delete button, the card shows the delete icon and a grey
            // status, count stays 0, and the bar is hidden below.
            int count = 0;//添加按钮计数
            for (int i = 0; i < orderCard.buttonList.size(); i++) {
                // Final so that the click listener for this row can capture its button data.
                final OrderListEntity.ButtonInfo buttonInfo = orderCard.buttonList.get(i);
                if (BUTTON_TYPE_DELETE.equals(buttonInfo.buttonType)) {
                    llOrderDelete.setVisibility(View.VISIBLE);
                    tvOrderStatus.setTextColor(Color.parseColor("#999999"));
                } else {
                    View v;
                    // Pay buttons use their own layout and every other non-delete type uses the
                    // common one; both layouts must contain a RoundTextView with id tv_btn.
                    if (BUTTON_TYPE_PAY.equals(buttonInfo.buttonType)) {
                        v = LayoutInflater.from(context).inflate(R.layout.item_order_detail_btn_pay, llBtns, false);
                    } else {
                        v = LayoutInflater.from(context).inflate(R.layout.item_order_detail_btn, llBtns, false);
                    }
                    RoundTextView tv = (RoundTextView) v.findViewById(R.id.tv_btn);
                    tv.setText(buttonInfo.buttonName);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/adapter/OrderCardItem$2",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            dealBottomButton(buttonInfo);
                        }
                    });
                    llBtns.addView(v);
                    count++;
                }
            }

            if (count == 0) {
                llBtns.setVisibility(View.GONE);
            }
        } else {
            //没有按钮的话
            llBtns.setVisibility(View.GONE);
        }
        // Both listeners are set again on every bind. They read the orderCard field, so they act
        // on the card currently bound.
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/adapter/OrderCardItem$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                gotoOrderDetail();
            }
        });
        llOrderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/activity/adapter/OrderCardItem$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                showDeleteDialog();
            }
        });
    }

    /**
     * Dispatches on the button type. Any type not listed falls to the default branch, so it still
     * opens the order details.
     */
    private void dealBottomButton(OrderListEntity.ButtonInfo buttonInfo) {
        switch (buttonInfo.buttonType) {
            case BUTTON_TYPE_PAY:
                // Pay needs both urlInfo and its params, otherwise the click does nothing. The
                // amount and time are parsed from strings and become 0 when unparsable. The
                // payment screen is started for a result with request code 123 on the activity,
                // not on the fragment.
                if (buttonInfo.urlInfo != null && buttonInfo.urlInfo.params != null) {
                    if (context != null) {
                        Intent intent = new Intent(context, CommonPayActivity.class);
                        intent.putExtra("OrderNumber", buttonInfo.urlInfo.params.BasicOrderId);
                        intent.putExtra("OrderName", buttonInfo.urlInfo.params.OrderName);
                        intent.putExtra("ServiceType", buttonInfo.urlInfo.params.ServiceType);
                        intent.putExtra("TotalPayment", stringParseDouble(buttonInfo.urlInfo.params.TotalPayment));
                        intent.putExtra("PayTime", stringParseLong(buttonInfo.urlInfo.params.MaxPayTime));
                        intent.putExtra("ClassName", buttonInfo.urlInfo.params.ClassName);
                        context.startActivityForResult(intent, 123);
                    }
                }
                break;
            case BUTTON_TYPE_CANCEL:
                showCancelDialog();
                break;
            // Reaches the refund page by passing appUrl to Router.go with a fresh RouterFilter and
            // -1 as the last argument.
            case BUTTON_TYPE_REFUND:
                if (buttonInfo.urlInfo != null) {
                    RouterFilter routerFilter = new RouterFilter();
                    if (context != null) {
                        Router.go(context, routerFilter, buttonInfo.urlInfo.appUrl, -1);
                    }
                }
                break;
            default:
                gotoOrderDetail();
                break;
        }
    }

    /**
     * Returns the parsed value, or 0 when the text is null or not a number; "12.5" gives 12.5 and
     * "abc" gives 0. The NullPointerException catch is needed because Double.parseDouble throws it
     * for null.
     */
    private double stringParseDouble(String string) {
        double doub = 0d;
        try {
            doub = Double.parseDouble(string);
        } catch (NumberFormatException | NullPointerException exception) {
            // unparsable value falls back to 0
        }
        return doub;
    }

    /**
     * Same fallback for longs. Long.parseLong reports null as a NumberFormatException, so null
     * also yields 0 here.
     */
    private long stringParseLong(String string) {
        long l = 0;
        try {
            l = Long.parseLong(string);
        } catch (NumberFormatException exception) {
            // unparsable value falls back to 0
        }
        return l;
    }

    /**
     * 跳转订单详情
     */
    private void gotoOrderDetail() {
        // Without network the tap is silently ignored. A detailUrl of type "1" opens the unified
        // detail activity with the order id; any other type passes orderType and the detail param
        // to orderGoDetail, and a missing detailUrl does nothing.
        if (NetWorkUtils.checkNetWork()) {
            if (orderCard.detailUrl != null && ("1").equals(orderCard.detailUrl.type)) {
                //新订单详情页
                if (context != null) {
                    UnifiedOrderDetailActivity.startActivity(context, orderCard.orderId);
                }
            } else {
                if (orderCard.detailUrl != null) {
                    orderGoDetail.goToDetail(orderCard.orderType, orderCard.detailUrl.param);
                }
            }
        }
    }

    /**
     * 取消订单提示窗
     */
    private void showCancelDialog() {
        // The right button confirms: it closes the dialog, shows the shared loading dialog and
        // sends the cancel request; the left button only closes the dialog. Both outcomes dismiss
        // the loading dialog, success refreshes the fragment's list, and failure shows the
        // returned message as a toast.
        if (context != null) {
            cancelDialog = DialogUtils.get2BtnDialog(context, "确认取消此订单？", "", "再想想", "确认取消",
                    new DialogUtils.OnBtnClickListener() {
                        @Override
                        public void onRightClick() {
                            cancelDialog.dismiss();
                            LoadingDialog.getInstance().show(context);
                            RequestBuilder builder = new RequestBuilder();
                            builder.api("userpaycommon_cancelOrder");
                            builder.put("basicOrderId", orderCard.orderId);
                            builder.request(new RequestCallbackV3<CancelOrderEntity>() {
                                @Override
                                public void onSuccess(@NonNull APIRequest request, @NonNull CancelOrderEntity response) {
                                    LoadingDialog.getInstance().dismiss();
                                    baseOrderFragment.refreshWithDealOrder();
                                }

                                @Override
                                public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                                    LoadingDialog.getInstance().dismiss();
                                    ToastUtil.longShow(message);
                                }

                                @NonNull
                                @Override
                                public Class<CancelOrderEntity> getClazz() {
                                    return CancelOrderEntity.class;
                                }
                            });
                        }

                        @Override
                        public void onLeftClick() {
                            cancelDialog.dismiss();
                        }
                    });
            cancelDialog.show();
        }
    }

    /**
     * 删除订单提示窗
     */
    private void showDeleteDialog() {
        // Follows the same flow as cancelling but sends the request that stops the order from
        // being displayed in the list, again refreshing the fragment on success and toasting the
        // message on failure.
        if (context != null) {
            deleteDialog = DialogUtils.get2BtnDialog(context, "确认删除此订单？", "取消", "删除",
                    new DialogUtils.OnBtnClickListener() {
                        @Override
                        public void onRightClick() {
                            deleteDialog.dismiss();
                            LoadingDialog.getInstance().show(context);
                            RequestBuilder builder = new RequestBuilder();
                            builder.api("userpaycommon_setBasicOrderNoDisplay");
                            builder.put("basicOrderId", orderCard.orderId);
                            builder.request(new RequestCallbackV3<CancelOrderEntity>() {
                                @Override
                                public void onSuccess(@NonNull APIRequest request, @NonNull CancelOrderEntity response) {
                                    LoadingDialog.getInstance().dismiss();
                                    baseOrderFragment.refreshWithDealOrder();
                                }

                                @Override
                                public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                                    LoadingDialog.getInstance().dismiss();
                                    ToastUtil.longShow(message);
                                }

                                @NonNull
                                @Override
                                public Class<CancelOrderEntity> getClazz() {
                                    return CancelOrderEntity.class;
                                }
                            });
                        }

                        @Override
                        public void onLeftClick() {
                            deleteDialog.dismiss();
                        }
                    });
            deleteDialog.show();
        }
    }
}
