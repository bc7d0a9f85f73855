/*
 * Fills one row of the VIP escort order list from an OrderListEntity.OrderList and handles the
 * row's action button. init must run before bindData, since bindData writes to the views that init
 * injects. bindData keeps the order in mOrder, which onClick and payOrder read later. Depending on
 * the order's status, the button leads to payment, to the comment screen or to sharing. Payment
 * first fetches pay details from the server behind a loading dialog, then opens the pay screen for
 * a result on the hosting activity, using result codes from OrderListActivity.
 */
package com.selvotec.reservation.vip.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.consts.Config;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.reservation.R;
import com.selvotec.reservation.hostapp.CommonPayActivityCompat;
import com.selvotec.reservation.hostapp.SelvotecShareActivityCompat;
import com.selvotec.reservation.vip.order.CommentActivity;
import com.selvotec.reservation.vip.order.OrderListActivity;
import com.selvotec.reservation.vip.order.OrderListFragment;
import com.selvotec.reservation.vip.order.api.GetVipPayInfoApi;
import com.selvotec.reservation.vip.order.entity.GetVipPayInfoEntity;
import com.selvotec.reservation.vip.order.entity.OrderListEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 我的陪诊订单的条目适配器
 */
public class OrderListItemAdapter extends AbsAdapterItem<OrderListEntity.OrderList> {

    /**
     * Order last passed to bindData with a non-null value; the click handlers act on it.
     */
    private OrderListEntity.OrderList mOrder;

    @InjectView(R.id.iv_doctor_head)
    ImageView doctorIcon;
    @InjectView(R.id.tv_doctor_name)
    TextView doctorName;
    @InjectView(R.id.tv_doctor_order_time)
    TextView tv_doctor_order_time;
    @InjectView(R.id.tv_status)
    TextView orderStatus;
    @InjectView(R.id.ll_price_vip_order)
    LinearLayout llPriceVipOrder;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.ll_bottom_order_status)
    LinearLayout ll_bottom_order_status;
    @InjectView(R.id.tv_tip_info)
    TextView tv_tip_info;
    @InjectView(R.id.tv_order_status)
    TextView tv_order_status;


    private OrderListFragment fragment;
    private Activity activity;

    /**
     * The fragment is cast to OrderListFragment here, so passing any other Fragment type throws
     * ClassCastException at construction.
     */
    public OrderListItemAdapter(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = (OrderListFragment) fragment;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_item_vip_order_list;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(OrderListEntity.OrderList orderList) {
        // A null order leaves the views and mOrder as they were, so the row keeps showing the
        // previous order's data.
        if (orderList == null) {
            UtilLog.e("", "orderList: myDoctorEntity is null");
            return;
        }
        mOrder = orderList;

        // 医生头像
        if (StringUtils.isBlank(orderList.icon)) {
            // A blank icon URL shows the default head at once; otherwise the image helper loads
            // the URL, using the same drawable as its fallback.
            doctorIcon.setImageResource(R.drawable.ptt_doctor_head_default_no_sperate);
        } else {
            HelperFactory.getInstance().getImaghelper().load(orderList.icon, doctorIcon, R.drawable.ptt_doctor_head_default_no_sperate);
        }
        // 医生名字
        doctorName.setText(isBlank(orderList.doctorName));
        // 订单状态
        orderStatus.setText(isBlank(orderList.status));
        // 订单时间
        tv_doctor_order_time.setText(isBlank(orderList.orderTime));

        // 陪诊费用
        if (!TextUtils.isEmpty(orderList.price) && !TextUtils.isEmpty(orderList.duration)) {
            // The price row is shown here and hidden below when price or duration is empty.
            llPriceVipOrder.setVisibility(View.VISIBLE);
            // Both fields are needed for the row, e.g. price "200" and duration "30" show as
            // "￥200" and "/30分钟".
            tvPrice.setText("￥" + orderList.price);
            tvTime.setText("/" + orderList.duration + "分钟");
        } else {
            llPriceVipOrder.setVisibility(View.GONE);
        }

        // The three status checks below are independent ifs, not else-if. If more than one holds,
        // the last matching branch's tip and button text stay shown.
        if (orderList.isOtherStatus()) {
            ll_bottom_order_status.setVisibility(View.GONE);
        } else {
            ll_bottom_order_status.setVisibility(View.VISIBLE);

            if (orderList.isPayStatus()) {
                tv_tip_info.setText(isBlank(orderList.payTipInfo));
                tv_order_status.setText(R.string.biz_go_pay);
            }

            if (orderList.isEvaluationStatus()) {
                tv_tip_info.setText(isBlank(orderList.commentTipInfo));
                tv_order_status.setText(R.string.biz_go_evaluation);
            }

            if (orderList.isShareStatus()) {
                tv_tip_info.setText(isBlank(orderList.shareTipInfo));
                tv_order_status.setText(R.string.biz_go_share);
            }
        }

    }

    /**
     * Maps blank text to "" and returns other text unchanged, so a null field such as doctorName
     * never reaches setText.
     */
    private String isBlank(String str) {
        return StringUtils.isBlank(str) ? "" : str;
    }

    @OnClick({R.id.tv_order_status})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_order_status:

                // Each status check matches those in bindData, so the button's action agrees with
                // the label it shows.
                if (mOrder.isPayStatus()) {
                    if (Config.RELEASE) {
                        Umeng.getInstance().evenClick(activity.getApplicationContext(), "UMengVipOrderListGotoPay");
                    }
                    // The order's spaceId is stored on the fragment before the pay request starts.
                    fragment.selectedSpaceId = mOrder.spaceId;
                    payOrder();
                }

                if (mOrder.isEvaluationStatus()) {
                    if (Config.RELEASE) {
                        Umeng.getInstance().evenClick(activity.getApplicationContext(), "UMengVipOrderListGotoComment");
                    }
                    // 评价
                    CommentActivity.startActivity(activity, mOrder.orderId);
                }

                if (mOrder.isShareStatus()) {
                    if (Config.RELEASE) {
                        Umeng.getInstance().evenClick(activity.getApplicationContext(), "UMengVipOrderListGotoShare");
                    }
                    // 分享
                    fragment.selectedOrderId = mOrder.orderId;
                    // mOrder.shareInfo must be non-null for a share-status order; the title is
                    // passed in both text positions.
                    SelvotecShareActivityCompat selvotecShareActivityCompat = new SelvotecShareActivityCompat(
                            mOrder.shareInfo.title, mOrder.shareInfo.title,
                            mOrder.shareInfo.url, 1);
                    selvotecShareActivityCompat.startActivityForResult(activity, OrderListActivity.RESULT_CODE_LIST);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 去支付
     */
    private void payOrder() {
        // The loading dialog stays up until the pay-info request reports either success or an
        // error.
        LoadingDialog.getLoadingDialogInstance().show(fragment.getFragmentManager(), activity.getString(R.string.biz_loading_str));
        // getOrderId reads mOrder when the request asks for it, not when payOrder is called.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetVipPayInfoApi(
                new GetVipPayInfoApi.Request() {
                    @Override
                    public String getOrderId() {
                        return mOrder.orderId;
                    }
                },
                new GetVipPayInfoApi.Response() {
                    @Override
                    public void onSuccess(GetVipPayInfoEntity entity) {
                        // On success the server's pay details, not the list entry, supply every
                        // argument of the pay screen.
                        GetVipPayInfoEntity.VipPayInfoEntity vipPayInfoEntity = entity.content;
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();

                        CommonPayActivityCompat aty =
                                new CommonPayActivityCompat(vipPayInfoEntity.orderId, vipPayInfoEntity.orderName,
                                        vipPayInfoEntity.orderType, vipPayInfoEntity.docName,
                                        vipPayInfoEntity.price, vipPayInfoEntity.maxPayTime, vipPayInfoEntity.className);
                        // The pay screen's result comes back to activity under RESULT_CODE_PAY.
                        aty.startActivityForResult(activity, OrderListActivity.RESULT_CODE_PAY);

                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // On error the dialog is dismissed and the server's message is shown in a
                        // short toast; no pay screen opens.
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        ToastUtil.shortShow(msg);
                    }
                }
        ));
    }
}
